/*
 * Tests redeeming head starts on RedeemPointsActivity for a member with a given balance. The
 * helper enrols the account, credits the points and adds reservation RES1, whose event costs 500
 * points per head start with at most 3. It then signs in, opens the screen with a matching
 * EventReservationInfoWS and waits until the points-left value is filled. One test picks a count
 * with the plus button and confirms it. The other types a count the balance cannot cover and
 * expects the screen to refuse it without touching the server.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyalty

import android.content.DialogInterface
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.redeempoints.RedeemPointsActivity
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.EventWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RedeemPointsScreenTest : StandInTest() {
    private fun openForAMemberWith(points: Int): RedeemPointsActivity {
        server.loyalty.update(server.accounts[EMAIL]!!, mapOf("termsAccepted" to true, "phoneNumber" to "07700900123", "postalCode" to "W1D 1LT"))
        server.loyalty.credit(EMAIL, points)
        // The server's copy of RES1; headStartsRedeemed starts at 0 so the refusal test can check
        // that it stayed there.
        server.accounts[EMAIL]!!.reservations.add(mutableMapOf("reservationId" to "RES1", "releaseId" to "R1", "statusCode" to 2,
            "event" to mapOf("id" to "R1", "headStartXPointCost" to 500), "maxHeadStartsRedeemable" to 3, "headStartsRedeemed" to 0))
        signIn()
        // The extra repeats the cost and the maximum, 500 and 3, that the server holds for RES1.
        val reservation = EventReservationInfoWS(reservationId = "RES1", event = EventWS(id = "R1", headStartXPointCost = 500), maxHeadStartsRedeemable = 3)
        val intent = Intent(app, RedeemPointsActivity::class.java).putExtra("event_reservation_info", reservation)
        val activity = Robolectric.buildActivity(RedeemPointsActivity::class.java, intent).setup().get()
        // The clicks and assertions below wait for the points-left value, so they run only once
        // the balance is on screen.
        waitUntil { activity.findViewById<TextView>(R.id.tv_redeem_points_points_left_value)!!.text.isNotEmpty() }
        return activity
    }

    @Test
    fun redeemingTwoHeadStartsLowersThePointsByTheirCost() {
        val activity = openForAMemberWith(1200)
        activity.findViewById<android.view.View>(R.id.iv_plus_head_start)!!.performClick()
        activity.findViewById<android.view.View>(R.id.iv_plus_head_start)!!.performClick()
        activity.findViewById<android.view.View>(R.id.iv_plus_head_start)!!.performClick()
        // Three taps leave the count at 2: at 500 each, 2 head starts cost 1,000, within the 1,200
        // balance, while 3 would cost 1,500, even though the maximum is 3.
        assertEquals("2", activity.findViewById<EditText>(R.id.et_head_start)!!.text.toString())
        activity.findViewById<CheckBox>(R.id.cb_terms_condition)!!.isChecked = true

        activity.findViewById<android.view.View>(R.id.btn_redeem)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }

        // 1,200 less 2 × 500 leaves 200.
        assertEquals(200, server.loyalty.points(server.accounts[EMAIL]!!))
    }

    @Test
    fun askingForMoreThanThePointsBuyIsRefusedOnTheScreen() {
        val activity = openForAMemberWith(900)
        // Typing the count skips the plus button; 2 head starts would cost 1,000 against 900
        // points.
        activity.findViewById<EditText>(R.id.et_head_start)!!.setText("2")
        activity.findViewById<CheckBox>(R.id.cb_terms_condition)!!.isChecked = true

        activity.findViewById<android.view.View>(R.id.btn_redeem)!!.performClick()

        assertEquals("You don't have enough points for 2 head starts.", alertMessage())
        // The field is set back to 1, the most that 900 points pay for at 500 each.
        assertEquals("1", activity.findViewById<EditText>(R.id.et_head_start)!!.text.toString())
        assertFalse(activity.isFinishing)
        assertEquals(900, server.loyalty.points(server.accounts[EMAIL]!!))
        // Neither the balance nor the reservation's redeemed count changed, so no redemption
        // reached the server.
        assertTrue(server.accounts[EMAIL]!!.reservations.first()["headStartsRedeemed"] == 0)
    }
}
