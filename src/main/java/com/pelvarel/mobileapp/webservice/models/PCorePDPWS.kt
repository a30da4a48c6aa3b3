package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PCorePDPWS(
    @field:Json(name = "productInfo") var productInfo: PCoreProductInfoWS? = null,
    @field:Json(name = "colorWays") var colorWays: List<PCoreColorWay>? = null,
    @field:Json(name = "sizes") var sizes: List<PCorePDPSizeWS>? = null,
    @field:Json(name = "sizeChartGrid") var sizeChartGrid: List<PCorePDPSizeChartGrid>? = null
)
