/*
 * Drives the home tab's HomeFragment against the local BackendServer inside a minimal host
 * activity. It checks the cards that get loaded, where tapping each card leads, the
 * upcoming-releases card, error recovery and rebuilding the view. Every test first adds the
 * fragment and then polls the main looper until the card list reports five items, because the
 * loads complete asynchronously. Started activities are read one at a time from the Robolectric
 * shadow queue, so the order of taps matters.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.browse.BrowseActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.browse.BrowseFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding.HomeFragment
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorActivity
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.InfoCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** MainActivity's first tab stands in a plain host that hears the tab's release events. */
class HomeHost : BaseActivity(), HomeFragment.OnShopLandingFragmentInteractionListener {
    /**
     * Each showMoreReleases call is recorded as a (hasMore, isRefresh) pair in the order it
     * arrives. The releases test expects exactly one pair.
     */
    val moreReleases = mutableListOf<Pair<Boolean, Boolean>>()
    /**
     * This is the listener callback the fragment calls on its host activity when the calendar
     * should open.
     */
    override fun showMoreReleases(hasMore: Boolean, isRefresh: Boolean) {
        moreReleases += hasMore to isRefresh
    }

    /**
     * Cancelled releases are ignored, since no test here checks them.
     */
    override fun getCancelledReleases(cancelledReason: String) = Unit
}

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : StandInTest() {

    /**
     * setup() takes the host to resumed first. commitNow() then adds the fragment synchronously,
     * so its view exists as soon as home() returns.
     */
    private fun home(): HomeHost = Robolectric.buildActivity(HomeHost::class.java).setup().get().also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
    }

    /**
     * Polls the condition for up to 10 seconds. Each pass runs the posted main-thread work and
     * sleeps 5 ms so background network threads can deliver. On timeout it returns quietly and the
     * assertion that follows fails instead.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    /**
     * The exact 1080x20000 size is tall enough for all five cards to be laid out. A RecyclerView
     * only creates children for rows that fit its bounds.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /** The texts of every TextView under [view], depth first. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The list is laid out again on every call, so children reflect the adapter's latest data.
     */
    private fun HomeHost.cards() = findViewById<RecyclerView>(R.id.rv_home).laidOut()

    /**
     * Returns the first card that has a TextView whose whole text equals title, searching its
     * subtree. first() throws NoSuchElementException when there is no match, which makes a missing
     * card fail the test.
     */
    private fun HomeHost.card(title: String): View {
        val cards = cards()
        return (0 until cards.childCount).map { cards.getChildAt(it) }.first { title in texts(it) }
    }

    @Test
    fun homeListsTheStandInsCardsAndTheirTapsOpenTheirScreens() {
        val host = home()
        // The server offers one more card than this, and the app drops the type it can't show.
        waitFor { host.findViewById<RecyclerView>(R.id.rv_home).adapter?.itemCount == 5 }
        // The card of a type the app can't show is left out.
        assertEquals(5, host.cards().adapter!!.itemCount)

        // The search card lists the stand-in's runners, cheapest first; a product opens its page.
        val runners = host.card("Runners").findViewById<RecyclerView>(R.id.rv_item_shop_search)
        // The search card's product list loads separately from the home cards, so it needs its own
        // wait.
        waitFor { runners.adapter!!.itemCount == 2 }
        runners.laidOut()
        // The first TextView found depth first in each row is taken as the product name.
        assertEquals(listOf("Court Runner Low", "Road Runner Mid"), (0 until 2).map { texts(runners.getChildAt(it))[0] })
        runners.getChildAt(0).performClick()
        // nextStartedActivity removes the intent from the queue, so each later call sees the next
        // activity started.
        val product = shadowOf(host).nextStartedActivity
        assertEquals(ProductCorePDPActivity::class.java.name, product.component!!.className)
        assertEquals("314193", product.getStringExtra("PCORE_PDP_SKU"))

        host.card("Shop Men").performClick()
        val browse = shadowOf(host).nextStartedActivity
        assertEquals(BrowseActivity::class.java.name, browse.component!!.className)
        assertEquals("Shop Men", browse.getStringExtra(BrowseFragment.BROWSE_TITLE))

        // A guest is greeted with sign-in, and without a preferred store the store card leads to the locator.
        host.cards().findViewById<View>(R.id.btn_flx_sign_in).performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        host.card("Choose your store").performClick()
        assertEquals(StoreLocatorActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun theUpcomingReleasesCardListsOnlyReleasesStillToComeAndSeeAllOpensTheCalendar() {
        val host = home()
        waitFor { host.findViewById<RecyclerView>(R.id.rv_home).adapter?.itemCount == 5 }
        val card = host.card("Upcoming releases")
        val releases = card.findViewById<RecyclerView>(R.id.rv_item_shop_releases)
        waitFor { releases.adapter!!.itemCount > 0 }
        releases.laidOut()
        assertEquals(listOf("Court Runner Low 'Chalk'", "Trail Knit Mid 'Moss'", "Road Runner Mid 'Ember'"),
            (0 until releases.childCount).map { texts(releases.getChildAt(it))[0] })
        // A guest has no entries: the calendar opens on the upcoming releases.
        card.findViewById<View>(R.id.btn_item_shop_releases).performClick()
        // Exactly one call arrives, with hasMore false and isRefresh true.
        assertEquals(listOf(false to true), host.moreReleases)
    }

    @Test
    fun aFailedLoadShowsTheServersMessageAndATapOnTheCardLoadsAgain() {
        // The extra path segment makes the home request miss every route the server knows, and the
        // server's reply text is what the error card shows.
        WebService.setBaseUrl(app, server.baseUrl + "elsewhere/")
        val host = home()
        val error = host.findViewById<InfoCard>(R.id.info_card_error)
        waitFor { error.visibility == View.VISIBLE }
        assertTrue(texts(error).any { it.startsWith("No endpoint GET") })

        // The base URL is restored before the tap, so the reload that the tap on the card triggers
        // reaches the server's real routes.
        WebService.setBaseUrl(app, server.baseUrl)
        error.performClick()
        waitFor { host.findViewById<RecyclerView>(R.id.rv_home).adapter?.itemCount == 5 }
        // After a successful reload the error card hides and the list shows again.
        assertEquals(View.GONE, error.visibility)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.rv_home).visibility)
    }

    @Test
    fun theHomeCardsShowAgainWhenTheTabsViewIsMadeAgain() {
        val host = home()
        waitFor { host.findViewById<RecyclerView>(R.id.rv_home).adapter?.itemCount == 5 }
        // Detaching and reattaching destroys the fragment's view and then creates a new one,
        // including a new RecyclerView that must be filled again.
        val fragment = host.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        host.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        host.supportFragmentManager.beginTransaction().attach(fragment).commitNow()

        waitFor { host.findViewById<RecyclerView>(R.id.rv_home).adapter?.itemCount == 5 }
        assertEquals(5, host.cards().adapter?.itemCount)
        // card() throws when "Shop Men" is absent, so this call is itself the check that the
        // rebuilt list holds the card.
        host.card("Shop Men")
    }
}
