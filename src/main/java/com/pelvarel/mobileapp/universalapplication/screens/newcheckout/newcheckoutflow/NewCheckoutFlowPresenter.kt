/*
 * Runs the checkout screen: it loads the cart, picks which payment options the view shows, and
 * loads and applies the user's default shipping address. getCartResponse fetches the cart. On
 * success it first starts the payment lookup, then dismisses the progress dialog and passes the
 * cart to the view for the fulfillment sections and the promo code. For signed-in users the saved
 * payment list is searched for a default payment. If there is none, the list is missing, the call
 * fails, or the user is signed out, the cart's eligible payment types are shown instead. A
 * shipping address is shown in the view first and then sent to the cart service as a cart address.
 */
package com.pelvarel.mobileapp.universalapplication.screens.newcheckout.newcheckoutflow

import android.app.Application
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.CCoreCartWebService
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.getOriginalUrl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class NewCheckoutFlowPresenter(application: Application
                               , view: NewCheckoutFlowContract.View)
    : BasePresenter<NewCheckoutFlowContract.View>(application), NewCheckoutFlowContract.Presenter {

    init {
        // The view is bound at construction because every callback below reads view.
        setView(view, this)
    }

    override fun getCartResponse() {
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "/zgw/carts/co-cart-aggregation-service/site/{site}/cart/getCart".getOriginalUrl())
        CCoreCartWebService.getCCoreUpdatedCart(applicationContext, object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) {
                // setPaymentOptions may start its own request, so its payment results can reach
                // the view after the fulfillment sections and promo code are shown.
                setPaymentOptions(result)
                view.dismissProgressDialog()
                view.displayFulfillmentSections(result)
                view.displayPromoCode(result)
            }

            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                FirebaseCrashlytics.getInstance().log("Getting the current cart failed: " + error)
                handleWebError(error, true)
            }
        })
    }

    override fun getDefaultShippingAddress() {
        // Only signed-in users get an address request; for guests the view is left unchanged.
        if (WebService.isAuthenticated(applicationContext)) {
            AddressWebService.getAddressAddress(applicationContext, object : CallFinishedCallback<AddressListWS> {
                override fun onSuccess(addresses: AddressListWS) {
                    // A list with no default shipping address leaves the view untouched.
                    addresses.defaultShippingAddress?.let {
                        setShippingAddress(it)
                    }
                }

                override fun onFailure(error: WebServiceError) {
                    // Unauthenticated failures show no card. Other failures show one only when
                    // displayMessage is non-null, and the card is flagged when the error contains
                    // the "unexpected_error" type.
                    if (!isUnauthenticatedFailure(error)) {
                        error.displayMessage()?.let { message -> view.showErrorCard(message, error.containsType("unexpected_error")) }
                    }
                }
            })
        }
    }

    private fun setPaymentOptions(cartResponse: CCoreCartWS) {
        if (WebService.isAuthenticated(applicationContext)) {
            PaymentWebService.getUserPaymentList(applicationContext, object : CallFinishedCallback<PaymentResponseWS> {
                // On failure the eligible payment types are shown, so the user still sees some
                // options.
                override fun onFailure(error: WebServiceError) {
                    getEligiblePaymentMethods(cartResponse)
                    Timber.e(error.displayMessage())
                }

                override fun onSuccess(paymentList: PaymentResponseWS) {
                    // Each payment flagged default is passed to the view in list order. For
                    // example, with [A default=false, B default=true] only B is set and the
                    // eligible types are skipped. An empty list, or one where no entry is flagged
                    // true (false or null), falls through to the eligible types, and a null list
                    // does the same through the elvis branch.
                    paymentList.payments?.let { payments ->
                        payments.forEach{
                            if(it.defaultPayment == true){
                                view.setDefaultPayment(it)
                            }
                        }
                        if(payments.none { it.defaultPayment == true }){
                            getEligiblePaymentMethods(cartResponse)
                        }
                    } ?: getEligiblePaymentMethods(cartResponse)
                }
            })
        } else {
            getEligiblePaymentMethods(cartResponse)
        }
    }


    /**
     * A null address does nothing. A non-null one is copied into the cart address model, with id
     * and city passed through ifNull and country fields read null-safely.
     */
    fun setShippingAddress(shippingAddressWS: AddressWS?) {
        shippingAddressWS?.let { address ->
            val ccoreAddress = CCoreCartAddressWS(id = address.id.ifNull(),
                    city = address.town.ifNull(),
                    countryIsocode = address.country?.isocode,
                    countryName = address.country?.name,
                    email = address.email,
                    firstName = address.firstName,
                    formattedAddress = address.formattedAddress,
                    lastName = address.lastName,
                    line1 = address.line1,
                    line2 = address.line2,
                    phone = address.phone,
                    postalCode = address.postalCode,
                    regionFPO = address.regionFPO,
                    regionIsocode = address.country?.isocode)
            // The view is updated before the request and whatever its outcome; a failure is only
            // logged.
            this@NewCheckoutFlowPresenter.view.setShippingAddress(address)
            CCoreCartWebService.setCCoreShippingBillingAddress(applicationContext,
                    ccoreAddress, object : CallFinishedCallback<Unit> {
                override fun onSuccess(result: Unit) {
                }

                override fun onFailure(error: WebServiceError) {
                    Timber.e(error.displayMessage())
                }
            })
        }
    }

    /**
     * Each eligible type is shown with a separate view call; a null or empty list shows nothing.
     */
    private fun getEligiblePaymentMethods(cartResponseWS: CCoreCartWS){
        cartResponseWS.eligiblePaymentTypesForCart?.let {
            if(it.isNotEmpty()){
                it.forEach { result ->
                    view.displayEligiblePaymentMethods(result)
                }
            }
        }
    }
}
