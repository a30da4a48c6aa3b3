// Stand-in for Realm, whose native library does not load on the JVM: it keeps the application
// context it is initialised with.
package io.realm

import android.content.Context

class Realm private constructor() {
    companion object {
        private var context: Context? = null

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext
        }
    }
}
