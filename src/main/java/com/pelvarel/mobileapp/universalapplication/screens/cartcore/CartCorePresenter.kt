/*
 * Presents the cart screen: each public method starts an asynchronous call through
 * CCoreCartManager or a web service, and its callback pushes the result into the view. The main
 * path is getUpdatedCart. It shows the shimmer, fetches the cart and renders it, then chains
 * loyalty rewards into the loyalty wallet. It also fetches default addresses for signed-in users
 * whose cart has no shipping address, and reports a Firebase view_cart page view. Most network
 * methods log their request path through RiskifiedUtils right after starting the call. The send*
 * methods report analytics maps keyed by "&&events" and, when available, "&&products".
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.cart.CCoreCartManager
import com.pelvarel.mobileapp.cart.CartUtils
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.utils.Constants
import com.pelvarel.mobileapp.universalapplication.utils.ListUtils
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.universalapplication.utils.ua.UrbanAirshipAutoPilot
import com.pelvarel.mobileapp.webservice.models.CCoreAddPayPalWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartEditItemWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.CCorePayPalAddressWS
import com.pelvarel.mobileapp.webservice.models.CCorePayPalDetailsWS
import com.pelvarel.mobileapp.webservice.models.FLXLoyaltyRewards
import com.pelvarel.mobileapp.webservice.models.FlxLoyaltyWallet
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreRequestWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.ProductWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.getOriginalUrl
import com.pelvarel.mobileapp.widgets.CountDownTimerManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * The injected appAnalytics is used only for the Firebase view_cart page view. Every send* method
 * instead calls AppAnalytics.getInstance(applicationContext), so replacing the injected instance
 * does not affect those events.
 */
