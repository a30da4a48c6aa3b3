package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class AutoLoginStatusWS(
    @field:Json(name = "success") var success: Boolean? = null,
    @field:Json(name = "userId") var userId: String? = null,
    @field:Json(name = "auth") var auth: AuthWS? = null
)
