/*
 * PayPal payer details: name, email, payer id, and shipping and billing addresses.
 */
package com.pelvarel.mobileapp.webservice.models

data class PaypalDetailsWS(
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var payerId: String? = null,
    var shippingAddress: CCorePayPalAddressWS? = null,
    var billingAddress: CCorePayPalAddressWS? = null
)
