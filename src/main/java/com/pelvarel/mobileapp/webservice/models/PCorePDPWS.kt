package com.pelvarel.mobileapp.webservice.models

/** A product page: the product, its style and model, colourways, sizes and size chart. */
data class PCorePDPWS(
    var productInfo: PCoreProductInfoWS = PCoreProductInfoWS(),
    var style: PCoreStyleWS? = null,
    var model: PCoreModelWS? = null,
    var colorWays: List<PCoreColorWay>? = null,
    var sizes: List<PCorePDPSizeWS>? = null,
    var sizeChartGrid: List<PCorePDPSizeChartGrid>? = null
)
