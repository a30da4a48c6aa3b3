package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ForgotPasswordWS(
    @field:Json(name = "email") var email: String? = null
)
