/*
 * Drives the add-card form. saveCard shows progress, keeps the card's last digits and expiry in
 * shown, and hands the raw fields to CreditCardTokenizer together with the callback that
 * encrypterCallback builds around this presenter. addAUserPayment then takes the encrypted card: a
 * guest in the core checkout gets it straight back, and anyone else has it posted to the payments
 * service. The shared saved() callback either asks the view for an Adyen redirect or reports the
 * saved card, and completeAddCard reports through that same callback. The progress dialog stays up
 * during a redirect and is dismissed only on a final answer or a failure.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment

import android.app.Application
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.creditcardtokenizer.CreditCardEncrypterCallback
import com.pelvarel.mobileapp.creditcardtokenizer.CreditCardTokenizer
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.CompleteAddCardWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * Encrypts the card on the device, then saves it to the account. A guest in the checkout has no
 * account: the encrypted card goes back to the checkout to pay with.
 */
open class AddEditPaymentPresenter(application: Application, view: AddEditPaymentContract.View, private val isCoreCheckoutFlow: Boolean)
    : BasePresenter<AddEditPaymentContract.View>(application), AddEditPaymentContract.Presenter {

    /** What a guest's new card shows in the checkout: its last four digits and expiry. */
    private var shown = PaymentWS()

    init {
        setView(view, this)
    }

    /**
     * Subclasses may return their own callback. The PaymentWS passed in carries only the default
     * flag chosen on the form, and the otp is kept alongside it for the later save.
     */
    protected open fun encrypterCallback(paymentWS: PaymentWS, otp: String): CreditCardEncrypterCallback = SaveAPaymentCallback(paymentWS, this, otp)

    override fun saveCard(cardNumber: String, expiryMonth: String, expiryYear: String, securityCode: String, isDefault: Boolean, otp: String) {
        view.showProgressDialogWithMessage(getString(R.string.payment_methods_saving))
        // Only digits count, so "4111 1111 1111 1234" keeps "1234", and a number of fewer than
        // four digits keeps all it has. This has to be set here, before encryption, because only
        // the guest branch of addAUserPayment reads it.
        shown = PaymentWS(cardNumberLastFour = cardNumber.filter { it.isDigit() }.takeLast(4), expiryMonth = expiryMonth, expiryYear = expiryYear)
        CreditCardTokenizer.getEncryptedCard(applicationContext, cardNumber, expiryMonth, expiryYear, securityCode,
            encrypterCallback(PaymentWS(defaultPayment = isDefault), otp))
    }

    override fun addAUserPayment(paymentWS: PaymentWS, otp: String) {
        // The guest result joins the digits and expiry that saveCard stored with the encrypted
        // number and code from paymentWS. It therefore depends on saveCard having run first in
        // this presenter.
        if (isCoreCheckoutFlow && !WebService.isAuthenticated(applicationContext)) {
            view.dismissProgressDialog()
            view.onPaymentSaved(shown.copy(securityCode = paymentWS.securityCode, encryptedCardNumber = paymentWS.cardNumber))
            return
        }
        // A blank otp is sent as null, so the service gets no code rather than an empty one.
        paymentWS.otp = otp.ifBlank { null }
        PaymentWebService.addAUserPayment(applicationContext, paymentWS, saved())
    }

    override fun completeAddCard(completeAddCardWS: CompleteAddCardWS) =
        PaymentWebService.completeAddCard(applicationContext, completeAddCardWS, saved())

    private fun saved() = object : CallFinishedCallback<PaymentWS> {
        override fun onSuccess(result: PaymentWS) {
            val action = result.action
            val clientKey = result.clientKey
            // A result with both an action and a client key needs the user to finish at a
            // redirect. The progress dialog is left showing, and onPaymentSaved is not called on
            // this path.
            if (action != null && clientKey != null) {
                // The service's action fields are copied one by one into the Adyen RedirectAction
                // that the view's redirect takes.
                view.showAdyenRedirect(RedirectAction().apply {
                    type = action.type
                    url = action.url
                    method = action.method
                    paymentData = action.paymentData
                }, clientKey)
                return
            }
            view.dismissProgressDialog()
            view.onPaymentSaved(result)
        }

        override fun onFailure(error: WebServiceError) {
            view.dismissProgressDialog()
            handleWebError(error, false)
        }
    }
}
