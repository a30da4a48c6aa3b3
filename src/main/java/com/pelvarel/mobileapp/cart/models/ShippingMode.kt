package com.pelvarel.mobileapp.cart.models

import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupEnum

/** The cart entries that reach the customer one way. */
data class ShippingMode(val type: DeliveryModeGroupEnum, val entries: List<Entry>?)
