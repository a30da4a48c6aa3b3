/*
 * Holds at most one countdown. Each getInstance call cancels the earlier timer before making a new
 * one, and the new timer passes its ticks and its finish to the given listener or to the earlier
 * one's. The caller must still start the returned timer, since a CountDownTimer doesn't start
 * itself.
 */
package com.pelvarel.mobileapp.widgets

import android.os.CountDownTimer

/**
 * The one countdown of the app (the time left on the cart's reservation). getInstance replaces
 * it with a new countdown of the given length; its listener stays unless a new one is given, so a
 * zero-length countdown started from anywhere ends what the listener shows.
 */
class CountDownTimerManager private constructor(
    millisInFuture: Long,
    countDownInterval: Long,
    private val listener: Listener?
) : CountDownTimer(millisInFuture, countDownInterval) {

    interface Listener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        listener?.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        listener?.onFinish()
    }

    companion object {
        private var instance: CountDownTimerManager? = null

        /**
         * Synchronized so that the cancel and the replacement happen together when two threads
         * call at once.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(millisInFuture: Long, countDownInterval: Long, listener: Listener?): CountDownTimerManager? {
            // Cancelling first keeps the old timer's ticks from reaching the listener alongside
            // those of the new timer.
            instance?.cancel()
            // CountDownTimer needs a positive interval even for a countdown that ends at once.
            instance = CountDownTimerManager(millisInFuture, countDownInterval.coerceAtLeast(1L), listener ?: instance?.listener)
            return instance
        }
    }
}
