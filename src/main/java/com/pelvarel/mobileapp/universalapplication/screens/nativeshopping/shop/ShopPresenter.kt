/*
 * Loads the shop screen's navigation for its view and relays the cart count and scan-tap
 * analytics. fetchShopNavigation shows the progress bar and asks ProductWebService for the
 * navigation. On either outcome it hides the bar first, then hands the list to
 * updateShopNavigation or shows an error card. Failures that isUnauthenticatedFailure reports get
 * no card. The view is attached once, in init, before any call.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import android.app.Application
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.services.ProductWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class ShopPresenter(application: Application, view: ShopContract.View) :
    BasePresenter<ShopContract.View>(application), ShopContract.Presenter {

    init {
        setView(view, this)
    }

    /** Results reach the view through the calls' callbacks: there is nothing to re-attach. */
    override fun subscribe() = Unit

    override fun fetchShopNavigation() {
        view.showProgressBar(true)
        ProductWebService.getShopNavigation(applicationContext, object : CallFinishedCallback<List<HomeNavWS>> {
            override fun onSuccess(result: List<HomeNavWS>) {
                view.showProgressBar(false)
                // An empty navigation leaves nothing to page through: it is offered as a retry.
                if (result.isEmpty()) view.showErrorCard("", true) else view.updateShopNavigation(result)
            }

            override fun onFailure(error: WebServiceError) {
                view.showProgressBar(false)
                // An error that carries a message and lacks the UNEXPECTED_ERROR type shows that
                // message with the generic flag false. A null message, or an UNEXPECTED_ERROR one,
                // gives an empty string and the flag true.
                if (!isUnauthenticatedFailure(error)) {
                    // A call that got no answer gets the generic card with its retry.
                    val message = error.displayMessage()?.takeUnless { error.containsType(WebServiceError.UNEXPECTED_ERROR) }
                    view.showErrorCard(message.orEmpty(), message == null)
                }
            }
        })
    }

    override fun getCartCount() = getSlimCartCount()

    override fun sendUserTapsScanEvent() = AppAnalytics.getInstance(applicationContext).trackEvent("scan_learn_tap")
}
