/*
 * Contract between the cart-core cart screen and its presenter. The presenter loads the cart and
 * answers with updateCartUI, showEmptyCart or showErrorView. It also shows or hides each pay-with
 * button from the cart's eligible payments. Checkout goes through goToCheckout, or through
 * showInternationalWarningDialog when it is refused.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import androidx.annotation.StringRes
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.webservice.models.CCoreCartEditItemWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.FLXLoyaltyRewards
import com.pelvarel.mobileapp.webservice.models.FlxLoyaltyWallet
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreRequestWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS

/** The cart-core cart screen and its presenter. */
interface CartCoreContract {
    interface View : BaseContract.View {
        fun updateCartUI(cart: CCoreCartWS)
        fun showShimmerLoadingCard(show: Boolean)
        fun showEmptyCart()
        fun showErrorView(errorCode: String)
        /**
         * The loyalty text is built from the wallet's points and the number of rewards.
         */
        fun updateFlxSection(wallet: FlxLoyaltyWallet, rewards: FLXLoyaltyRewards, cart: CCoreCartWS)
        fun showItemRemovedSnackBar()
        fun setKlarnaLearnMore(klarnaLearnMore: KlarnaLearnMoreResponseWS)
        fun showPayWithSection()
        fun hidePaymentForPayWithSection(paymentMethod: String)
        fun showPaymentForPayWithSection(paymentMethod: String, totalAmount: Double)
        fun goToCheckout(cCorePaymentMethod: CCorePaymentMethod)
        fun showInternationalWarningDialog()
        /**
         * These three match BaseFragment's own methods, so a BaseFragment view gets them without
         * overriding.
         */
        fun showProgressDialogWithMessage(@StringRes msg: Int)
        fun showProgressDialogWithMessage(msg: String?)
        fun dismissProgressDialog()
    }

    interface Presenter : BaseContract.Presenter {
        fun getUpdatedCart()
        fun clearCountDownTimer()
        fun editCCoreCartEntryForDelivery(cCoreCartEditItemWS: CCoreCartEditItemWS)
        fun removeCartItem(cartItemsWS: CCoreCartItemsWS, cartItemId: String)
        fun getKlarnaLearnMoreURL(klarnaLearnMoreRequestWS: KlarnaLearnMoreRequestWS)
        /**
         * The list may be null; the total comes with it for the buttons that show an amount.
         */
        fun showHideEligiblePaymentsInPayWithSection(eligiblePayments: List<String>?, totalAmount: Double)
        fun updateCartToPaypal(paypalResponseWS: PaypalResponseWS)
    }
}
