/*
 * Pairs the push settings screen with its presenter. The presenter pushes the opt-in and each of
 * light, sound and vibration to the view, and the view calls back as the user flips them.
 */
package com.pelvarel.mobileapp.universalapplication.screens.appsettings

import com.pelvarel.mobileapp.core.arch.BaseContract

interface AppSettingsContract {

    interface View : BaseContract.View {
        fun enablePushNotification(enable: Boolean)
        fun enablePushNotificationPropertyLight(enable: Boolean)
        fun enablePushNotificationPropertySound(enable: Boolean)
        fun enablePushNotificationPropertyVibrate(enable: Boolean)
        /**
         * Turns the light, sound and vibrate controls on or off together, following the opt-in.
         */
        fun enablePushNotificationProperties(enableProperties: Boolean)
    }

    interface Presenter : BaseContract.Presenter {
        fun subscribe()
        fun unSubscribe()
        fun turnOnPushNotification(enable: Boolean)
        fun turnOnPushNotificationLight(enable: Boolean)
        fun turnOnPushNotificationSound(enable: Boolean)
        fun turnOnPushNotificationVibrate(enable: Boolean)
    }
}
