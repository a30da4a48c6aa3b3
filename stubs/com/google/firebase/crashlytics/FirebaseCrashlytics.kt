// Stand-in for Firebase Crashlytics. The served SDK starts only with the build id that its Gradle
// plugin writes and with Google's settings server; here the app's breadcrumbs and non-fatal
// reports go to the device log instead.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        /**
         * Works without an initialised FirebaseApp, unlike Crashlytics, whose getInstance then
         * throws.
         */
        @JvmStatic
        fun getInstance() = instance
    }
}
