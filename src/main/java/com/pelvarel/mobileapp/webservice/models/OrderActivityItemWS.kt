package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class OrderActivityItemWS(
    @field:Json(name = "orderNumber") var orderNumber: String? = null,
    @field:Json(name = "orderDate") var orderDate: String? = null,
    @field:Json(name = "status") var status: String? = null,
    @field:Json(name = "total") var total: String? = null
)
