/*
 * Pairs a user id with an activation code; both start out null.
 */
package com.pelvarel.mobileapp.webservice.models

data class ActivationWS(
    var userId: String? = null,
    var activationCode: String? = null
)
