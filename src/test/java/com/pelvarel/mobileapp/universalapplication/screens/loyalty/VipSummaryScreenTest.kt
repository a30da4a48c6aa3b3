/*
 * Checks the VIP summary screen and the reward screen that one of its offers opens, using accounts
 * held by the base class's server. openSummary signs in, fetches the account, and saves it to the
 * default Realm before building the activity, so the stored profile exists when the screen is
 * created. The tests then wait for the offers or the error text to arrive from the main looper
 * before asserting.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyalty

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.rewardsoffers.RewardsOffersActivity
import com.pelvarel.mobileapp.universalapplication.screens.vipsummary.VIPSummaryActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.call
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipSummaryScreenTest : StandInTest() {
    private fun openSummary(): VIPSummaryActivity {
        signIn()
        // call runs the request given to its callback and returns the outcome. The !! stops the
        // test here if the fetch gave no account, rather than later on an empty screen.
        val user = call<UserWS> { UserWebService.getUserAccountInfo(app, it) }.result!!
        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(user))
        return Robolectric.buildActivity(VIPSummaryActivity::class.java, Intent(app, VIPSummaryActivity::class.java)).setup().get()
    }

    @Test
    fun aVipSeesStatusNumberAndOffersAndAnOfferOpensItsReward() {
        // The account gets a VIP number before the screen opens; status, number, barcode and offer
        // rows are all expected from it.
        server.loyalty.vipNumbers[EMAIL] = "1234567890"
        val activity = openSummary()
        val offers = activity.findViewById<ViewGroup>(R.id.ll_vip_summary_offers)!!
        // Offer rows are added only after the offers request returns, so the test waits for the
        // first child.
        waitUntil { offers.childCount > 0 }

        assertEquals("VIP member", activity.findViewById<TextView>(R.id.tv_vip_summary_status)!!.text.toString())
        assertEquals("VIP number 1234567890", activity.findViewById<TextView>(R.id.tv_vip_summary_number)!!.text.toString())
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_vip_summary_barcode)!!.drawable)
        offers.getChildAt(0).performClick()
        // The intent the offer row started is passed unchanged to a new RewardsOffersActivity, so
        // the reward screen is checked with exactly the extras the summary supplied.
        val rewardIntent = shadowOf(activity).nextStartedActivity

        val reward = Robolectric.buildActivity(RewardsOffersActivity::class.java, rewardIntent).setup().get()
        assertEquals("10%", reward.findViewById<TextView>(R.id.tv_reward_amount)!!.text.toString())
        assertEquals("Promo code: 4410", reward.findViewById<TextView>(R.id.tv_reward_promo_code)!!.text.toString())
        assertTrue(reward.findViewById<TextView>(R.id.tv_reward_expiry_date)!!.text.startsWith("Expires "))
        assertNotNull(reward.findViewById<ImageView>(R.id.iv_reward_barcode_view)!!.drawable)
    }

    @Test
    fun withoutAVipNumberTheSummarySaysThereAreNoOffers() {
        // No VIP number is set for EMAIL here, so the screen must show the no-offers message
        // instead of rows.
        val activity = openSummary()
        val error = activity.findViewById<TextView>(R.id.tv_vip_summary_offers_error)!!
        waitUntil { error.text.isNotEmpty() }

        assertEquals("You have no VIP offers right now.", error.text.toString())
    }
}
