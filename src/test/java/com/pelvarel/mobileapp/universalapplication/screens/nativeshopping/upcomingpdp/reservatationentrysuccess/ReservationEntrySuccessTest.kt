/*
 * Checks the success screen that follows an entry. The test opens the entry activity with a
 * product whose reservation event has awarding and online reveal times. It then calls
 * showEntrySuccess on the entry fragment directly instead of submitting, so no server call is
 * involved. It checks the product name, which reveal lines show, and the result left for the
 * caller.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.EntrySubmissionActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.EntrySubmissionFragment
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.EventWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ReservationEntrySuccessTest : StandInTest() {

    @Test
    fun showsWhatWasEnteredAndTellsTheProductPageTheEntryChanged() {
        signIn()
        PrefManager(app).setOnlineResOnboardingShown(true)
        val product = ReleaseCalendarProductWS(id = "314193", name = "Air Max 1 'Curry'",
            reservation = EventReservationInfoWS(event = EventWS(awardingStartsAt = "2026-12-20T10:00:00Z", onlineRevealAt = "2026-12-21T10:00:00Z")))
        val activity = Robolectric.buildActivity(EntrySubmissionActivity::class.java,
            Intent(app, EntrySubmissionActivity::class.java).putExtra("RELEASE_CALENDAR_PRODUCT", product)).setup().get()
        ShadowLooper.idleMainLooper()
        // What the entry screen does once the entry is stored.
        (activity.supportFragmentManager.findFragmentById(R.id.frame_layout_content) as EntrySubmissionFragment).showEntrySuccess(product, true, false)
        ShadowLooper.idleMainLooper()

        assertEquals("Air Max 1 'Curry'", activity.findViewById<TextView>(R.id.tv_entry_success_product_name).text.toString())
        val store = activity.findViewById<TextView>(R.id.tv_entry_success_store_pickup)
        assertTrue(store.isShown)
        // The text is built from awardingStartsAt, shown as month name and day. onlineRevealAt
        // does not appear because the ship-to-me line is hidden.
        assertEquals("Store pickup winners revealed December 20", store.text.toString())
        assertFalse(activity.findViewById<TextView>(R.id.tv_entry_success_ship_to_me).isShown)
        // Back or done: the product page that opened the entry (request 4) reloads it on result 4.
        assertEquals(4, shadowOf(activity).resultCode)
        // The same product comes back under RELEASE_CALENDAR_PRODUCT and is compared with equals.
        assertEquals(product, shadowOf(activity).resultIntent.getParcelableExtra<ReleaseCalendarProductWS>("RELEASE_CALENDAR_PRODUCT"))

        // Done only finishes; the result was already set when the success screen showed.
        activity.findViewById<View>(R.id.btn_entry_success_done).performClick()
        assertTrue(activity.isFinishing)
    }
}
