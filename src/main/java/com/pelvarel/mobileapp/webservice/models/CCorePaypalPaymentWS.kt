package com.pelvarel.mobileapp.webservice.models

data class CCorePaypalPaymentWS(
    var emailId: String? = null,
    var payerId: String? = null
)
