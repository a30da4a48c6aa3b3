/*
 * Receives the Adyen client-side encryption result, copies the encrypted fields onto the order
 * request and hands it back to the presenter to finish checkout.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform

import com.adyen.checkout.cse.EncryptedCard
import com.pelvarel.mobileapp.creditcardtokenizer.CreditCardEncrypterCallback
import com.pelvarel.mobileapp.webservice.models.CheckoutWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

/** A card typed in at checkout: its encrypted number, expiry and security code go with the order. */
class EncryptedCardCallback(private val checkoutWS: CheckoutWS, private val presenter: ReviewPresenter) : CreditCardEncrypterCallback {

    /**
     * If encryption fails, completeCheckout is never called and the presenter's failure handling
     * takes over.
     */
    override fun onFailure(error: WebServiceError) = presenter.handleFailure(error)

    override fun onSuccess(card: EncryptedCard) {
        checkoutWS.encryptedCardNumber = card.encryptedCardNumber
        checkoutWS.encryptedExpiryMonth = card.encryptedExpiryMonth
        checkoutWS.encryptedExpiryYear = card.encryptedExpiryYear
        // The request's securityCode field gets the encrypted code, not the typed one.
        checkoutWS.securityCode = card.encryptedSecurityCode
        presenter.completeCheckout(checkoutWS)
    }
}
