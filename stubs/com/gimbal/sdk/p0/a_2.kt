// Stand-in for the Gimbal SDK's logger holder (a private SDK, its names obfuscated): `a` logs to
// Logcat under the holder's tag, filling each "{}" with the next argument.
package com.gimbal.sdk.p0

import android.util.Log

class a_2(tag: String) {
    @JvmField
    val a = Logger(tag)

    class Logger(private val tag: String) {
        fun debug(message: String, vararg args: Any?) {
            Log.d(tag, format(message, args))
        }

        fun info(message: String, vararg args: Any?) {
            Log.i(tag, format(message, args))
        }

        private fun format(message: String, args: Array<out Any?>): String {
            val parts = message.split("{}")
            return buildString {
                parts.forEachIndexed { i, part ->
                    append(part)
                    if (i < parts.size - 1) append(if (i < args.size) args[i].toString() else "{}")
                }
            }
        }
    }
}
