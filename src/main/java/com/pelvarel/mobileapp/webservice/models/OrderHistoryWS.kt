/*
 * The user's order activities, together with the account's customer info.
 */
package com.pelvarel.mobileapp.webservice.models

data class OrderHistoryWS(
    var activities: List<OrderActivityItemWS>? = null,
    var customerInfo: CCoreCartUserWS? = null
)
