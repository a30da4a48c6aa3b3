package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class GenerateOTPWS(
    @field:Json(name = "email") var email: String? = null,
    @field:Json(name = "phoneNumber") var phoneNumber: String? = null,
    @field:Json(name = "channel") var channel: String? = null
)
