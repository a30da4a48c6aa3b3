// Stand-in for Urban Airship's push manager (not served by any registry here): the user's push
// opt-in, kept in the app's data as the SDK keeps it in its preference store, so it lasts across
// restarts.
package com.urbanairship.push

import android.content.Context
import com.urbanairship.UAirship

class PushManager {
    private val preferences
        get() = UAirship.getApplicationContext().getSharedPreferences("com.urbanairship.preferences", Context.MODE_PRIVATE)

    var userNotificationsEnabled: Boolean
        get() = preferences.getBoolean(USER_NOTIFICATIONS_ENABLED, false)
        set(value) = preferences.edit().putBoolean(USER_NOTIFICATIONS_ENABLED, value).apply()

    private companion object {
        const val USER_NOTIFICATIONS_ENABLED = "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED"
    }
}
