/*
 * Customer id and channel for a Twilio verification challenge.
 */
package com.pelvarel.mobileapp.webservice.models

data class TwilioChallengeWS(
    var customerId: String? = null,
    var channel: String? = null
)
