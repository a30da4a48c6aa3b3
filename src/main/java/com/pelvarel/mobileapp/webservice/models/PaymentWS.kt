/*
 * Parcelable card payment used both as a request and as an answer. PaymentWS carries card,
 * billing, browser and customer data and, in answers, a PaymentActionWS redirect. toPaymentWS
 * builds a PaymentWS for saving a card. It puts the tokenizer's encrypted values straight into the
 * plain cardNumber, expiryMonth, expiryYear and securityCode fields and leaves every other field
 * null.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so one class serves requests that set a few fields
 * and answers that fill others. When built by toPaymentWS, cardNumber and the expiry fields hold
 * encrypted values, not displayable digits.
 */
@Parcelize
data class PaymentWS(
    var id: String? = null,
    var cardNumber: String? = null,
    /** The last four digits where the number itself isn't given. */
    var cardNumberLastFour: String? = null,
    var expiryMonth: String? = null,
    var expiryYear: String? = null,
    var securityCode: String? = null,
    var cardType: CardTypeWS? = null,
    var cardTypeCode: String? = null,
    var cardHolderName: String? = null,
    var defaultPayment: Boolean? = null,
    var billingAddress: AddressWS? = null,
    var country: String? = null,
    var email: String? = null,
    var currency: String? = null,
    var customerCoreId: String? = null,
    var paymentMethod: String? = null,
    var returnUrl: String? = null,
    var browserInfo: BrowserInfoWS? = null,
    /** The one-time passcode the user confirmed, where saving a card asks for one. */
    var otp: String? = null,
    /** Set in the answer when the card issuer wants the user to confirm the card on its page. */
    var action: PaymentActionWS? = null,
    var clientKey: String? = null,
    /** A guest's new card as encrypted for the order, where the other fields hold what it shows. */
    var encryptedCardNumber: String? = null
) : Parcelable

/** The payment provider's redirect to the card issuer's page. */
@Parcelize
data class PaymentActionWS(
    var type: String? = null,
    var url: String? = null,
    var method: String? = null,
    var paymentData: String? = null
) : Parcelable

/** A card to save, from the tokenizer's encrypted fields. */
fun toPaymentWS(
    encryptedCardNumber: String?,
    encryptedExpiryMonth: String?,
    encryptedExpiryYear: String?,
    encryptedSecurityCode: String?,
    defaultPayment: Boolean?
) = PaymentWS(
    cardNumber = encryptedCardNumber,
    expiryMonth = encryptedExpiryMonth,
    expiryYear = encryptedExpiryYear,
    securityCode = encryptedSecurityCode,
    defaultPayment = defaultPayment
)
