/*
 * Static helpers that set a progress bar's value and maximum, scroll a view back to its origin,
 * and select a spinner item only when the index is in range.
 */
package com.pelvarel.mobileapp.widgets

import android.view.View
import android.widget.ProgressBar
import android.widget.Spinner

object ViewUtil {

    fun setProgress(progressBar: ProgressBar, progress: Int) {
        progressBar.progress = progress
    }

    fun setProgressMax(progressBar: ProgressBar, max: Int) {
        progressBar.max = max
    }

    fun scrollToTop(scrollingView: View) {
        scrollingView.scrollTo(0, 0)
    }

    /** Selects index only when the spinner's adapter has that item; any other index changes nothing. */
    fun spinnerSetSelectionChecked(spinner: Spinner, index: Int) {
        // A spinner with no adapter counts as empty, so nothing is selected.
        if (index >= 0 && index < (spinner.adapter?.count ?: 0)) {
            spinner.setSelection(index)
        }
    }
}
