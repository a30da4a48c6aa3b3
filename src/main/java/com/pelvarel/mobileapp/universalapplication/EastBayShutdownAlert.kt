/*
 * Shows a dialog inflated from a layout, with a single OK button.
 */
package com.pelvarel.mobileapp.universalapplication

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Tells that this app is closing; its analytics were sent by the caller with [extraInfo]. */
fun showEastBayShutdownAlert(activity: Activity, extraInfo: MutableMap<String?, String?>) {
    // The null listener means OK just dismisses the dialog; show builds the dialog and displays it
    // at once.
    AlertDialog.Builder(activity)
        .setView(R.layout.alert_eastbay_shutdown)
        .setPositiveButton(R.string.generic_ok, null)
        .show()
}
