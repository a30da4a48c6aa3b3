/*
 * Runs the checkout review screen. It fills the view from local cart copies taken from
 * CartManager, and it sends cart edits (gift cards, promo codes, delivery mode) to the server,
 * then pushes the updated cart back to the view. Order submission starts in checkCartBeforeSubmit,
 * goes to CartCheckCallback for authenticated users or straight to submitCart for guests, and then
 * to prepareCheckout. prepareCheckout builds a CheckoutWS for the chosen payment method and either
 * hands it to a CreditCardTokenizer callback for card encryption or calls completeCheckout
 * directly. On success, completeCheckout clears state held outside this class: PaymentDetail, the
 * cart reservation TTL, the GUID and the stored sale tracking id.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform

import android.app.Application

import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.WebServiceUtils
import com.pelvarel.mobileapp.core.utils.formatCreditCardExpiryYear
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.creditcardtokenizer.CreditCardTokenizer
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.PaymentDetail
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodDB
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.universalapplication.utils.SaleTrackingUtils
import com.pelvarel.mobileapp.universalapplication.utils.ua.UrbanAirshipAutoPilot
import com.pelvarel.mobileapp.webservice.models.BrowserInfoWS
import com.pelvarel.mobileapp.webservice.models.CartGiftCardWS
import com.pelvarel.mobileapp.webservice.models.CheckoutWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeUpdateWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.OrderWS
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PromoCodeWS
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.getOriginalUrl
import com.pelvarel.mobileapp.widgets.CountDownTimerManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.iovation.mobile.android.FraudForceManager

import io.realm.Realm

import java.util.ArrayList

import timber.log.Timber

/**
 * Presenter bound to a ReviewContract.View; the view is registered during construction, so `view`
 * is usable from every method once the object exists.
 */
