package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartOrderPricingWS(
    @field:Json(name = "totalDiscounts") var totalDiscounts: CCoreCartMiscellaneousPriceWS? = null,
    @field:Json(name = "totalPriceWithTax") var totalPriceWithTax: CCoreCartMiscellaneousPriceWS? = null
)
