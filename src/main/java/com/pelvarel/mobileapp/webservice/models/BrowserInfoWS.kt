package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class BrowserInfoWS(
    @field:Json(name = "acceptHeader") var acceptHeader: String? = null,
    @field:Json(name = "userAgent") var userAgent: String? = null,
    @field:Json(name = "language") var language: String? = null,
    @field:Json(name = "colorDepth") var colorDepth: Int? = null,
    @field:Json(name = "javaEnabled") var javaEnabled: Boolean? = null,
    @field:Json(name = "screenHeight") var screenHeight: Int? = null,
    @field:Json(name = "screenWidth") var screenWidth: Int? = null,
    @field:Json(name = "timeZoneOffset") var timeZoneOffset: Int? = null
)
