package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class OrderStatusWS(
    @field:Json(name = "orderNumber") var orderNumber: String? = null,
    @field:Json(name = "emailAddress") var emailAddress: String? = null
)
