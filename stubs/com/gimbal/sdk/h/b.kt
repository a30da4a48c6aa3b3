// Stand-in for the Gimbal SDK's component registry (a private SDK, its names obfuscated): `a`
// sets it up for the application, `s().z` is the push component.
package com.gimbal.sdk.h

import android.app.Application
import com.gimbal.sdk.h0.d
import com.gimbal.sdk.h0.e

class b private constructor() {
    @JvmField
    var z: d? = null

    private var application: Application? = null

    companion object {
        private val instance = b()

        @JvmStatic
        fun s() = instance

        @JvmStatic
        fun a(application: Application) {
            if (instance.application !== application) {
                instance.application = application
                instance.z = e(application)
            }
        }
    }
}
