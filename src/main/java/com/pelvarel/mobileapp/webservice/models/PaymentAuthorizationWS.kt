package com.pelvarel.mobileapp.webservice.models

data class PaymentAuthorizationWS(
    var authAmounts: List<AuthAmountWS>? = null
)
