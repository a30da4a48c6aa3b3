package com.pelvarel.mobileapp.cart.models

/** How long the reservation of a launch product held in the cart lasts, and which product it is. */
data class ReservationTTLSecondsData(
    var reservationTTLSeconds: Long? = null,
    var reservationTTLSecondsLeft: Long? = null,
    var inMemorySku: String? = null,
    var inMemoryProductName: String? = null,
    var reservationTTLSecondsUpdated: Boolean = false
)
