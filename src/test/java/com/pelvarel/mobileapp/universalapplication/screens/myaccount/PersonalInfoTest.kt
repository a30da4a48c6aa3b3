/*
 * Tests the personal-info screen and the postcode editor against an account held by the base
 * class's server. The top-level waitUntil in this package pumps the main looper until a condition
 * holds or 10 s pass; AccountTabTest in the same package resolves to it too. The postcode test
 * checks that a value that is too short is stopped on the device, and that a valid UK postcode is
 * saved to the stored account.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp.EditProfileRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp.zipcode.AddEditZipCodeRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp.PersonalInfoActivity
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds (10 s at most). */
fun waitUntil(done: () -> Boolean) {
    // The deadline is fixed once. On timeout the loop simply returns, and the caller's assertion
    // then fails.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // Runs queued main-looper work, then sleeps 5 ms so background replies can be posted.
        ShadowLooper.idleMainLooper()
        Thread.sleep(5)
    }
}

@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest : StandInTest() {

    @Test
    fun personalInfoShowsTheAccountAndItsNameRowOpensTheNameEditor() {
        signIn()
        val screen = Robolectric.buildActivity(PersonalInfoActivity::class.java, Intent(app, PersonalInfoActivity::class.java)).setup().get()
        val name = screen.findViewById<TextView>(R.id.tvUserName)
        // The name arrives only after the account request, so the test waits for it before
        // asserting.
        waitUntil { name.text.toString() == "Ana Lopez" }

        assertEquals("Ana Lopez", name.text.toString())
        assertEquals(EMAIL, screen.findViewById<TextView>(R.id.tvUserDetailsEmail).text.toString())
        screen.findViewById<View>(R.id.clUserName).performClick()
        assertEquals(EditProfileRevampActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aPostcodeIsCheckedBeforeTheBackendKeepsIt() {
        signIn()
        // The editor opens with COUNTRY_ISO_CODE GB, the country under which the two values below
        // are refused and accepted.
        val screen = Robolectric.buildActivity(AddEditZipCodeRevampActivity::class.java,
            Intent(app, AddEditZipCodeRevampActivity::class.java).putExtra("COUNTRY_ISO_CODE", "GB")).setup().get()
        val field = screen.findViewById<FormFieldView>(R.id.ffvAddressZip)
        val save = screen.findViewById<View>(R.id.btnSave)

        field.setText("12")
        save.performClick()
        // A two-character value is refused on the device: the screen stays open and no save
        // completes.
        assertFalse(screen.isFinishing)

        field.setText("SW1A 1AA")
        save.performClick()
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // single() also asserts that the server holds exactly one account, the signed-in one, and
        // its postal code must now be the saved value.
        assertEquals("SW1A 1AA", server.accounts.values.single().postalCode)
    }
}
