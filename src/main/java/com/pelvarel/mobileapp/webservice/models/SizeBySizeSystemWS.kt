package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class SizeBySizeSystemWS(
    @field:Json(name = "sizeSystem") var sizeSystem: String? = null,
    @field:Json(name = "sizes") var sizes: List<String>? = null
)
