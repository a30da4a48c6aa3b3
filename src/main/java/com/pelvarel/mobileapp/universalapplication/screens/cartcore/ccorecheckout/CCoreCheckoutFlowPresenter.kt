/*
 * Drives the checkout screen: each request goes to the cart manager or a web service. The answer
 * comes back through a callback that stores the cart, dismisses the progress dialog and redraws
 * the view. The presenter keeps the cart last received and the payment method the screen chose,
 * and the submit check, checkout, subtotal and failure reporting all read them. Placing an order
 * is two steps: checkCoreCartBeforeSubmit fetches the cart again and calls checkout only when
 * count and total are unchanged. All failures pass through one handler.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.app.Application
import android.content.Context
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.CCoreCartManager
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreAddPayPalWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.CCoreEditDeliveryModeWS
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.enqueue
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class CCoreCheckoutFlowPresenter(
    application: Application,
    view: CCoreCheckoutFlowContract.View,
    private val appAnalytics: AppAnalytics
) : BasePresenter<CCoreCheckoutFlowContract.View>(application), CCoreCheckoutFlowContract.Presenter {

    /**
     * Read and cleared by checkout, so it affects only the next order request.
     */
    override var forCompletePayment = false

    /** The cart as last shown, to tell whether it changed before the order is placed. */
    private var cart: CCoreCartWS? = null
    /**
     * The last payment method the screen handed in. showCart passes it back to the view, so a cart
     * refresh keeps the selection.
     */
    private var paymentMethod: CCorePaymentMethod? = null
    /**
     * Set by setFlxCashRedeemed and read only by the order-placed analytics event.
     */
    private var flxCashRedeemed: String? = null
    /**
     * Set by setPaymentCardType and read only for the order-placed event; it stays null until set.
     */
    private var paymentCardType: String? = null
    /** A member's saved cards, offered with the payment types; loaded before the first cart. */
    private var savedCards: List<PaymentWS>? = null

    /**
     * Registers the view with the base presenter at construction, so view is usable from the first
     * call.
     */
    init {
        setView(view, this)
    }

    /**
     * The site id, read from the manifest on each use and passed to every direct web service
     * request.
     */
    private val site get() = ManifestUtils.getSiteId(applicationContext)

    private fun request() = WebService.request(applicationContext)

    /**
     * The shared failure path always clears the progress dialog. Unauthenticated failures show no
     * dialog here. A failure with no display message falls back to the generic error text.
     */
    private fun fail(error: WebServiceError) {
        view.dismissProgressDialog()
        if (!isUnauthenticatedFailure(error)) {
            view.showErrorDialog(error.displayMessage() ?: getString(com.pelvarel.europe.uk.R.string.base_error_message))
        }
    }

    /** Shows the cart the service answered with, keeping the payment method the screen holds. */
    private fun showCart(isUpdateFlxCash: Boolean = false) = object : CallFinishedCallback<CCoreCartWS> {
        // The answer is stored as the held cart before the redraw, so the submit check compares
        // against what the user last saw.
        override fun onSuccess(result: CCoreCartWS) {
            cart = result
            view.dismissProgressDialog()
            view.updateCartUI(result, paymentMethod, isUpdateFlxCash)
        }

        override fun onFailure(error: WebServiceError) = fail(error)
    }

    /**
     * For a signed-in user the first call only loads saved cards and returns; cardsLoaded then
     * calls back here, and since savedCards is no longer null, the cart is fetched. So the first
     * call makes two requests in turn and later calls make one. A guest never loads cards, and
     * savedCards stays null.
     */
    override fun getCartResponse(cCorePaymentMethod: CCorePaymentMethod?) {
        paymentMethod = cCorePaymentMethod
        if (savedCards == null && WebService.isAuthenticated(applicationContext)) {
            PaymentWebService.getUserPaymentList(applicationContext, object : CallFinishedCallback<PaymentResponseWS> {
                override fun onSuccess(result: PaymentResponseWS) = cardsLoaded(result.payments.orEmpty())

                // The cart is shown without saved cards then.
                override fun onFailure(error: WebServiceError) = cardsLoaded(emptyList())
            })
            return
        }
        CCoreCartManager.getInstance().getCCoreUpdatedCart(applicationContext, showCart())
    }

    /**
     * A failure passes an empty list, so savedCards becomes non-null either way. That keeps the
     * card request from repeating and ends the round trip through getCartResponse.
     */
    private fun cardsLoaded(cards: List<PaymentWS>) {
        savedCards = cards
        getCartResponse(paymentMethod)
    }

    override fun setPaymentOptions(
        paymentMethod: CCorePaymentMethod,
        cartResponse: CCoreCartWS?,
        billingAddress: CCoreCartAddressWS?,
        eligiblePaymentTypes: List<String>?,
        isSavedCard: Boolean,
        showError: Boolean,
        isFromDefaultView: Boolean?
    ) {
        this.paymentMethod = paymentMethod
        // The screen hands on each cart it shows, sub-screens' answers included.
        cartResponse?.let { cart = it }
        // The types come from the argument first, then the given cart, then the held cart. With no
        // argument and no cart, the last cart's list is used.
        val types = eligiblePaymentTypes ?: cartResponse?.eligiblePaymentTypesForCart ?: cart?.eligiblePaymentTypesForCart
        // Billing falls back only to the given cart, not the held one.
        val billing = billingAddress ?: cartResponse?.billingAddress
        view.manageEligiblePaymentMethods(types, paymentMethod)
        // With no saved cards loaded, as for a guest, the list holds the method's own card, or is
        // empty when it has none.
        view.setAddEditPaymentClickListener(types, savedCards ?: listOfNotNull(paymentMethod.creditCardPaymentInfo), paymentMethod, billing, cartResponse, false)
        // Without a chosen method the screen keeps offering the eligible payment types.
        if (!paymentMethod.paymentMethod.isNullOrBlank() || paymentMethod.gfPaymentInfo != null) {
            view.managePaymentMethod(cartResponse, paymentMethod, billing)
        }
        // A saved card pays only with its security code.
        if (isSavedCard) view.goToSecurityCode(paymentMethod, false, types, savedCards, billing)
    }

    /**
     * Redraws the Klarna option first, using the held cart when none is given, then reruns
     * setPaymentOptions with its defaults. isSavedCard is then false, so no security code step
     * follows, and savedCCList reaches only the Klarna update.
     */
    override fun updatePaymentMethods(
        cartResponse: CCoreCartWS?,
        eligiblePaymentTypes: List<String>?,
        savedCCList: List<PaymentWS>?,
        cCorePaymentMethod: CCorePaymentMethod,
        billingAddress: CCoreCartAddressWS?
    ) {
        paymentMethod = cCorePaymentMethod
        view.updateKlarnaPayment(cartResponse ?: cart, eligiblePaymentTypes, savedCCList, cCorePaymentMethod, billingAddress)
        setPaymentOptions(cCorePaymentMethod, cartResponse, billingAddress, eligiblePaymentTypes)
    }

    /**
     * The cart manager sends the address, and its answer is shown through showCart like any other
     * cart change.
     */
    override fun setShippingBillingAddress(address: CCoreCartAddressWS) =
        CCoreCartManager.getInstance().setShippingBillingAddress(applicationContext, address, showCart())

    /** A guest's address also names who the order is for: the cart user is set from it first. */
    override fun setCCoreCartUser(address: CCoreCartAddressWS) {
        // Only the contact fields are copied from the address.
        val user = CCoreCartUserWS(email = address.email, firstName = address.firstName, lastName = address.lastName, phone = address.phone)
        // The user request must succeed before the address is sent; if it fails, the address is
        // never set.
        request().setCCoreCartUser(site, user).enqueue(object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) = setShippingBillingAddress(address)

            override fun onFailure(error: WebServiceError) = fail(error)
        }, Unit)
    }

    /**
     * The address passed in is handed back unchanged with the list, together with whether the
     * sheet is for shipping.
     */
    override fun loadAllAddresses(isShipping: Boolean, addresses: AddressWS?) {
        AddressWebService.getAddressAddress(applicationContext, object : CallFinishedCallback<AddressListWS> {
            override fun onSuccess(result: AddressListWS) = view.showAddressBottomSheet(result, isShipping, addresses)

            override fun onFailure(error: WebServiceError) = fail(error)
        })
    }

    /** Fetches the cart again: a cart that changed since it was shown is shown for review first. */
    override fun checkCoreCartBeforeSubmit(cCorePaymentMethod: CCorePaymentMethod) {
        // Stored first so the view keeps this method if the cart is redrawn.
        paymentMethod = cCorePaymentMethod
        val card = cCorePaymentMethod.creditCardPaymentInfo
        // A saved card, which has an id, with no security code: the code is asked for with
        // placeOrder true and nothing is fetched. Types, cards and billing are not passed on this
        // path.
        if (cCorePaymentMethod.paymentMethod == CCoreCheckoutFlowFragment.CCORE_CREDIT_CARD_PAYMENT_API_TYPE &&
            card?.id != null && card.securityCode.isNullOrBlank()
        ) {
            view.dismissProgressDialog()
            view.goToSecurityCode(cCorePaymentMethod, true, null, null, null)
            return
        }
        CCoreCartManager.getInstance().getCCoreUpdatedCart(applicationContext, object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) {
                // The held cart is replaced before the comparison, so a second submit after the
                // changed-cart dialog compares against the new cart and goes on unless it changed
                // again. For example, 3 units at 50.00 shown and 3 units at 45.00 fetched gives
                // the dialog. With no cart shown yet, checkout runs directly.
                val shown = cart
                cart = result
                if (shown != null && (shown.totalUnitCount != result.totalUnitCount ||
                        shown.totalBalanceWithTax?.value != result.totalBalanceWithTax?.value)
                ) {
                    view.dismissProgressDialog()
                    view.showCoreCartChangedDialog()
                } else {
                    checkout(cCorePaymentMethod)
                }
            }

            override fun onFailure(error: WebServiceError) = fail(error)
        })
    }

    override fun checkout(cCorePaymentMethod: CCorePaymentMethod) {
        // Card details count only when the method is the credit card type, so a card left on
        // another method is not sent.
        val card = cCorePaymentMethod.creditCardPaymentInfo?.takeIf { cCorePaymentMethod.paymentMethod == CCoreCheckoutFlowFragment.CCORE_CREDIT_CARD_PAYMENT_API_TYPE }
        // cartId comes from the held cart and is null if none was loaded. The payload is the first
        // non-null of the encrypted card number, the plain card number, the Google Pay payload,
        // the Adyen pspReference and the Adyen detail.
        val order = CCoreCartOrderWS(
            cartId = cart?.cartId,
            securityCode = card?.securityCode,
            paymentMethod = cCorePaymentMethod.paymentMethod,
            paymentPayLoad = card?.encryptedCardNumber ?: card?.cardNumber ?: cCorePaymentMethod.googlePayPayment?.paymentPayLoad
                ?: cCorePaymentMethod.adyenPayment?.pspReference ?: cCorePaymentMethod.adyenPayment?.detail
        )
        // The flag is cleared before the request goes out, so it applies to exactly one request,
        // even one that fails.
        val call = if (forCompletePayment) request().cCoreOrderCompletePayment(site, order) else request().placeCCoreOrder(site, order)
        forCompletePayment = false
        call.enqueue(object : CallFinishedCallback<CCoreCartOrderSummaryWS> {
            override fun onSuccess(result: CCoreCartOrderSummaryWS) {
                view.dismissProgressDialog()
                appAnalytics.trackEvent("purchase", mapOf("orderId" to result.orderNumber, "paymentMethod" to cCorePaymentMethod.paymentMethod))
                view.goToOrderSummary(result)
            }

            // The held cart is reported with the error, after the shared handler has dismissed the
            // dialog.
            override fun onFailure(error: WebServiceError) {
                fail(error)
                view.failedPlaceOrder(error, cart)
            }
        })
    }

    /**
     * Locale.ROOT keeps a point as the decimal separator whatever the device locale, so 45.5 gives
     * "45.50". The result is null when no cart or total is held.
     */
    override fun getSubTotal(): String? = cart?.totalBalanceWithTax?.value?.let { "%.2f".format(java.util.Locale.ROOT, it) }

    override fun getCurrencyCode(): String? = cart?.totalBalanceWithTax?.currencyIso

    /**
     * No request is made; the promo screen opens straight away.
     */
    override fun getPromoCodes() {
        view.dismissProgressDialog()
        view.navigateToApplyPromo()
    }

    /**
     * The cart without the code is shown through showCart.
     */
    override fun removePromoCode(code: String) =
        request().removeCCorePromo(site, code).enqueue(showCart())

    /**
     * Deletes one item per request, then calls itself with the rest. Items without a cartItemId
     * are skipped, and only the final reload redraws the cart. For example, [A, B with no id, C]
     * deletes A, then C, then finds only B and reloads. A failure stops the chain and leaves later
     * items in the cart.
     */
    override fun removeCartItem(cartItems: MutableList<CCoreCartItemsWS>) {
        val next = cartItems.firstOrNull { it.cartItemId != null }
        if (next == null) {
            getCartResponse(paymentMethod)
            return
        }
        CCoreCartManager.getInstance().deleteCCoreCartEntry(applicationContext, next.cartItemId!!, object : CallFinishedCallback<CCoreCartWS> {
            // The deleted item is dropped by identity, so an equal but separate item still gets
            // its own turn.
            override fun onSuccess(result: CCoreCartWS) = removeCartItem(cartItems.filterNot { it === next }.toMutableList())

            override fun onFailure(error: WebServiceError) = fail(error)
        })
    }

    /** Dropping the gift card (named by its number) leaves the order to another payment method. */
    override fun removeGiftCard(giftCardProvider: String) {
        // The held method loses the gift card before the request, whatever the outcome. A method
        // that was GIFTCARD alone is left with no method.
        paymentMethod?.let {
            it.gfPaymentInfo = null
            if (it.paymentMethod == "GIFTCARD") it.paymentMethod = null
        }
        // The prefs flag picks the experience-layer endpoint or the standard one; both answer with
        // the cart.
        val call = if (WebService.prefs(applicationContext).isExpLayerApi()) request().removeCCoreGiftCardExperienceService(site, giftCardProvider)
        else request().removeCCoreGiftCard(site, giftCardProvider)
        call.enqueue(showCart())
    }

    override fun updateDeliveryModeSpeed(editDeliveryMode: CCoreEditDeliveryModeWS) {
        // Same endpoint choice as in removeGiftCard.
        val call = if (WebService.prefs(applicationContext).isExpLayerApi()) request().updateExpLoyaltyCCoreDeliveryMode(site, editDeliveryMode)
        else request().updateCCoreDeliveryMode(site, editDeliveryMode)
        call.enqueue(showCart())
    }

    /** PayPal pays only for orders shipped within the store's country. */
    override fun updateCartToPaypal(paypalResponseWS: PaypalResponseWS, cCorePaymentMethod: CCorePaymentMethod) {
        val shipCountry = paypalResponseWS.details?.shippingAddress?.countryCodeAlpha2
        // A missing shipping country lets the payment through. For example, a default country of
        // GB with PayPal country FR shows the warning and sends nothing.
        if (shipCountry != null && shipCountry != RegionManagerUtils.getDefaultCountry().isocode) {
            view.showInternationalWarningDialog()
            return
        }
        val payPal = CCoreAddPayPalWS(paypalResponseWS.nonce, paypalResponseWS.checkoutType, paypalResponseWS.type)
        CCoreCartManager.getInstance().addCCoreCartPayPal(applicationContext, payPal, object : CallFinishedCallback<CCoreCartWS> {
            // The method becomes PAYPAL only after the service accepts it, and it becomes the held
            // method for later refreshes and checkout.
            override fun onSuccess(result: CCoreCartWS) {
                cart = result
                cCorePaymentMethod.paymentMethod = "PAYPAL"
                cCorePaymentMethod.paypalEmail = paypalResponseWS.details?.email
                paymentMethod = cCorePaymentMethod
                view.updateCartUI(result, cCorePaymentMethod)
            }

            override fun onFailure(error: WebServiceError) = fail(error)
        })
    }

    /** Checkout goes on after the changed cart was reviewed, with the cart as it is now. */
    override fun updateFlxCashForPayPal() {
        // With a held method the order is placed straight away, with no second cart comparison.
        // Without one, the cart is only reloaded.
        paymentMethod?.let { checkout(it) } ?: getCartResponse(null)
    }

    override fun setFlxCashRedeemed(flxCash: String) {
        flxCashRedeemed = flxCash
    }

    override fun setPaymentCardType(cardType: String?) {
        paymentCardType = cardType
    }

    /**
     * The four loyalty calls differ only in their analytics action and the cart manager method
     * they use.
     */
    override fun addExpLoyaltyPointsPayment(rewardId: String?) =
        loyaltyPayment("addLoyaltyPointsPayment", rewardId, CCoreCartManager::addExpLoyaltyPointsPayment)

    override fun deleteExpLoyaltyPointsPayment(rewardId: String?) =
        loyaltyPayment("deleteLoyaltyPointsPayment", rewardId, CCoreCartManager::deleteExpLoyaltyPointsPayment)

    override fun addExpLoyaltyPointsCouponPayment(couponId: String?) =
        loyaltyPayment("addLoyaltyCoupon", couponId, CCoreCartManager::addExpLoyaltyPointsCouponPayment)

    override fun deleteExpLoyaltyPointsCouponPayment(couponId: String?) =
        loyaltyPayment("deleteLoyaltyCoupon", couponId, CCoreCartManager::deleteExpLoyaltyPointsCouponPayment)

    /** Puts an FLX Cash reward or coupon on the cart, or takes it off, and shows the cart it answers. */
    private fun loyaltyPayment(action: String, id: String?,
                               call: CCoreCartManager.(Context, String, CallFinishedCallback<CCoreCartWS>) -> Unit) {
        // Tracked before the request, so the event is sent whether or not the change succeeds.
        appAnalytics.trackEvent("flxcash", mapOf("action" to action, "id" to id))
        // The member reference runs on the cart manager instance. A null id is sent as an empty
        // string, and showCart(true) tells the view that the FLX cash amount changed.
        CCoreCartManager.getInstance().call(applicationContext, id.orEmpty(), showCart(true))
    }

    /**
     * Value and currency come from the cart's total with tax, and items from its unit count.
     */
    override fun sendFirebaseAnalytics(cartResponse: CCoreCartWS) =
        appAnalytics.trackEvent("begin_checkout", mapOf("value" to cartResponse.totalBalanceWithTax?.value,
            "currency" to cartResponse.totalBalanceWithTax?.currencyIso, "items" to cartResponse.totalUnitCount))

    override fun sendFlxCashDisplayClickAnalytics(section: String, value: Number?, eventName: String, event: String) =
        appAnalytics.trackEvent(eventName, mapOf("&&events" to event, "section" to section, "value" to value))

    override fun sendSelectNewAddressAnalyticsData(isBilling: Boolean) =
        appAnalytics.trackEvent("select-address", mapOf("addressType" to if (isBilling) "billing" else "shipping"))

    override fun sendSelectedPaymentAnalyticsData(paymentType: String?) =
        appAnalytics.trackEvent("payment-method", mapOf("eVar84" to paymentType))

    /**
     * Adds the card type and FLX cash amount stored earlier by the setters. Items sums the
     * quantities, counting a missing quantity as 0, so 2, none and 3 give 5. It is null when no
     * groupings are passed.
     */
    override fun sendShippingMethodOrderIDAttributeToAnalytic(
        shipMethod: String?,
        fulfillmentGroupings: List<CCoreCartItemsWS>?,
        orderId: String?,
        userId: String?,
        payMethodUsed: String?,
        isSplitPayment: Boolean,
        subTotalOrderMinusDiscount: Double?,
        totalDiscountApplied: Double?
    ) = appAnalytics.trackEvent("order-placed", mapOf("shipMethod" to shipMethod, "orderId" to orderId, "userId" to userId,
        "payMethod" to payMethodUsed, "cardType" to paymentCardType, "splitPayment" to isSplitPayment,
        "subTotal" to subTotalOrderMinusDiscount, "discount" to totalDiscountApplied, "flxCash" to flxCashRedeemed,
        "items" to fulfillmentGroupings?.sumOf { it.quantity ?: 0 }))
}
