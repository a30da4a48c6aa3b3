/*
 * Opens the session through one of three endpoints chosen by preference flags. It stores the
 * session id, CSRF token and auth from the answer so that later calls can send them.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.SessionWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

object SessionWebService {
    /**
     * Opens (or renews) the session; its id and CSRF token go with every later call. Once the
     * access token is due, the call carries the refresh token and the answer brings new tokens.
     */
    fun getSession(context: Context, callback: CallFinishedCallback<SessionWS>) {
        val prefs = WebService.prefs(context)
        val request = WebService.request(context)
        // Identity-core wins over V5 when both flags are on; V4 is the fallback when neither is.
        val call = when {
            prefs.isIdentityCoreSessionEnabled() -> request.getIdentityCoreSession()
            prefs.isV5Migration() -> request.getSessionV5()
            else -> request.getSessionV4()
        }
        // Each field is saved only when present, so a null session id, token or auth leaves the
        // stored value in place.
        call.enqueue(callback) { session ->
            session.sessionId?.let { prefs.sessionId = it }
            session.csrfToken?.let { prefs.csrfToken = it }
            session.auth?.let { prefs.saveAuth(it) }
        }
    }
}
