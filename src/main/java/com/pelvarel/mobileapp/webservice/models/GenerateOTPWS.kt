/*
 * Request body for a one-time code: the e-mail, the phone number and the channel.
 */
package com.pelvarel.mobileapp.webservice.models

data class GenerateOTPWS(
    var email: String? = null,
    var phoneNumber: String? = null,
    var channel: String? = null
)
