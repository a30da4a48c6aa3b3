/*
 * subscribe reads Urban Airship's push opt-in into the view, and turnOnPushNotification writes the
 * user's choice straight back. There are no light, sound or vibration settings here.
 */
package com.pelvarel.mobileapp.universalapplication.screens.appsettings.revamp

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.urbanairship.UAirship

/** Urban Airship's push opt-in; the system's notification permission is the screen's to show. */
class AppSettingsRevampPresenter(application: Application, view: AppSettingsRevampContract.View) :
    BasePresenter<AppSettingsRevampContract.View>(application), AppSettingsRevampContract.Presenter {

    init {
        setView(view, this)
    }

    override fun subscribe() {
        view.enablePushNotification(UAirship.shared().pushManager.userNotificationsEnabled)
    }

    /** Every change is written at once, so nothing is held while the screen is away. */
    override fun unSubscribe() = Unit

    override fun turnOnPushNotification(enabled: Boolean) {
        // Only the opt-in is written; the view is not called back.
        UAirship.shared().pushManager.userNotificationsEnabled = enabled
    }
}
