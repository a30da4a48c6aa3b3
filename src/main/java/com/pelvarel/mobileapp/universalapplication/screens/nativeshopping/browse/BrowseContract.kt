/*
 * Pairs the browse view, which adds nothing to the base view, with a presenter that subscribes and
 * loads the cart count.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.browse

import com.pelvarel.mobileapp.core.arch.BaseContract

interface BrowseContract {
    interface View : BaseContract.View

    interface Presenter : BaseContract.Presenter {
        fun subscribe()

        fun getCartCount()
    }
}
