/*
 * Pairs the phone number view, which is told of a sent code or a send error, with a presenter that
 * sends the code.
 */
package com.pelvarel.mobileapp.universalapplication.screens.otp.phonenumber

import com.pelvarel.mobileapp.core.arch.BaseContract

interface OtpPhoneNumberContract {
    interface View : BaseContract.View {
        fun onCodeSent(phoneNumber: String)

        fun showSendError(message: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun sendCode(phoneNumber: String)
    }
}
