package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartOrderSummaryWS(
    @field:Json(name = "orderNumber") var orderNumber: String? = null,
    @field:Json(name = "user") var user: CCoreCartUserWS? = null,
    @field:Json(name = "payment") var payment: CCoreCartPaymentsWS? = null,
    @field:Json(name = "fulfillmentGroupings") var fulfillmentGroupings: List<CCoreCartItemsWS>? = null,
    @field:Json(name = "orderPricing") var orderPricing: CCoreCartOrderPricingWS? = null
)
