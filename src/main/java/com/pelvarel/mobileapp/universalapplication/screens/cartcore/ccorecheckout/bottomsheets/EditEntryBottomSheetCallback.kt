/*
 * Lets a bottom sheet ask its host to fetch the cart again after an entry changes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

/** Told when a cart entry was changed from a bottom sheet, so the cart is fetched again. */
interface EditEntryBottomSheetCallback {
    fun onRefreshCart()
}
