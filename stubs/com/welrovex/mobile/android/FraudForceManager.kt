// Stand-in for the FraudForce device-fingerprint SDK (a private SDK): it records its configuration
// and the application context it was initialised with.
package com.welrovex.mobile.android

import android.content.Context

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

    companion object {
        private val instance = FraudForceManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
