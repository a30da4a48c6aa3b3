package com.pelvarel.mobileapp.webservice.models

data class PaymentInfoWS(
    var cardNumber: String? = null,
    var cardType: CardTypeWS? = null,
    var billingAddress: AddressWS? = null
)
