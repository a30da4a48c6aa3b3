package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ActivationResendWS(
    @field:Json(name = "email") var email: String? = null
)
