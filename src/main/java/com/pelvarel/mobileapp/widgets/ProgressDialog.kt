/*
 * A DialogFragment whose dialog shows a progress layout and an optional message. The message and
 * theme are kept in fields, so onCreateDialog can apply them whenever the fragment builds its
 * dialog.
 */
package com.pelvarel.mobileapp.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

/** A dialog with a spinning progress bar and a message, shown while work goes on. */
class ProgressDialog : DialogFragment() {

    private var message: String? = null
    @StyleRes
    private var themeResId: Int = 0

    fun setMessage(message: String?) {
        this.message = message
        // Before the dialog exists, this only stores the text for onCreateDialog.
        dialog?.findViewById<AppCompatTextView>(R.id.progress_bar_message)?.text = message
    }

    fun setThemeResId(@StyleRes themeResId: Int) {
        this.themeResId = themeResId
    }

    /**
     * A themeResId of 0 leaves the Dialog on the context's default dialog theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), themeResId).apply {
            setContentView(R.layout.progress_dialog)
            findViewById<AppCompatTextView>(R.id.progress_bar_message)?.apply {
                text = message
                visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
}
