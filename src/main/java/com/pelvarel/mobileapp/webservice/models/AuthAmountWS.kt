package com.pelvarel.mobileapp.webservice.models

data class AuthAmountWS(
    var amount: String? = null,
    var type: String? = null,
    var status: String? = null
)
