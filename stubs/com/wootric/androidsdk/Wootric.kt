// Stand-in for the Wootric NPS survey SDK (a survey service that no registry here serves): it
// shows no survey and remembers the activity that last asked for one.
package com.wootric.androidsdk

import android.app.Activity

class Wootric private constructor(private val activity: Activity) {

    fun survey() {
        lastSurveyed = activity
    }

    companion object {
        var lastSurveyed: Activity? = null
            private set

        @JvmStatic
        fun init(activity: Activity, clientId: String, accountToken: String) = Wootric(activity)
    }
}
