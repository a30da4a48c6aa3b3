/*
 * Starts MainActivity under Robolectric and checks its bottom tabs, options menu, release alerts
 * and start-up integrations. The app comes from the StandInTest base class, and each test builds a
 * fresh activity. Fragment changes commit on the main looper, so the tests idle it after a tab
 * switch or a click before reading what is shown. PrefManager flags and permissions set before
 * start decide which tabs and integrations appear.
 */
package com.pelvarel.mobileapp.universalapplication

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.PopupMenu
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.screens.catalogrequest.CatalogRequestActivity
import com.pelvarel.mobileapp.universalapplication.screens.helpcontact.HelpActivity
import com.pelvarel.mobileapp.universalapplication.screens.messagecenter.inbox.MessageCenterInboxFragment
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp.MyAccountRevampFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop.ShopFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding.HomeFragment
import com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.ReleaseCalendarFragment
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorActivity
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.urbanairship.gimbal.GimbalAdapter
import com.wootric.androidsdk.Wootric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : StandInTest() {
    /**
     * setup() runs the activity through creation, start, resume and making it visible before
     * returning it.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

    /**
     * Returns the class of the fragment in layout_container; the !! fails the test outright if
     * none is there.
     */
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.layout_container)!!.javaClass

    @Test
    fun theTabsShowTheirScreensAndEachTabsMenuOpensHelpCatalogAndStores() {
        // Set before start so that the bar includes the home tab and opens on HomeFragment.
        PrefManager.setBooleanPreference(app, "enable_home", true)
        val main = start()
        assertEquals(HomeFragment::class.java, main.shown())
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // mapOf keeps insertion order, so the tabs are visited shop first and home last, each
        // switch starting from the previous tab.
        mapOf(R.id.menu_shop to ShopFragment::class.java, R.id.menu_releases to ReleaseCalendarFragment::class.java,
            R.id.menu_inbox to MessageCenterInboxFragment::class.java, R.id.menu_myaccount to MyAccountRevampFragment::class.java,
            R.id.menu_home to HomeFragment::class.java).forEach { (tab, screen) ->
            tabs.selectedItemId = tab
            ShadowLooper.idleMainLooper()
            assertEquals(screen, main.shown())
            // The options menu as Android builds it: the activity's items, then the tab's.
            val menu = PopupMenu(main, tabs).menu.also { main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, it) }
            mapOf(R.id.menu_help to HelpActivity::class.java, R.id.menu_catalog to CatalogRequestActivity::class.java,
                R.id.menu_store_locator to StoreLocatorActivity::class.java).forEach { (item, opened) ->
                main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(item)!!)
                assertEquals(opened.name, shadowOf(main).nextStartedActivity.component?.className)
            }
        }
    }

    @Test
    fun aTabThatIsNotInTheBarStillOpensOnTheFirstTabsScreen() {
        // Home is off, so the bar has no home tab and its first tab, shop, shows the landing screen.
        val intent = Intent(app, MainActivity::class.java).putExtra("arg_selected_item", R.id.menu_home)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // Idling after setup lets any fragment transaction posted during start commit before the
        // container is read.
        assertEquals(HomeFragment::class.java, main.supportFragmentManager.findFragmentById(R.id.layout_container)?.javaClass)
    }

    @Test
    fun aCancelledEntryShowsAnAlertThatTheShopTabDismisses() {
        val main = start()
        main.getCancelledReleases("Court Runner Low")
        ShadowLooper.idleMainLooper()
        // The alert is a snackbar whose views come from the widgets module's R rather than the
        // app's, and its text is the release name passed in.
        val alert = main.findViewById<TextView>(com.pelvarel.mobileapp.widgets.R.id.snackbar_text)
        assertEquals("Court Runner Low", alert.text.toString())

        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_shop
        ShadowLooper.idleMainLooper()
        // The nullable View with ?. covers both a snackbar whose view is gone and one that is
        // still attached but hidden.
        assertFalse(main.findViewById<View?>(com.pelvarel.mobileapp.widgets.R.id.snackbar_text)?.isShown == true)
    }

    @Test
    fun theAlertsIconOpensTheReleaseCalendarOnTheUsersEntries() {
        val main = start()
        main.getCancelledReleases("Court Runner Low")
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(com.pelvarel.mobileapp.widgets.R.id.snackbar_action).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ReleaseCalendarFragment::class.java, main.shown())
        // The calendar's pager is on index 1, its second page.
        assertEquals(1, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun theSurveyAndTheBeaconAdapterStartOnlyWhenAllowed() {
        val first = start()
        // Without the survey flag and the location permission, neither integration starts.
        assertNull(Wootric.lastSurveyed)
        assertFalse(GimbalAdapter.shared(app).isStarted())

        PrefManager.setBooleanPreference(app, "enable_nps_inmoment_survey", true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val second = start()
        assertSame(second, Wootric.lastSurveyed)
        assertTrue(GimbalAdapter.shared(app).isStarted())
        // The two activities are distinct, so the assertSame above shows the survey ran for the
        // second start and is not left over from the first.
        assertFalse(first === second)
    }
}
