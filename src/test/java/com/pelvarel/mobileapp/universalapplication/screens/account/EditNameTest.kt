/*
 * Signs in and stores the server's account in the local Realm database, so the edit screen's
 * prefill can be checked. It then changes both names and checks three outcomes: the screen
 * finishing, the server's account and the local user record.
 */
package com.pelvarel.mobileapp.universalapplication.screens.account

import android.content.Intent
import android.widget.Button
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp.EditProfileRevampActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.call
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditNameTest : StandInTest() {

    /**
     * Calls the account endpoint through the call helper; the non-null assertion fails the test if
     * the call produced no result.
     */
    private fun account() = call<UserWS> { UserWebService.getUserAccountInfo(app, it) }.result!!

    @Test
    fun theStoredNameIsShownAndTheNewOneKeptByTheBackend() {
        signIn()
        // The prefill is checked against the local record, so that record is filled from the
        // server's account first.
        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(account()))

        val activity = Robolectric.buildActivity(EditProfileRevampActivity::class.java,
            Intent(app, EditProfileRevampActivity::class.java)).setup().get()
        val first = activity.findViewById<FormFieldView>(R.id.ffvUserFirstName)
        val last = activity.findViewById<FormFieldView>(R.id.ffvUserLastName)
        // The prefill must match the account the server holds for the signed-in user.
        assertEquals("Ana" to "Lopez", first.text to last.text)

        first.setText("Anna")
        last.setText("Lopez Garcia")
        activity.findViewById<Button>(R.id.btnEditNameUpdate).performClick()
        // Polls for up to 10 seconds, running the main looper every 5 ms; the screen finishing
        // signals that the update went through.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }

        assertTrue(activity.isFinishing)
        // The account is read fresh from the server, proving the update was sent and not only
        // shown.
        assertEquals("Anna" to "Lopez Garcia", account().let { it.firstName to it.lastName })
        // The local record is updated too, so screens reading it see the new first name.
        assertEquals("Anna", UserTransactions.getUserDB()?.firstName)
    }
}