class ReviewPresenter(application: Application, shippingFormFragment: ReviewContract.View) :
    BasePresenter<ReviewContract.View>(application), ReviewContract.Presenter {

    init {
        // Must run before any presenter method touches `view`; every callback below reaches the
        // view through it.
        setView(shippingFormFragment, this)
    }

    /**
     * Posts the final order request. PayPal orders go through checkoutEU, which returns an
     * OrderSummaryWS. All other methods go through checkout, which returns an OrderWS that may
     * carry a finished order, a redirect action, or both.
     */
    internal fun completeCheckout(checkoutWS: CheckoutWS, isPayPal: Boolean = false) {
        if ("fleu" == "fleu") {
            // Logs a different request path depending on whether the order is a PayPal order.
            if (isPayPal) RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/orders")
            else RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/orders/adyen")
        } else RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/v2/users/orders")

        if (isPayPal && "fleu" == "fleu") {
            // Failure dismisses the dialog before handleFailure, which dismisses it again; the
            // repeated call is harmless as the order of steps stands.
            CartManager.getInstance().checkoutEU(applicationContext, checkoutWS, object : CallFinishedCallback<OrderSummaryWS> {
                override fun onFailure(e: WebServiceError) {
                    view.dismissProgressDialog()
                    handleFailure(e)
                }

                override fun onSuccess(response: OrderSummaryWS) {
                    view.navigateToOrderSummary(response)

                    // Start countdown timer
                        val countDownTimerManager = CountDownTimerManager.getInstance(0,0, null)
                        countDownTimerManager?.start()

                    // Reset cart reservation ttl
                        CartManager.getInstance().clearReservationTTLSecondsData()

                    // Delete GUID
                        WebService.deleteGuid(applicationContext)

                    // Delete sale tracking sid
                        SaleTrackingUtils.clearSidFromPreferences(applicationContext)

                    // Clear saved card info
                        PaymentDetail.clear()

                    // Dismiss progress dialog
                    view.dismissProgressDialog()

                    // UrbanAirship
                    val price = response.totalPriceWithTax?.value?.toDouble()
                    price?.let { UrbanAirshipAutoPilot.onPurchase(it) }
                }

            })
        } else {
            CartManager.getInstance().checkout(applicationContext, checkoutWS, object : CallFinishedCallback<OrderWS> {
                override fun onFailure(e: WebServiceError) {
                    view.dismissProgressDialog()
                    handleFailure(e)
                }

                // The order and action blocks are independent: with only an action present, the
                // view is redirected without navigating to the summary or clearing any checkout
                // state.
                override fun onSuccess(response: OrderWS) {
                    // Navigate to order summary
                        response.order?.let {
                            view.navigateToOrderSummary(it)

                            // Start countdown timer
                                val countDownTimerManager = CountDownTimerManager.getInstance(0,0, null)
                                countDownTimerManager?.start()

                            // Reset cart reservation ttl
                                CartManager.getInstance().clearReservationTTLSecondsData()

                            // Delete GUID
                                WebService.deleteGuid(applicationContext)

                            // Delete sale tracking sid
                                SaleTrackingUtils.clearSidFromPreferences(applicationContext)

                            // Clear saved card info
                                PaymentDetail.clear()

                            // Dismiss progress dialog
                            view.dismissProgressDialog()

                            // UrbanAirship
                            val price = response.order?.totalPriceWithTax?.value?.toDouble()
                            // Same purchase event as the PayPal path, but read from the nested
                            // order.
                            price?.let { UrbanAirshipAutoPilot.onPurchase(it) }
                        }
                    // Redirect action from Adyen
                        response.action?.let {
                            // Matches the exact method strings set in prepareCheckout; any other
                            // method, for example a Google Pay method or PAYPAL, gets no redirect.
                            when (checkoutWS.paymentMethod) {
                                "CREDITCARD" -> view.creditCardRedirectReview(it)
                                "klarna_account" -> view.klarnaRedirectReview(it)
                                "directEbanking" -> view.sofortRedirectReview(it)
                                "clearpay" -> view.clearPayRedirectReview(it)
                                "ideal" -> view.iDealPayRedirectReview(it)
                            }
                        }
                }

            })
        }
    }


    /**
     * Each call asks CartManager for a fresh copy, so two calls in one method can see different
     * carts if the cart changed in between.
     */
    private fun getCopyOfCart(): Cart? {
        return CartManager.getInstance().copyOfCart()
    }


    private fun getGuid(): String {
        // Falls back to an empty string when there is no cart, so CheckoutWS is still built.
        return getCopyOfCart()?.guid ?: ""
    }


    /**
     * Asks the server for the user's saved payments. Saved cards lead to the edit screen for the
     * payment id stored in PaymentDetail; no cards, or any request failure, lead to the
     * new-payment form.
     */
    private fun getPaymentList() {
        PaymentWebService.getUserPaymentList(applicationContext, object : CallFinishedCallback<PaymentResponseWS> {
            override fun onFailure(e: WebServiceError) {
                view.navigateToPaymentForm()
            }

            override fun onSuccess(response: PaymentResponseWS) {
                // The nullable result of isNotEmpty on a possibly null list is reduced to a plain
                // Boolean by nullSafe before branching.
                val hasCards = response.payments?.isNotEmpty().nullSafe()
                if (hasCards) {
                    view.navigateToPaymentEdit(PaymentDetail.paymentId)
                } else {
                    view.navigateToPaymentForm()
                }
            }
        })
    }


    /**
     * Uses the local cart's delivery address. If an address exists but its id is null, neither
     * navigation happens.
     */
    private fun getShippingAddressList(isEditMode: Boolean, entryList: ArrayList<Entry>) {
        val cart = getCopyOfCart()
        if (cart?.deliveryAddress != null) {
            cart.deliveryAddress?.id?.let { view.navigateToShippingEdit(it, isEditMode, entryList) }
        } else {
            view.navigateToShippingForm()
        }
    }


    /**
     * Shared failure path for cart edits and checkout. It dismisses the progress dialog first; if
     * isUnauthenticatedFailure reports true, it shows no message here. Error code 12001 selects
     * the payment-processing failure message; every other error uses the generic submit failure.
     */
    internal fun handleFailure(e: WebServiceError) {
        view.dismissProgressDialog()
        if (isUnauthenticatedFailure(e)) return

        when (e.containsCode(12001)) {
            true -> view.onPaymentProcessingSubmitFailure(e.displayMessage())
            false -> view.onSubmitFailure(e.displayMessage())
        }
    }


    /**
     * Builds the CheckoutWS for the selected payment method and sends it, either directly or after
     * card encryption.
     */
    private fun prepareCheckout(
        securityCode: String,
        isPayPal: Boolean,
        payment: GooglePayPayment?,
        isKlarna: Boolean,
        isClearPay: Boolean,
        isDirectEbanking: Boolean,
        isIdeal: Boolean,
        idealPayload: String?) {

        val blackBox = FraudForceManager.getInstance().getBlackbox(applicationContext)
        val sidFromPreferences = SaleTrackingUtils.getSidFromPreferences(applicationContext)
        // Every request carries the cart GUID, the FraudForceManager blackbox and the sale
        // tracking id read from preferences.
        val checkoutRequest = CheckoutWS(getGuid(), blackBox, sidFromPreferences)

        if ("fleu" == "fleu") {
            checkoutRequest.apply {
                termsAndCondition = true
            }
        }

        when {
            isPayPal -> {
                checkoutRequest.paymentMethod = "PAYPAL"
            }
            isKlarna -> {
                checkoutRequest.paymentMethod = "klarna_account"
                checkoutRequest.returnUrl = "adyencheckout://" + applicationContext.packageName
            }
            isClearPay -> {
                checkoutRequest.paymentMethod = "clearpay"
                checkoutRequest.returnUrl = "adyencheckout://" + applicationContext.packageName
                checkoutRequest.browserInfo = BrowserInfoWS().apply {
                    acceptHeader = WebServiceUtils.acceptHeader()
                    userAgent = WebServiceUtils.userAgent()
                    // Turns an underscore-separated locale string into hyphen form, e.g. en_GB
                    // becomes en-GB.
                    language =
                        LocaleUtils.getLocaleEncode(applicationContext).toString().replace("_", "-")
                }
            }
            isDirectEbanking -> {
                checkoutRequest.paymentMethod = "directEbanking"
                checkoutRequest.returnUrl = "adyencheckout://" + applicationContext.packageName
                checkoutRequest.browserInfo = BrowserInfoWS().apply {
                    acceptHeader = WebServiceUtils.acceptHeader()
                    userAgent = WebServiceUtils.userAgent()
                    language =
                        LocaleUtils.getLocaleEncode(applicationContext).toString().replace("_", "-")
                }
            }
            isIdeal -> {
                checkoutRequest.paymentMethod = "ideal"
                // Only the iDEAL branch forwards the caller's idealPayload; it may be null.
                checkoutRequest.paymentPayLoad = idealPayload
                checkoutRequest.returnUrl = "adyencheckout://" + applicationContext.packageName
                checkoutRequest.browserInfo = BrowserInfoWS().apply {
                    acceptHeader = WebServiceUtils.acceptHeader()
                    userAgent = WebServiceUtils.userAgent()
                    language =
                        LocaleUtils.getLocaleEncode(applicationContext).toString().replace("_", "-")
                }
            }

            payment != null -> {
                // Google Pay data supplies the method, payload and email as given by the
                // GooglePayPayment.
                checkoutRequest.paymentMethod = payment.paymentMethod
                checkoutRequest.paymentPayLoad = payment.paymentPayLoad
                checkoutRequest.email = payment.email
            }
            else -> {
                if ("fleu" == "fleu") {
                    checkoutRequest.browserInfo = BrowserInfoWS().apply {
                        acceptHeader = WebServiceUtils.acceptHeader()
                        userAgent = WebServiceUtils.userAgent()
                        language =
                            LocaleUtils.getLocaleEncode(applicationContext).toString().replace("_", "-")
                    }
                    checkoutRequest.returnUrl = "adyencheckout://" + applicationContext.packageName
                }

                // The fallback card path also gets browser info and a return URL, matching the
                // redirect methods.
                checkoutRequest.paymentMethod = "CREDITCARD"
            }
        }

        // True exactly when the when above took its final card branch: no flag set and no Google
        // Pay payment.
        if (isPayPal.not() && payment == null && isKlarna.not() && isClearPay.not() && isDirectEbanking.not() && isIdeal.not()) {
            val savedCreditCardId = PaymentDetail.paymentId

            // A non-empty saved payment id means a stored card, so only the security code is
            // encrypted; otherwise the full card details from PaymentDetail are encrypted. Each
            // callback gets the request and this presenter.
            if (savedCreditCardId.isNotEmpty()) {
                CreditCardTokenizer.getEncryptedSecurityCode(applicationContext, securityCode, EncryptedSecurityCodeCallback(checkoutRequest, this))
            } else {
                val paymentDetail = PaymentDetail
                CreditCardTokenizer.getEncryptedCard(applicationContext,
                    paymentDetail.ccNumber,
                    paymentDetail.expiryMonth,
                    paymentDetail.expiryYear.formatCreditCardExpiryYear().ifNull(),
                    paymentDetail.securityCode,
                    EncryptedCardCallback(checkoutRequest, this))
            }
        } else {
            // For non-card methods the security code is copied unchanged and the order is sent at
            // once.
            checkoutRequest.securityCode = securityCode
            completeCheckout(checkoutRequest, isPayPal)
        }
    }


    /**
     * Adds a gift card to the server cart. On success it refreshes the order summary, shows a
     * confirmation and asks the view to re-check the Klarna and ClearPay dialogs, since the cart
     * total may have changed. On failure it goes to handleFailure, which also dismisses the
     * progress dialog.
     */
    override fun addGiftCard(giftCardWS: CartGiftCardWS) {
        view.showProgressDialogWithMessage(R.string.generic_updating_cart)
        // The {guid} placeholder is replaced with the literal "current" instead of going through
        // getOriginalUrl.
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/add-giftcard".replace("{guid}", "current"))

        CartManager.getInstance().addGiftCard(applicationContext, giftCardWS, object : CallFinishedCallback<Cart> {
            override fun onFailure(e: WebServiceError) {
                handleFailure(e)
            }

            override fun onSuccess(response: Cart) {
                view.dismissProgressDialog()
                view.getOrderSummaryDataResponse(response)
                view.showGiftCardSuccessMessage(response)
                view.shouldShowKlarnaDialog()
                view.shouldShowClearPayDialog()
            }
        })
    }


    override fun addPromoCode(promoCodeWS: PromoCodeWS) {
        view.showProgressDialogWithMessage(R.string.generic_updating_cart)
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/vouchers".getOriginalUrl())

        CartManager.getInstance().addPromoCode(applicationContext, promoCodeWS, object : CallFinishedCallback<Cart> {
            override fun onFailure(e: WebServiceError) {
                handleFailure(e)
            }

            override fun onSuccess(response: Cart) {
                view.dismissProgressDialog()
                view.getOrderSummaryDataResponse(response)
                // The confirmation uses the voucher id sent, passed through ifNull, not a value
                // read from the server's cart.
                view.showPromoCodeSuccessMessage(promoCodeWS.voucherId.ifNull())
                view.shouldShowKlarnaDialog()
                view.shouldShowClearPayDialog()
            }
        })
    }


    /**
     * First step of submission. The progress dialog is shown here. Guests skip the cart refresh
     * and submit with showProgress false, so no second dialog appears. Authenticated users fetch
     * the server cart, and CartCheckCallback receives the local copy taken before the fetch plus
     * every payment argument.
     */
    override fun checkCartBeforeSubmit(
        securityCode: String,
        isPayPal: Boolean,
        payment: GooglePayPayment?,
        klarna: Boolean?,
        clearPay: Boolean?,
        directEbanking: Boolean?,
        directiDeal: Boolean?,
        idealPayLoad: String?) {

        view.showProgressDialogWithMessage(R.string.checkout_review_checking_out)
        val cart = getCopyOfCart()

        if (WebService.isAuthenticated(applicationContext).not()) {
            submitCart(securityCode, false, isPayPal, payment, klarna, clearPay, directEbanking, directiDeal, idealPayLoad)
            return
        }

        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}".getOriginalUrl())

        CartManager.getInstance().getCart(applicationContext, CartCheckCallback(
            cart, this, securityCode, isPayPal, payment, klarna, clearPay, directEbanking, directiDeal, idealPayLoad))
    }


    /**
     * Does nothing when no local cart exists.
     */
    override fun getCurrentCart() {
        val cart = getCopyOfCart()

        if (cart != null) {
            view.provideCurrentCart(cart)
        }
    }


    override fun getDeliveryModes() {
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/deliverymodes".getOriginalUrl())

        CartManager.getInstance().getDeliveryModes(applicationContext, object : CallFinishedCallback<DeliveryModesWS> {

            override fun onFailure(e: WebServiceError) {
                Timber.e(e.displayMessage())
                FirebaseCrashlytics.getInstance().log("Getting the delivery modes failed: ${e.displayMessage()}")
                handleWebError(e, false)
            }

            override fun onSuccess(response: DeliveryModesWS) {
                view.displayDeliveryModes(response)
            }
        })
    }


    /**
     * The user record from Realm is pushed to the view even when there is no cart. With a cart, it
     * then fills the payment, shipping and summary sections from local copies and starts the
     * delivery modes request.
     */
    override fun getFormData() {
        val cart = getCopyOfCart()

        view.updateUserDB(UserTransactions.getUserDB(Realm.getDefaultInstance()))

        if (cart == null) return

        getPaymentData()
        getShippingData()
        getOrderSummaryData()
        getDeliveryModes()
    }


    /**
     * Each of these getters reads its own fresh cart copy and skips the view call when the cart is
     * null.
     */
    override fun getOrderSummaryData() {
        getCopyOfCart()?.let { view.getOrderSummaryDataResponse(it) }
    }


    override fun getPaymentData() {
        getCopyOfCart()?.let { view.getPaymentDataResponse(it) }
    }


    override fun getShippingData() {
        getCopyOfCart()?.let { view.getShippingDataResponse(it) }
    }


    /**
     * Only authenticated users have server-stored payments to look up; guests always get the
     * new-payment form.
     */
    override fun navigateToShippingEditOrPaymentForm() {
        if (WebService.isAuthenticated(applicationContext)) {
            getPaymentList()
        } else {
            view.navigateToPaymentForm()
        }
    }


    /**
     * Only authenticated users can have a stored address to edit; guests always get the shipping
     * form.
     */
    override fun navigateToShippingEditOrShippingForm(isEditMode: Boolean, entryList: ArrayList<Entry>) {
        if (WebService.isAuthenticated(applicationContext)) {
            getShippingAddressList(isEditMode, entryList)
        } else {
            view.navigateToShippingForm()
        }
    }


    /**
     * Same flow as addGiftCard but without a success message.
     */
    override fun removeGiftCard(giftCardWS: CartGiftCardWS) {
        view.showProgressDialogWithMessage(R.string.generic_updating_cart)
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/remove-giftcard".getOriginalUrl())

        CartManager.getInstance().removeGiftCard(applicationContext, giftCardWS, object : CallFinishedCallback<Cart> {
            override fun onFailure(e: WebServiceError) {
                handleFailure(e)
            }

            override fun onSuccess(response: Cart) {
                view.dismissProgressDialog()
                view.getOrderSummaryDataResponse(response)
                view.shouldShowKlarnaDialog()
                view.shouldShowClearPayDialog()
            }
        })
    }


    /**
     * Removes a voucher by code and refreshes the summary on success.
     */
    override fun removePromoCode(promoCode: String) {
        view.showProgressDialogWithMessage(R.string.generic_updating_cart)
        RiskifiedUtils.logRiskifiedRequest(applicationContext,
            "api/users/carts/{guid}/vouchers/{VoucherCode}".getOriginalUrl().replace("/{VoucherCode}", ""))

        CartManager.getInstance().removePromoCode(applicationContext, promoCode, object : CallFinishedCallback<Cart> {
            override fun onFailure(e: WebServiceError) {
                handleFailure(e)
            }

            override fun onSuccess(response: Cart) {
                view.dismissProgressDialog()
                view.getOrderSummaryDataResponse(response)
                view.shouldShowKlarnaDialog()
                view.shouldShowClearPayDialog()
            }
        })
    }


    /**
     * Public entry to prepareCheckout. Nullable method flags become plain Booleans through
     * nullSafe before being passed on. showProgress controls whether a second progress dialog is
     * shown.
     */
    override fun submitCart(
        securityCode: String,
        showProgress: Boolean,
        isPayPal: Boolean,
        payment: GooglePayPayment?,
        klarna: Boolean?,
        clearPay: Boolean?,
        directEbanking: Boolean?,
        directiDeal: Boolean?,
        idealPayLoad: String?) {

        if (showProgress) view.showProgressDialogWithMessage(R.string.checkout_review_checking_out)
        prepareCheckout(securityCode, isPayPal, payment, klarna.nullSafe(), clearPay.nullSafe(), directEbanking.nullSafe(), directiDeal.nullSafe(), idealPayLoad)
    }


    /**
     * A null update does nothing: no request is sent and no callback runs.
     */
    override fun updateCartWhenDeliveryModeSelected(deliveryModeUpdateWS: DeliveryModeUpdateWS?) {
        deliveryModeUpdateWS?.let {
            RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/deliverymode".replace("{guid}", "current"))

            CartManager.getInstance().updateDeliveryMode(applicationContext, it, object : CallFinishedCallback<Cart> {
                override fun onFailure(e: WebServiceError) {
                    view.dismissProgressDialog()
                    Timber.e(e.displayMessage())
                    // This failure is only logged and passed to handleWebError, not to
                    // handleFailure.
                    FirebaseCrashlytics.getInstance().log("Getting the delivery modes failed: ${e.displayMessage()}")
                    handleWebError(e, false)
                }

                // Unlike the failure path, success does not dismiss the progress dialog here.
                override fun onSuccess(response: Cart) {
                    view.updateCartResponseUI()
                    view.shouldShowKlarnaDialog()
                    view.shouldShowClearPayDialog()
                }
            })
        }
    }


    /**
     * Returns true only when the cart total lies between the stored ClearPay minimum and maximum,
     * both ends included. Below the minimum it reports the minimum with flag true; above the
     * maximum it reports the maximum with flag false. For example, with min 1 and max 1000, a
     * total of 1200 triggers showClearPayThresholdError(false, 1000f) and returns false. With no
     * total or no stored method it returns false silently.
     */
    override fun withinClearPayThreshold(): Boolean {
        val total = getCopyOfCart()?.totalPriceWithTax?.value?.toDouble()

        if (total != null) {
            val clearPayPaymentMethodDB: PaymentMethodDB? =
                PaymentMethodTransactions.getPaymentMethod(Realm.getDefaultInstance(), "clearpay")

            if (clearPayPaymentMethodDB != null) {
                when {
                    total < clearPayPaymentMethodDB.minAmount -> {
                        view.showClearPayThresholdError(true, clearPayPaymentMethodDB.minAmount.toFloat())
                    }
                    total > clearPayPaymentMethodDB.maxAmount -> {
                        view.showClearPayThresholdError(false, clearPayPaymentMethodDB.maxAmount.toFloat())
                    }
                    else -> {
                        return true
                    }
                }
            }
        }

        return false
    }


    /**
     * Same bounds check as withinClearPayThreshold, using the stored "klarna_account" method. For
     * example, with min 10 and a total of 5, showKlarnaThresholdError(true, 10f) is shown and
     * false is returned.
     */
    override fun withinKlarnaThreshold(): Boolean {
        val total = getCopyOfCart()?.totalPriceWithTax?.value?.toDouble()

        if (total != null) {
            val klarnaPaymentMethodDB: PaymentMethodDB? =
                PaymentMethodTransactions.getPaymentMethod(Realm.getDefaultInstance(), "klarna_account")

            if (klarnaPaymentMethodDB != null) {
                when {
                    total < klarnaPaymentMethodDB.minAmount -> {
                        view.showKlarnaThresholdError(true, klarnaPaymentMethodDB.minAmount.toFloat())
                    }
                    total > klarnaPaymentMethodDB.maxAmount -> {
                        view.showKlarnaThresholdError(false, klarnaPaymentMethodDB.maxAmount.toFloat())
                    }
                    else -> {
                        return true
                    }
                }
            }
        }

        return false
    }

}
