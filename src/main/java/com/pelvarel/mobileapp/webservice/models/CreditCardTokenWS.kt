/*
 * A single card token, held as a string.
 */
package com.pelvarel.mobileapp.webservice.models

data class CreditCardTokenWS(
    var token: String? = null
)
