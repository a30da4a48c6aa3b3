// Stand-in for Urban Airship's SDK entry point (push messaging, not served by any registry here):
// the app's push opt-in (kept by the push manager) and the custom events it records, kept in memory.
package com.urbanairship

import android.content.Context
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.push.PushManager

class UAirship private constructor() {
    val pushManager = PushManager()
    /** The custom events tracked since start, oldest first. */
    val trackedEvents = mutableListOf<CustomEvent>()

    companion object {
        private val instance = UAirship()

        // The instance is returned at once with no takeOff needed, unlike the SDK, whose shared()
        // waits for takeOff.
        @JvmStatic
        fun shared(): UAirship = instance

        /** The context the SDK keeps from take-off: here the running application's. */
        @JvmStatic
        fun getApplicationContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}
