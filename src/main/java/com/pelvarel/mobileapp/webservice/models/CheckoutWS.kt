/*
 * Checkout request for a cart: the buyer's e-mail, device and session ids, the payment method with
 * its payload or card data, the return URL, browser details and acceptance of the terms.
 */
package com.pelvarel.mobileapp.webservice.models

data class CheckoutWS(
    var cartId: String? = null,
    var deviceId: String? = null,
    var sessionId: String? = null,
    var email: String? = null,
    var securityCode: String? = null,
    var paymentMethod: String? = null,
    var paymentPayLoad: String? = null,
    var returnUrl: String? = null,
    var browserInfo: BrowserInfoWS? = null,
    var termsAndCondition: Boolean? = null,
    /** A card typed in at checkout, encrypted on the device (Adyen). */
    var encryptedCardNumber: String? = null,
    var encryptedExpiryMonth: String? = null,
    var encryptedExpiryYear: String? = null
)
