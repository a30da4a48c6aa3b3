package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ProductSizeChartGridMapWS(
    @field:Json(name = "size") var size: String? = null,
    @field:Json(name = "values") var values: List<String>? = null
)
