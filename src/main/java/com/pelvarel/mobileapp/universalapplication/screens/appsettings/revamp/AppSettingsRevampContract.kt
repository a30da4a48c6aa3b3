/*
 * A smaller push settings contract with only the opt-in: the presenter reports its state, and the
 * view sends the user's change back.
 */
package com.pelvarel.mobileapp.universalapplication.screens.appsettings.revamp

import com.pelvarel.mobileapp.core.arch.BaseContract

interface AppSettingsRevampContract {

    interface View : BaseContract.View {
        fun enablePushNotification(enabled: Boolean)
        fun enablePushNotificationProperties(enabled: Boolean)
    }

    interface Presenter : BaseContract.Presenter {
        fun subscribe()
        fun unSubscribe()
        fun turnOnPushNotification(enabled: Boolean)
    }
}
