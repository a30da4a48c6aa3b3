package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PaymentWS(
    @field:Json(name = "id") var id: String? = null,
    @field:Json(name = "cardNumber") var cardNumber: String? = null,
    @field:Json(name = "expiryMonth") var expiryMonth: String? = null,
    @field:Json(name = "expiryYear") var expiryYear: String? = null,
    @field:Json(name = "securityCode") var securityCode: String? = null,
    @field:Json(name = "cardType") var cardType: CardTypeWS? = null,
    @field:Json(name = "cardTypeCode") var cardTypeCode: String? = null,
    @field:Json(name = "cardHolderName") var cardHolderName: String? = null,
    @field:Json(name = "defaultPayment") var defaultPayment: Boolean? = null,
    @field:Json(name = "billingAddress") var billingAddress: AddressWS? = null,
    @field:Json(name = "country") var country: String? = null,
    @field:Json(name = "email") var email: String? = null,
    @field:Json(name = "currency") var currency: String? = null,
    @field:Json(name = "customerCoreId") var customerCoreId: String? = null,
    @field:Json(name = "paymentMethod") var paymentMethod: String? = null,
    @field:Json(name = "returnUrl") var returnUrl: String? = null,
    @field:Json(name = "browserInfo") var browserInfo: BrowserInfoWS? = null
)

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
