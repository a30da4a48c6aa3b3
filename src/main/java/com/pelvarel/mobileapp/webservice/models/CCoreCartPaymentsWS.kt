package com.pelvarel.mobileapp.webservice.models

data class CCoreCartPaymentsWS(
    var gfPaymentInfo: CCoreGiftCardPaymentInfoWS? = null,
    var loyaltyPointsPayment: CCoreCartMiscellaneousPriceWS? = null,
    var paypalPayment: CCorePaypalPaymentWS? = null
)
