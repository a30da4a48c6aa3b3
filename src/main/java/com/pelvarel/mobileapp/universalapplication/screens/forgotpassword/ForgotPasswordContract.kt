/*
 * Contract for the reset-link request. The presenter sends the address, and the view gets either
 * the address back or a message to show.
 */
package com.pelvarel.mobileapp.universalapplication.screens.forgotpassword

import com.pelvarel.mobileapp.core.arch.BaseContract

interface ForgotPasswordContract {
    interface View : BaseContract.View {
        fun onResetLinkSent(email: String)

        fun showSendError(message: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun sendResetLink(email: String)
    }
}
