package com.pelvarel.mobileapp.webservice.models

data class CCoreOrderSummaryOptinsWS(
    var postregistration: Boolean? = null,
    var description: String? = null
)
