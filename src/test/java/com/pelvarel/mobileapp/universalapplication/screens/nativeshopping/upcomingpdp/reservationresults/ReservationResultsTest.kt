/*
 * Checks the results screen for an awarded reservation. Before each test, the server holds RES1
 * with statusCode 6, and the product passed through ReservationResultsActivity.newIntent carries
 * the same id and status. The primary button confirms and the secondary button declines. Each
 * sends the change to the server and then retitles the screen, so the tests wait on the title.
 * Once the award is confirmed, the primary button opens the product page.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservationresults

import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.loyalty.waitUntil
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReservationResultsTest : StandInTest() {
    /**
     * Shared by both tests; only its reservation id, product id and status drive the screen.
     */
    private val product = ReleaseCalendarProductWS(id = "314193", name = "Court Runner Low 'Chalk'",
        reservation = EventReservationInfoWS(reservationId = "RES1", productId = "314193", statusCode = 6))

    @Before
    fun awardedReservation() {
        server.accounts[EMAIL]!!.reservations.add(mutableMapOf("reservationId" to "RES1", "releaseId" to "R1",
            "productId" to "314193", "statusCode" to 6))
        signIn()
    }

    private fun open() = Robolectric.buildActivity(ReservationResultsActivity::class.java,
        ReservationResultsActivity.newIntent(app, product)).setup().get()

    private fun ReservationResultsActivity.title() = findViewById<TextView>(R.id.tv_reservation_results_title)!!.text.toString()

    @Test
    fun confirmingAnAwardLeadsToTheProductPage() {
        val activity = open()
        assertEquals("You got a reservation!", activity.title())
        assertEquals("Court Runner Low 'Chalk'", activity.findViewById<TextView>(R.id.tv_reservation_results_product)!!.text.toString())

        activity.findViewById<TextView>(R.id.btn_reservation_results_primary)!!.performClick()
        waitUntil { activity.title() == "Reservation confirmed" }
        // Confirming moves the server record from status 6 to 9.
        assertEquals(9, server.accounts[EMAIL]!!.reservations.first()["statusCode"])

        activity.findViewById<TextView>(R.id.btn_reservation_results_primary)!!.performClick()
        // The second primary press opens ProductCorePDPActivity, with PCORE_PDP_SKU set to the
        // product id 314193.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProductCorePDPActivity::class.java.name, next.component?.className)
        assertEquals("314193", next.getStringExtra("PCORE_PDP_SKU"))
    }

    @Test
    fun decliningAnAwardShowsTheDeclinedResult() {
        val activity = open()
        activity.findViewById<TextView>(R.id.btn_reservation_results_secondary)!!.performClick()
        waitUntil { activity.title() == "Reservation declined" }
        // Declining moves the server record from status 6 to 8.
        assertEquals(8, server.accounts[EMAIL]!!.reservations.first()["statusCode"])
    }
}
