/*
 * Fills in and submits the join form on JoinLoyaltyActivity for a signed-in user. The screen opens
 * with a postal code and a gender from the intent, which it shows prefilled. The test adds a phone
 * number, ticks the terms, presses join and waits for the alert. Success is checked both in the
 * server's member list and in the alert text.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyalty

import android.content.Intent
import android.widget.CheckBox
import android.widget.Spinner
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JoinLoyaltyScreenTest : StandInTest() {
    @Test
    fun joiningFromTheFormMakesTheUserAMember() {
        signIn()
        val intent = Intent(app, JoinLoyaltyActivity::class.java).putExtra("ORDER_SUMMARY_POSTAL_CODE", "W1D 1LT")
            .putExtra("ORDER_SUMMARY_GENDER", "FEMALE")
        val activity = Robolectric.buildActivity(JoinLoyaltyActivity::class.java, intent).setup().get()
        assertEquals("W1D 1LT", activity.findViewById<TextFormFieldView>(R.id.ffv_address_zip_flx)!!.text)
        // The extra "FEMALE" appears in the spinner as "Female".
        assertEquals("Female", activity.findViewById<Spinner>(R.id.spinner_gender)!!.selectedItem.toString())

        activity.findViewById<TextFormFieldView>(R.id.ffv_phone_number_flx)!!.text = "07700900123"
        activity.findViewById<CheckBox>(R.id.cb_terms_condition)!!.isChecked = true
        activity.findViewById<android.view.View>(R.id.btn_join_flx)!!.performClick()
        waitUntil { alertMessage() != null }

        // The member entry on the server is keyed by the account's address, EMAIL.
        assertTrue(server.loyalty.members.containsKey(EMAIL))
        assertEquals("You are now an FLX member. Start earning points with your next purchase.", alertMessage())
    }
}
