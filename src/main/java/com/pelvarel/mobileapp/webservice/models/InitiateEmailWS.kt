/*
 * Request body carrying a single e-mail address.
 */
package com.pelvarel.mobileapp.webservice.models

data class InitiateEmailWS(
    var email: String? = null
)
