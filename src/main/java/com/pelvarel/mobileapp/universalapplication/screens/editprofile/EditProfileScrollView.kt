/*
 * Scrolls to the delegate's view whenever the view's height drops, which setWindow lets the
 * keyboard cause.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ScrollView

/**
 * The profile forms' scroll view: when the keyboard shrinks the window, it scrolls to the view its
 * delegate names, so the field being typed in stays visible.
 */
class EditProfileScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    interface Delegate {
        fun viewToReveal(scrollView: ScrollView): View?
    }

    private var delegate: Delegate? = null

    /**
     * Without resize mode the keyboard covers the window instead of shrinking it, and
     * onSizeChanged sees no drop.
     */
    fun setWindow(window: Window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a shrink triggers a scroll, so closing the keyboard leaves the position alone. The
        // scroll is posted so it runs after the new size has been laid out.
        if (h < oldh) {
            delegate?.viewToReveal(this)?.let { target -> post { smoothScrollTo(0, target.top) } }
        }
    }
}
