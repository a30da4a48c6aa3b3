package com.pelvarel.mobileapp.webservice.models

/** One row of a product's size chart: its size system (e.g. "EU", "US M") and its sizes in chart order. */
data class ProductSizeChartGridMapWS(
    var label: String? = null,
    var sizes: List<String>? = null
)
