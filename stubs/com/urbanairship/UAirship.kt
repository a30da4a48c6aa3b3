// Stand-in for Urban Airship's SDK entry point (push messaging, not served by any registry here):
// the app's push opt-in and the custom events it records, kept in memory.
package com.urbanairship

import com.urbanairship.analytics.CustomEvent
import com.urbanairship.push.PushManager

class UAirship private constructor() {
    val pushManager = PushManager()
    /** The custom events tracked since start, oldest first. */
    val trackedEvents = mutableListOf<CustomEvent>()

    companion object {
        private val instance = UAirship()

        @JvmStatic
        fun shared(): UAirship = instance
    }
}
