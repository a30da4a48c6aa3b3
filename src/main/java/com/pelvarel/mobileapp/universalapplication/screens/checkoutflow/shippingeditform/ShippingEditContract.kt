/*
 * Pairs the address-choice screen with its presenter. The presenter's two requests are loading the
 * address list and updating the shipping address by id, and its answers come back only through the
 * view's methods: the loading flag, the list, errors, a progress dialog, a saved message and the
 * return to the cart.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingeditform

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.AddressListWS

/**
 * Choosing which saved address the cart ships to.
 */
interface ShippingEditContract {
    interface View : BaseContract.View {
        fun setLoadingIndicator(loading: Boolean)
        fun setAddressData(result: AddressListWS)
        fun showErrorCard(errorMessage: String, unexpected: Boolean)
        fun showProgressDialog(show: Boolean)
        fun showSuccessfullySavedMessage()
        fun returnToCart()
    }

    interface Presenter : BaseContract.Presenter {
        fun getShippingAddressList()
        fun updateShippingAddress(addressId: String)
        /** A screen opened from the list came back: [requestCode] names which. */
        fun result(requestCode: Int, resultCode: Int)
    }
}
