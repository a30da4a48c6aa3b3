package com.pelvarel.mobileapp.webservice.models

data class CCoreCapturedPaymentWS(
    var cardType: String? = null,
    var cardNumber: String? = null,
    var gfPaymentInfo: List<CCoreGiftCardPaymentWS>? = null,
    var amount: CCoreCartMiscellaneousPriceWS? = null
)
