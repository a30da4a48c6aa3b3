/*
 * Removes one cart entry per call, by entry number. The view hears the outcome through one of its
 * two methods, so a caller removing several entries waits for each answer in turn.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingnotice

import com.pelvarel.mobileapp.core.arch.BaseContract

/**
 * The notice for items that can't go to the address given (a PO box or APO/FPO address): remove
 * them and go on, or change the address.
 */
interface ShippingNoticeContract {
    interface View : BaseContract.View {
        /** The item is gone and the cart still holds others. */
        fun continueThroughFlow()
        /** The cart is empty now. */
        fun goToCart()
    }

    interface Presenter : BaseContract.Presenter {
        fun deleteItemFromCart(entryNumber: Int)
    }
}
