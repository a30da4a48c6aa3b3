/*
 * Holds a single key string, null when the answer has none.
 */
package com.pelvarel.mobileapp.webservice.models

data class PaymentKeyWS(
    var key: String? = null
)
