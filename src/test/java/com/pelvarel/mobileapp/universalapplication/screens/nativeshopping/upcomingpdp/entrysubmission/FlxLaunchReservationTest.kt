/*
 * Checks that an entry for an FLX launch starts on a join screen and moves to the entry form only
 * after the user joins the loyalty program. The FLX_LAUNCH_RESERVATION flag beside the product
 * makes the activity show FlxLaunchReservationFragment with an empty title. The join button starts
 * JoinLoyaltyActivity for result. The test builds that activity itself from the started intent,
 * fills and submits its form, and hands its result code and intent back to the entry activity. A
 * canceled result leaves the join screen in place.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyalty.alertMessage
import com.pelvarel.mobileapp.universalapplication.screens.loyalty.waitUntil
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.flxlaunch.FlxLaunchReservationFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FlxLaunchReservationTest : StandInTest() {

    @Test
    fun aUserOutsideFlxJoinsAndThenEntersTheLaunch() {
        signIn()
        PrefManager(app).setOnlineResOnboardingShown(true)
        // Saves a local user record with a postal code; the join form later prefills
        // ffv_address_zip_flx from it, which the assertion on that field checks.
        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(UserWS(uid = EMAIL, postalCode = "W1D 1LT", gender = "FEMALE")))
        // The product is built locally rather than fetched, so only its id and name are set.
        val product = ReleaseCalendarProductWS(id = "314193", name = "Air Max 1")
        val intent = Intent(app, EntrySubmissionActivity::class.java).putExtra("RELEASE_CALENDAR_PRODUCT", product)
            .putExtra("FLX_LAUNCH_RESERVATION", true)
        val activity = Robolectric.buildActivity(EntrySubmissionActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_layout_content) is FlxLaunchReservationFragment)
        assertTrue(activity.supportActionBar?.title.isNullOrEmpty())

        // Leaving the join form keeps the user here; joining leads on to the entry.
        activity.findViewById<View>(R.id.btn_flx_join_flx_for_free).performClick()
        // Returns RESULT_CANCELED from the join form as if the user backed out, and the fragment
        // must stay.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, Intent())
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_layout_content) is FlxLaunchReservationFragment)

        activity.findViewById<View>(R.id.btn_flx_join_flx_for_free).performClick()
        val joinIntent = shadowOf(activity).nextStartedActivityForResult.intent
        // The join activity is built from the exact intent the entry screen started, so whatever
        // extras the entry screen passed reach it.
        val join = Robolectric.buildActivity(JoinLoyaltyActivity::class.java, joinIntent).setup().get()
        assertEquals("W1D 1LT", join.findViewById<TextFormFieldView>(R.id.ffv_address_zip_flx).text)
        join.findViewById<TextFormFieldView>(R.id.ffv_phone_number_flx).text = "07700900123"
        join.findViewById<CheckBox>(R.id.cb_terms_condition).isChecked = true
        join.findViewById<View>(R.id.btn_join_flx).performClick()
        // Joining is complete when the congratulation alert shows. The test confirms that alert
        // before reading the join activity's result, and the server then lists EMAIL as a member.
        waitUntil { alertMessage() == app.getString(R.string.join_flx_congratulation_message) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(server.loyalty.members.containsKey(EMAIL))
        // Forwards the join activity's own result code and intent, not a made-up OK, so the entry
        // activity reacts to the real outcome.
        shadowOf(activity).receiveResult(joinIntent, shadowOf(join).resultCode, shadowOf(join).resultIntent)
        ShadowLooper.idleMainLooper()

        // After a successful join, the content becomes EntrySubmissionFragment and the open-entry
        // title is set.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_layout_content) is EntrySubmissionFragment)
        assertEquals(activity.getString(R.string.entry_submission_open_title), activity.supportActionBar?.title?.toString())
    }
}
