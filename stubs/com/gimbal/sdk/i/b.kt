// Stand-in for the Gimbal SDK's internal singleton (a private SDK, its names obfuscated): it holds
// the named status switches and whether the remote config allows debug logging.
package com.gimbal.sdk.i

class b private constructor() {
    /** Status switches, reached as `s().c.a`. */
    val c = Switches()

    /** Remote configuration; `G.b` tells whether debug logging may be enabled. */
    val G = Config()

    class Switches {
        val a = Store()
    }

    class Store {
        private val values = mutableMapOf<String, Boolean>()

        fun b(name: String, value: Boolean) {
            values[name] = value
        }
    }

    class Config {
        val b = false
    }

    companion object {
        private val instance = b()

        @JvmStatic
        fun s() = instance
    }
}
