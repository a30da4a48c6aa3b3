package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class OrderSummaryWS(
    @field:Json(name = "code") var code: String? = null,
    @field:Json(name = "entries") var entries: List<EntryWS>? = null,
    @field:Json(name = "deliveryAddress") var deliveryAddress: AddressWS? = null,
    @field:Json(name = "paymentInfo") var paymentInfo: PaymentInfoWS? = null,
    @field:Json(name = "totalPriceWithTax") var totalPriceWithTax: PriceWS? = null,
    @field:Json(name = "totalUnitCount") var totalUnitCount: Int? = null,
    @field:Json(name = "points") var points: String? = null,
    @field:Json(name = "user") var user: CCoreCartUserWS? = null
)
