package com.pelvarel.mobileapp.webservice.models

data class CCoreOrderTotalsWS(
    var giftCardTotal: String? = null
)
