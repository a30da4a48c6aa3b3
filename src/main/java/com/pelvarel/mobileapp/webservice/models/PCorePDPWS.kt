package com.pelvarel.mobileapp.webservice.models

data class PCorePDPWS(
    var productInfo: PCoreProductInfoWS? = null,
    var colorWays: List<PCoreColorWay>? = null,
    var sizes: List<PCorePDPSizeWS>? = null,
    var sizeChartGrid: List<PCorePDPSizeChartGrid>? = null
)
