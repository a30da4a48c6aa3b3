/*
 * Automatic-login result: a success flag, the user id and the tokens as AuthWS.
 */
package com.pelvarel.mobileapp.webservice.models

data class AutoLoginStatusWS(
    var success: Boolean? = null,
    var userId: String? = null,
    var auth: AuthWS? = null
)
