package com.pelvarel.mobileapp.webservice.models

data class OrderWS(
    var code: String? = null,
    var order: OrderSummaryWS? = null,
    var action: String? = null,
    var payments: List<PaymentWS>? = null,
    var totalPriceWithTax: PriceWS? = null,
    var totalUnitCount: Int? = null
)
