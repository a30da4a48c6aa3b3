/*
 * Declares the callback a size grid uses to report a tapped size, together with the kind of list
 * it came from.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.adapters

import com.pelvarel.mobileapp.webservice.models.SizeBySizeSystemWS

/**
 * ReservationSizeAdapter calls it only for taps, never for programmatic selection.
 */
interface OnProductSizeSystemListener {
    /** [sizeType] is the list the size was tapped in: "store" (pickup only), "online" (ship-to-me only) or null (either). */
    fun onProductSizeSelected(productSystemSize: SizeBySizeSystemWS?, sizeType: String?)
}
