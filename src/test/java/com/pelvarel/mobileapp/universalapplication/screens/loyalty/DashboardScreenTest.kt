/*
 * Holds signInAMemberWith and a dashboard test built on it. The helper first enrols the test
 * account in the programme on the server, credits points and signs in. It then fetches the user
 * through UserWebService and saves it to Realm, so screens that read the stored user find it. The
 * test opens DashboardActivity and waits until loyalty info is stored in Realm. It then checks the
 * balance and tier texts, lays out the menu by hand and clicks the menu's first entry.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyalty

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.loyaltydashboard.DashboardActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.call
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signs in a member of the programme holding [points] and keeps the account as the app does. */
fun StandInTest.signInAMemberWith(points: Int) {
    // Enrols the account with accepted terms, a phone number and a postal code; credit() then adds
    // to that member's balance.
    server.loyalty.update(server.accounts[StandInTest.EMAIL]!!, mapOf("termsAccepted" to true, "phoneNumber" to "07700900123", "postalCode" to "W1D 1LT"))
    server.loyalty.credit(StandInTest.EMAIL, points)
    signIn()
    // result!! stops the setup if no user came back.
    val user = call<UserWS> { UserWebService.getUserAccountInfo(app, it) }.result!!
    UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(user))
}

@RunWith(RobolectricTestRunner::class)
class DashboardScreenTest : StandInTest() {
    @Test
    fun theDashboardShowsTheStandInsPointsAndTierProgressAndLinksToThePointsPages() {
        signInAMemberWith(1200)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        // The view is fetched before the wait, but its text is read only after the loyalty info is
        // stored.
        val balance = activity.findViewById<TextView>(R.id.tv_flx_points_balance)!!
        waitUntil { LoyaltyInfoTransactions.getLoyaltyDB(Realm.getDefaultInstance()) != null }

        assertEquals("1,200 XPoints", balance.text.toString())
        // 1,200 plus 3,800 is 5,000, the total the expected text puts at tier X3 for this X2
        // member.
        assertEquals("3,800 to reach X3", activity.findViewById<TextView>(R.id.tv_flx_points_to_next_tier)!!.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_flx_dashboard_user_id)!!.text.endsWith("X2"))

        val menu = activity.findViewById<RecyclerView>(R.id.rv_dashboard_menu)!!
        // Measuring and laying out the list by hand makes it bind its rows, so a view holder
        // exists at position 0 to be clicked.
        menu.measure(0, 0)
        menu.layout(0, 0, 1000, 2000)
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val url = shadowOf(activity).nextStartedActivity.getStringExtra("PAGE_URL")!!
        // Passing url as the message shows the actual address if it lacks the earn-points path.
        assertTrue(url, url.contains("/flx/earn-points"))
    }
}
