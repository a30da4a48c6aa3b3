package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.filter.ReleaseCalendarFilterActivity
import com.pelvarel.mobileapp.webservice.services.WebService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ReleaseCalendarScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    @Before
    fun pointAtTheStandIn() = WebService.setBaseUrl(app, server.baseUrl)

    @After
    fun stopServer() = server.stop()

    /** The calendar as MainActivity shows it, once its first list is filled. */
    private fun open(): Pair<AppCompatActivity, ReleaseCalendarFragment> {
        val fragment = ReleaseCalendarFragment.newInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val end = System.currentTimeMillis() + 10_000
        while (activity.names().isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return activity to fragment
    }

    /** The releases the shown tab lists. */
    private fun Activity.names(page: Int? = null): List<String> {
        val pager = findViewById<ViewPager2>(R.id.view_pager) ?: return emptyList()
        page?.let { pager.setCurrentItem(it, false) }
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        val list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            ?.itemView?.findViewById<RecyclerView>(R.id.rv_releases) ?: return emptyList()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)!!.text.toString() }
    }

    @Test
    fun upcomingReleasesAreListedAndTheBrandFilterNarrowsThem() {
        val (activity, fragment) = open()
        assertEquals(listOf("Court Runner Low 'Chalk'", "Trail Knit Mid 'Moss'", "Road Runner Mid 'Ember'"), activity.names())

        val chosen = Intent().putStringArrayListExtra(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_SELECTED, arrayListOf("Strideon"))
        fragment.onActivityResult(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_REQUEST_CODE, Activity.RESULT_OK, chosen)
        val end = System.currentTimeMillis() + 10_000
        while (activity.names().size == 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals(listOf("Road Runner Mid 'Ember'"), activity.names())
    }

    @Test
    fun aLaunchedReleaseOpensItsProductPage() {
        val (activity, _) = open()
        assertEquals(listOf("Club Hoodie 'Navy'"), activity.names(ReleaseCalendarPresenter.TAB_LAUNCHED))
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.findViewById<RecyclerView>(R.id.rv_releases)
        list.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity!!
        assertEquals(ProductCorePDPActivity::class.java.name, opened.component?.className)
        assertEquals("550012", opened.getStringExtra("PCORE_PDP_SKU"))
    }
}
