package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartAddressWS(
    @field:Json(name = "addressId") var addressId: String? = null,
    @field:Json(name = "isShipping") var isShipping: Boolean? = null,
    @field:Json(name = "firstName") var firstName: String? = null,
    @field:Json(name = "lastName") var lastName: String? = null,
    @field:Json(name = "email") var email: String? = null,
    @field:Json(name = "phone") var phone: String? = null,
    @field:Json(name = "line1") var line1: String? = null,
    @field:Json(name = "line2") var line2: String? = null,
    @field:Json(name = "city") var city: String? = null,
    @field:Json(name = "postalCode") var postalCode: String? = null,
    @field:Json(name = "regionIsocode") var regionIsocode: String? = null,
    @field:Json(name = "regionIsocodeShort") var regionIsocodeShort: String? = null,
    @field:Json(name = "regionName") var regionName: String? = null,
    @field:Json(name = "regionFPO") var regionFPO: String? = null,
    @field:Json(name = "countryIsocode") var countryIsocode: String? = null,
    @field:Json(name = "countryName") var countryName: String? = null,
    @field:Json(name = "addressType") var addressType: String? = null
)
