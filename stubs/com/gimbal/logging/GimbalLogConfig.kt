// Stand-in for the Gimbal SDK's log settings (a private SDK): the level is kept in memory.
package com.gimbal.logging

enum class GimbalLogLevel { ERROR, WARN, INFO, DEBUG }

object GimbalLogConfig {
    var logLevel = GimbalLogLevel.ERROR
        private set

    @JvmStatic
    fun setLogLevel(level: GimbalLogLevel) {
        logLevel = level
    }
}
