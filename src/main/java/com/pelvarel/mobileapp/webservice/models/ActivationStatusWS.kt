/*
 * A serializable activation status: whether SSO finished, and the user id.
 */
package com.pelvarel.mobileapp.webservice.models

import java.io.Serializable

data class ActivationStatusWS(
    var ssoComplete: Boolean? = null,
    var userId: String? = null
) : Serializable
