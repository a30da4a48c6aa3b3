/*
 * One size-chart row: a label and its sizes in list order.
 */
package com.pelvarel.mobileapp.webservice.models

data class PCorePDPSizeChartGrid(
    var label: String? = null,
    var sizes: List<String>? = null
)
