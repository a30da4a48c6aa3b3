/*
 * Receives the outcome of card encryption. On failure it dismisses the progress dialog, logs to
 * Crashlytics and passes the error to the presenter without logging the user out. On success it
 * builds a new PaymentWS from the encrypted card fields and adds a return URL and browser info.
 * For Zuul payments it also fills in holder, customer and currency details from local storage. It
 * then submits the payment through presenter.addAUserPayment together with the otp.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.revamp

import com.adyen.checkout.cse.EncryptedCard
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.WebServiceUtils
import com.pelvarel.mobileapp.creditcardtokenizer.CreditCardEncrypterCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodDB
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

class SaveAPaymentCallback(
    private val paymentWS: PaymentWS,
    private val presenter: AddEditPaymentRevampPresenter,
    private val otp: String
) :  CreditCardEncrypterCallback {

    override fun onFailure(error: WebServiceError) {
        presenter.view.dismissProgressDialog()
        FirebaseCrashlytics.getInstance().log("Credit card tokenizer failed")
        presenter.handleWebError(error = error, logoutUser = false)
    }

    override fun onSuccess(card: EncryptedCard) {
        // Only defaultPayment is carried over from the constructor's PaymentWS; the local below
        // shadows it and every other field starts fresh.
        val defaultPayment: Boolean? = paymentWS.defaultPayment
        val paymentWS: PaymentWS = toPaymentWS(
            card.encryptedCardNumber,
            card.encryptedExpiryMonth,
            card.encryptedExpiryYear,
            card.encryptedSecurityCode,
            defaultPayment
        )
        // Must match the prefix that AddEditPaymentRevampActivity.onNewIntent checks, so the
        // verification redirect returns to that activity.
        paymentWS.returnUrl = "adyenpayment://" + presenter.applicationContext.packageName

        val browserInfo = BrowserInfoWS()
        browserInfo.acceptHeader = WebServiceUtils.acceptHeader()
        browserInfo.userAgent = WebServiceUtils.userAgent()
        // Underscores become hyphens, so a locale string such as en_US is sent as en-US.
        browserInfo.language = LocaleUtils.getLocaleEncode(presenter.applicationContext).toString().replace("_","-")
        paymentWS.browserInfo = browserInfo
        // When this check is false, the request carries only the card, return URL and browser
        // info.
        if (isZuulPayment(presenter.applicationContext)) {
            val user = UserDB.getDefaultInstance()
            val realm = Realm.getDefaultInstance()
            // Looked up by the CREDITCARD type; if none is stored, currency is left null.
            val paymentMethod: PaymentMethodDB? = PaymentMethodTransactions.getPaymentMethod(realm, "CREDITCARD")
            paymentWS.cardHolderName = "${user?.firstName} ${user?.lastName}"
            paymentWS.country = RegionManagerUtils.getDefaultCountry().isocode
            paymentWS.email = user?.emailAddress
            paymentWS.customerCoreId = user?.cCoreCustomerId
            paymentWS.paymentMethod = "CREDITCARD"
            paymentWS.currency = paymentMethod?.currency
        }
        presenter.addAUserPayment(paymentWS, otp)
    }

}
