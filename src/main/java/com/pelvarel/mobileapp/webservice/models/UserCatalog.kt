package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class UserCatalog(
    @field:Json(name = "email") var email: String? = null,
    @field:Json(name = "firstName") var firstName: String? = null,
    @field:Json(name = "lastName") var lastName: String? = null,
    @field:Json(name = "postalCode") var postalCode: String? = null
)
