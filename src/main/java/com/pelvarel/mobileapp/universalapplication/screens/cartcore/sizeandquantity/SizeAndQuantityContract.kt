/*
 * Pairs the screen that edits one cart item with its presenter. The view asks for the product's
 * sizes and submits an edit. The presenter answers through showSizes, through onEntryUpdated with
 * the cart after the edit, or through showUpdateError.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.sizeandquantity

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

/** Changing a cart item's size and quantity. */
interface SizeAndQuantityContract {
    interface View : BaseContract.View {
        fun showSizes(sizes: List<String>)
        fun onEntryUpdated(cart: CCoreCartWS)
        fun showUpdateError(message: String?)
    }

    interface Presenter : BaseContract.Presenter {
        /** The sizes of the item's product that are on sale. */
        fun loadSizes(sku: String)
        fun updateEntry(cartItem: CCoreCartItemsWS, size: String?, quantity: Int)
    }
}
