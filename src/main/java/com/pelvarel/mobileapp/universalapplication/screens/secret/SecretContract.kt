/*
 * Pairs the developer settings view, which shows update messages and success, with a presenter
 * that resets settings, sets the base URL and refreshes the Firebase config.
 */
package com.pelvarel.mobileapp.universalapplication.screens.secret

import com.pelvarel.mobileapp.core.arch.BaseContract

interface SecretContract {
    interface View : BaseContract.View {
        fun showUpdateMessage(message: String)

        fun updateSuccessful()
    }

    interface Presenter : BaseContract.Presenter {
        /** The settings are read from the stores each time the screen shows; nothing to load first. */
        fun subscribe() = Unit

        fun reset()

        fun setBaseUrl(baseUrl: String)

        fun updateFirebaseConfig()
    }
}
