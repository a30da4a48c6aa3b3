/*
 * Resending the verification e-mail answers the view with success or failure. The view also
 * exposes dismissProgressDialog so the presenter can close the dialog.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount.success

import com.pelvarel.mobileapp.core.arch.BaseContract

interface CreateAccountSuccessContract {
    interface View : BaseContract.View {
        fun onResendVerificationEmailSuccess()

        fun onResendVerificationEmailFailure()

        fun dismissProgressDialog()
    }

    interface Presenter : BaseContract.Presenter {
        /** The screen shows fixed texts and loads nothing. */
        fun subscribe() = Unit

        fun resendVerificationEmail(email: String)
    }
}
