/*
 * Lets the result fragment ask its host activity to go back.
 */
package com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult

/** What the result fragment asks of its host: leaving the screen. */
interface LaunchReservationResultCallbacks {
    fun onBackPressed()
}
