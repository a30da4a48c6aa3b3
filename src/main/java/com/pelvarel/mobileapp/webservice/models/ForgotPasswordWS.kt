/*
 * Request body asking for a password reset by e-mail.
 */
package com.pelvarel.mobileapp.webservice.models

data class ForgotPasswordWS(
    var email: String? = null
)
