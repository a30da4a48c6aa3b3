package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class LoginWS(
    @field:Json(name = "uid") var uid: String? = null,
    @field:Json(name = "password") var password: String? = null
)
