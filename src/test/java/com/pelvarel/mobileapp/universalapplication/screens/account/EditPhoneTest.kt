/*
 * Opens the phone edit screen with the extras it expects, enters an ill-formed number and checks
 * that it is flagged and nothing is sent. It then enters a valid number and reads it back from the
 * server's account.
 */
package com.pelvarel.mobileapp.universalapplication.screens.account

import android.content.Intent
import android.widget.Button
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp.EditPhoneRevampActivity
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.call
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditPhoneTest : StandInTest() {

    /**
     * The account is fetched from the server on every call, so the value reflects what the server
     * stored rather than the screen.
     */
    private fun storedPhone() = call<UserWS> { UserWebService.getUserAccountInfo(app, it) }.result!!.phoneNumber

    @Test
    fun anInvalidNumberIsRefusedAndAValidOneIsStored() {
        signIn()
        // The extras choose the phone fragment and make the screen dismiss after saving; the
        // finishing check below relies on the dismiss.
        val intent = Intent(app, EditPhoneRevampActivity::class.java)
            .putExtra("fragmentary", "fragmentPhone")
            .putExtra("shouldDismissInsteadOfNavigateToContent", true)
        val activity = Robolectric.buildActivity(EditPhoneRevampActivity::class.java, intent).setup().get()
        val phone = activity.findViewById<FormFieldView>(R.id.ffvUserPhoneNumber)
        val update = activity.findViewById<Button>(R.id.btnEditPhoneUpdate)

        phone.setText("12ab")
        update.performClick()
        // Validation rejects the field before any request, so the screen stays open and the server
        // still holds no phone number.
        assertFalse(phone.isValid)
        assertFalse(activity.isFinishing)
        assertNull(storedPhone())

        phone.setText("+44 7700 900123")
        update.performClick()
        // Polls for up to 10 seconds, running the main looper every 5 ms, until the screen
        // finishes.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(activity.isFinishing)
        // The number is stored exactly as typed, with the plus sign and spaces.
        assertEquals("+44 7700 900123", storedPhone())
    }
}
