/*
 * Runs the checkout screen's server work: it loads the cart, picks a shipping screen from saved
 * addresses, switches the cart to PayPal, completes payment and sends purchase analytics. Each
 * request goes through CartManager or a web service with a callback that updates the view or the
 * payment form listener. The cart and its guid are read again from CartManager on every access
 * rather than kept here. A PayPal switch reloads the cart through getCurrentCart and updateCart to
 * reach review, and a completed payment clears the stored guid, sale id and PaymentDetail.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

import android.app.Application

import androidx.lifecycle.Observer

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.CartObservableData
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.HashingUtils
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentform.PaymentFormFragment
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.universalapplication.utils.ListUtils
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.universalapplication.utils.SaleTrackingUtils
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.CompletePaymentWS
import com.pelvarel.mobileapp.webservice.models.EntryWS
import com.pelvarel.mobileapp.webservice.models.OrderWS
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.getOriginalUrl
import com.pelvarel.mobileapp.widgets.CountDownTimerManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class CheckoutFlowPresenter(application: Application,
                            checkoutFlowView: CheckoutFlowContract.View,
                            override val paymentFormFragmentListener: PaymentFormFragment.PaymentFormFragmentListener) : BasePresenter<CheckoutFlowContract.View>(application),
        CheckoutFlowContract.Presenter {

    /**
     * Runs on every cart update while subscribed. The empty-cart alert appears only when quantity
     * is zero or less and checkout is not complete, so emptying the cart by ordering raises no
     * alert. The session update runs in every case.
     */
    private val observer: Observer<CartObservableData> = Observer { data ->
        if (!data.checkoutComplete && data.quantity <= 0) {
            view.showEmptyCardAlert()
        }
        RiskifiedUtils.updateRiskifiedSession(guid)
    }

    private val copyOfCart: Cart?
        get() = CartManager.instance?.copyOfCart()

    /**
     * Each read calls copyOfCart again, and it yields an empty string when there is no CartManager
     * or no cart.
     */
    private val guid: String
        get() = copyOfCart?.guid.orEmpty()

    init {
        // Registers the view with the base presenter during construction, since every other method
        // reaches the screen through view.
        setView(checkoutFlowView, this)
    }

    /**
     * On success the fetched cart goes to updateCart, with a null isPayPal treated through
     * nullSafe. On failure the error is logged to Timber and Crashlytics before the base class
     * handles it.
     */
    override fun getCurrentCart(isPayPal: Boolean?, googlePayPayment: GooglePayPayment?) {
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}".getOriginalUrl())
        CartManager.instance?.getCart(applicationContext, object : CallFinishedCallback<Cart> {
            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                FirebaseCrashlytics.getInstance().log("Getting the current cart failed: " + error.displayMessage())
                handleWebError(error, false)
            }

            override fun onSuccess(result: Cart) {
                updateCart(result, isPayPal.nullSafe(), googlePayPayment)
            }
        })
    }

    /**
     * The progress dialog is dismissed first in every case. When isUnauthenticatedFailure returns
     * true, no message is shown here; otherwise code 12001 selects the payment-processing failure
     * message over the general submit failure.
     */
    private fun handleFailure(error: WebServiceError) {
        view.dismissProgressDialog()
        if (!isUnauthenticatedFailure(error)) {
            if (error.containsCode(12001)) {
                view.onPaymentProcessingSubmitFailure(error.displayMessage())
            } else {
                view.onSubmitFailure(error.displayMessage())
            }
        }
    }

    /**
     * A cart with at least one entry goes to review with the fetched cart attached. A null cart,
     * null entries or an empty list instead starts the timer from getInstance(0L, 0L, null) and
     * clears the reservation TTL data.
     */
    private fun updateCart(cart: Cart?, isPayPal: Boolean?, googlePayPayment: GooglePayPayment? = null) {
        view.dismissProgressDialog()
        if (cart?.entries?.isNotEmpty() == true) {
            paymentFormFragmentListener.navigateToReview("", isPayPal.nullSafe(), googlePayPayment, false, false, false, false, cartResponse = cart)
        } else {
            CountDownTimerManager.getInstance(0L, 0L, null)?.start()
            CartManager.instance?.clearReservationTTLSecondsData()
        }
    }

    /**
     * A failed address request and an empty additionalAddress list both lead to the plain shipping
     * screen. Only a non-empty list opens the edit fragment with the given address id and BOSS
     * entries.
     */
    override fun getAddresses(addressId: String, hasBOSSProduct: Boolean, bossProductList: ArrayList<Entry>) {
        AddressWebService.getAddressAddress(applicationContext, object : CallFinishedCallback<AddressListWS> {
            override fun onFailure(error: WebServiceError) {
                view.navigateToShipping()
            }

            override fun onSuccess(result: AddressListWS) {
                if (result.additionalAddress.isNotEmpty()) {
                    view.navigateToShippingEditFragment(addressId, hasBOSSProduct, bossProductList, false)
                } else {
                    view.navigateToShipping()
                }
            }
        })
    }

    override fun completePayment(completePaymentWS: CompletePaymentWS) {
        // Sets the cart id from the current guid before sending, so the request carries the cart
        // CartManager holds at this moment.
        completePaymentWS.cartId = guid
        if ("fleu" == "fleu") {
            RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/orders/completePayment")
        } else {
            RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/v2/users/orders/completePayment")
        }
        CartManager.instance?.completePayment(applicationContext, completePaymentWS, object : CallFinishedCallback<OrderWS> {
            override fun onFailure(error: WebServiceError) {
                handleFailure(error)
            }

            override fun onSuccess(result: OrderWS) {
                // Nothing below runs when the response has no order. Navigation comes first; the
                // guid, sale id and payment details are then cleared so the next checkout starts
                // fresh.
                result.order?.let {
                    view.dismissProgressDialog()
                    view.navigateToOrderSummary(it)
                    CountDownTimerManager.getInstance(0L, 0L, null)?.start()
                    CartManager.instance?.clearReservationTTLSecondsData()
                    WebService.deleteGuid(applicationContext)
                    SaleTrackingUtils.clearSidFromPreferences(applicationContext)
                    PaymentDetail.clear()
                }
            }
        })
    }

    override fun sendShippingMethodOrderIDAttributeToAnalytic(shippingModeList: String, listEntries: List<EntryWS>?, purchaseId: String?,
                                                              userID: String?, shortCode: String?, isPurchaseHasGiftCard: Boolean?) {
        // With the gift-card flag set and shortCode "ABC" the value is "ABC|giftcard"; a null
        // shortCode always gives "giftcard"; with the flag unset and "ABC" it is "ABC".
        val giftCardType = when {
            isPurchaseHasGiftCard.nullSafe() && shortCode != null -> shortCode.ifNull() + "|giftcard"
            shortCode == null -> "giftcard"
            else -> shortCode.ifNull()
        }

        val purchaseData = hashMapOf<String, String>()
        purchaseData["app.purchaseid"] = purchaseId.ifNull()
        purchaseData["eVar40"] = giftCardType
        // For shippingModeList "Standard" this stores "purchase,eVar41=Standard".
        purchaseData["&&events"] = "purchase,eVar41=" + shippingModeList

        // The user id is sent only as an MD5 hash, and the key is left out when userID is null.
        userID?.let {
            purchaseData["userid"] = HashingUtils.getMD5HashFromString(userID)
        }

        val listProduct = ListUtils.getDelimiterStringFromListEntryWS(applicationContext, listEntries)
        // The products key is added only when the delimited product string is non-null.
        listProduct?.let {
            purchaseData["&&products"] = listProduct
        }
        AppAnalytics.getInstance(applicationContext).trackEvent("purchase", purchaseData)
    }

    override fun deletePaypalFromCart() {
    }

    override fun subscribeToCartData() {
        // The observer is bound to the view's lifecycle owner; unSubscribeCart removes it using
        // that same owner.
        CartManager.instance?.subscribe(applicationContext, view.lifecycleOwner, observer)
    }

    override fun unSubscribeCart() {
        CartManager.instance?.unsubscribe(view.lifecycleOwner)
    }

    override fun getCartResponse() {
        // Does nothing when there is no CartManager or no cart copy.
        CartManager.instance?.copyOfCart()?.let {
            view.updateCheckOutFlowNavigation(it)
        }
    }

    override fun updateCartToPaypal(paypalResponseWS: PaypalResponseWS) {
        // The dialog opened here is dismissed on failure below, or on success through
        // getCurrentCart and updateCart.
        view.showProgressDialogWithMessage(getString(R.string.generic_updating_cart))
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/paypal".getOriginalUrl())
        CartManager.instance?.updateCartToPaypal(applicationContext, paypalResponseWS, object : CallFinishedCallback<Unit> {
            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                FirebaseCrashlytics.getInstance().log("Updating the cart to paypal failed: " + error.displayMessage())
                view.dismissProgressDialog()
                handleWebError(error, false)
            }

            override fun onSuccess(result: Unit) {
                // Stored payment details are cleared before the reload, which marks the cart as
                // PayPal so review opens in PayPal mode.
                PaymentDetail.clear()
                getCurrentCart(isPayPal = true)
            }
        })
    }

}
