/*
 * Response listing the delivery options offered, as CCoreCartDeliveryModesWS.
 */
package com.pelvarel.mobileapp.webservice.models

data class CCoreDeliveryModesWS(
    var deliveryModes: List<CCoreCartDeliveryModesWS>? = null
)
