/*
 * Plain card details as typed: number, expiry month and year, and security code.
 */
package com.pelvarel.mobileapp.webservice.models

data class CreditCardFormWS(
    var cardNumber: String? = null,
    var expiryMonth: String? = null,
    var expiryYear: String? = null,
    var securityCode: String? = null
)
