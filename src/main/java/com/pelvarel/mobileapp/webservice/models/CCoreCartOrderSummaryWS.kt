package com.pelvarel.mobileapp.webservice.models

data class CCoreCartOrderSummaryWS(
    var orderNumber: String? = null,
    var user: CCoreCartUserWS? = null,
    var payment: CCoreCartPaymentWS? = null,
    var fulfillmentGroupings: List<CCoreCartItemsWS>? = null,
    var orderPricing: CCoreCartOrderPricingWS? = null
)
