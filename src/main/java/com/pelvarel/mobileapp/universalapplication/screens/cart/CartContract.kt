/*
 * Contract between the legacy cart screen and its presenter. The presenter loads the cart through
 * getCurrentCart and drives the view's loading shimmer, empty view, item list and total button. It
 * then sends the user on to shipping, sign-in, a product page or the review form. The review form
 * takes a Google Pay payment when one was made, and otherwise treats the cart as paid with PayPal.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cart

import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.webservice.models.CartEditWS
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS
import com.pelvarel.mobileapp.webservice.models.PriceWS

/**
 * The legacy cart screen and its presenter.
 */
interface CartContract {
    interface View : BaseContract.View {
        /**
         * Asked of the view, which fetches the status itself; the result reaches
         * updateLoyaltyCallout.
         */
        fun getLoyaltyStatus()
        fun hideEmptyCardView()
        fun hideShimmerLoadingCard()
        fun showShimmerLoadingCard()
        fun resetCartItemViews()
        fun setupEmptyCartView()
        fun setupRecyclerView(cart: Cart?)
        fun setupTotalPriceButton(totalPrice: PriceWS?)
        fun setUpTermsAndConditions()
        fun updateLoyaltyCallout(loyaltyMember: Boolean)
        /** With no Google Pay payment the cart was paid with PayPal. */
        fun navigateToReviewForm(googlePayPayment: GooglePayPayment? = null)
        fun navigateToShippingFormActivity()
        fun startSignInActivity()
        /**
         * Opening a product page needs both the product model and its stock level.
         */
        fun openPDP(pdpModel: PDPModel, pcoreStockLevel: PCoreOutOfStock)
        fun showErrorCard(errorMessage: String, unexpected: Boolean)
        fun showAlert(title: String?, message: String?, buttonText: String?)
    }

    interface Presenter : BaseContract.Presenter {
        /** Called as the screen comes back to the front; the cart itself loads through getCurrentCart. */
        fun subscribe() {}
        /**
         * Both arguments have defaults, so a plain reload passes neither.
         */
        fun getCurrentCart(forPayPal: Boolean = false, googlePayPayment: GooglePayPayment? = null)
        fun updateCartToPaypal(paypalResponseWS: PaypalResponseWS)
        fun getCurrencyCode(): String?
        fun getSubTotal(): String
        fun deleteItemFromCart(entry: Entry)
        fun editCartEntry(cartEditWS: CartEditWS)
        fun onClickCheckout()
        /**
         * The entry is checked first, and only then does the view receive openPDP.
         */
        fun verifyCanOpenPDP(productEntry: Entry)
    }
}
