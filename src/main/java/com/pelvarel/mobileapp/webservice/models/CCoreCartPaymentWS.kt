package com.pelvarel.mobileapp.webservice.models

data class CCoreCartPaymentWS(
    var capturedPayment: CCoreCapturedPaymentWS? = null
)
