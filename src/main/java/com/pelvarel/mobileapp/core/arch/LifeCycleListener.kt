/*
 * Maps lifecycle events of whatever owner it observes to two callbacks: ON_START means foreground
 * and ON_STOP means background. Every other event, such as ON_RESUME, ON_PAUSE or ON_DESTROY, is
 * ignored. Each start and stop of the owner gives one call.
 */
package com.pelvarel.mobileapp.core.arch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells [callback] when the whole app comes to the foreground or goes to the background.
 */
class LifeCycleListener(private val callback: Callback) : LifecycleEventObserver {
    interface Callback {
        fun onAppForeground()
        fun onAppBackground()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> callback.onAppForeground()
            Lifecycle.Event.ON_STOP -> callback.onAppBackground()
            else -> Unit
        }
    }
}
