package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PCoreColorWay(
    @field:Json(name = "sku") var sku: String? = null,
    @field:Json(name = "color") var color: String? = null,
    @field:Json(name = "image") var image: String? = null
)
