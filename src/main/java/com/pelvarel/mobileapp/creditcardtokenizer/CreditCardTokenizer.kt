/*
 * Produces an encrypted card and reports it through a callback. getEncryptedCard first checks the
 * card number on the device. Both entry points then hand a builder lambda to encrypt, which
 * fetches the payment key from PaymentWebService and builds and encrypts the card only after the
 * key arrives. Each failure reaches onFailure as a WebServiceError.
 */
package com.pelvarel.mobileapp.creditcardtokenizer

import android.content.Context
import com.adyen.checkout.cse.CardEncrypter
import com.adyen.checkout.cse.EncryptedCard
import com.adyen.checkout.cse.UnencryptedCard
import com.adyen.checkout.cse.exception.EncryptionException
import com.pelvarel.mobileapp.webservice.models.PaymentKeyWS
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.widgets.validators.CreditCardNumberValidator

/**
 * Encrypts card details on the device with the shop's payment key (Adyen client-side
 * encryption), so only the payment provider can read them.
 */
object CreditCardTokenizer {
    /**
     * Error type for a number that fails validation, or for a card whose encryption throws
     * IllegalStateException or NullPointerException.
     */
    const val BAD_CARD = "bad_card"
    const val NOT_SET_UP = "not_set_up"

    fun getEncryptedCard(
        context: Context,
        cardNumber: String?,
        expiryMonth: String?,
        expiryYear: String?,
        securityCode: String?,
        callback: CreditCardEncrypterCallback
    ) {
        // A non-null validator result counts as a bad number and ends the call before any key
        // request is made; a null number is validated as an empty string.
        if (CreditCardNumberValidator(context).validate(cardNumber.orEmpty()) != null) {
            return callback.onFailure(error(context, BAD_CARD, R.string.error_bad_acc_number))
        }
        // Null fields become empty strings, and the CVC is set only when a security code was
        // given.
        encrypt(context, callback) {
            UnencryptedCard.Builder().setNumber(cardNumber.orEmpty()).setExpiryMonth(expiryMonth.orEmpty())
                .setExpiryYear(expiryYear.orEmpty()).apply { securityCode?.let { setCvc(it) } }.build()
        }
    }

    /** For a saved card: only its security code is encrypted. */
    fun getEncryptedSecurityCode(context: Context, securityCode: String?, callback: CreditCardEncrypterCallback) =
        encrypt(context, callback) { UnencryptedCard.Builder().setCvc(securityCode.orEmpty()).build() }

    private fun encrypt(context: Context, callback: CreditCardEncrypterCallback, card: () -> UnencryptedCard) {
        // The asynchronous callback captures only the application context, so the caller's context
        // is not held while the key request is pending.
        val app = context.applicationContext
        PaymentWebService.getPaymentKey(app, object : CallFinishedCallback<PaymentKeyWS> {
            override fun onSuccess(result: PaymentKeyWS) {
                val key = result.key
                if (key.isNullOrBlank()) {
                    callback.onFailure(error(app, NOT_SET_UP, R.string.error_not_setup))
                    return
                }
                // card() runs inside the try, so an exception thrown while building the card is
                // handled like one from encryptFields; other exception types are not caught here.
                val encrypted: EncryptedCard = try {
                    CardEncrypter.encryptFields(card(), key)
                } catch (e: IllegalStateException) {
                    return callback.onFailure(error(app, BAD_CARD, R.string.error_bad_acc_number))
                } catch (e: NullPointerException) {
                    return callback.onFailure(error(app, BAD_CARD, R.string.error_bad_acc_number))
                } catch (e: EncryptionException) {
                    return callback.onFailure(error(app, WebServiceError.UNEXPECTED_ERROR, R.string.error_unexpected))
                }
                callback.onSuccess(encrypted)
            }

            override fun onFailure(error: WebServiceError) = callback.onFailure(error)
        })
    }

    /**
     * Wraps one Error with the given type and localized message. For example, NOT_SET_UP with
     * R.string.error_not_setup yields errors = [Error(type = not_set_up, message = that string)],
     * with the other two fields null.
     */
    private fun error(context: Context, type: String, message: Int) =
        WebServiceError(null, listOf(WebServiceError.Error(type = type, message = context.getString(message))), null)
}
