package com.pelvarel.mobileapp.cart

/** What the cart badge and totals show: the item count, the formatted total, whether checkout ended. */
data class CartObservableData(
    var quantity: Long = 0,
    var total: String = "$0.00",
    var checkoutComplete: Boolean = false
)
