package com.pelvarel.mobileapp.webservice.models

data class GiftCardPaymentInfoWS(
    var svcNumber: String? = null,
    var formattedDeducedAmount: String? = null
)
