// Stand-in for Urban Airship's Gimbal adapter (a location/beacon service on the device), which no
// registry here serves: it keeps the API key it is given and whether it was started.
package com.urbanairship.gimbal

import android.content.Context

class GimbalAdapter private constructor(val context: Context) {
    private var apiKey: String? = null

    private var started = false

    fun setGimbalApiKey(key: String) {
        apiKey = key
    }

    fun startAdapter() {
        started = true
    }

    fun isStarted() = started

    companion object {
        private var instance: GimbalAdapter? = null

        @JvmStatic
        fun shared(context: Context) = instance ?: GimbalAdapter(context.applicationContext).also { instance = it }
    }
}
