/*
 * Order request for cartId: the payment method and its payload, the return URL and the browser
 * details.
 */
package com.pelvarel.mobileapp.webservice.models

data class CCoreCartOrderWS(
    var cartId: String? = null,
    var securityCode: String? = null,
    var paymentMethod: String? = null,
    var paymentPayLoad: String? = null,
    var returnUrl: String? = null,
    var browserInfo: BrowserInfoWS? = null
)
