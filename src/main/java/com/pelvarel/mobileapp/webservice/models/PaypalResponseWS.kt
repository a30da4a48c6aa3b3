/*
 * PayPal result: a nonce, checkout type, type and payer details.
 */
package com.pelvarel.mobileapp.webservice.models

data class PaypalResponseWS(
    var nonce: String? = null,
    var checkoutType: String? = null,
    var type: String? = null,
    var details: PaypalDetailsWS? = null
)
