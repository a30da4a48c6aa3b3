/*
 * Holds the entry code values given to the FLX enrollment screen for its analytics.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

/** Where the FLX enrollment screen was opened from, as its analytics report it. */
object FLXEnrollEntryCodes {
    const val FROM_CART_ITEM = "cart_item"
}
