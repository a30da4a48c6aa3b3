package com.pelvarel.mobileapp.webservice.models

data class QueueIt(
    var target: String? = null,
    var token: String? = null,
    var event: String? = null
)
