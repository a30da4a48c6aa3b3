/*
 * Drives the entry submission activity through Robolectric and checks both what the screen shows
 * and the reservation the server stores for the signed-in account. Each test fetches the release
 * for product 314193 from the release calendar and opens the activity with it as the
 * RELEASE_CALENDAR_PRODUCT extra. Store pickup goes through a store locator started for result,
 * and the tests answer it by delivering a result intent that lists the chosen stores. Steps that
 * depend on a server reply poll with waitUntil, because the reply arrives after the click returns.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess.ReservationEntrySuccessFragment
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.ReleaseListWS
import com.pelvarel.mobileapp.webservice.models.StoreWS
import com.pelvarel.mobileapp.webservice.models.SubmitReservationAttributesWS
import com.pelvarel.mobileapp.webservice.models.SubmitReservationDataWS
import com.pelvarel.mobileapp.webservice.models.SubmitReservationWS
import com.pelvarel.mobileapp.webservice.services.ReleaseWebService
import com.pelvarel.mobileapp.webservice.services.ReservationWebService
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EntrySubmissionTest : StandInTest() {

    /**
     * Checks done for up to ten seconds, idling the main looper between checks so posted callbacks
     * and view updates can run. It returns quietly on timeout, so the assertion after it is what
     * reports the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    /**
     * Runs before every test. signIn sets up the account EMAIL whose reservations the tests read,
     * and the onboarding flag is set to true so the activity opens in its normal state.
     */
    @Before
    fun signInAsTheUpcomingPageRequires() {
        signIn()
        PrefManager(app).setOnlineResOnboardingShown(true)
    }

    /** The release as the upcoming product page hands it on: from the release calendar, with the user's entry if any. */
    private fun release(): ReleaseCalendarProductWS =
        call<ReleaseListWS> { ReleaseWebService.getReleaseCalendar(app, it, "314193") }.result!!.releaseCalendarProducts!!.single()

    /**
     * setup() takes the activity through its full lifecycle with the product as its extra. The
     * looper is then idled once so work posted during setup has run before views are read.
     */
    private fun open(product: ReleaseCalendarProductWS) = Robolectric.buildActivity(EntrySubmissionActivity::class.java,
        Intent(app, EntrySubmissionActivity::class.java).putExtra("RELEASE_CALENDAR_PRODUCT", product)).setup().get()
        .also { ShadowLooper.idleMainLooper() }

    /**
     * Only the RecyclerView's laid-out children are searched, so a size cell scrolled out of view
     * is not found. single throws when no cell, or more than one, has exactly that text.
     */
    private fun Activity.chooseSize(size: String) {
        val sizes = findViewById<RecyclerView>(R.id.rv_size)
        (0 until sizes.childCount).map { sizes.getChildAt(it) as TextView }.single { it.text == size }.performClick()
    }

    private val Activity.submit get() = findViewById<Button>(R.id.btn_submit_entry)

    @Test
    fun aSizeAndAStoreChosenEnterTheReleaseAndTheSuccessScreenShows() {
        val activity = open(release())
        activity.chooseSize("42")
        activity.findViewById<CheckBox>(R.id.cb_store_pick_up).performClick()
        // No store chosen yet: the button leads to the store locator, which hands back the chosen stores.
        assertEquals(activity.getString(R.string.generic_continue), activity.submit.text.toString())
        activity.submit.performClick()
        // The locator was started for result, so its intent is taken from the shadow in order to
        // deliver a reply as if the locator had finished.
        val locator = shadowOf(activity).nextStartedActivityForResult
        // A RESULT_OK reply carrying a SelectedStoreListKey list is what the activity treats as
        // the chosen stores. After it, the button text switches from continue to submit entry.
        shadowOf(activity).receiveResult(locator.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("SelectedStoreListKey", arrayListOf(StoreWS(id = "S101", displayName = "High Street"))))
        assertEquals(activity.getString(R.string.entry_submission_submit_entry), activity.submit.text.toString())
        activity.submit.performClick()
        // The success fragment replaces the content only once the server has accepted the entry,
        // so this wait is also the wait for the request.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.frame_layout_content) is ReservationEntrySuccessFragment }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_layout_content) is ReservationEntrySuccessFragment)
        val entry = server.accounts[EMAIL]!!.reservations.single()
        // The single stored record holds size 42 and statusCode 2, with store participation on and
        // online participation off.
        assertEquals(listOf("42", 2, true, false), listOf(entry["selectedSize"], entry["statusCode"], entry["storeParticipating"], entry["onlineParticipating"]))
        assertEquals(listOf("S101"), (entry["selectedStores"] as List<*>).map { (it as Map<*, *>)["id"] })
    }

    @Test
    fun withoutASizeTheEntryIsRefused() {
        val activity = open(release())
        // Submit is pressed with no size chosen. The error view shows, and the empty reservations
        // list proves that nothing reached the server.
        activity.submit.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.findViewById<TextView>(R.id.tv_error_no_size_selected).isShown)
        assertTrue(server.accounts[EMAIL]!!.reservations.isEmpty())
    }

    @Test
    fun aCanceledEntryIsRestoredAndAnOpenOneCanceled() {
        // Builds a canceled entry through the web services directly: an online entry for size 41
        // is submitted and then canceled by its returned id. The release fetched next therefore
        // carries that canceled entry.
        val entry = SubmitReservationWS(SubmitReservationDataWS(attributes = SubmitReservationAttributesWS("314193", "41", onlineParticipating = true)))
        val id = call<EventReservationInfoWS> { ReservationWebService.submitReservation(app, entry, it) }.result!!.reservationId!!
        call<Unit> { ReservationWebService.cancelReservation(app, id, it) }
        val canceled = release()
        val restoring = open(canceled)
        // A canceled entry opens in restore mode, with both the title and the button text changed.
        assertEquals(restoring.getString(R.string.entry_submission_restore_title), restoring.supportActionBar?.title?.toString())
        assertEquals(restoring.getString(R.string.entry_submission_restore_entry), restoring.submit.text.toString())
        // Ship to me only: no saved address or card is needed to keep the entry without it.
        restoring.findViewById<CheckBox>(R.id.cb_ship_to_me).performClick()
        restoring.chooseSize("43")
        restoring.findViewById<CheckBox>(R.id.cb_store_pick_up).performClick()
        restoring.submit.performClick()
        // Same locator round trip as the first test, this time choosing store S102.
        shadowOf(restoring).receiveResult(shadowOf(restoring).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("SelectedStoreListKey", arrayListOf(StoreWS(id = "S102"))))
        restoring.submit.performClick()
        // Restoring reuses the existing record instead of adding one, and single would fail if a
        // second record appeared.
        waitUntil { server.accounts[EMAIL]!!.reservations.single()["statusCode"] == 2 }
        assertEquals(listOf("43", 2, "S102"), server.accounts[EMAIL]!!.reservations.single().let {
            listOf(it["selectedSize"], it["statusCode"], it["pickupStoreId"]) })

        // The release now carries an open entry, so the button offers an update and a cancel
        // button is available. Canceling asks for confirmation in an AlertDialog.
        val open = open(release())
        assertEquals(open.getString(R.string.entry_submission_update_entry), open.submit.text.toString())
        open.findViewById<Button>(R.id.btn_cancel_your_entry).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { open.isFinishing }

        // After confirmation, the record's statusCode is 4 and the activity finishes with result
        // code 3 for its caller.
        assertEquals(4, server.accounts[EMAIL]!!.reservations.single()["statusCode"])
        assertEquals(3, shadowOf(open).resultCode)
    }
}
