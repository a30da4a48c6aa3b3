package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ActivationStatusWS(
    @field:Json(name = "ssoComplete") var ssoComplete: Boolean? = null,
    @field:Json(name = "userId") var userId: String? = null
)
