package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentWS(
    var id: String? = null,
    var cardNumber: String? = null,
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
    var browserInfo: BrowserInfoWS? = null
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
