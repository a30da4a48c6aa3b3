/*
 * Contract for the screen opened from a reset link. The presenter reads the account and token from
 * the link. The view then either takes a new password or shows why the link can't be used, and can
 * send the user to sign in.
 */
package com.pelvarel.mobileapp.universalapplication.screens.forgotpassword.legacy.resetpassword

import com.pelvarel.mobileapp.core.arch.BaseContract

interface ForgotPasswordResetContract {
    interface View : BaseContract.View {
        /** The account the reset link is for. */
        fun assignEmail(userId: String)

        fun dismissProgressDialog()

        /**
         * Title and message are both nullable, so a view has to cope with either being missing.
         */
        fun showAlert(title: String?, message: String?)

        fun navigateToLogin()

        fun onCallFailure(message: String)

        /** The link can't be used (expired, used, invalid): [message] says why. */
        fun setResetFailureView(userId: String, message: String)
    }

    interface Presenter : BaseContract.Presenter {
        /** Reads the account and token from the reset link; [isFromEmail] when opened from the e-mail. */
        fun initializeData(resetLink: String?, isFromEmail: Boolean)

        /** A signed-in user's change: the current password and the new one. */
        fun handleResetDeepLink(password: String?, confirmPassword: String?)

        /** The reset link's new password: signs in with the link's token. */
        fun handleResetDeepLink(password: String, isFromEmail: Boolean)
    }
}
