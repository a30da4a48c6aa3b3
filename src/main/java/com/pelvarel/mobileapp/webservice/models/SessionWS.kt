/*
 * Session id, CSRF token, server time and auth data of a session.
 */
package com.pelvarel.mobileapp.webservice.models

data class SessionWS(
    var sessionId: String? = null,
    var csrfToken: String? = null,
    var serverTime: String? = null,
    var auth: AuthWS? = null
)
