/*
 * Turns every call into a Firebase logEvent, so page views and events differ only by name. The
 * file-private toBundle converts the map into typed Bundle parameters. The visitor-id method is
 * not overridden, so asking this provider for one always calls back with null.
 */
package com.pelvarel.mobileapp.analytics.firebase

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsProvider

/**
 * Sends the app's analytics to Firebase Analytics: page views and events are both logged as
 * events under their name, with their data as parameters.
 */
class FirebaseAppAnalyticsProvider private constructor(
    private val context: Context,
    private val firebaseAnalytics: FirebaseAnalytics
) : AppAnalyticsProvider {
    override fun trackPageView(name: String, data: Map<String, Any?>) {
        firebaseAnalytics.logEvent(name, data.toBundle())
    }

    override fun trackEvent(name: String, data: Map<String, Any?>) {
        firebaseAnalytics.logEvent(name, data.toBundle())
    }

    class Builder(private val context: Context, private val firebaseAnalytics: FirebaseAnalytics) {
        fun build() = FirebaseAppAnalyticsProvider(context.applicationContext, firebaseAnalytics)
    }
}

/**
 * Firebase parameters are text, whole numbers, decimals, bundles or arrays of bundles (the
 * items of an e-commerce event); other values go as text, entries without a value not at all.
 */
private fun Map<String, Any?>.toBundle(): Bundle = Bundle().also { bundle ->
    forEach { (key, value) ->
        when (value) {
            // Null values add no key. Int widens to Long and Float to Double, so Firebase gets
            // only long and double numbers. Array elements that are not Bundles are dropped, and a
            // List takes the text branch.
            null -> Unit
            is String -> bundle.putString(key, value)
            is Int -> bundle.putLong(key, value.toLong())
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putDouble(key, value.toDouble())
            is Double -> bundle.putDouble(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Array<*> -> bundle.putParcelableArray(key, value.filterIsInstance<Bundle>().toTypedArray<Parcelable>())
            else -> bundle.putString(key, value.toString())
        }
    }
}