class CartCorePresenter(application: Application, view: CartCoreContract.View, private val appAnalytics: AppAnalytics)
    : BasePresenter<CartCoreContract.View>(application), CartCoreContract.Presenter {

    /**
     * When the address is null no request is made, but the Riskified log below still runs. On
     * success the cart returned by the call is rendered directly, without a full refresh. A
     * failure is only logged and leaves the view unchanged.
     */
    internal fun setShippingAndBillingAddress(newAddCCoreCartAddressWS: CCoreCartAddressWS?) {
        if (newAddCCoreCartAddressWS != null) {
            CCoreCartManager.getInstance().setShippingBillingAddress(applicationContext, newAddCCoreCartAddressWS, object : CallFinishedCallback<CCoreCartWS> {
                override fun onFailure(error: WebServiceError) {
                    Timber.e(error.displayMessage())
                }

                override fun onSuccess(result: CCoreCartWS) {
                    view.updateCartUI(result)
                }
            })
        }
        // This runs as soon as the request is started, before any response arrives, and also when
        // no request was sent at all.
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "/zgw/carts/co-cart-aggregation-service/site/{site}/cart/address".getOriginalUrl())
    }

    /**
     * Asks for the shared timer with zero values and a null listener and starts it; the safe call
     * skips the start if getInstance returns null. It then drops the reservation TTL data held by
     * the cart manager and the TTL SKU kept through CartUtils.
     */
    override fun clearCountDownTimer() {
        var countdowntimer = CountDownTimerManager.getInstance(0, 0, null)
        countdowntimer?.start()
        CCoreCartManager.getInstance().clearReservationTTLSecondsData()
        CartUtils.clearTTLSKU(applicationContext)
    }


    /**
     * The cart returned on success is ignored and getUpdatedCart fetches it again. That second
     * fetch reruns the shimmer, the loyalty chain, the default-address lookup and the view_cart
     * analytics. Failures go to handleWebError with false, unlike the PayPal path, which passes
     * true.
     */
    override fun editCCoreCartEntryForDelivery(cCoreCartEditItemWS: CCoreCartEditItemWS) {
        CCoreCartManager.getInstance().editCCoreCartEntry(applicationContext, cCoreCartEditItemWS, object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) {
                getUpdatedCart()
            }

            override fun onFailure(error: WebServiceError) {
                handleWebError(error, false)
                Timber.e(error.displayMessage())
            }
        })
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "/zgw/carts/co-cart-aggregation-service/site/{site}/cart/cartItems/editCartItem".getOriginalUrl())
    }

    /**
     * Unlike the other network calls here, this one logs no Riskified request. A failure is
     * written to Timber and Crashlytics but never reaches the view.
     */
    override fun getKlarnaLearnMoreURL(klarnaLearnMoreRequestWS: KlarnaLearnMoreRequestWS) {
        ProductWebService.getKlarnaLearnMore(applicationContext, klarnaLearnMoreRequestWS, object : CallFinishedCallback<KlarnaLearnMoreResponseWS> {
            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage().ifNull())
                FirebaseCrashlytics.getInstance().log(error.displayMessage().ifNull())
            }

            override fun onSuccess(result: KlarnaLearnMoreResponseWS) {
                view.setKlarnaLearnMore(result)
            }
        })
    }

    /**
     * The shimmer turned on here is turned off by a cart failure, or later by the end of the
     * loyalty chain, whether that chain succeeds or fails.
     */
    override fun getUpdatedCart() {
        view.showShimmerLoadingCard(true)
        getCartCoreUpdatedCart()
    }

    /**
     * On success the cart is rendered first; the follow-up calls for loyalty, addresses and
     * analytics then run in parallel, each with its own callback.
     */
    private fun getCartCoreUpdatedCart() {
        CCoreCartManager.getInstance().getCCoreUpdatedCart(applicationContext, object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) {
                view.updateCartUI(result)

                // Loyalty rewards are requested for every successful cart load. Hiding the shimmer
                // is left to that chain, so this success path never hides it directly.
                getLoyaltyRewards(result)
                // The default-address lookup runs only for an authenticated user whose cart lacks
                // a shipping address. The cart's billing address is passed along to that lookup.
                if (WebService.isAuthenticated(applicationContext) && result.shippingAddress == null) {
                    getDefaultAddresses(result.billingAddress)
                }
                // Builds one Bundle per cart item, with a zero-based index, and sends them to
                // Firebase only. For example, a cart with two items and coupons "A" and "B" sends
                // coupon "A, B" and items indexed "0" and "1". Discount is always "0", and price
                // uses the formatted text rather than a number.
                appAnalytics.trackPageView(
                    "view_cart", mapOf(
                        "currency" to (result.totalPrice?.currencyIso ?: ""),
                        "price" to "${result.totalPrice?.value}",
                        "coupon" to (result.appliedCoupons?.map { it.code }?.joinToString(", ") ?: ""),
                        "items" to (result.cartItems?.mapIndexed { i, cartItem ->
                            bundleOf(
                                "item_id" to (cartItem.sku ?: ""),
                                "item_name" to (cartItem.name ?: ""),
                                "discount" to "0",
                                "price" to (cartItem.priceData?.formattedValue ?: ""),
                                "item_variant" to (cartItem.colorway ?: ""),
                                "index" to i.toString(),
                                "quantity" to cartItem.quantity.toString(),
                            )
                        }?.toTypedArray() ?: emptyArray<Bundle>())
                    ), vendor = AppAnalyticsVendor.Firebase
                )
            }

            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                FirebaseCrashlytics.getInstance().log("Getting the current cart failed: " + error.displayMessage())
                view.showShimmerLoadingCard(false)
                // An error carrying any of these three codes is shown as an empty cart instead of
                // an error screen.
                if (error.containsCode(10003)
                    || error.containsCode(10004)
                    || error.containsCode(10005)
                ) {
                    view.showEmptyCart()
                } else {
                    // The error view gets the first error's code as text, or an empty string when
                    // the error list is null or empty.
                    view.showErrorView(
                        if (!error.errorList.isNullOrEmpty()) error.errorList?.first()?.code.toString() else ""
                    )
                }
            }
        })
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "/zgw/carts/co-cart-aggregation-service/site/{site}/cart/getUpdatedCart".getOriginalUrl())
    }

    /**
     * This variant calls the experience endpoint and logs the Riskified path before starting the
     * call. Compared with getCartCoreUpdatedCart, it skips the loyalty chain and the view_cart
     * analytics. On success it does not hide the shimmer itself.
     */
    private fun getCartCoreUpdatedCartExperience() {
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/getUpdatedCart".getOriginalUrl())
        CCoreCartManager.getInstance().getCCoreUpdatedCartExperience(applicationContext, object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) {
                view.updateCartUI(result)
                if (WebService.isAuthenticated(applicationContext) && result.shippingAddress == null) {
                    getDefaultAddresses(result.billingAddress)
                }
            }

            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                FirebaseCrashlytics.getInstance().log("Getting the current cart failed: " + error.displayMessage())
                view.showShimmerLoadingCard(false)
                if (error.containsCode(10003)
                        || error.containsCode(10004)
                        || error.containsCode(10005)) {
                    view.showEmptyCart()
                }else{
                    view.showErrorView(
                        if (!error.errorList.isNullOrEmpty()) error.errorList?.first()?.code.toString() else ""
                    )
                }
            }
        })
    }

    /**
     * The callback object receives this presenter together with the cart's billing address, so it
     * can act on the presenter once the addresses arrive.
     */
    private fun getDefaultAddresses(billingAddress: CCoreCartAddressWS?) {
        AddressWebService.getAddressAddress(applicationContext, DefaultAddressesCallback(billingAddress, this))
    }

    /**
     * The progress dialog shown here is closed on every outcome of the chain. Either step's
     * failure dismisses it and hides the shimmer, and so does a wallet success.
     */
    private fun getLoyaltyRewards(cCoreCartWS: CCoreCartWS) {
        view.showProgressDialogWithMessage(R.string.generic_updating_cart)
        CCoreCartManager.getInstance().getLoyaltyFlxRewards(applicationContext, object : CallFinishedCallback<FLXLoyaltyRewards> {
            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                view.showShimmerLoadingCard(false)
                view.dismissProgressDialog()
            }

            override fun onSuccess(result: FLXLoyaltyRewards) {
                // The wallet is requested only after the rewards succeed. Both the rewards and the
                // cart are carried forward so updateFlxSection receives all three objects
                // together.
                getLoyaltyWallet(result,cCoreCartWS)
            }
        })
    }

    private fun getLoyaltyWallet(rewards: FLXLoyaltyRewards, cCoreCartWS: CCoreCartWS) {
        CCoreCartManager.getInstance().getLoyaltyWallet(applicationContext, object : CallFinishedCallback<FlxLoyaltyWallet> {
            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                view.dismissProgressDialog()
                view.showShimmerLoadingCard(false)
            }

            override fun onSuccess(result: FlxLoyaltyWallet) {
                view.updateFlxSection(result,rewards,cCoreCartWS)
                view.dismissProgressDialog()
                view.showShimmerLoadingCard(false)
            }
        })
    }

    /**
     * cartItemId drives the delete request, while cartItemsWS is used only to build the scRemove
     * analytics. On success the snackbar and event fire before the returned cart is rendered.
     */
    override fun removeCartItem(cartItemsWS: CCoreCartItemsWS, cartItemId: String) {
        CCoreCartManager.getInstance().deleteCCoreCartEntry(applicationContext, cartItemId, object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) {
                view.showItemRemovedSnackBar()
                sendDeleteCartEntryEvent(cartItemsWS)
                // UrbanAirshipAutoPilot.onCartEmptied is notified only when the cart returned
                // after the delete has an empty item list.
                if (result.cartItems?.isEmpty().nullSafe()) {
                    UrbanAirshipAutoPilot.onCartEmptied()
                }
                // The server's cart is rendered directly, with no extra refresh, so the shimmer
                // and the loyalty section are not updated here.
                view.updateCartUI(result)
            }

            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                handleWebError(error, false)
            }
        })
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "/zgw/carts/co-cart-aggregation-service/site/{site}/cart/cartItems/removeCartItem/{cartItemId}".getOriginalUrl())
    }

    /**
     * Each send* method follows the same pattern: a fresh map with an "&&events" code, plus
     * "&&products" only when ListUtils returns a non-null string. This one is sent as the "cart"
     * page view rather than as an event.
     */
    fun sendCartEventAndPageViewAnalytic(productList: MutableList<CCoreCartItemsWS>) {
        val map: MutableMap<String, String> = HashMap()
        map["&&events"] = "scView"
        ListUtils.getDelimiterStringFromListEntryCartCore(applicationContext, productList)?.let { delimitedString ->
            map["&&products"] = delimitedString
        }
        AppAnalytics.getInstance(applicationContext).trackPageView("cart", map)
    }

    /**
     * The PayPal and Google Pay methods share the event name "payment-method" and differ only in
     * the "&&events" code. A null product list is passed straight to ListUtils.
     */
    fun sendCheckoutPaypalCartViewAnalytics(productList: MutableList<CCoreCartItemsWS>?) {
        val map: MutableMap<String, String> = HashMap()
        map["&&events"] = "event11"
        ListUtils.getDelimiterStringFromListEntryCartCore(applicationContext, productList)?.let { delimitedString ->
            map["&&products"] = delimitedString
        }
        AppAnalytics.getInstance(applicationContext).trackEvent("payment-method", map)
    }

    fun sendCheckoutGooglepayCartViewAnalytics(productList: MutableList<CCoreCartItemsWS>?) {
        val map: MutableMap<String, String> = HashMap()
        map["&&events"] = "event47"
        ListUtils.getDelimiterStringFromListEntryCartCore(applicationContext, productList)?.let { delimitedString ->
            map["&&products"] = delimitedString
        }
        AppAnalytics.getInstance(applicationContext).trackEvent("payment-method", map)
    }

    /**
     * Both the event name and the "&&events" value are "scCheckout".
     */
    fun sendOnClickCheckoutCartViewAnalytic(productList: MutableList<CCoreCartItemsWS>?) {
        val map: MutableMap<String, String> = HashMap()
        map["&&events"] = "scCheckout"
        ListUtils.getDelimiterStringFromListEntryCartCore(applicationContext, productList)?.let { delimitedString ->
            map["&&products"] = delimitedString
        }
        AppAnalytics.getInstance(applicationContext).trackEvent("scCheckout", map)
    }

    /**
     * The single removed entry is wrapped in a one-element list so it can reuse the same delimiter
     * helper as the whole-cart events.
     */
    fun sendDeleteCartEntryEvent(entry: CCoreCartItemsWS) {
        val map: MutableMap<String, String> = HashMap()
        map["&&events"] = "scRemove"
        ListUtils.getDelimiterStringFromListEntryCartCore(applicationContext, listOf(entry))?.let { delimitedString ->
            map["&&products"] = delimitedString
        }
        AppAnalytics.getInstance(applicationContext).trackEvent("scRemove", map)
    }

    /**
     * No product data is attached here; only the event code is sent, as the "empty_cart" page
     * view.
     */
    fun sendEmptyCartViewAnalytic() {
        val map: MutableMap<String, String> = HashMap()
        map["&&events"] = "event200"
        AppAnalytics.getInstance(applicationContext).trackPageView("empty_cart", map)
    }

    /**
     * Sends only the event code, as a "start-shopping" event.
     */
    fun sendStartShoppingCartViewAnalytics() {
        val map: MutableMap<String, String> = HashMap()
        map["&&events"] = "event199"
        AppAnalytics.getInstance(applicationContext).trackEvent("start-shopping", map)
    }

    /**
     * With a null or empty list, nothing is shown or hidden, so the section keeps whatever state
     * it had before. For example, if PAYMENT_METHODS holds A, B and C and the eligible list is
     * [B], A and C are hidden and B is shown with totalAmount. An eligible entry missing from
     * PAYMENT_METHODS is still shown, and a duplicate is shown twice.
     */
    override fun showHideEligiblePaymentsInPayWithSection(
        eligiblePayments: List<String>?,
        totalAmount: Double
    ) {
        if (eligiblePayments != null && eligiblePayments.isNotEmpty()) {
            // Show the Pay with section only when there is at least one eligible payment.
            view.showPayWithSection()

            for (paymentMethod in Constants.PAYMENT_METHODS) {
                if (!eligiblePayments.contains(paymentMethod)) {
                    view.hidePaymentForPayWithSection(paymentMethod)
                }
            }
            for (paymentMethod in eligiblePayments) {
                view.showPaymentForPayWithSection(paymentMethod, totalAmount)
            }
        }
    }

    /**
     * This registers the view with BasePresenter when the presenter is constructed, before any of
     * the methods above can reach the view.
     */
    init {
        setView(view, this)
    }

    /**
     * Copies the PayPal response into the cart's request models. Every field is read through safe
     * calls, so missing details become null fields rather than an exception.
     */
    override fun updateCartToPaypal(paypalResponseWS: PaypalResponseWS) {
        // The progress dialog opened here is dismissed on failure; on success and on a country
        // mismatch the view dismisses it in goToCheckout and showInternationalWarningDialog.
        view.showProgressDialogWithMessage(applicationContext.getString(R.string.generic_loading_a11y))
        val shippingAddressWS = CCorePayPalAddressWS(
            paypalResponseWS.details?.shippingAddress?.recipientName,
            paypalResponseWS.details?.shippingAddress?.locality,
            paypalResponseWS.details?.shippingAddress?.line1,
            paypalResponseWS.details?.shippingAddress?.postalCode,
            paypalResponseWS.details?.shippingAddress?.countryCodeAlpha2,
            paypalResponseWS.details?.shippingAddress?.region,
            "S"
        )
        val billingAddressWS = CCorePayPalAddressWS(
            paypalResponseWS.details?.billingAddress?.recipientName,
            paypalResponseWS.details?.billingAddress?.locality,
            paypalResponseWS.details?.billingAddress?.line1,
            paypalResponseWS.details?.billingAddress?.postalCode,
            paypalResponseWS.details?.billingAddress?.countryCodeAlpha2,
            paypalResponseWS.details?.billingAddress?.region,
            "S"
        )
        val paypalWS = CCorePayPalDetailsWS(
            paypalResponseWS.details?.email,
            paypalResponseWS.details?.firstName,
            paypalResponseWS.details?.lastName,
            paypalResponseWS.details?.payerId,
            shippingAddressWS,
            billingAddressWS
        )
        val newAddPayPalWS = CCoreAddPayPalWS(paypalResponseWS.nonce, paypalResponseWS.checkoutType, paypalResponseWS.type, paypalWS)
        // The comparison is case-sensitive. For example, a default "US" against a shipping "us"
        // takes the warning branch and sends no request.
        val defaultCountryCode: String? = RegionManagerUtils.getDefaultCountry().isocode
        val shippingCountryCode: String? = paypalResponseWS.details?.shippingAddress?.countryCodeAlpha2
        // Paypal purchase is only allowed when the shipping country matches the store's country.
        if (defaultCountryCode.contentEquals(shippingCountryCode)) {
            // On success a payment method marked "PAYPAL", carrying the email from the returned
            // cart's PayPal payment, is handed to goToCheckout. Failures close the dialog and go
            // to handleWebError with true.
            CCoreCartManager.getInstance().addCCoreCartPayPal(applicationContext, newAddPayPalWS, object : CallFinishedCallback<CCoreCartWS> {
                override fun onSuccess(result: CCoreCartWS) {
                    val cCorePaymentMethod = CCorePaymentMethod()
                    cCorePaymentMethod.paymentMethod = "PAYPAL"
                    cCorePaymentMethod.paypalEmail = result.cartPayments?.paypalPayment?.emailId
                    view.goToCheckout(cCorePaymentMethod)
                }

                override fun onFailure(error: WebServiceError) {
                    view.dismissProgressDialog()
                    Timber.e(error.displayMessage())
                    FirebaseCrashlytics.getInstance().log("addCCorePayPal the cart to paypal failed: " + error.displayMessage())
                    handleWebError(error, true)
                }
            })

        } else {
            view.showInternationalWarningDialog()
        }
        // This is logged on both branches, including when the country mismatch means no request
        // was sent.
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/paypal".getOriginalUrl())
    }
}
