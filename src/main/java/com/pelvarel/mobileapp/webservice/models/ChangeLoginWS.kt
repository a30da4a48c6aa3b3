/*
 * Request body changing the login, sent together with the password.
 */
package com.pelvarel.mobileapp.webservice.models

data class ChangeLoginWS(
    var newLogin: String? = null,
    var password: String? = null
)
