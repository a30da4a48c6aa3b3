package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class MyOrderDetailsAddress(
    @field:Json(name = "firstName") var firstName: String? = null,
    @field:Json(name = "lastName") var lastName: String? = null,
    @field:Json(name = "streetOne") var streetOne: String? = null,
    @field:Json(name = "streetTwo") var streetTwo: String? = null,
    @field:Json(name = "city") var city: String? = null,
    @field:Json(name = "state") var state: String? = null,
    @field:Json(name = "zip") var zip: String? = null,
    @field:Json(name = "countryName") var countryName: String? = null,
    @field:Json(name = "countryCode") var countryCode: String? = null,
    @field:Json(name = "phone") var phone: String? = null,
    @field:Json(name = "companyName") var companyName: String? = null
)
