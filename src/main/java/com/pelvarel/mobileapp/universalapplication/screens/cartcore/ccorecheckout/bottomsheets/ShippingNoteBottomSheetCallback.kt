/*
 * Declares the two outcomes of the shipping note sheet: remove the listed items, or change the
 * shipping address.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS

/** The shipping note's "remove these items" choice, with the items it names. */
interface ShippingNoteBottomSheetCallback {
    /**
     * cartItems is null when the sheet was shown with no item list.
     */
    fun onRemoveItems(cartItems: MutableList<CCoreCartItemsWS>?)

    /** The shipping address is to be changed instead. */
    fun onChangeAddress(shippingAddress: CCoreCartAddressWS)
}
