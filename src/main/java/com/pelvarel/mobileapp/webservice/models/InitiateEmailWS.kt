package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class InitiateEmailWS(
    @field:Json(name = "email") var email: String? = null
)
