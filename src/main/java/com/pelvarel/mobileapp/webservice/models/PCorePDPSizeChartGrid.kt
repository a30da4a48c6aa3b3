package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PCorePDPSizeChartGrid(
    @field:Json(name = "label") var label: String? = null,
    @field:Json(name = "sizes") var sizes: List<String>? = null
)
