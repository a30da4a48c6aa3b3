/*
 * Request body with the old and the new password.
 */
package com.pelvarel.mobileapp.webservice.models

data class ChangePasswordWS(
    var oldPassword: String? = null,
    var newPassword: String? = null
)
