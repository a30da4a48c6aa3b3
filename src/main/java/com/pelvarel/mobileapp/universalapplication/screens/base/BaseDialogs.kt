/*
 * Builds the alert and progress dialogs for any FragmentActivity. The progress dialog is a
 * fragment in the activity's fragment manager under one fixed tag, so showProgress and
 * dismissProgress find the same dialog by that tag instead of holding a reference to it. Every
 * path returns quietly when the activity is finishing or its state is saved.
 */
package com.pelvarel.mobileapp.universalapplication.screens.base

import android.content.DialogInterface
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.pelvarel.mobileapp.widgets.ProgressDialog

/** The dialogs that BaseActivity and BaseFragment show for their screens. */
internal object BaseDialogs {
    /**
     * This tag is the only link between showProgress and dismissProgress, since both look the
     * dialog up under it.
     */
    private const val PROGRESS_DIALOG_TAG = "progress_dialog"

    /** A dialog with up to two buttons; a button without a listener just closes it. */
    fun alert(
        activity: FragmentActivity,
        title: String?,
        message: String?,
        positiveText: String?,
        positiveClick: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeClick: DialogInterface.OnClickListener?,
        @StyleRes style: Int = 0
    ) {
        // A finishing activity can no longer show a window, so the alert is dropped without
        // notice.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity, style).apply {
            if (!title.isNullOrEmpty()) setTitle(title)
            setMessage(message)
            // A null positive text still gives one button, labelled with the platform's OK.
            setPositiveButton(positiveText ?: activity.getString(android.R.string.ok), positiveClick)
            // With no negative text there is no second button, and negativeClick is ignored.
            negativeText?.let { setNegativeButton(it, negativeClick) }
        }.show()
    }

    /** One progress dialog per screen: showing it again only changes its message. */
    fun showProgress(activity: FragmentActivity, message: String?) {
        val fragments = activity.supportFragmentManager
        // A fragment transaction after the state is saved would throw, so the request is dropped
        // rather than queued.
        if (activity.isFinishing || fragments.isStateSaved) return
        val shown = fragments.findFragmentByTag(PROGRESS_DIALOG_TAG) as? ProgressDialog
        // A second call, for example loading then saving, changes the text rather than stacking a
        // second dialog.
        if (shown != null) {
            shown.setMessage(message)
            return
        }
        val dialog = ProgressDialog().apply {
            // The user can't dismiss it by back press or by touching outside, so only
            // dismissProgress closes it.
            isCancelable = false
            setMessage(message)
        }
        try {
            // showNow commits at once, so a findFragmentByTag made straight after finds the dialog
            // and a quick second call won't add another.
            dialog.showNow(fragments, PROGRESS_DIALOG_TAG)
        } catch (busy: IllegalStateException) {
            // Asked from a fragment's own lifecycle call (e.g. onResume) while the manager is moving it:
            // queue the dialog instead.
            dialog.show(fragments, PROGRESS_DIALOG_TAG)
        }
    }

    /**
     * Allowing state loss lets the dialog close even when an answer arrives after the activity
     * saved its state; with no dialog shown, nothing happens.
     */
    fun dismissProgress(activity: FragmentActivity) {
        (activity.supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) as? ProgressDialog)
            ?.dismissAllowingStateLoss()
    }
}
