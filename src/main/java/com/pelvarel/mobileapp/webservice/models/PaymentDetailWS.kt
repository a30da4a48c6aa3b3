/*
 * Card number, card type, and expiry month and year, all optional.
 */
package com.pelvarel.mobileapp.webservice.models

data class PaymentDetailWS(
    var expiryMonth: String? = null,
    var expiryYear: String? = null,
    var cardType: CardTypeWS? = null,
    var cardNumber: String? = null
)
