/*
 * Pairs a presenter that requests the default shipping address and the cart with a view that shows
 * the results (address, fulfillment sections, promo code, default payment, eligible payment
 * methods) or an error card.
 */
package com.pelvarel.mobileapp.universalapplication.screens.newcheckout.newcheckoutflow

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS

class NewCheckoutFlowContract {
    interface View : BaseContract.View {
        fun setDefaultPayment(payment: PaymentWS)
        fun displayFulfillmentSections(cart: CCoreCartWS)
        fun displayPromoCode(cart: CCoreCartWS)
        fun setShippingAddress(address: AddressWS)
        fun displayEligiblePaymentMethods(eligiblePaymentMethods: String)
        fun dismissProgressDialog()
        fun showErrorCard(errorMessage: String, unexpected: Boolean)
    }

    interface Presenter : BaseContract.Presenter {
        fun getDefaultShippingAddress()
        fun getCartResponse()
    }
}
