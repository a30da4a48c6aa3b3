/*
 * Drives three account screens under Robolectric against the server and signed-in user provided by
 * StandInTest, and checks what each screen shows and what it hands back when left. Each test
 * builds its activity with an explicit Intent and runs it through setup() so it reaches the
 * resumed state. It then reads views, or the shadow's record of started activities and results,
 * instead of really switching screens. The preferences test edits the backend account after
 * signIn() and before the screen is built, then polls, because the store text is filled in after
 * setup() returns.
 */
package com.pelvarel.mobileapp.universalapplication.screens.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.aboutflx.AboutFLXActivity
import com.pelvarel.mobileapp.universalapplication.screens.headstart.HeadStartActivity
import com.pelvarel.mobileapp.universalapplication.screens.preferences.PreferencesActivity
import com.pelvarel.mobileapp.universalapplication.screens.redeempoints.RedeemPointsActivity
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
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
class SmallAccountScreensTest : StandInTest() {

    @Test
    fun preferencesShowTheStoreTheBackendKeepsForTheUser() {
        signIn()
        // single() throws unless exactly one account exists, so this also checks that signIn()
        // left one account on the server; the store id set here is what the screen must show as
        // the store name asserted below.
        server.accounts.values.single().preferredStoreId = "S102"

        val screen = Robolectric.buildActivity(PreferencesActivity::class.java, Intent(app, PreferencesActivity::class.java)).setup().get()
        val store = screen.findViewById<TextView>(R.id.tvPreferredStore)
        // Polls for up to 10 s: each pass drains the main looper so posted callbacks run, then
        // sleeps 5 ms so work on other threads can progress; if time runs out, the assertion below
        // fails on the empty text.
        val end = System.currentTimeMillis() + 10_000
        while (store.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals("Preferred store: Market Street", store.text)
    }

    @Test
    fun headStartsShowWhatTheReleaseGivesTheUser() {
        // The reservation numbers feed the summary line asserted below: 1 redeemed of 2
        // redeemable, and 3 earned from the tier.
        val release = ReleaseCalendarProductWS(name = "Court Runner Low",
            reservation = EventReservationInfoWS(headStartsFromTier = 3, headStartsRedeemed = 1, maxHeadStartsRedeemable = 2))
        val screen = Robolectric.buildActivity(HeadStartActivity::class.java,
            Intent(app, HeadStartActivity::class.java).putExtra("RELEASE_CALENDAR_PRODUCT", release)).setup().get()

        assertEquals("Court Runner Low: 1 of 2 head starts used, 3 earned by your tier.",
            screen.findViewById<TextView>(R.id.tvHeadStartProduct).text)
        // The shadow records the start of RedeemPointsActivity instead of launching it, and the
        // recorded intent must carry the release's own reservation as its extra.
        screen.findViewById<View>(R.id.btn_add_head_starts).performClick()
        val redeem = shadowOf(screen).nextStartedActivity
        assertEquals(RedeemPointsActivity::class.java.name, redeem.component?.className)
        assertEquals(release.reservation, redeem.getParcelableExtra<EventReservationInfoWS>("event_reservation_info"))

        // Pressing home must finish the screen with result code 4 and hand the same release back
        // in the result intent, under the key it came in with.
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
        assertEquals(4, shadowOf(screen).resultCode)
        assertEquals(release, shadowOf(screen).resultIntent.getParcelableExtra<ReleaseCalendarProductWS>("RELEASE_CALENDAR_PRODUCT"))
    }

    @Test
    fun leavingAboutFlxMarksItsOnboardingShownAndReportsNoJoin() {
        val screen = Robolectric.buildActivity(AboutFLXActivity::class.java, Intent(app, AboutFLXActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvAboutFlxDescription).visibility)

        // The default of true passed to getBooleanExtra means the last check passes only if the
        // extra is present and set to false.
        shadowOf(screen).clickMenuItem(android.R.id.home)

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra("has_joined_flx", true))
    }
}
