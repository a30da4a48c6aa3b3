package com.pelvarel.mobileapp.webservice.models

data class CCoreGiftCardPaymentWS(
    var number: String? = null,
    var balanceAmount: CCoreCartMiscellaneousPriceWS? = null,
    var amountToBeDeducted: CCoreCartMiscellaneousPriceWS? = null
)
