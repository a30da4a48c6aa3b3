/*
 * Response telling whether the logout succeeded.
 */
package com.pelvarel.mobileapp.webservice.models

data class LogoutWS(
    var success: Boolean? = null
)
