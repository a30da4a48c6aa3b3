/*
 * Drives a screen that lists the user's saved addresses and lets one be chosen as the cart's
 * shipping address. getShippingAddressList fetches the list through AddressWebService and hands it
 * to the view, switching the loading indicator on and off around the call. result reruns that
 * fetch when a launched screen comes back with RESULT_OK. updateShippingAddress logs the cart
 * shipping endpoint through RiskifiedUtils, asks CartManager to set the chosen address id, and on
 * success sends the view back to the cart. Each callback hides its own progress UI first, then
 * either shows the data or passes the error to handleWebError.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingeditform

import android.app.Activity.RESULT_OK
import android.app.Application

import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.UpdateShippingAddressWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.getOriginalUrl

class ShippingEditPresenter(application: Application, shippingView: ShippingEditContract.View) : BasePresenter<ShippingEditContract.View>(application), ShippingEditContract.Presenter {

    /**
     * Hands the constructor's view and this presenter to BasePresenter.setView before any request
     * method can run.
     */
    init {
        setView(shippingView, this)
    }

    /**
     * Make a request to get the shipping addresses
     */
    override fun getShippingAddressList() {

        // Both callbacks switch the indicator off, so it stays on only while the request is in
        // flight.
        view.setLoadingIndicator(true)

        AddressWebService.getAddressAddress(applicationContext, object : CallFinishedCallback<AddressListWS> {

            override fun onFailure(error: WebServiceError) {
                view.setLoadingIndicator(false)
                // This passes true, while updateShippingAddress passes false; what the flag
                // changes is decided inside handleWebError.
                handleWebError(error, true)
            }

            override fun onSuccess(result: AddressListWS) {
                view.setLoadingIndicator(false)
                view.setAddressData(result)
            }
        })
    }

    /**
     * Any OK result reloads the list, whatever the request code; a cancelled result does nothing,
     * so request code 6 with a cancel shows no message.
     */
    override fun result(requestCode: Int, resultCode: Int) {
        if (RESULT_OK == resultCode) {
            getShippingAddressList()
            // Request code 6: a new address was added
            if(requestCode == 6) view.showSuccessfullySavedMessage()
        }
    }

    /**
     * Update shipping address
     * @param addressId id of the address to use for shipping
     */
    override fun updateShippingAddress(addressId: String) {

        view.showProgressDialog(true)

        val updateShippingAddressWithIdWS = UpdateShippingAddressWS(addressId)

        // The {guid} placeholder stays in the string; this path is only converted by
        // getOriginalUrl and logged, and the request itself goes through CartManager.
        val url = "api/users/carts/{guid}/addresses/shipping"
        RiskifiedUtils.logRiskifiedRequest(applicationContext, url.getOriginalUrl())

        CartManager.getInstance().updateShippingAddress(applicationContext, updateShippingAddressWithIdWS, object : CallFinishedCallback<Cart> {

            override fun onFailure(error: WebServiceError) {
                view.showProgressDialog(false)
                handleWebError(error, false)
            }

            override fun onSuccess(result: Cart) {
                view.showProgressDialog(false)
                // The returned Cart is not used; success only closes the dialog and returns to the
                // cart.
                view.returnToCart()
            }
        })
    }
}
