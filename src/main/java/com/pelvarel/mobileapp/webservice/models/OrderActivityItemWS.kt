package com.pelvarel.mobileapp.webservice.models

data class OrderActivityItemWS(
    var orderNumber: String? = null,
    var orderDate: String? = null,
    var status: String? = null,
    var total: String? = null
)
