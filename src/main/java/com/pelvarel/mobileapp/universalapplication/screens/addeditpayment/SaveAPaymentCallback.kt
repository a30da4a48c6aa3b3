/*
 * Continues a card save after client-side card encryption finishes. On failure it dismisses the
 * progress dialog, logs to Crashlytics and passes the error to the presenter. On success it builds
 * a new PaymentWS from the encrypted fields and adds the Adyen return URL and browser details.
 * When isZuulPayment holds, it also adds user, country and currency data. It then sends the
 * payment with the OTP through presenter.addAUserPayment.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment

import com.adyen.checkout.cse.EncryptedCard
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.WebServiceUtils
import com.pelvarel.mobileapp.creditcardtokenizer.CreditCardEncrypterCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.universalapplication.utils.isZuulPayment
import com.pelvarel.mobileapp.webservice.models.BrowserInfoWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.toPaymentWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.Realm

class SaveAPaymentCallback(private val paymentWS: PaymentWS, private val presenter: AddEditPaymentPresenter, private val otp: String) : CreditCardEncrypterCallback {

    override fun onFailure(error: WebServiceError) {
        presenter.view.dismissProgressDialog()
        FirebaseCrashlytics.getInstance().log("Credit card tokenizer failed")
        presenter.handleWebError(error, false)
    }

    override fun onSuccess(card: EncryptedCard) {
        // Only defaultPayment is taken from the original paymentWS; the card fields come from the
        // encrypted card.
        val isDefault = paymentWS.defaultPayment
        val newPayment = toPaymentWS(card.encryptedCardNumber, card.encryptedExpiryMonth, card.encryptedExpiryYear, card.encryptedSecurityCode, isDefault)
        // The activity's onNewIntent checks for this scheme to tell an Adyen redirect return from
        // other intents.
        newPayment.returnUrl = "adyenpayment://${presenter.applicationContext.packageName}"
        val browserInfoWS = BrowserInfoWS()
        browserInfoWS.acceptHeader = WebServiceUtils.acceptHeader()
        browserInfoWS.userAgent = WebServiceUtils.userAgent()
        // The locale string uses a hyphen here, so "en_US" becomes "en-US".
        browserInfoWS.language = LocaleUtils.getLocaleEncode(presenter.applicationContext).toString().replace("_", "-")
        newPayment.browserInfo = browserInfoWS
        if (isZuulPayment(presenter.applicationContext)) {
            val user = UserDB.getDefaultInstance()
            // The currency is read from the stored payment method of type CREDITCARD and is null
            // when none is found.
            val creditCard = PaymentMethodTransactions.getPaymentMethod(Realm.getDefaultInstance(),"CREDITCARD")
            newPayment.cardHolderName = "${user?.firstName} ${user?.lastName}"
            newPayment.country = RegionManagerUtils.getDefaultCountry().isocode
            newPayment.email = user?.emailAddress
            newPayment.customerCoreId = user?.cCoreCustomerId
            newPayment.paymentMethod = "CREDITCARD"
            newPayment.currency = creditCard?.currency
        }
        // The OTP received by the constructor is passed unchanged with the assembled payment.
        presenter.addAUserPayment(newPayment, otp)
    }
}
