/*
 * Exercises SecretActivity, which picks a base URL from a list of environments, toggles the
 * loyalty and mock-data flags, and resets features. Each change is checked through the same helper
 * functions the app reads those values from. Only the URL test starts a BackendServer, and it
 * stops the server in finally so a failed assertion does not leave it running. open() builds the
 * activity from an explicit Intent and drives it to the resumed state.
 */
package com.pelvarel.mobileapp.universalapplication.screens.secret

import android.content.DialogInterface
import android.content.Intent
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.utils.isAccountCreationAllowed
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isOTPCountry
import com.pelvarel.mobileapp.webservice.services.WebService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SecretActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(SecretActivity::class.java, Intent(app, SecretActivity::class.java)).setup()

    @Test
    fun anEnvironmentFillsTheUrlAndSavingPointsTheAppAtTheTypedServer() {
        val server = BackendServer().start()
        try {
            val activity = open().get()
            val url = activity.findViewById<EditText>(R.id.text_base_url_edit)!!
            activity.findViewById<android.view.View>(R.id.btn_select_url)!!.performClick()
            // Choosing an environment opens an AlertDialog. Item 0 is picked through the dialog's
            // ListView and then confirmed with the positive button.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.listView.performItemClick(null, 0, 0)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idling lets the dialog callback write the chosen URL into the field.
            ShadowLooper.idleMainLooper()
            // The chosen URL must be fully expanded, starting with the https host prefix and
            // keeping no leftover brace placeholder. Passing the text as the message prints the
            // actual URL if the check fails.
            assertTrue(url.text.toString(), url.text.startsWith("https://www.pelvarel."))
            assertFalse(url.text.contains("{"))

            // Overwriting the field with the server's URL shows that the saved value comes from
            // the typed text, not from the environment picked.
            url.setText(server.baseUrl)
            activity.findViewById<android.view.View>(R.id.btn_save_base_url)!!.performClick()
            ShadowLooper.idleMainLooper()

            assertEquals(server.baseUrl, WebService.getBaseUrl(app))
            // Saving also finishes the screen.
            assertTrue(activity.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test
    fun switchesStoreTheirFlagWhereTheAppReadsIt() {
        val activity = open().get()
        // Both flags start off, so the clicks below prove that the switches turn them on.
        assertFalse(isLoyalty(app) || WebService.isMock(app))

        // performClick toggles a CompoundButton, and the flag can be read right after the clicks
        // without idling or tapping any save button.
        activity.findViewById<CompoundButton>(R.id.switch_enable_loyalty)!!.performClick()
        activity.findViewById<CompoundButton>(R.id.switch_use_mock_data)!!.performClick()

        assertTrue(isLoyalty(app))
        assertTrue(WebService.isMock(app))
    }

    @Test
    fun resetTakesTheFeaturesFromRemoteConfig() {
        // After reset and one looper pass, both account creation and OTP read as enabled.
        open().get().findViewById<android.view.View>(R.id.btn_reset)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(isAccountCreationAllowed(app))
        assertTrue(isOTPCountry(app))
    }
}
