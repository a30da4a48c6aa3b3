/*
 * Adapts the provider interface to the Adobe mobile core. Names pass through unchanged, and before
 * each call the data map is flattened into String-to-String context data. The visitor-id request
 * goes to the Identity extension.
 */
package com.pelvarel.mobileapp.analytics.adobe

import android.content.Context
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.pelvarel.mobileapp.analytics.AppAnalyticsProvider

/**
 * Sends the app's analytics through the Adobe mobile SDK that MyApplication configures: page views
 * as states, events as actions, each with its context data as text (entries without a value are
 * left out).
 */
class AdobeAppAnalyticsProvider private constructor(private val context: Context) : AppAnalyticsProvider {
    override fun trackPageView(name: String, data: Map<String, Any?>) {
        MobileCore.trackState(name, data.asContextData())
    }

    override fun trackEvent(name: String, data: Map<String, Any?>) {
        MobileCore.trackAction(name, data.asContextData())
    }

    override fun appendVisitorInfoForURL(url: String, callback: (String?) -> Unit) {
        // The SDK's answer, null included, is handed on unchanged; AppAnalytics decides what
        // counts as failure.
        Identity.appendVisitorInfoForURL(url) { callback(it) }
    }

    private fun Map<String, Any?>.asContextData(): Map<String, String> =
        entries.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()

    class Builder(private val context: Context) {
        fun build() = AdobeAppAnalyticsProvider(context.applicationContext)
    }
}
