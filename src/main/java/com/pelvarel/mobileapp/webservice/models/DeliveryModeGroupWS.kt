/*
 * A named group of delivery modes, with a formatted value and its modes.
 */
package com.pelvarel.mobileapp.webservice.models

data class DeliveryModeGroupWS(
    var code: String? = null,
    var name: String? = null,
    var formattedValue: String? = null,
    var deliveryModes: List<DeliveryModeWS>? = null
)
