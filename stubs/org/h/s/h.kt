// Stand-in for the obfuscated permission callback that MainActivity hands the permission task:
// once the location permission is granted it starts the Gimbal adapter it was given.
package org.h.s

import com.urbanairship.gimbal.GimbalAdapter

class h(private val kind: Int, private val target: Any) {

    fun a(granted: Boolean) {
        if (granted) (target as? GimbalAdapter)?.startAdapter()
    }
}
