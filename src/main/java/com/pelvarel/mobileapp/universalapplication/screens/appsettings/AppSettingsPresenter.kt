/*
 * subscribe fills the view from both stores and turns the three property controls off when pushes
 * are off. Each toggle then writes straight to its store. Switching the opt-in also turns the
 * property controls on or off with it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.appsettings

import android.app.Application
import android.content.Context
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.urbanairship.UAirship

/**
 * The push opt-in is Urban Airship's; how a push shows itself (light, sound, vibration) is kept in
 * the app's own preferences.
 */
class AppSettingsPresenter(application: Application, view: AppSettingsContract.View) :
    BasePresenter<AppSettingsContract.View>(application), AppSettingsContract.Presenter {

    /**
     * The preferences are looked up on each use rather than held; the same private file serves
     * both reads and writes.
     */
    private val properties get() = applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    init {
        setView(view, this)
    }

    override fun subscribe() {
        // Read once and used twice, so the switch and the property controls show the same state.
        val pushEnabled = UAirship.shared().pushManager.userNotificationsEnabled
        view.enablePushNotification(pushEnabled)
        // A property that was never set reads as on.
        view.enablePushNotificationPropertyLight(properties.getBoolean(LIGHT, true))
        view.enablePushNotificationPropertySound(properties.getBoolean(SOUND, true))
        view.enablePushNotificationPropertyVibrate(properties.getBoolean(VIBRATE, true))
        view.enablePushNotificationProperties(pushEnabled)
    }

    /** Every change is written at once, so nothing is held while the screen is away. */
    override fun unSubscribe() = Unit

    override fun turnOnPushNotification(enable: Boolean) {
        UAirship.shared().pushManager.userNotificationsEnabled = enable
        // The three property controls follow the opt-in at once.
        view.enablePushNotificationProperties(enable)
    }

    override fun turnOnPushNotificationLight(enable: Boolean) = store(LIGHT, enable)

    override fun turnOnPushNotificationSound(enable: Boolean) = store(SOUND, enable)

    override fun turnOnPushNotificationVibrate(enable: Boolean) = store(VIBRATE, enable)

    private fun store(key: String, enable: Boolean) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        properties.edit().putBoolean(key, enable).apply()
    }

    companion object {
        /**
         * These names are the stored keys, so renaming one drops what users have already chosen.
         */
        private const val PREFS = "push_notification_properties"
        private const val LIGHT = "light"
        private const val SOUND = "sound"
        private const val VIBRATE = "vibrate"
    }
}
