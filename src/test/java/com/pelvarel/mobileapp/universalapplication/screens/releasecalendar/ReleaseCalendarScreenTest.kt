/*
 * Hosts ReleaseCalendarFragment in a plain AppCompatActivity and reads release cards out of its
 * ViewPager2 tabs, against the backend inherited from StandInTest. open() waits until the first
 * tab has cards. cards() switches tab, forces layout on the pager and then on the tab's own
 * RecyclerView, and returns the list's children; names() maps those children to their titles. The
 * tests cover the brand filter result, opening a launched product, and the My Releases tab for a
 * signed-in account that has a seeded reservation.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.filter.ReleaseCalendarFilterActivity
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ReleaseCalendarScreenTest : StandInTest() {

    /** The calendar as MainActivity shows it, once its first list is filled. */
    private fun open(): Pair<AppCompatActivity, ReleaseCalendarFragment> {
        val fragment = ReleaseCalendarFragment.newInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The Material theme is set on the activity before setup(), so it is already in place
            // when the fragment's views are inflated.
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        // commitNow attaches the fragment synchronously, so its views exist before the polling
        // starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val end = System.currentTimeMillis() + 10_000
        // names() gives an empty list while the pager or its list is not ready yet, so the loop
        // keeps idling until cards appear or 10 seconds pass.
        while (activity.names().isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return activity to fragment
    }

    /** The releases the shown tab lists. */
    private fun Activity.names(page: Int? = null): List<String> = cards(page).map { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() }

    private fun Activity.cards(page: Int? = null): List<View> {
        // Each missing piece returns an empty list instead of throwing, which lets callers poll
        // before the pager exists.
        val pager = findViewById<ViewPager2>(R.id.view_pager) ?: return emptyList()
        // The second argument false switches pages without smooth scrolling, so there is no
        // animation to wait for. A null page keeps the current tab.
        page?.let { pager.setCurrentItem(it, false) }
        // EXACTLY specs give the pager a real 1080x1920 size so its full-size pages can be laid
        // out.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        // A ViewPager2 keeps its pages in an inner RecyclerView as child 0. The holder at
        // currentItem is the shown tab, and it contains that tab's rv_releases list.
        val list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            ?.itemView?.findViewById<RecyclerView>(R.id.rv_releases) ?: return emptyList()
        // measure(0, 0) is an unspecified spec, and the 4000 px tall layout leaves room for every
        // card to be created.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun upcomingReleasesAreListedAndTheBrandFilterNarrowsThem() {
        val (activity, fragment) = open()
        assertEquals(listOf("Court Runner Low 'Chalk'", "Trail Knit Mid 'Moss'", "Road Runner Mid 'Ember'"), activity.names())

        val chosen = Intent().putStringArrayListExtra(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_SELECTED, arrayListOf("Strideon"))
        // Calls onActivityResult directly with the filter request code and a result that selects
        // the second brand, so the filter activity itself is never run.
        fragment.onActivityResult(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_REQUEST_CODE, Activity.RESULT_OK, chosen)
        val end = System.currentTimeMillis() + 10_000
        // Waits while the list still shows the three unfiltered cards, because the refilter can
        // finish after the call returns.
        while (activity.names().size == 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals(listOf("Road Runner Mid 'Ember'"), activity.names())
    }

    @Test
    fun aLaunchedReleaseOpensItsProductPage() {
        val (activity, _) = open()
        // Passing TAB_LAUNCHED moves the pager to that tab as a side effect, so the
        // pager.currentItem read next points at the launched list.
        assertEquals(listOf("Club Hoodie 'Navy'"), activity.names(ReleaseCalendarPresenter.TAB_LAUNCHED))
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.findViewById<RecyclerView>(R.id.rv_releases)
        // Tapping the launched card starts ProductCorePDPActivity with the card's SKU under the
        // PCORE_PDP_SKU extra.
        list.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity!!
        assertEquals(ProductCorePDPActivity::class.java.name, opened.component?.className)
        assertEquals("550012", opened.getStringExtra("PCORE_PDP_SKU"))
    }

    @Test
    fun anEnteredReleaseIsInMyReleasesMarkedSubmitted() {
        // Stores the current country's code under the launch-reservation countries key before
        // open(), so the calendar is built with that setting in place.
        PrefManager.setStringPreference(app, "firebase_enable_launch_reservation_countries", CountryUtils.fromPrefs(app).code)
        // Seeds a reservation for release R2 with status code 2 before signIn(). The My Releases
        // tab then shows R2's product with its status pill reading Submitted.
        server.accounts[EMAIL]!!.reservations.add(mutableMapOf("reservationId" to "RES1", "releaseId" to "R2", "statusCode" to 2))
        signIn()
        val (activity, _) = open()
        // single() also asserts that the tab holds exactly one card.
        val card = activity.cards(ReleaseCalendarPresenter.TAB_MY_RELEASES).single()
        assertEquals("Trail Knit Mid 'Moss'", card.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        assertEquals("Submitted", card.findViewById<TextView>(R.id.tv_status_pill)!!.text.toString())
    }
}
