/*
 * Five delivery-mode group codes. valueOf(code) throws IllegalArgumentException for any other
 * string.
 */
package com.pelvarel.mobileapp.webservice.models

/** How a group of cart entries reaches the customer; the name is the group's code. */
enum class DeliveryModeGroupEnum {
    SHIP_TO_HOME,
    SHIP_FROM_STORE,
    SHIP_TO_STORE,
    PICKUP_TODAY,
    EMAIL_DELIVERY
}
