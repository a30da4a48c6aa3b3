package com.pelvarel.mobileapp.webservice.models

data class CCoreOrderSummaryOptinsWS(
    var postregisterflxfid: Boolean? = null,
    var description: String? = null
)
