/*
 * Links the card form to its presenter. The presenter saves a card, either from raw field values
 * or as a PaymentWS, each with an OTP, and completes an add from a CompleteAddCardWS. The view
 * shows and hides progress, forwards a redirect action with its client key, and receives the saved
 * PaymentWS.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment

import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.CompleteAddCardWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS

interface AddEditPaymentContract {
    interface View : BaseContract.View {
        fun showProgressDialogWithMessage(message: String?)
        fun dismissProgressDialog()
        /** The card issuer asks the user to confirm the card on its page first. */
        fun showAdyenRedirect(action: RedirectAction, clientKey: String)
        fun onPaymentSaved(payment: PaymentWS)
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Every field is passed as a String, including both expiry parts.
         */
        fun saveCard(cardNumber: String, expiryMonth: String, expiryYear: String, securityCode: String, isDefault: Boolean, otp: String)
        fun addAUserPayment(paymentWS: PaymentWS, otp: String)
        fun completeAddCard(completeAddCardWS: CompleteAddCardWS)
    }
}
