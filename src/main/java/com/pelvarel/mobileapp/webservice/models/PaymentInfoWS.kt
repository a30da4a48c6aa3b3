package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PaymentInfoWS(
    @field:Json(name = "cardNumber") var cardNumber: String? = null,
    @field:Json(name = "cardType") var cardType: CardTypeWS? = null,
    @field:Json(name = "billingAddress") var billingAddress: AddressWS? = null
)
