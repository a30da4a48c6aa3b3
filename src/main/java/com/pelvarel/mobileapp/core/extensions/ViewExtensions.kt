/*
 * View helpers: row inflation that leaves attaching the row to the RecyclerView or list, and a
 * text setter that hides its view when there is nothing to show.
 */
package com.pelvarel.mobileapp.core.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes

/** Inflates [layoutRes] for a list row of this group, not yet attached to it. */
infix fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

/** Shows [newValue], or hides the view (and clears it) when there is nothing to show. */
fun TextView.configureTextAndVisibility(newValue: String?) {
    text = newValue.orEmpty()
    // A blank but non-null value is still set as the text, but the view is GONE.
    visibility = if (newValue.isNullOrBlank()) View.GONE else View.VISIBLE
}
