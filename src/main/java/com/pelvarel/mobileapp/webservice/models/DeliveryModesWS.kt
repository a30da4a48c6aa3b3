/*
 * The delivery options offered, together with the order they belong to.
 */
package com.pelvarel.mobileapp.webservice.models

data class DeliveryModesWS(
    var deliveryModes: List<DeliveryModeWS>? = null,
    var order: CartWS? = null
)
