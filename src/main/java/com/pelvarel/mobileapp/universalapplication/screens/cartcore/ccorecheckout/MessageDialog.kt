/*
 * Wraps an Android Dialog built from dialog_message, with a caller's view in its content frame
 * under a title. The left button's action lives in a field that is read at click time. So
 * setOnLeftButtonClickListener can be called before or after show, and the latest listener is the
 * one that runs.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvarel.europe.uk.R

/**
 * A titled dialog around a view of the caller, with two buttons; both close it, and the left one
 * also runs the listener set for it. The view is moved out of the layout it sits in.
 */
class MessageDialog(
    context: Context,
    leftButtonTitle: String,
    rightButtonTitle: String,
    title: String,
    content: View
) {
    private val dialog = Dialog(context)
    private var onLeftButtonClick: (() -> Unit)? = null

    init {
        dialog.setContentView(R.layout.dialog_message)
        dialog.findViewById<TextView>(R.id.tv_message_dialog_title).text = title
        (content.parent as? ViewGroup)?.removeView(content)
        dialog.findViewById<FrameLayout>(R.id.fl_message_dialog_content).addView(content)
        dialog.findViewById<Button>(R.id.btn_message_dialog_left).apply {
            text = leftButtonTitle
            setOnClickListener {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dialog.dismiss()
                onLeftButtonClick?.invoke()
            }
        }
        dialog.findViewById<Button>(R.id.btn_message_dialog_right).apply {
            text = rightButtonTitle
            setOnClickListener { dialog.dismiss() }
        }
    }

    fun setOnLeftButtonClickListener(listener: () -> Unit) {
        onLeftButtonClick = listener
    }

    fun show() = dialog.show()
}
