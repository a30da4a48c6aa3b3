package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class SessionWS(
    @field:Json(name = "sessionId") var sessionId: String? = null,
    @field:Json(name = "csrfToken") var csrfToken: String? = null,
    @field:Json(name = "serverTime") var serverTime: String? = null
)
