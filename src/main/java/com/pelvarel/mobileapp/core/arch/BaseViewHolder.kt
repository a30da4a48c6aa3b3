package com.pelvarel.mobileapp.core.arch

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that can bring its content up to date in place when its screen resumes.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** Rows whose content can go stale redraw it here; the others keep what they show. */
    open fun refresh() = Unit
}
