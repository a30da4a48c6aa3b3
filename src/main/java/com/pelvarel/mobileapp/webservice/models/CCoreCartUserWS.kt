package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartUserWS(
    @field:Json(name = "id") var id: String? = null,
    @field:Json(name = "email") var email: String? = null,
    @field:Json(name = "firstName") var firstName: String? = null,
    @field:Json(name = "lastName") var lastName: String? = null,
    @field:Json(name = "phone") var phone: String? = null,
    @field:Json(name = "phoneCountry") var phoneCountry: String? = null
)
