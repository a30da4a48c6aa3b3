/*
 * Removes one cart entry for the shipping notice screen and tells the view where to go next. The
 * view is bound in init because both callbacks use it. On success, the returned cart replaces the
 * shared current cart and decides whether to return to the cart or continue checkout. On failure,
 * the error is logged, reported to Crashlytics and passed to the shared web error handler.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingnotice

import android.app.Application
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.universalapplication.utils.ua.UrbanAirshipAutoPilot
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.getOriginalUrl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class ShippingNoticePresenter(application: Application, shippingView: ShippingNoticeContract.View):
    BasePresenter<ShippingNoticeContract.View>(application), ShippingNoticeContract.Presenter {

    init {
        setView(shippingView, this)
    }

    override fun deleteItemFromCart(entryNumber: Int) {
        // The entry number segment is cut from the template before logging. This way every delete
        // is logged under the same entries path rather than one path per entry.
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/entries/{entryNumber}".getOriginalUrl().replace("/{entryNumber}", ""))
        CartManager.getInstance().deleteCartEntry(applicationContext, entryNumber, object: CallFinishedCallback<Cart>{
            override fun onSuccess(result: Cart) {
                // The stored cart is a copy built from cartWS, not the result object itself.
                CartManager.getInstance().currentCart = result.copy(result.cartWS)
                if (result.entries.isEmpty()) {
                    view.goToCart()
                } else {
                    view.continueThroughFlow()
                }

                // This tests cartWS entries, not the result.entries checked above, and only then
                // signals that the cart was emptied.
                if (nullSafe(result.cartWS.entries?.isEmpty())) {
                    UrbanAirshipAutoPilot.onCartEmptied()
                }
            }

            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Deleting a cart item failed: $error"))
                handleWebError(error, false)
            }
        })
    }
}
