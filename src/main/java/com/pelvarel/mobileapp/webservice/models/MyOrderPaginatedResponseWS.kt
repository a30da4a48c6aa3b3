package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class MyOrderPaginatedResponseWS(
    @field:Json(name = "orders") var orders: List<OrderDetailsWS>? = null,
    @field:Json(name = "currentPage") var currentPage: Int? = null,
    @field:Json(name = "totalPages") var totalPages: Int? = null
)
