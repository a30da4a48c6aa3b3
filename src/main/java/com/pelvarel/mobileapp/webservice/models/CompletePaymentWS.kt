/*
 * Request body finishing a cart's payment with its md and paRes values.
 */
package com.pelvarel.mobileapp.webservice.models

data class CompletePaymentWS(
    var cartId: String? = null,
    var md: String? = null,
    var paRes: String? = null
)
