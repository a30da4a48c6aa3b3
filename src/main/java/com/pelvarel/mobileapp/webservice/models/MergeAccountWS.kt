package com.pelvarel.mobileapp.webservice.models

data class MergeAccountWS(
    var email: String? = null,
    var password: String? = null
)
