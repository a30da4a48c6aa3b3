/*
 * Tests the app-settings screens together with the push SDK. Turning the push switch on opts the
 * user in and shows the property rows. The choices persist, so a freshly built screen and a new
 * PushManager read them back. The revamped screen is checked for a push switch that follows the
 * system permission and for its version label.
 */
package com.pelvarel.mobileapp.universalapplication.screens.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.appsettings.AppSettingsActivity
import com.pelvarel.mobileapp.universalapplication.screens.appsettings.revamp.AppSettingsRevampActivity
import com.urbanairship.UAirship
import com.urbanairship.push.PushManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new activity through its full setup, so a second call sees only persisted
     * state.
     */
    private fun open() = Robolectric.buildActivity(AppSettingsActivity::class.java,
        Intent(app, AppSettingsActivity::class.java)).setup().get()

    @Test
    fun pushOptInAndItsPropertiesAreKeptAndShownAgain() {
        val settings = open()
        val push = settings.findViewById<SwitchCompat>(R.id.switchPushNotifications)
        assertFalse(push.isChecked)
        // The property rows are hidden while push is off.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.clPushProperties).visibility)

        // Setting isChecked fires the switch's change listener just as a tap would.
        push.isChecked = true
        settings.findViewById<SwitchCompat>(R.id.switchVibrateSetting).isChecked = false
        // The opt-in reaches the SDK's shared instance at once.
        assertTrue(UAirship.shared().pushManager.userNotificationsEnabled)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.clPushProperties).visibility)

        // A screen built from scratch must restore both switch states; the sound switch was never
        // touched and stays on.
        val again = open()
        assertTrue(again.findViewById<SwitchCompat>(R.id.switchPushNotifications).isChecked)
        assertFalse(again.findViewById<SwitchCompat>(R.id.switchVibrateSetting).isChecked)
        assertTrue(again.findViewById<SwitchCompat>(R.id.switchSoundSetting).isChecked)
        // The SDK of a restarted app finds the opt-in again.
        assertTrue(PushManager().userNotificationsEnabled)
    }

    @Test
    fun theRevampedScreenMirrorsTheSystemPermissionAndShowsTheVersion() {
        val settings = Robolectric.buildActivity(AppSettingsRevampActivity::class.java,
            Intent(app, AppSettingsRevampActivity::class.java)).setup().get()

        // The switch is on without any tap, so its state does not come from an earlier opt-in.
        assertTrue(settings.findViewById<SwitchCompat>(R.id.switchPushNotifications).isChecked)
        assertEquals("App version 6.70.0", settings.findViewById<TextView>(R.id.tvAppSettingVersion).text)
    }
}
