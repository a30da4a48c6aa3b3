package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PCorePDPSizeVariantsWS(
    @field:Json(name = "uk") var uk: String? = null,
    @field:Json(name = "us") var us: String? = null
)
