package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class OrderWS(
    @field:Json(name = "code") var code: String? = null,
    @field:Json(name = "order") var order: OrderSummaryWS? = null,
    @field:Json(name = "action") var action: String? = null,
    @field:Json(name = "payments") var payments: List<PaymentWS>? = null,
    @field:Json(name = "totalPriceWithTax") var totalPriceWithTax: PriceWS? = null,
    @field:Json(name = "totalUnitCount") var totalUnitCount: Int? = null
)
