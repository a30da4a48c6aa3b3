package com.pelvarel.mobileapp.webservice.models

data class PaymentMethodWS(
    var type: String? = null,
    var name: String? = null
)
