/*
 * Declares both sides of the checkout screen. The presenter takes the screen's requests (cart
 * loading, payment choice, addresses, promo codes, order placement, analytics) and answers later
 * through View callbacks once its network calls finish. The presenter holds the last cart and
 * payment method between calls, so the cart is loaded before an order is submitted.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.CCoreEditDeliveryModeWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

interface CCoreCheckoutFlowContract {

    interface View : BaseContract.View {
        /**
         * Called with each cart the presenter receives. The payment method is the one the
         * presenter holds, null before one is chosen, and isUpdateFlxCash is true only after a FLX
         * cash reward or coupon change.
         */
        fun updateCartUI(cartResponse: CCoreCartWS, cCorePaymentMethod: CCorePaymentMethod?, isUpdateFlxCash: Boolean? = false)
        /**
         * setPaymentOptions calls this only when a method is named or a gift card is set; the cart
         * is null when the caller gave none.
         */
        fun managePaymentMethod(cCoreCartWS: CCoreCartWS?, cCorePaymentMethod: CCorePaymentMethod, ccoreBillingAddress: CCoreCartAddressWS?)
        /**
         * The presenter resolves the types from its argument, the given cart or the held cart, so
         * the list may still be null.
         */
        fun manageEligiblePaymentMethods(eligiblePaymentTypes: List<String>?, cCorePaymentMethod: CCorePaymentMethod)
        fun managePromoCode(cartResponse: CCoreCartWS)
        /**
         * savedCCList holds the member's saved cards, or the method's own card when none were
         * loaded. The presenter always passes isUpdateFlxCash as false here.
         */
        fun setAddEditPaymentClickListener(
            eligiblePaymentTypes: List<String>?,
            savedCCList: List<PaymentWS>?,
            cCorePaymentMethod: CCorePaymentMethod,
            billingAddress: CCoreCartAddressWS?,
            cartResponse: CCoreCartWS?,
            isUpdateFlxCash: Boolean?
        )
        fun updateKlarnaPayment(
            cartResponse: CCoreCartWS?,
            eligiblePaymentTypes: List<String>?,
            savedCCList: List<PaymentWS>?,
            cCorePaymentMethod: CCorePaymentMethod,
            billingAddress: CCoreCartAddressWS?
        )
        /**
         * cCoreAddress is the address given to loadAllAddresses, handed back unchanged.
         */
        fun showAddressBottomSheet(addressList: AddressListWS?, isShippingRequired: Boolean, cCoreAddress: AddressWS?)
        /**
         * Shown when the unit count or total changed since the cart was last shown; the order is
         * not placed then.
         */
        fun showCoreCartChangedDialog()
        /**
         * Shown instead of adding PayPal when the PayPal shipping country differs from the store's
         * default country.
         */
        fun showInternationalWarningDialog()
        fun navigateToApplyPromo(code: String? = null, isReplacePromo: Boolean = false)
        /**
         * packages is the presenter's held cart, null if none was loaded.
         */
        fun failedPlaceOrder(error: WebServiceError, packages: CCoreCartWS?)
        fun goToOrderSummary(cCoreCartOrderSummaryWS: CCoreCartOrderSummaryWS)
        /**
         * placeOrder is true when asked from the submit check, where the lists and billing are
         * null. It is false after a saved card is chosen.
         */
        fun goToSecurityCode(
            cCorePaymentMethod: CCorePaymentMethod,
            placeOrder: Boolean,
            paymentTypes: List<String>?,
            cardList: List<PaymentWS>?,
            billingAddress: CCoreCartAddressWS?,
        )
        fun handlePaymentRedirection(action: RedirectAction, clientKey: String, issuerCode: String?)
        /**
         * The presenter does not call this for unauthenticated failures.
         */
        fun showErrorDialog(message: String)
        /**
         * Called on every failure and before most results are shown.
         */
        fun dismissProgressDialog()
    }

    interface Presenter : BaseContract.Presenter {
        /** Set before a cart check that completes an Adyen payment instead of placing the order. */
        var forCompletePayment: Boolean

        /**
         * For a signed-in user the saved cards are loaded first, then the cart. The method is kept
         * for later redraws.
         */
        fun getCartResponse(cCorePaymentMethod: CCorePaymentMethod?)
        /**
         * The defaults matter: updatePaymentMethods passes only the first four arguments, so
         * isSavedCard stays false on that path.
         */
        fun setPaymentOptions(
            paymentMethod: CCorePaymentMethod,
            cartResponse: CCoreCartWS? = null,
            billingAddress: CCoreCartAddressWS? = null,
            eligiblePaymentTypes: List<String>? = null,
            isSavedCard: Boolean = false,
            showError: Boolean = true,
            isFromDefaultView: Boolean? = false
        )
        fun updatePaymentMethods(
            cartResponse: CCoreCartWS?,
            eligiblePaymentTypes: List<String>?,
            savedCCList: List<PaymentWS>?,
            cCorePaymentMethod: CCorePaymentMethod,
            billingAddress: CCoreCartAddressWS?
        )
        /**
         * The updated cart comes back through updateCartUI.
         */
        fun setShippingBillingAddress(address: CCoreCartAddressWS)
        /**
         * Sets the cart user from the address's contact fields first, then sends the address
         * itself.
         */
        fun setCCoreCartUser(address: CCoreCartAddressWS)
        fun loadAllAddresses(isShipping: Boolean, addresses: AddressWS?)
        /**
         * The entry point for placing an order. It may stop to ask for a security code or to show
         * a changed cart.
         */
        fun checkCoreCartBeforeSubmit(cCorePaymentMethod: CCorePaymentMethod)
        /**
         * Places the order without the change check; updateFlxCashForPayPal also runs it.
         */
        fun checkout(cCorePaymentMethod: CCorePaymentMethod)
        /**
         * Two decimals with a point as separator, null when no cart total is held.
         */
        fun getSubTotal(): String?
        fun getCurrencyCode(): String?
        fun getPromoCodes()
        fun removePromoCode(code: String)
        /**
         * Deletes the items one request at a time, then reloads the cart.
         */
        fun removeCartItem(cartItems: MutableList<CCoreCartItemsWS>)
        fun removeGiftCard(giftCardProvider: String)
        fun updateDeliveryModeSpeed(editDeliveryMode: CCoreEditDeliveryModeWS)
        /**
         * Refused with a warning when the PayPal shipping country is not the default country.
         */
        fun updateCartToPaypal(paypalResponseWS: PaypalResponseWS, cCorePaymentMethod: CCorePaymentMethod)
        fun updateFlxCashForPayPal()
        /**
         * setFlxCashRedeemed and setPaymentCardType only store values for the order-placed
         * analytics event.
         */
        fun setFlxCashRedeemed(flxCash: String)
        fun setPaymentCardType(cardType: String?)
        fun addExpLoyaltyPointsPayment(rewardId: String?)
        fun deleteExpLoyaltyPointsPayment(rewardId: String?)
        fun addExpLoyaltyPointsCouponPayment(couponId: String?)
        fun deleteExpLoyaltyPointsCouponPayment(couponId: String?)
        fun sendFirebaseAnalytics(cartResponse: CCoreCartWS)
        fun sendFlxCashDisplayClickAnalytics(section: String, value: Number?, eventName: String, event: String)
        fun sendSelectNewAddressAnalyticsData(isBilling: Boolean)
        fun sendSelectedPaymentAnalyticsData(paymentType: String?)
        fun sendShippingMethodOrderIDAttributeToAnalytic(
            shipMethod: String?,
            fulfillmentGroupings: List<CCoreCartItemsWS>?,
            orderId: String?,
            userId: String?,
            payMethodUsed: String?,
            isSplitPayment: Boolean,
            subTotalOrderMinusDiscount: Double?,
            totalDiscountApplied: Double?
        )
    }
}
