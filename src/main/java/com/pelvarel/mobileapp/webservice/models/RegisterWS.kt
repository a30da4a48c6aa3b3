package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class RegisterWS(
    @field:Json(name = "uid") var uid: String? = null,
    @field:Json(name = "password") var password: String? = null,
    @field:Json(name = "firstName") var firstName: String? = null,
    @field:Json(name = "lastName") var lastName: String? = null,
    @field:Json(name = "birthday") var birthday: String? = null,
    @field:Json(name = "postalCode") var postalCode: String? = null,
    @field:Json(name = "phoneNumber") var phoneNumber: String? = null
)
