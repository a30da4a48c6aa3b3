/*
 * Request body logging in with uid and password.
 */
package com.pelvarel.mobileapp.webservice.models

data class LoginWS(
    var uid: String? = null,
    var password: String? = null
)
