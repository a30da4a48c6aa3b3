/*
 * Returns null when nothing in the scroll view has focus, and the scroll view then does not
 * scroll.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp

import android.view.View
import android.widget.ScrollView
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.EditProfileScrollView

/** Reveals the field that has the focus. */
class ScrollDelegate : EditProfileScrollView.Delegate {
    override fun viewToReveal(scrollView: ScrollView): View? = scrollView.findFocus()
}
