/*
 * Checks the online reservation onboarding page. On first open the shown flag is unset, the
 * head-starts layout is visible and the boost layout is hidden. Pressing home sets the flag and
 * finishes the activity, and the entry screen tests set that same flag before they open anything.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.onboardingonlinereservation

import android.view.View
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.storage.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class OnboardingOnlineResTest {

    @Test
    fun theHeadStartsPageShowsUntilTheUserClosesItOnce() {
        val activity = Robolectric.buildActivity(OnboardingOnlineResActivity::class.java).setup().get()
        assertFalse(PrefManager(activity).isOnlineResOnboardingShown())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_add_head_starts).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_boost_your_ability).visibility)

        // The up button arrives as the android.R.id.home menu item, and calling
        // onOptionsItemSelected directly needs no toolbar.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))

        assertTrue(PrefManager(activity).isOnlineResOnboardingShown())
        assertTrue(activity.isFinishing)
    }
}
