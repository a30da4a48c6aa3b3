package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class AutoLoginWS(
    @field:Json(name = "password") var password: String? = null,
    @field:Json(name = "token") var token: String? = null,
    @field:Json(name = "userId") var userId: String? = null
)
