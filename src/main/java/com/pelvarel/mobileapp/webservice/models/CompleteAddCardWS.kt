/*
 * Request body finishing an added card with its md and paRes values.
 */
package com.pelvarel.mobileapp.webservice.models

data class CompleteAddCardWS(
    var md: String? = null,
    var paRes: String? = null
)
