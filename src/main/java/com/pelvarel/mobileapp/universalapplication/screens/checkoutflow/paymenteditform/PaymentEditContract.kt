/*
 * The presenter loads the saved cards and makes one the default. The view shows loading, the list
 * or an empty state, errors and a saved message. It returns to the cart with or without a security
 * code.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymenteditform

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS

/** Choosing another of the user's saved cards for the checkout. */
interface PaymentEditContract {
    interface View : BaseContract.View {
        fun setLoadingIndicator(active: Boolean)
        fun setPaymentData(result: PaymentResponseWS)
        fun showPaymentEditList(paymentDetailsWS: PaymentResponseWS)
        fun showEmptyPaymentEdit()
        /**
         * PaymentEditPresenter sets shouldShowDefaultMessage to true exactly when the server
         * message is blank.
         */
        fun showErrorCard(errorMessage: String, shouldShowDefaultMessage: Boolean)
        fun showSuccessfullySavedMessage()
        fun defaultPaymentResponse()
        /** Back to the checkout with the chosen card's security code. */
        fun returnToCart(csc: String)
        fun returnToCart()
    }

    interface Presenter : BaseContract.Presenter {
        fun getPaymentMethodData()
        /** Makes the card the user's default and the checkout's card, then returns with its code. */
        fun setDefaultPayment(paymentWS: PaymentWS, securityCode: String)
        /** The add-card screen's result. */
        fun result(requestCode: Int, resultCode: Int)
    }
}
