/*
 * Scrolls a ScrollView so that the top edge of a nested child lines up with the top of the
 * viewport, animating the move.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.graphics.Rect
import android.view.View
import android.widget.ScrollView

object ScrollViewUtil {
    /** Scrolls [scrollView] so that [view], anywhere inside it, is at the top. */
    fun scrollToView(scrollView: ScrollView, view: View) {
        val bounds = Rect()
        view.getDrawingRect(bounds)
        // Converts the child's own drawing rect into the ScrollView's content coordinates, so
        // bounds.top becomes the scroll offset, however deeply the child is nested.
        scrollView.offsetDescendantRectToMyCoords(view, bounds)
        // Posted, so the scroll runs on a later pass of the UI thread rather than inside this
        // call.
        scrollView.post { scrollView.smoothScrollTo(0, bounds.top) }
    }
}
