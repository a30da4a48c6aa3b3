// Stand-in for the Gimbal SDK's push component (a private SDK, its names obfuscated): `e` keeps the
// FCM token; push is fully enabled once a token is registered.
package com.gimbal.sdk.h0

import android.content.Context
import com.gimbal.sdk.p0.a_2

class e(context: Context) : d() {
    @JvmField
    val e = Registration(context.getSharedPreferences("com.gimbal.push", Context.MODE_PRIVATE))

    class Registration(private val prefs: android.content.SharedPreferences) {
        /** Stores the FCM token. */
        fun a(token: String) {
            prefs.edit().putString(TOKEN, token).apply()
        }

        /** Whether push is fully enabled: a token has been registered. */
        fun b(): Boolean = prefs.getString(TOKEN, null) != null
    }

    companion object {
        private const val TOKEN = "fcm_token"

        @JvmField
        val b = a_2("GimbalPush")
    }
}
