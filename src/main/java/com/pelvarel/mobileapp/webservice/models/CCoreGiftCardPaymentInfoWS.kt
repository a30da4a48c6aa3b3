package com.pelvarel.mobileapp.webservice.models

data class CCoreGiftCardPaymentInfoWS(
    var giftCardPayment: List<CCoreGiftCardPaymentWS>? = null,
    var totalAmountToBeDeducted: CCoreCartMiscellaneousPriceWS? = null
)
