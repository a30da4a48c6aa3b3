package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.EventWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** EntrySubmissionFragment pushes the screen into its activity's content frame; a plain BaseActivity stands in for that activity. */
@RunWith(RobolectricTestRunner::class)
class ReservationEntrySuccessTest {
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.frame_layout_content })
        }
    }

    @Test
    fun showsWhatWasEnteredAndTellsTheProductPageTheEntryChanged() {
        val product = ReleaseCalendarProductWS(id = "R1", name = "Air Max 1 'Curry'",
            reservation = EventReservationInfoWS(event = EventWS(awardingStartsAt = "2026-12-20T10:00:00Z", onlineRevealAt = "2026-12-21T10:00:00Z")))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.pushFragment(ReservationEntrySuccessFragment.newInstance(product, true, false), R.id.frame_layout_content, false, false)
        ShadowLooper.idleMainLooper()

        assertEquals("Air Max 1 'Curry'", host.findViewById<TextView>(R.id.tv_entry_success_product_name)!!.text.toString())
        val store = host.findViewById<TextView>(R.id.tv_entry_success_store_pickup)!!
        assertTrue(store.isShown)
        assertEquals("Store pickup winners revealed December 20", store.text.toString())
        assertFalse(host.findViewById<TextView>(R.id.tv_entry_success_ship_to_me)!!.isShown)
        // Back or done: the page that opened the entry (request 4) reloads it on result 4.
        assertEquals(4, shadowOf(host).resultCode)
        assertEquals(product, shadowOf(host).resultIntent.getParcelableExtra<ReleaseCalendarProductWS>("RELEASE_CALENDAR_PRODUCT"))

        host.findViewById<View>(R.id.btn_entry_success_done)!!.performClick()
        assertTrue(host.isFinishing)
    }
}
