// Stand-in for the Rokt ad SDK (an ad service, not rebuilt here): it keeps the tag it was given.
package com.rokt.roktsdk

import android.app.Application

object Rokt {
    private var tagId: String? = null

    fun init(roktTagId: String, appVersion: String, application: Application) {
        // Only the tag is kept; appVersion and application are ignored, whereas the SDK starts up
        // with them.
        tagId = roktTagId
    }
}
