/*
 * Logs debug lines through Timber when the app enters the foreground or the background.
 */
package com.pelvarel.mobileapp.universalapplication

import com.pelvarel.mobileapp.core.arch.LifeCycleListener
import timber.log.Timber

/**
 * The application is kept only to read its package name for those log lines.
 */
class LifecycleListenerCallback(private val application: MyApplication) : LifeCycleListener.Callback {
    override fun onAppForeground() {
        Timber.d("%s in the foreground", application.packageName)
    }

    override fun onAppBackground() {
        Timber.d("%s in the background", application.packageName)
    }
}
