package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PCorePDPSizeWS(
    @field:Json(name = "size") var size: String? = null,
    @field:Json(name = "sizeVariants") var sizeVariants: PCorePDPSizeVariantsWS? = null,
    @field:Json(name = "inventory") var inventory: Int? = null,
    @field:Json(name = "active") var active: Boolean? = null
)
