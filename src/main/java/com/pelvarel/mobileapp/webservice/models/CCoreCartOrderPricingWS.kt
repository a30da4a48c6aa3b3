package com.pelvarel.mobileapp.webservice.models

data class CCoreCartOrderPricingWS(
    var totalDiscounts: CCoreCartMiscellaneousPriceWS? = null,
    var totalPriceWithTax: CCoreCartMiscellaneousPriceWS? = null
)
