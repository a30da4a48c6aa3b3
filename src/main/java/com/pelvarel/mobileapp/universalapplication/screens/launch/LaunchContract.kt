/*
 * Lists the launch screen's three choices (sign in, create an account, continue as guest) and the
 * navigation the view performs for each.
 */
package com.pelvarel.mobileapp.universalapplication.screens.launch

import com.pelvarel.mobileapp.core.arch.BaseContract

interface LaunchContract {
    interface View : BaseContract.View {
        fun navigateToSignIn()

        fun navigateToCreate()

        fun navigateToMain()
    }

    interface Presenter : BaseContract.Presenter {
        fun onSign()

        fun onCreate()

        fun onGuestLogin()
    }
}
