/*
 * Runs the parent's add-card flow unchanged; the only thing built here is the encryption callback,
 * with this presenter as its target.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.revamp

import android.app.Application
import com.pelvarel.mobileapp.creditcardtokenizer.CreditCardEncrypterCallback
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.AddEditPaymentContract
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.AddEditPaymentPresenter
import com.pelvarel.mobileapp.webservice.models.PaymentWS

class AddEditPaymentRevampPresenter(application: Application, view: AddEditPaymentContract.View, isCoreCheckoutFlow: Boolean)
    : AddEditPaymentPresenter(application, view, isCoreCheckoutFlow) {

    /**
     * Builds the same SaveAPaymentCallback as the parent does, from the same PaymentWS, this
     * presenter and the otp.
     */
    override fun encrypterCallback(paymentWS: PaymentWS, otp: String): CreditCardEncrypterCallback = SaveAPaymentCallback(paymentWS, this, otp)
}
