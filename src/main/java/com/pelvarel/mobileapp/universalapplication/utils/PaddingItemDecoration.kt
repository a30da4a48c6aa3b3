/*
 * Adds a left gap before every item except the first, so the list has no leading gap at its start.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a horizontal list's items [horizontalPadding] pixels apart. */
class PaddingItemDecoration(private val horizontalPadding: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no adapter position gets NO_POSITION, -1, which is not 0, so it also gets
        // the gap.
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) 0 else horizontalPadding
    }
}
