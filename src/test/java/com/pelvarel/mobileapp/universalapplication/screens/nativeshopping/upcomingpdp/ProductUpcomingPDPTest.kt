/*
 * Opens the upcoming-release page in Robolectric and checks what it shows for a release, for an
 * entry the server holds, for a member's head starts and for an entry that has been drawn. Entries
 * are added to server.accounts before signIn, and the page is then built from an intent. Each test
 * polls with waitUntil until the view it reads has been filled, since the page fills its views
 * after loading.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp

import android.view.View
import android.widget.TextView
import com.pelvarel.backend.Loyalty
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservationresults.ReservationResultsActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import io.realm.Realm
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProductUpcomingPDPTest : StandInTest() {

    /**
     * Polls up to 10 seconds, running main-looper tasks between 5 ms sleeps, and gives up quietly
     * so that the next assertion fails.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    @Test
    fun anUpcomingReleaseOpensItsPageWithItsNameAndDate() {
        // Only the product id is given, so the page must load the name and the dates itself.
        val intent = ProductUpcomingPDPActivity.newIntent(app, productId = "314193")
        val activity = Robolectric.buildActivity(ProductUpcomingPDPActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.tv_product_title)!!
        waitUntil { title.text.isNotEmpty() }

        assertEquals("Court Runner Low 'Chalk'", title.text.toString())
        // The release date only has to contain the day number, which leaves its format free.
        assertTrue(activity.findViewById<TextView>(R.id.tv_release_date)!!.text.contains("15"))
        assertEquals("Enter by January 8 at 8:00 AM UTC", activity.findViewById<TextView>(R.id.tv_enter_by_date)!!.text.toString())
    }

    @Test
    fun anEnteredReleaseShowsTheEntryTheStandInKeeps() {
        // The server's copy of the entry has the chosen size 42, while the intent's copy below
        // carries only the product id and statusCode 2.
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

        // Size 42 can only have come from the server's entry, so this shows the page fetched it.
        assertEquals("42", size.text.toString())
        assertEquals(activity.getString(R.string.release_calendar_launch_status_submitted),
            activity.findViewById<TextView>(R.id.tv_pdp_pill)!!.text.toString())
    }

    /** An entry of [releaseId] for [productId] in [size] at the Oxford Street store, opened as the home tab opens it. */
    private fun openEntry(releaseId: String, productId: String, size: String): ProductUpcomingPDPActivity {
        // Each call adds entry RES1 with a single selected store, S101, built through
        // server.shop.storeJson.
        server.accounts[EMAIL]!!.reservations.add(mutableMapOf("reservationId" to "RES1", "releaseId" to releaseId, "productId" to productId,
            "statusCode" to 2, "selectedSize" to size, "storeParticipating" to true, "headStartsRedeemed" to 0,
            "selectedStores" to listOf(server.shop.storeJson(server.shop.store("S101"), null)), "event" to mapOf("id" to releaseId)))
        signIn()
        val product = ReleaseCalendarProductWS(id = productId, reservation = EventReservationInfoWS(productId = productId, statusCode = 2))
        return Robolectric.buildActivity(ProductUpcomingPDPActivity::class.java, ProductUpcomingPDPActivity.newIntent(app, product = product)).setup().get()
    }

    @Test
    fun aMembersEntryOffersHeadStartsByItsTier() {
        // The loyalty member record and the saved user with loyaltyStatus true are set before
        // openEntry builds the page.
        server.loyalty.members[EMAIL] = Loyalty.Member("L1", "2026-01-01")
        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(UserWS(uid = EMAIL, loyaltyStatus = true)))
        val activity = openEntry("R1", "314193", "42")
        val addMore = activity.findViewById<View>(R.id.btn_add_more_head_starts)!!
        waitUntil { addMore.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, addMore.visibility)
        // The page shows 1 added, although the entry records headStartsRedeemed 0.
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_number_head_starts_added)!!.text.toString())
    }

    @Test
    fun anEntryIsDrawnOnceItsAwardingTimeHasPassed() {
        val activity = openEntry("R0", "550012", "M")
        // Opening entry R0 for 550012 is enough for the page to start the results screen; no tap
        // is needed.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(ReservationResultsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // single() also checks that the account still holds exactly one entry, whose statusCode is
        // now 6 where openEntry stored 2.
        assertEquals(6, server.accounts[EMAIL]!!.reservations.single()["statusCode"])
    }
}
