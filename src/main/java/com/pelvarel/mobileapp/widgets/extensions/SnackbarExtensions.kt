/*
 * An extension that wires the action view of a snackbar's custom layout; a snackbar without
 * R.id.snackbar_action is left unchanged, because the lookup yields null.
 */
package com.pelvarel.mobileapp.widgets.extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.pelvarel.mobileapp.widgets.R

/**
 * The action of a snackbar that shows the custom alert layout (R.layout.custom_snackbar_alert):
 * tapping its action view runs action and dismisses the snackbar.
 */
fun Snackbar.action(action: (View) -> Unit) {
    view.findViewById<View>(R.id.snackbar_action)?.setOnClickListener {
        action(it)
        dismiss()
    }
}
