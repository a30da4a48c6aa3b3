/*
 * Opens URLs in a Chrome Custom Tab when Chrome is installed, and otherwise falls back to
 * showWebView. setupCustomTab must run first. It looks for the Chrome package, binds the custom
 * tabs service and builds the single CustomTabsIntent. showUrl then changes that shared intent on
 * each call and launches it after analytics visitor info is appended to the URL. unbindService
 * releases the binding made in setup. Settings placed on the intent by one call stay until a later
 * call overwrites them.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppendVisitorInfoForURLListener
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.webservice.services.SessionWebService
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.urbanairship.UAirship
import timber.log.Timber

/*
In order for "Chrome Custom Tabs (CCT)" to launch, the device should include Chrome as part of an installed Packages list
 */
class CustomTabsManager {
    /**
     * Only setupCustomTab sets this, and nothing resets it to false. Both showUrl and
     * unbindService check it.
     */
    private var chromeInstalled: Boolean = false
    /**
     * Stays null until setup finds Chrome. While it is null, launchCustomTabs does nothing and
     * showUrl uses the web view.
     */
    private var customTabsIntent: CustomTabsIntent? = null
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    /**
     * Assigned only when Chrome is found. unbindService reads it only when chromeInstalled is
     * true, so the read happens after it has been set.
     */
    private lateinit var customTabsServiceConnection: CustomTabsServiceConnection

    fun appendVisitorLaunchChromeTab(context: Context, displayUrl: Uri) {
        // An empty Uri is ignored. Otherwise, on success the tab opens with the URL returned by
        // the analytics callback, and on failure with the original URL.
        if (displayUrl != Uri.EMPTY) {
            Timber.d("CustomTabsManager uri toString : %s", displayUrl.toString())
            AppAnalytics.getInstance(context).appendVisitorInfoForURL(displayUrl.toString(), object : AppendVisitorInfoForURLListener {
                override fun appendVisitorInfoForURLCalledSuccess(urlWithAdobeVisitorInfo: String) {
                    Timber.d("CustomTabsManager urlWithAdobeVisitorInfo: %s", urlWithAdobeVisitorInfo)
                    launchCustomTabs(context, urlWithAdobeVisitorInfo)
                }

                override fun appendVisitorInfoForURLCalledFailed(originUrl: String) {
                    launchCustomTabs(context, originUrl)
                }
            })
        }
    }

    fun launchCustomTabs(context: Context, originUrl: String) {
        // Launch with the prepared custom tabs intent, if there is one
        customTabsIntent?.let {
            // Replaces the data of the shared intent on each launch. startAnimationBundle supplies
            // the builder's transition options.
            val chromeTabsUriWithVisitorIdParam = Uri.parse(originUrl)
            it.intent.data = chromeTabsUriWithVisitorIdParam
            context.startActivity(it.intent, it.startAnimationBundle)
        }
    }

    fun setupCustomTab(context: Context?) {
        if (context == null) return

        // Scans all installed applications for the exact Chrome package name. A null context
        // returns before any state changes.
        val pm = UAirship.getApplicationContext().packageManager
        val find = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        for (app in find) {
            if (TextUtils.equals(app.packageName, CUSTOM_TAB_PACKAGE_NAME)) {
                chromeInstalled = true
                break
            }
        }
        if (chromeInstalled) {
            val urlInputLayout = context
            customTabsServiceConnection = object : CustomTabsServiceConnection() {
                override fun onCustomTabsServiceConnected(
                    componentName: ComponentName,
                    customTabsClient: CustomTabsClient
                ) {
                    this@CustomTabsManager.customTabsClient = customTabsClient
                    // Warms up the browser as soon as the service connects, then opens a session
                    // with no callback.
                    this@CustomTabsManager.customTabsClient?.warmup(0L)
                    this@CustomTabsManager.customTabsSession =
                        this@CustomTabsManager.customTabsClient?.newSession(null)
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    this@CustomTabsManager.customTabsClient = null
                }
            }
            // Binds through the context passed here. Android expects unbindService to be given the
            // same context later, or unbinding fails.
            CustomTabsClient.bindCustomTabsService(urlInputLayout, CUSTOM_TAB_PACKAGE_NAME, customTabsServiceConnection)
            val builder = CustomTabsIntent.Builder()
            // to set the title visibility of custom tab
            builder.setShowTitle(true)
                .setColorSchemeParams(
                    CustomTabsIntent.COLOR_SCHEME_DARK,
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(context, R.color.toolbar_background_color))
                        .build()
                )
                .setCloseButtonIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_arrow_back_primary_24dp))
            customTabsIntent = builder.build()
            // Pins the intent to Chrome, so Android resolves it only to that package.
            customTabsIntent?.intent?.setPackage(CUSTOM_TAB_PACKAGE_NAME)
        }
    }

    /**
     * Uses showWebView when setup has not built the intent, Chrome is missing, or anything in the
     * custom-tab path throws. title is used only by the web view fallback.
     */
    fun showUrl(context: Context?, url: String, title: String = url, newTask: Boolean = false, noCache: Boolean = false, limitedWeb: Boolean = false, isShowDefaultShareMenuItem: Boolean = false) {
        if (context == null) return

        if (customTabsIntent != null && chromeInstalled) {
            try {
                // Written on every call, so a previous call's share-menu choice does not carry
                // over.
                customTabsIntent?.intent?.putExtra(CustomTabsIntent.EXTRA_DEFAULT_SHARE_MENU_ITEM, isShowDefaultShareMenuItem)
                if (newTask) {
                    // These flags are set on the shared intent, and are removed again on later
                    // showUrl calls where newTask is false.
                    customTabsIntent?.intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                } else {
                    customTabsIntent?.intent?.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }

                // Adds a Cache-Control: no-cache header through Browser.EXTRA_HEADERS and flags
                // the cart count for refresh in shared prefs. The URL is then handed to the
                // session request's callback instead of being launched here.
                if (noCache) {
                    val headers = Bundle()
                    headers.putString("Cache-Control", "no-cache")
                    customTabsIntent?.intent?.putExtra(Browser.EXTRA_HEADERS, headers)
                    WebServiceSharedPrefManager(context).setGetCartCount(true)
                    SessionWebService.getSession(context, ShowUrlSessionCallback(context, url, limitedWeb, this))
                } else {
                    // Appends the literal "?limitedWeb=true". For example, "/help" becomes
                    // "/help?limitedWeb=true".
                    val newUrl = if (limitedWeb) "$url?limitedWeb=true"
                    else url

                    Timber.d("showUrl: $newUrl")
                    val displayUrl = Uri.parse(newUrl)
                    customTabsIntent?.let {
                        appendVisitorLaunchChromeTab(context, displayUrl)
                    }
                }

            } catch (e: Exception) {
                // The same fallback as when Chrome is unavailable, with no extra argument in the
                // sixth position.
                showWebView(context, url, title, newTask, noCache, null, limitedWeb = limitedWeb)
            }
        } else {
            showWebView(context, url, title, newTask, noCache, null, limitedWeb = limitedWeb)
        }
    }

    fun unbindService(context: Context?) {
        // Only unbinds when setup reached the bind step, so a context given before Chrome was
        // found is ignored.
        if (chromeInstalled && context != null) {
            context.unbindService(customTabsServiceConnection)
        }
    }

    companion object {
        // Package of the browser used for custom tabs
        private const val CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome"
    }
}
