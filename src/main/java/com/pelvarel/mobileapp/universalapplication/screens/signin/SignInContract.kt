/*
 * Lets the sign-in screen pass e-mail and password to its presenter and get back either an error
 * message or word of success.
 */
package com.pelvarel.mobileapp.universalapplication.screens.signin

import com.pelvarel.mobileapp.core.arch.BaseContract

interface SignInContract {
    interface View : BaseContract.View {
        fun showSignInError(message: String)

        fun onSignedIn()
    }

    interface Presenter : BaseContract.Presenter {
        fun signIn(email: String, password: String)
    }
}
