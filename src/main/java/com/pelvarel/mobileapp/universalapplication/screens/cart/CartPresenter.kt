/*
 * Drives the cart screen through its loading, empty, populated and navigation states, using the
 * results of CartManager's asynchronous cart calls. Each remote operation logs its endpoint
 * through RiskifiedUtils and shows the shimmer placeholder. Its callback then hides the shimmer
 * and either hands the returned Cart to updateCart, which picks what the view shows, or passes the
 * error to handleWebError. Failed edits and deletes fall back to getCurrentCart, so the view is
 * redrawn from a fresh server copy of the cart. Checkout, removal analytics and opening a product
 * page are started by the view and read cart or entry fields to build tracking parameters or a PDP
 * model.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cart

import android.app.Application
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.universalapplication.utils.isPrivacyUpdatesEnabled
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.universalapplication.utils.ListUtils
import com.pelvarel.mobileapp.universalapplication.utils.PolicyUpdateUtil
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.universalapplication.utils.ua.UrbanAirshipAutoPilot
import com.pelvarel.mobileapp.webservice.models.CartEditWS
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.getOriginalUrl
import com.pelvarel.mobileapp.widgets.CountDownTimerManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.Realm
import timber.log.Timber

class CartPresenter(application: Application, cartView: CartContract.View) : BasePresenter<CartContract.View>(application), CartContract.Presenter {

    /**
     * The view is registered in init, so `view` is set before any presenter method can be called.
     */
    init {
        setView(cartView, this)
    }

    /**
     * On success the cart is fetched again with forPayPal true, so a non-empty cart goes to the
     * review form instead of being listed. Both failure paths here and in getCurrentCart pass true
     * to handleWebError, while edit and delete pass false.
     */
    override fun updateCartToPaypal(paypalResponseWS: PaypalResponseWS) {
        view.hideEmptyCardView()
        view.showShimmerLoadingCard()
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/paypal".getOriginalUrl())
        CartManager.getInstance().updateCartToPaypal(applicationContext, paypalResponseWS, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                view.hideShimmerLoadingCard()
                getCurrentCart(true)
            }

            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                FirebaseCrashlytics.getInstance().log("Updating the cart to paypal failed: $error")
                view.hideShimmerLoadingCard()
                handleWebError(error, true)
            }
        })
    }

    /**
     * Callers in this class use getCurrentCart() and getCurrentCart(true), so both parameters take
     * default values declared on CartContract.Presenter, since an override cannot declare its own.
     */
    override fun getCurrentCart(forPayPal: Boolean, googlePayPayment: GooglePayPayment?) {
        view.hideEmptyCardView()
        view.showShimmerLoadingCard()
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}".getOriginalUrl())
        CartManager.getInstance().getCart(applicationContext, object : CallFinishedCallback<Cart> {
            override fun onSuccess(result: Cart) {
                updateCart(result, forPayPal, googlePayPayment)
            }

            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                FirebaseCrashlytics.getInstance().log("Getting the current cart failed: $error")
                view.hideShimmerLoadingCard()
                handleWebError(error, true)
            }
        })
    }

    override fun getCurrencyCode() = CartManager.getInstance().copyOfCart()?.subTotal?.currencyIso

    /**
     * Kotlin's toString on a nullable value gives the text "null" when the cart copy, its subTotal
     * or its value is missing. This method never returns a Kotlin null.
     */
    override fun getSubTotal() = CartManager.getInstance().copyOfCart()?.subTotal?.value.toString()

    /**
     * The choice runs in this order: a null or entry-less cart shows the empty view, forPayPal
     * wins over googlePayPayment, and only when both are absent is the list drawn. For example,
     * forPayPal false with a non-null googlePayPayment calls
     * navigateToReviewForm(googlePayPayment).
     */
    private fun updateCart(cart: Cart?, forPayPal: Boolean, googlePayPayment: GooglePayPayment?) {
        view.hideShimmerLoadingCard()
        if (cart == null || cart.entries.isEmpty()) {
            // getInstance returns a nullable manager here, and start is skipped when it is null.
            CountDownTimerManager.getInstance(0L, 0L, null)?.start()
            CartManager.getInstance().clearReservationTTLSecondsData()
            view.setupEmptyCartView()
        } else {
            if (forPayPal) {
                view.navigateToReviewForm()
            } else if (googlePayPayment != null) {
                view.navigateToReviewForm(googlePayPayment)
            } else {
                view.setupRecyclerView(cart)
                view.setupTotalPriceButton(cart.subTotal)
                view.hideEmptyCardView()
            }
            // Terms and conditions are set up for every non-empty cart, whichever of the three
            // branches above ran.
            if (applicationContext.isPrivacyUpdatesEnabled()) {
                view.setUpTermsAndConditions()
            }
        }
    }

    override fun deleteItemFromCart(entry: Entry) {
        view.resetCartItemViews()
        view.showShimmerLoadingCard()
        // The "/{entryNumber}" segment is removed from whatever getOriginalUrl returns, so the
        // logged path ends at the entries collection.
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/entries/{entryNumber}".getOriginalUrl().replace("/{entryNumber}", ""))
        // A missing entryNumber returns from deleteItemFromCart itself. The item views stay reset
        // and the shimmer stays shown, and no request is sent.
        CartManager.getInstance().deleteCartEntry(applicationContext, entry.entryNumber ?: return, object : CallFinishedCallback<Cart> {
            override fun onSuccess(result: Cart) {
                view.hideShimmerLoadingCard()
                // The removal event is built from the local entry, because the returned cart no
                // longer contains it.
                sendDeleteCartEntryEvent(entry)
                updateCart(result, false, null)
                // This checks the entry list of the server response in cartWS, not the Cart's own
                // entries that updateCart checked.
                if (result.cartWS.entries?.isEmpty().nullSafe()) UrbanAirshipAutoPilot.onCartEmptied()
            }

            override fun onFailure(error: WebServiceError) {
                Timber.e(error.displayMessage())
                FirebaseCrashlytics.getInstance().log("Deleting a cart item failed: $error")
                handleWebError(error, false)
                // The shimmer is not hidden before this call, because getCurrentCart shows it
                // again and hides it when its own request ends.
                getCurrentCart()
            }
        })
    }

    override fun editCartEntry(cartEditWS: CartEditWS) {
        view.showShimmerLoadingCard()
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/entries".getOriginalUrl())
        CartManager.getInstance().editCartEntry(applicationContext, cartEditWS, object : CallFinishedCallback<Cart> {
            override fun onSuccess(result: Cart) {
                view.hideShimmerLoadingCard()
                updateCart(result, false, null)
            }

            override fun onFailure(error: WebServiceError) {
                handleWebError(error, false)
                // A failed edit is not logged here, unlike the other failures; the error goes
                // straight to handleWebError and then the cart is re-fetched.
                getCurrentCart()
            }
        })
    }

    override fun onClickCheckout() {
        // Reaching checkout while the policy sheet is due counts as agreeing to the update, and
        // this happens before the sign-in check.
        if (PolicyUpdateUtil.shouldShowPolicyAgreementSheet(applicationContext)) {
            PolicyUpdateUtil.userAgreedToPolicyUpdate(applicationContext)
        }

        if (WebService.isAuthenticated(applicationContext)) {
            RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}".getOriginalUrl())
            // This fetch only feeds the scCheckout analytics event. Navigation below does not wait
            // for it, and its failure is only logged.
            CartManager.getInstance().getCart(applicationContext, object : CallFinishedCallback<Cart> {
                override fun onSuccess(result: Cart) {
                    val params = HashMap<String, String>()
                    params["&&events"] = "scCheckout"
                    val products = ListUtils.getDelimiterStringFromListEntry(applicationContext, result.entries)

                    // When no product string can be built, the event is still sent, just without
                    // the "&&products" key.
                    if (products != null) {
                        params["&&products"] = products
                    }

                    val appAnalytics = AppAnalytics.getInstance(applicationContext)
                    appAnalytics.trackEvent("scCheckout", params)
                }

                override fun onFailure(error: WebServiceError) {
                    Timber.e(error.displayMessage())
                    FirebaseCrashlytics.getInstance().log("Getting the current cart failed: $error")
                }
            })
            val realm = Realm.getDefaultInstance()
            // Navigation to the shipping form needs a local user record in Realm. Without one, the
            // tap only writes a Crashlytics log and the screen stays as it is.
            if (UserTransactions.getUserDB(realm) == null) {
                FirebaseCrashlytics.getInstance().log("No account data found for authenticated user. UserTransactions.getUserDB returned null.")
            } else {
                view.navigateToShippingFormActivity()
            }
        } else {
            view.startSignInActivity()
        }
    }

    /**
     * Wraps the single removed entry in a list so it can reuse the same product-string builder as
     * the checkout event.
     */
    fun sendDeleteCartEntryEvent(entry: Entry) {
        val params = HashMap<String, String>()
        params["&&events"] = "scRemove"

        val removeItem = listOf(entry)
        val products = ListUtils.getDelimiterStringFromListEntry(applicationContext, removeItem)

        if (products != null) {
            params["&&products"] = products
        }

        val appAnalytics = AppAnalytics.getInstance(applicationContext)
        appAnalytics.trackEvent("scRemove", params)
    }

    override fun verifyCanOpenPDP(productEntry: Entry) {
        // ifNull turns a missing SKU into a value that is then tested with isNotEmpty. An empty
        // SKU makes the whole method do nothing.
        val productSKU = productEntry.sku.ifNull()

        if (productSKU.isNotEmpty()) {
            val pdpModel = PDPModel.PDPModelBuilder(productSKU).apply {
                productName(productEntry.title.ifNull())
                productCurrentPrice(productEntry.priceData?.formattedValue.ifNull())
                productCurrentPriceValue(productEntry.priceData?.value)
                productOriginalPrice(productEntry.priceData?.formattedOriginalPrice.ifNull())
                // The image comes from the second base option's selected image set, first element.
                // Any missing link in that chain yields null before ifNull is applied.
                imagePath(productEntry.product?.baseOptions?.getOrNull(1)?.selected?.imageSet?.getOrNull(0).ifNull())
            }.build()
            // This out-of-stock model carries the same title and prices as the PDP model and is
            // passed with it to openPDP.
            val appSingleProduct = PCoreOutOfStock().apply {
                name = productEntry.title.ifNull()
                formattedListPrice = productEntry.priceData?.formattedOriginalPrice.ifNull()
                formattedSalePrice = productEntry.priceData?.formattedValue.ifNull()
            }

            // The blacklist is checked against the SKU the PDP model was built from. A blacklisted
            // product shows an alert instead of opening the page.
            if (CartManager.getInstance().isOnBlacklist(pdpModel.currentSku)) {
                // The unsupported-product message has its PRODUCT_NAME token replaced by the
                // model's product name before it is shown.
                val unsupportedProductFormatted = getString(R.string.native_shopping_pdp_error_unsupported_msg)
                        .formatWithMap(mapOf(StringResourceTokenConstants.PRODUCT_NAME to pdpModel.currentProductName))
                view.showAlert(getString(R.string.native_shopping_pdp_error_unsupported_title), unsupportedProductFormatted, getString(R.string.generic_ok))
            } else {
                view.openPDP(pdpModel, appSingleProduct)
            }
        }
    }
}
