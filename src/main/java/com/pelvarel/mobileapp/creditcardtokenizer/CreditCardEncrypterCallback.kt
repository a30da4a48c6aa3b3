/*
 * Receives what CreditCardTokenizer produces: the encrypted card, or a WebServiceError that it
 * built or passed on from the key request.
 */
package com.pelvarel.mobileapp.creditcardtokenizer

import com.adyen.checkout.cse.EncryptedCard
import com.pelvarel.mobileapp.webservice.services.WebServiceError

/** Hears the card details encrypted for the payment provider, or why they could not be. */
interface CreditCardEncrypterCallback {
    fun onSuccess(card: EncryptedCard)
    fun onFailure(error: WebServiceError)
}
