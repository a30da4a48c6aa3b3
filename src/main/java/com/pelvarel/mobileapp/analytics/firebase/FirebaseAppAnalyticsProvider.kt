package com.pelvarel.mobileapp.analytics.firebase

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsProvider

/** Sends the app's analytics to Firebase Analytics. */
class FirebaseAppAnalyticsProvider private constructor(
    private val context: Context,
    private val firebaseAnalytics: FirebaseAnalytics
) : AppAnalyticsProvider {
    class Builder(private val context: Context, private val firebaseAnalytics: FirebaseAnalytics) {
        fun build() = FirebaseAppAnalyticsProvider(context.applicationContext, firebaseAnalytics)
    }
}
