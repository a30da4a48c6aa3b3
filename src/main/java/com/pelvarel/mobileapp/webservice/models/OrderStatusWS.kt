/*
 * Pairs an order number with an email address; both are optional.
 */
package com.pelvarel.mobileapp.webservice.models

data class OrderStatusWS(
    var orderNumber: String? = null,
    var emailAddress: String? = null
)
