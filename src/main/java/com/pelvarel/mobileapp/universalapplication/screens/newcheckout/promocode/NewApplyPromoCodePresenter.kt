/*
 * Applies a promo code to the cart for the promo code screen. applyPromoCode shows a progress
 * dialog and sends the code, wrapped in CCoreCartPromoWS, to the cart service. On success it
 * dismisses the dialog and asks the view to go back to checkout; the returned cart is not used. On
 * failure it logs to Timber and Crashlytics, dismisses the dialog, tells the view to show its
 * error, and then passes the error to the base presenter's handler.
 */
package com.pelvarel.mobileapp.universalapplication.screens.newcheckout.promocode

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.CCoreCartPromoWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.CCoreCartWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class NewApplyPromoCodePresenter(application: Application, shippingView: NewApplyPromoCodeContract.View) : BasePresenter<NewApplyPromoCodeContract.View>(application), NewApplyPromoCodeContract.Presenter {

    init {
        setView(shippingView, this)
    }

    override fun applyPromoCode(promo: String) {
        view.showProgressDialogWithMessage(R.string.generic_updating_cart)
        CCoreCartWebService.addCCorePromo(applicationContext, CCoreCartPromoWS(promo), object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) {
                view.dismissProgressDialog()
                view.goToCheckOut()
            }

            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                FirebaseCrashlytics.getInstance().log("Getting the current cart failed: " + error)
                view.dismissProgressDialog()
                view.showError()
                handleWebError(error, true)
            }
        })
    }
}
