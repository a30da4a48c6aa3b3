/*
 * Checks the screen that buys boosts with loyalty points for an existing entry. Each test seeds
 * the server with loyalty details, 1200 points and reservation RES1 for release R1, which allows
 * up to three boosts with none used, and passes the matching EventReservationInfoWS as the
 * event_reservation_info extra. The balance loads after setup, so both tests wait for non-empty
 * points text before touching the stepper. Redeeming needs the terms box ticked and a confirm
 * dialog, after which the activity finishes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.loyalty.waitUntil
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess.addextraboosts.AddXtraBoostsActivity
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.EventWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddXtraBoostsTest : StandInTest() {

    @Test
    fun addedXtraBoostsAreBoughtWithPointsAndTheEntryIsTold() {
        // Gives the account accepted terms, a phone number and a postal code on the loyalty side
        // before any points are credited.
        server.loyalty.update(server.accounts[EMAIL]!!, mapOf("termsAccepted" to true, "phoneNumber" to "07700900123", "postalCode" to "W1D 1LT"))
        server.loyalty.credit(EMAIL, 1200)
        // The server event's cost of 500 per boost matches the extra's. maxHeadStartsRedeemable 3
        // caps the stepper alongside the points balance.
        server.accounts[EMAIL]!!.reservations.add(mutableMapOf("reservationId" to "RES1", "releaseId" to "R1", "statusCode" to 2,
            "event" to mapOf("id" to "R1", "headStartXPointCost" to 500), "maxHeadStartsRedeemable" to 3, "headStartsRedeemed" to 0))
        signIn()
        val reservation = EventReservationInfoWS(reservationId = "RES1", event = EventWS(id = "R1", headStartXPointCost = 500))
        val intent = Intent(app, AddXtraBoostsActivity::class.java).putExtra("event_reservation_info", reservation)
        val activity = Robolectric.buildActivity(AddXtraBoostsActivity::class.java, intent).setup().get()
        val points = activity.findViewById<TextView>(R.id.tv_available_points_value)!!
        waitUntil { points.text.isNotEmpty() }

        // The stepper stops at what the points buy: two boosts of 500 out of 1200.
        repeat(3) { activity.findViewById<View>(R.id.iv_plus_xtra_boost)!!.performClick() }
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_xtra_boost_value)!!.text.toString())
        activity.findViewById<CheckBox>(R.id.cb_terms_condition)!!.isChecked = true
        activity.findViewById<View>(R.id.btn_redeem)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }

        // Result code 4 tells the caller the entry changed. The server balance is 1200 - 2 × 500 =
        // 200, and the record shows two boosts redeemed.
        assertEquals(4, shadowOf(activity).resultCode)
        assertEquals(200, server.loyalty.points(server.accounts[EMAIL]!!))
        assertEquals(2, server.accounts[EMAIL]!!.reservations.first()["headStartsRedeemed"])
    }

    /**
     * The event has no headStartXPointCost in either the server record or the extra. One press
     * still leaves the stepper at 0, although 1200 points and a cap of 3 are available.
     */
    @Test
    fun withoutABoostCostPlusLeavesTheStepperAtZero() {
        server.loyalty.update(server.accounts[EMAIL]!!, mapOf("termsAccepted" to true, "phoneNumber" to "07700900123", "postalCode" to "W1D 1LT"))
        server.loyalty.credit(EMAIL, 1200)
        server.accounts[EMAIL]!!.reservations.add(mutableMapOf("reservationId" to "RES1", "releaseId" to "R1", "statusCode" to 2,
            "event" to mapOf("id" to "R1"), "maxHeadStartsRedeemable" to 3, "headStartsRedeemed" to 0))
        signIn()
        val reservation = EventReservationInfoWS(reservationId = "RES1", event = EventWS(id = "R1"))
        val intent = Intent(app, AddXtraBoostsActivity::class.java).putExtra("event_reservation_info", reservation)
        val activity = Robolectric.buildActivity(AddXtraBoostsActivity::class.java, intent).setup().get()
        waitUntil { activity.findViewById<TextView>(R.id.tv_available_points_value)!!.text.isNotEmpty() }

        activity.findViewById<View>(R.id.iv_plus_xtra_boost)!!.performClick()
        assertEquals("0", activity.findViewById<TextView>(R.id.tv_xtra_boost_value)!!.text.toString())
    }
}
