package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreAuthMigrationWS(
    @field:Json(name = "email") var email: String? = null,
    @field:Json(name = "password") var password: String? = null
)
