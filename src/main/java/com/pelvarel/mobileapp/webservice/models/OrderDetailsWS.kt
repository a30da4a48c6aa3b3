package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class OrderDetailsWS(
    @field:Json(name = "orderNumber") var orderNumber: String? = null,
    @field:Json(name = "orderDate") var orderDate: String? = null,
    @field:Json(name = "status") var status: String? = null,
    @field:Json(name = "customerInfo") var customerInfo: CCoreCartUserWS? = null,
    @field:Json(name = "activities") var activities: List<OrderActivityItemWS>? = null,
    @field:Json(name = "lineItems") var lineItems: List<LineItemWS>? = null,
    @field:Json(name = "shipments") var shipments: List<String>? = null,
    @field:Json(name = "shipAddresses") var shipAddresses: List<MyOrderDetailsAddress>? = null,
    @field:Json(name = "paymentAuth") var paymentAuth: PaymentAuthorizationWS? = null,
    @field:Json(name = "loyaltyCashAmount") var loyaltyCashAmount: String? = null,
    @field:Json(name = "giftCardAmount") var giftCardAmount: String? = null,
    @field:Json(name = "total") var total: String? = null
)
