/*
 * Session-refresh callback that decides how a URL opens in a custom tab. On success the URL is
 * rebuilt with getUserStateUrl and opened through appendVisitorLaunchChromeTab; on failure the
 * error is logged and the original URL opens through launchCustomTabs.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import android.net.Uri
import com.pelvarel.mobileapp.webservice.models.SessionWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import timber.log.Timber

/**
 * Finishes CustomTabsManager.showUrl's no-cache path once the session is fresh: the page opens in
 * the custom tab with the user's state appended. Without a session the page still opens, bare.
 */
class ShowUrlSessionCallback(
    private val context: Context,
    private val url: String,
    private val limitedWeb: Boolean,
    private val customTabsManager: CustomTabsManager
) : CallFinishedCallback<SessionWS> {

    override fun onSuccess(result: SessionWS) {
        // Success only signals that the session is ready; the URL is rebuilt from context, url and
        // limitedWeb, not from the result's fields.
        customTabsManager.appendVisitorLaunchChromeTab(context, Uri.parse(getUserStateUrl(context, url, limitedWeb)))
    }

    override fun onFailure(error: WebServiceError) {
        Timber.d(error.displayMessage())
        // Either path opens the page, so a failed refresh costs only the appended state.
        customTabsManager.launchCustomTabs(context, url)
    }
}
