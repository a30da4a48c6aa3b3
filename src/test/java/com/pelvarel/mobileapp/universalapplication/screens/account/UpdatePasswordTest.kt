/*
 * Drives the update-password screen under Robolectric against the test server. submit builds a
 * fresh activity, fills the current and new password fields and clicks update. It then pumps the
 * main looper until the screen finishes, an alert dialog shows, or ten seconds pass. The single
 * test checks that a wrong current password keeps the screen open with an error dialog, and that
 * the real one afterwards makes only the new password able to log in. The refused attempt must run
 * first, while PASSWORD is still the account's password.
 */
package com.pelvarel.mobileapp.universalapplication.screens.account

import android.content.Intent
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.updatepassword.UpdatePasswordRevampActivity
import com.pelvarel.mobileapp.webservice.models.AuthWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.call
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UpdatePasswordTest : StandInTest() {

    /**
     * Returns the activity whatever happened; callers tell success from refusal by isFinishing and
     * errorShown().
     */
    private fun submit(current: String, new: String): UpdatePasswordRevampActivity {
        val activity = Robolectric.buildActivity(UpdatePasswordRevampActivity::class.java,
            Intent(app, UpdatePasswordRevampActivity::class.java)).setup().get()
        activity.findViewById<FormFieldView>(R.id.ffvUserPassword).setText(current)
        activity.findViewById<FormFieldView>(R.id.ffvUserNewPassword).setText(new)
        activity.findViewById<Button>(R.id.btnUpdatePassword).performClick()
        // Idling runs posted callbacks and the short sleep lets replies from other threads arrive;
        // the deadline keeps a hung request from stalling the test.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && errorShown() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return activity
    }

    /**
     * Only a dialog that is still showing counts, so a dismissed one from an earlier submit cannot
     * end the next wait early.
     */
    private fun errorShown() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    @Test
    fun theNewPasswordIsStoredAndAWrongCurrentOneIsRefused() {
        signIn()

        assertFalse(submit("not-my-password", "Brand-new-1").isFinishing)
        assertNotNull(errorShown())
        // Without this dismiss, errorShown() would stay non-null and the second submit's loop
        // would stop at once.
        errorShown()!!.dismiss()

        assertTrue(submit(PASSWORD, "Brand-new-1").isFinishing)
        // Once the change is stored, the old password gives a null login result.
        assertEquals(null, call<AuthWS> { UserWebService.login(app, EMAIL, PASSWORD, it) }.result)
        assertNotNull(call<AuthWS> { UserWebService.login(app, EMAIL, "Brand-new-1", it) }.result)
    }
}
