/*
 * Builds web URLs from the web service base URL and string resources, and opens WebViewActivity.
 * showWebView packs the title, URL and flags into an intent. When user state must be transferred,
 * it first fetches the session. It then either hands off to UserWebService.ctLoginURL or adds
 * state-transfer query parameters through getUserStateUrl. goToWebView prefers the transferred URL
 * and asks AppAnalytics to append visitor info. Either analytics callback ends in launchWebView,
 * which starts the activity directly or through a TaskStackBuilder.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppendVisitorInfoForURLListener
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.webview.WebViewActivity
import com.pelvarel.mobileapp.webservice.models.SessionWS
import com.pelvarel.mobileapp.webservice.services.SessionWebService
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.pelvarel.mobileapp.webservice.utils.WebServiceHelper
import java.util.ArrayList
import timber.log.Timber

fun getJoinFLXURL(context: Context): String {
    return WebService.getBaseUrl(context) + context.getString(
        R.string.url_join_flx_us
    )
}

fun getLoginURL(context: Context): String {
    return WebService.getBaseUrl(context) + context.getString(
        R.string.url_web_login_us
    )
}

/**
 * Paths on which the web view hides its toolbar; at present only the account registration path.
 */
private fun getUnsupportedToolbarPaths(): Array<String> {
    val unsupportedPaths = ArrayList<String>()
    val createAccountPath: String = "/accounts/register"
    unsupportedPaths.add(createAccountPath)
    return unsupportedPaths.toTypedArray()
}

fun getUserStateUrl(
    context: Context,
    url: String,
    loggedInUserOnly: Boolean = true,
    animateTransfer: Boolean? = null
): String {
    // Each name/value pair is appended to the URL that already carries the earlier ones; with no
    // pairs, the input URL is returned unchanged.
    var transferURL = url
    val stateTransferParams =
        WebServiceHelper.getStateTransferNameValuePairs(context, animateTransfer, loggedInUserOnly)
    for ((key, value) in stateTransferParams) {
        transferURL = WebServiceHelper.addQueryParameter(transferURL, key, value)
    }
    Timber.d("State transfer URL: $transferURL")
    return transferURL
}

fun getWebCreateAccountURL(context: Context): String {
    // The "lang" placeholder in the path is replaced by the site's locale code
    return WebService.getBaseUrl(context) + context.getString(
        R.string.url_web_create_account_canada
    ).replace("lang", LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(context)))
}

fun goToWebView(
    context: Context,
    intent: Intent,
    newTask: Boolean,
    stackBuilder: TaskStackBuilder?,
    fromScreen: String? = null,
) {
    // Flags are set only for a new task launched without a stack builder. The assignment replaces
    // any existing flags, and CLEAR_TASK empties the current task before WebViewActivity starts.
    if (newTask && stackBuilder == null) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    // Prefers the URL carrying transferred user state and falls back to PAGE_URL only when it is
    // empty, as happens when showWebView skipped the state transfer.
    var finalURL = intent.extras?.getString("TRANSFER_USER_STATE_URL").ifNull()
    if (finalURL.isEmpty()) {
        finalURL = intent.extras?.getString("PAGE_URL").ifNull()
    }
    Timber.d("WebViewUtil finalURL : %s", finalURL)
    // The launch waits for this callback. Success and failure both launch, so a failure only loses
    // the visitor info, not the navigation.
    AppAnalytics.getInstance(context).appendVisitorInfoForURL(finalURL, object :
        AppendVisitorInfoForURLListener {
        override fun appendVisitorInfoForURLCalledSuccess(urlWithAdobeVisitorInfo: String) {
            Timber.d("WebViewUtil urlWithAdobeVisitorInfo : %s", urlWithAdobeVisitorInfo)
            launchWebView(context, intent, stackBuilder, urlWithAdobeVisitorInfo, fromScreen)
        }

        override fun appendVisitorInfoForURLCalledFailed(originUrl: String) {
            launchWebView(context, intent, stackBuilder, originUrl, fromScreen)
        }
    })
}

fun launchWebView(context: Context, intent: Intent, stackBuilder: TaskStackBuilder?, finalURL: String, fromScreen: String?=null) {
    // Both URL extras are overwritten with the same value, so either key yields the URL with
    // visitor info when it was appended.
    intent.putExtra("TRANSFER_USER_STATE_URL", finalURL)
    intent.putExtra("PAGE_URL", finalURL)
    intent.putExtra("FROM_SCREEN", fromScreen)
    intent.putExtra("HIDE_TOOLBAR_PATHS", getUnsupportedToolbarPaths())
    // With a stack builder, the intent becomes the top of a synthesized back stack and all its
    // intents start together; otherwise only this activity starts.
    if (stackBuilder != null) {
        stackBuilder.addNextIntent(intent)
        stackBuilder.startActivities()
    } else {
        context.startActivity(intent)
    }
}

fun showWebView(
    context: Context,
    url: String,
    title: String,
    newTask: Boolean,
    transferUserState: Boolean,
    stackBuilder: TaskStackBuilder?,
    appendRedirectURL: Boolean? = null,
    limitedWeb: Boolean = true,
    fromScreen: String? = null
) {
    val intent = Intent(context, WebViewActivity::class.java).apply {
        putExtra("PAGE_TITLE", title)
        putExtra("PAGE_URL", url)
        putExtra("TRANSFER_USER_STATE", transferUserState)
        putExtra("HIDE_TOOLBAR_PATHS", getUnsupportedToolbarPaths())
    }
    if (transferUserState) {
        // If the session call fails, the error is only logged and no web view is started.
        SessionWebService.getSession(context, object : CallFinishedCallback<SessionWS> {
            override fun onFailure(error: WebServiceError) {
                Timber.d(error.displayMessage())
            }

            override fun onSuccess(result: SessionWS) {
                val sharedPref = WebServiceSharedPrefManager(context)
                sharedPref.setGetCartCount(true)
                // The login URL route is taken only when a redirect is requested and the user is
                // authenticated; ShowWebViewSuccess receives everything needed to continue the
                // launch.
                if (appendRedirectURL.nullSafe() && WebService.isAuthenticated(context)) {
                    UserWebService.ctLoginURL(
                        context,
                        ShowWebViewSuccess(
                            context,
                            url,
                            limitedWeb,
                            appendRedirectURL,
                            intent,
                            newTask,
                            stackBuilder
                        )
                    )
                } else {
                    // limitedWeb is passed as loggedInUserOnly to the state-transfer parameters.
                    val finalURL = getUserStateUrl(context, url, limitedWeb)
                    intent.putExtra(
                        "TRANSFER_USER_STATE_URL",
                        finalURL
                    )
                    goToWebView(context, intent, newTask, stackBuilder)
                }
            }
        })
    } else {
        Timber.d("URL: $url")
        // This intent was created above without TRANSFER_USER_STATE_URL, so goToWebView falls back
        // to PAGE_URL.
        goToWebView(context, intent, newTask, stackBuilder, fromScreen)
    }
}
