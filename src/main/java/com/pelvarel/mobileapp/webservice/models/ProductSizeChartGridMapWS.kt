package com.pelvarel.mobileapp.webservice.models

data class ProductSizeChartGridMapWS(
    var size: String? = null,
    var values: List<String>? = null
)
