package com.pelvarel.mobileapp.analytics.adobe

import android.content.Context
import com.pelvarel.mobileapp.analytics.AppAnalyticsProvider

/** Sends the app's analytics through the Adobe mobile SDK that MyApplication configures. */
class AdobeAppAnalyticsProvider private constructor(private val context: Context) : AppAnalyticsProvider {
    class Builder(private val context: Context) {
        fun build() = AdobeAppAnalyticsProvider(context.applicationContext)
    }
}
