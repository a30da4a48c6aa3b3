// Stand-in for the FraudForce device-fingerprint SDK (a private SDK): it records its configuration
// and the application context it was initialised with, and hands out a device blackbox built from
// the app's package and the device's Android id.
package com.iovation.mobile.android

import android.content.Context
import android.provider.Settings
import android.util.Base64

class FraudForceConfiguration private constructor() {
    class Builder {
        fun build() = FraudForceConfiguration()
    }
}

class FraudForceManager private constructor() {
    private var configuration: FraudForceConfiguration? = null
    private var context: Context? = null

    fun initialize(configuration: FraudForceConfiguration, context: Context) {
        this.configuration = configuration
        this.context = context.applicationContext
    }

    /** Collects the device profile again, as before a payment. */
    fun refresh(context: Context?) {
        context?.let { this.context = it.applicationContext }
    }

    /** The device profile that goes with a payment, opaque to the app. */
    fun getBlackbox(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return Base64.encodeToString("${context.packageName}:$androidId".toByteArray(), Base64.NO_WRAP)
    }

    companion object {
        private val instance = FraudForceManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
