package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ChangeLoginWS(
    @field:Json(name = "newLogin") var newLogin: String? = null,
    @field:Json(name = "password") var password: String? = null
)
