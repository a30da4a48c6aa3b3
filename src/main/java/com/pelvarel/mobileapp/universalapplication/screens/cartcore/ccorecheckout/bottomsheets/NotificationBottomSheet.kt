/*
 * Shows a bottom sheet with a bold title, a message, a cart message and one button labelled with
 * the options string. The button closes the sheet and runs the listener. All text goes through the
 * arguments Bundle, while show sets the listener directly on the instance.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A notice about the cart (e.g. a payment type that no longer applies) with one way on. */
class NotificationBottomSheet : BottomSheetDialogFragment() {

    private var listener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is not kept across recreation; without it the sheet closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SheetColumn(inflater.context).apply {
            // requireArguments throws if the sheet was created without show's Bundle.
            val args = requireArguments()
            text(args.getString(TITLE), bold = true)
            text(args.getString(MESSAGE))
            // Each text is added even when null, which leaves an empty TextView in the column.
            text(args.getString(CART_MESSAGE))
            button(args.getString(OPTIONS)) {
                // The sheet is closed first, so the listener runs after the dismiss request.
                dismiss()
                listener?.invoke()
            }
        }

    companion object {
        private const val TAG = "NotificationBottomSheet"
        private const val TITLE = "TITLE"
        private const val MESSAGE = "MESSAGE"
        private const val CART_MESSAGE = "CART_MESSAGE"
        private const val OPTIONS = "OPTIONS"

        /**
         * The only place that sets both the Bundle and the listener. A sheet built any other way
         * has no listener and closes itself in onCreate.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            cartMessage: String,
            options: String,
            listener: () -> Unit
        ) {
            NotificationBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    putString(CART_MESSAGE, cartMessage)
                    putString(OPTIONS, options)
                }
                this.listener = listener
            }.show(fragmentManager, TAG)
        }
    }
}
