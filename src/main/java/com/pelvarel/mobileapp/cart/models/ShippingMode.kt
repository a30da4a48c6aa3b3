package com.pelvarel.mobileapp.cart.models

import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupEnum
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupWS

/** The cart entries that reach the customer one way, and the delivery mode they go by. */
data class ShippingMode(val type: DeliveryModeGroupEnum, val entries: List<Entry>?, val deliveryModeGroupWS: DeliveryModeGroupWS? = null)
