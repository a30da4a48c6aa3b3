package com.pelvarel.mobileapp.webservice.models

data class CardTypeWS(
    var code: String? = null,
    var name: String? = null
)
