/*
 * Handles the web-login response that comes before opening a page in the app's web view. Every
 * path stores the URL to load under the TRANSFER_USER_STATE_URL extra and then calls goToWebView
 * with the same intent, newTask and stackBuilder. The login URL, with the page as its redirect
 * parameter, is used only when the response carries a non-blank URL and appendRedirectURL holds.
 * Every other case, failure included, falls back to getUserStateUrl.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.webservice.models.CTLoginWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.utils.WebServiceHelper
import timber.log.Timber

/**
 * Opens the web view through the signed-in user's web login URL, with the page asked for as its
 * redirect, so the site shows it logged in. When no login URL comes back, the page opens with the
 * user's state parameters instead.
 */
class ShowWebViewSuccess(
    private val context: Context,
    private val url: String,
    private val limitedWeb: Boolean,
    private val appendRedirectURL: Boolean?,
    private val intent: Intent,
    private val newTask: Boolean,
    private val stackBuilder: TaskStackBuilder?
) : CallFinishedCallback<CTLoginWS> {

    override fun onSuccess(result: CTLoginWS) {
        val loginUrl = result.url
        // Both conditions must hold for the redirect path; a blank login URL alone is enough to
        // fall back.
        if (loginUrl.isNullOrBlank() || !appendRedirectURL.nullSafe()) {
            openWithUserState()
            return
        }
        // limitedWeb is added to the redirect target, not to the login URL, so the flag rides
        // inside the page the login hands on to.
        val target = if (limitedWeb) WebServiceHelper.addQueryParameter(url, "limitedWeb", "true") else url
        // The same extra key as openWithUserState, so the web view reads one key whichever path
        // ran.
        intent.putExtra("TRANSFER_USER_STATE_URL", WebServiceHelper.addQueryParameter(loginUrl, REDIRECT_URL, target))
        goToWebView(context, intent, newTask, stackBuilder)
    }

    override fun onFailure(error: WebServiceError) {
        Timber.d(error.displayMessage())
        openWithUserState()
    }

    private fun openWithUserState() {
        intent.putExtra("TRANSFER_USER_STATE_URL", getUserStateUrl(context, url, limitedWeb))
        goToWebView(context, intent, newTask, stackBuilder)
    }

    companion object {
        private const val REDIRECT_URL = "redirectUrl"
    }
}
