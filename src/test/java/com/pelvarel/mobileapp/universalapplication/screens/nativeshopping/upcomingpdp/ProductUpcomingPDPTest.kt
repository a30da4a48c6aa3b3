package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp

import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProductUpcomingPDPTest : StandInTest() {

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    @Test
    fun anUpcomingReleaseOpensItsPageWithItsNameAndDate() {
        val intent = ProductUpcomingPDPActivity.newIntent(app, productId = "314193")
        val activity = Robolectric.buildActivity(ProductUpcomingPDPActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.tv_product_title)!!
        waitUntil { title.text.isNotEmpty() }

        assertEquals("Court Runner Low 'Chalk'", title.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_release_date)!!.text.contains("15"))
    }

    @Test
    fun anEnteredReleaseShowsTheEntryTheStandInKeeps() {
        server.accounts[EMAIL]!!.reservations.add(mutableMapOf("reservationId" to "RES1", "releaseId" to "R1", "productId" to "314193",
            "statusCode" to 2, "selectedSize" to "42", "event" to mapOf("id" to "R1")))
        signIn()
        // As the home tab opens it: the release as listed, its entry known only by status.
        val product = ReleaseCalendarProductWS(id = "314193", name = "Court Runner Low 'Chalk'", skuLaunchDate = "2028-01-15T08:00:00Z",
            reservation = EventReservationInfoWS(productId = "314193", statusCode = 2))
        val intent = ProductUpcomingPDPActivity.newIntent(app, product = product)
        val activity = Robolectric.buildActivity(ProductUpcomingPDPActivity::class.java, intent).setup().get()
        val size = activity.findViewById<TextView>(R.id.tv_size)!!
        waitUntil { size.text.isNotEmpty() }

        assertEquals("42", size.text.toString())
        assertEquals(activity.getString(R.string.release_calendar_launch_status_submitted),
            activity.findViewById<TextView>(R.id.tv_pdp_pill)!!.text.toString())
    }
}
