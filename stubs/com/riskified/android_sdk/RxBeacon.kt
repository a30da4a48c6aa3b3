// Stand-in for the Riskified beacon SDK's beacon (its member names obfuscated): it keeps the
// context and shop banner it is started with, the session token, and the URLs it is told of.
package com.riskified.android_sdk

import android.content.Context
import timber.log.Timber

class RxBeacon {
    /** The context, once started. */
    @JvmField var a: Context? = null
    /** The session token. */
    @JvmField var b: String? = null
    /** The shop banner, once started. */
    @JvmField var e: String? = null
    /** The URLs logged since start. */
    val requests = mutableListOf<String>()
    /** How often device info was collected. */
    var collections = 0

    /** Starts the beacon for the shop [banner]. */
    fun a(context: Context, banner: String) {
        a = context.applicationContext ?: context
        e = banner
    }

    /** Logs a request URL. */
    fun a(url: String) {
        requests.add(url)
    }

    /** A debug message. */
    fun a(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    /** Stops listening to the location; the stand-in collects none, so there is nothing to stop. */
    fun removeLocationUpdates() = Unit

    companion object {
        // Device-info collection state: requested, running, done
        @JvmField var k = false
        @JvmField var j = false
        @JvmField var m = false
    }
}
