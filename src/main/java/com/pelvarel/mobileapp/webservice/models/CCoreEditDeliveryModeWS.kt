/*
 * Request body setting one delivery mode on the listed cart items.
 */
package com.pelvarel.mobileapp.webservice.models

data class CCoreEditDeliveryModeWS(
    var deliveryModeCode: String? = null,
    var cartItemIds: List<String>? = null
)
