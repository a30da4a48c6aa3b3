/*
 * Used in place of EncryptedCardCallback when the card is already saved. It receives the
 * encryption result and passes the order request on to the presenter.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform

import com.adyen.checkout.cse.EncryptedCard
import com.pelvarel.mobileapp.creditcardtokenizer.CreditCardEncrypterCallback
import com.pelvarel.mobileapp.webservice.models.CheckoutWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

/** A saved card: only its security code, encrypted, goes with the order. */
class EncryptedSecurityCodeCallback(private val checkoutWS: CheckoutWS, private val presenter: ReviewPresenter) : CreditCardEncrypterCallback {

    override fun onFailure(error: WebServiceError) = presenter.handleFailure(error)

    override fun onSuccess(card: EncryptedCard) {
        // Only the security code is copied; the card fields already on checkoutWS are left as they
        // were.
        checkoutWS.securityCode = card.encryptedSecurityCode
        presenter.completeCheckout(checkoutWS)
    }
}
