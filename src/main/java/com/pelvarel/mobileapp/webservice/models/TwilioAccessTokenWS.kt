/*
 * Holds one Twilio access token, null when absent.
 */
package com.pelvarel.mobileapp.webservice.models

data class TwilioAccessTokenWS(
    var token: String? = null
)
