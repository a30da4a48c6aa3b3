/*
 * PayPal add request: a nonce, the checkout type and the payer's CCorePayPalDetailsWS.
 */
package com.pelvarel.mobileapp.webservice.models

data class CCoreAddPayPalWS(
    var nonce: String? = null,
    var checkoutType: String? = null,
    var type: String? = null,
    var details: CCorePayPalDetailsWS? = null
)
