// Stand-in for Urban Airship's Gimbal adapter (a location/beacon service on the device), which no
// registry here serves: it keeps the API key it is given.
package com.urbanairship.gimbal

import android.content.Context

class GimbalAdapter private constructor() {
    private var apiKey: String? = null

    fun setGimbalApiKey(key: String) {
        apiKey = key
    }

    companion object {
        private val instance = GimbalAdapter()

        @JvmStatic
        fun shared(context: Context) = instance
    }
}
