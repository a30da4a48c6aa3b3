/*
 * Request body for deleting the account: the password and a reason.
 */
package com.pelvarel.mobileapp.webservice.models

data class DeleteUserBody(
    var password: String? = null,
    var reason: String? = null
)
