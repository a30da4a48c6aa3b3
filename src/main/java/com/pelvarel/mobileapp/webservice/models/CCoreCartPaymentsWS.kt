package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartPaymentsWS(
    @field:Json(name = "capturedPayment") var capturedPayment: CCoreCartMiscellaneousPriceWS? = null,
    @field:Json(name = "gfPaymentInfo") var gfPaymentInfo: List<GiftCardPaymentInfoWS>? = null,
    @field:Json(name = "loyaltyPointsPayment") var loyaltyPointsPayment: CCoreCartMiscellaneousPriceWS? = null,
    @field:Json(name = "paypalPayment") var paypalPayment: PaypalResponseWS? = null
)
