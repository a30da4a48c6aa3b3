/*
 * Gives the scroll view the focused view inside the profile layout. Once the fragment is detached
 * it returns null, so no scroll happens.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile

import android.view.View
import android.widget.ScrollView
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentEditProfileBinding

/** Reveals the profile field in use while the fragment is on screen. */
class EditProfileScrollDelegate(
    private val binding: FragmentEditProfileBinding,
    private val fragment: EditProfileFragment
) : EditProfileScrollView.Delegate {
    override fun viewToReveal(scrollView: ScrollView): View? =
        if (fragment.isAttached()) binding.clEditProfile.findFocus() else null
}
