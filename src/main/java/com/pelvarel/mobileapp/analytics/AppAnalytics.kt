package com.pelvarel.mobileapp.analytics

import android.content.Context

enum class AppAnalyticsVendor { Adobe, Firebase }

/** A vendor's analytics client, added to [AppAnalytics] under its [AppAnalyticsVendor]. */
interface AppAnalyticsProvider

/**
 * The app's one analytics entry point: it hands each tracking call to the providers of its vendors.
 */
class AppAnalytics private constructor() {
    private val providers = mutableMapOf<AppAnalyticsVendor, AppAnalyticsProvider>()
    private var adobeECID: String? = null

    fun addProvider(vendor: AppAnalyticsVendor, provider: AppAnalyticsProvider) {
        providers[vendor] = provider
    }

    fun setAdobeECID(ecid: String) {
        adobeECID = ecid
    }

    companion object {
        private val instance = AppAnalytics()

        fun getInstance(context: Context) = instance
    }
}
