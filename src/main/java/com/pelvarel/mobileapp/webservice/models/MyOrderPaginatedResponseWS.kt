/*
 * One page of orders, with the current page and the page count.
 */
package com.pelvarel.mobileapp.webservice.models

data class MyOrderPaginatedResponseWS(
    var orders: List<OrderDetailsWS>? = null,
    var currentPage: Int? = null,
    var totalPages: Int? = null
)
