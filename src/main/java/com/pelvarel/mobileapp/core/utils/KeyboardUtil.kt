/*
 * Opens and closes the soft keyboard through the activity's InputMethodManager. A null activity,
 * or no focused view when opening, does nothing.
 */
package com.pelvarel.mobileapp.core.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {
    /** Closes the soft keyboard over [activity], if it is open. */
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        // To close the keyboard, it falls back to the window's decor view when nothing has focus,
        // because hiding needs only a window token.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        inputMethodManager(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens the soft keyboard for [activity]'s focused view. */
    fun showKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: return
        // SHOW_IMPLICIT is a request that the system may ignore.
        inputMethodManager(activity)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun inputMethodManager(activity: Activity) =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
