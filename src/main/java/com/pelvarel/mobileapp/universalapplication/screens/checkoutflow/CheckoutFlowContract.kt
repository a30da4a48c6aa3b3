/*
 * Declares how the checkout host screen and its presenter talk to each other. The presenter loads
 * and watches the cart, fetches addresses, completes payment, moves the cart to or from PayPal and
 * sends analytics. It drives the view through progress, failure and navigation calls. The view
 * gives the presenter its lifecycle owner, and the presenter exposes separate calls to start and
 * stop cart data updates.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

import androidx.lifecycle.LifecycleOwner
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentform.PaymentFormFragment
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.webservice.models.CompletePaymentWS
import com.pelvarel.mobileapp.webservice.models.EntryWS
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS

/**
 * The step-by-step checkout's host (shipping, payment, review) and its presenter.
 */
interface CheckoutFlowContract {
    interface View : BaseContract.View {
        /**
         * Exposed so the presenter has the view's lifecycle to observe data against.
         */
        val lifecycleOwner: LifecycleOwner
        fun showEmptyCardAlert()
        /**
         * The message may be null; dismissProgressDialog closes the dialog this opens.
         */
        fun showProgressDialogWithMessage(msg: String?)
        fun dismissProgressDialog()
        fun onSubmitFailure(message: String?)
        fun onPaymentProcessingSubmitFailure(message: String?)
        fun navigateToShipping()
        fun navigateToShippingEditFragment(addressGuid: String, hasBOSSProduct: Boolean, bossProductList: ArrayList<Entry>,
                                           isFromReview: Boolean)
        fun navigateToOrderSummary(orderSummaryWS: OrderSummaryWS)
        fun updateCheckOutFlowNavigation(cart: Cart)
    }

    interface Presenter : BaseContract.Presenter {
        /** Where a cart that is ready for review is sent. */
        val paymentFormFragmentListener: PaymentFormFragment.PaymentFormFragmentListener
        /**
         * Both parameters have defaults, so a plain call fetches the cart with isPayPal false and
         * no Google Pay payment.
         */
        fun getCurrentCart(isPayPal: Boolean? = false, googlePayPayment: GooglePayPayment? = null)
        fun getAddresses(addressId: String, hasBOSSProduct: Boolean, bossProductList: ArrayList<Entry>)
        fun completePayment(completePaymentWS: CompletePaymentWS)
        fun sendShippingMethodOrderIDAttributeToAnalytic(shippingModeList: String, listEntries: List<EntryWS>?, purchaseId: String?,
                                                         userID: String?, shortCode: String?, isPurchaseHasGiftCard: Boolean?)
        fun deletePaypalFromCart()
        fun subscribeToCartData()
        fun unSubscribeCart()
        fun getCartResponse()
        fun updateCartToPaypal(paypalResponseWS: PaypalResponseWS)
    }
}
