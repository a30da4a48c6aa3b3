/*
 * Declares the shop tab's view, which shows navigation pages, progress and error cards, and its
 * presenter, which loads the navigation and the cart count and reports scan taps.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.HomeNavWS

interface ShopContract {
    interface View : BaseContract.View {
        fun showErrorCard(errorMessage: String, isRefreshCard: Boolean)

        fun showProgressBar(shouldShowProgressBar: Boolean)

        fun updateShopNavigation(shopNavList: List<HomeNavWS>)
    }

    interface Presenter : BaseContract.Presenter {
        fun subscribe()

        fun fetchShopNavigation()

        fun getCartCount()

        fun sendUserTapsScanEvent()
    }
}
