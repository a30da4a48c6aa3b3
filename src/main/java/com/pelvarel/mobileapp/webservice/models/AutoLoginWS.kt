/*
 * Automatic-login request body: a user id with a password or a token.
 */
package com.pelvarel.mobileapp.webservice.models

data class AutoLoginWS(
    var password: String? = null,
    var token: String? = null,
    var userId: String? = null
)
