/*
 * With no focused view it falls back to the confirm-password field. Every shrink therefore scrolls
 * somewhere, unlike the profile delegate, which can return null.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile

import android.view.View
import android.widget.ScrollView
import com.pelvarel.mobileapp.universalapplication.databinding.AlertDialogChangePasswordBinding

/** Reveals the password field being typed in, or the last one so the form's end shows. */
class PasswordChangeScrollDelegate(private val binding: AlertDialogChangePasswordBinding) : EditProfileScrollView.Delegate {
    override fun viewToReveal(scrollView: ScrollView): View? = scrollView.findFocus() ?: binding.ffvUserConfirmPassword
}
