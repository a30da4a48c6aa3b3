/*
 * Tests ShopLandingPresenter in isolation against the local BackendServer, using dynamic-proxy
 * views that log every method call with its arguments. Each test waits until a named call shows up
 * and then checks that call's arguments. The last test puts the presenter's cards into a real
 * HomeRecyclerViewAdapter, so taps go through the presenter to the recorded view.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding.HomeRecyclerViewAdapter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding.ShopLandingContract
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding.ShopLandingPresenter
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionWS
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.WebService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/** The home tab's presenter against the stand-in, with views that write down what they are told. */
@RunWith(RobolectricTestRunner::class)
class ShopLandingPresenterTest : StandInTest() {
    /**
     * Calls from every recording view go into one shared log, in arrival order, as (method name,
     * arguments) pairs.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Every interface method logs its call and returns null. Any method with a primitive return
     * type would therefore throw when called. args is null for methods with no parameters, hence
     * orEmpty().
     */
    private inline fun <reified V> recording(): V = Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { _, method, args ->
        calls += method.name to args.orEmpty().toList()
        null
    } as V

    /**
     * Polls for up to 10 seconds and then returns the arguments of the first call with that name.
     * first() throws when no such call arrived, which ends the test.
     */
    private fun waitFor(name: String): List<Any?> {
        val end = System.currentTimeMillis() + 10_000
        while (calls.none { it.first == name } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return calls.first { it.first == name }.second
    }

    @Test
    fun homeGetsTheCardsItCanShowAndASearchCardItsProducts() {
        val presenter = ShopLandingPresenter(app, recording<ShopLandingContract.View>())
        // refreshAdapter receives the list of cards as its first argument.
        presenter.fetchHomeNavigation()
        @Suppress("UNCHECKED_CAST")
        val cards = waitFor("refreshAdapter")[0] as List<HomeNavWS>
        assertEquals(listOf("Greeting", "Runners", "Shop Men", "Upcoming releases", "My store"), cards.map { it.name })

        // A search card's products are fetched for the query "Runner", sorted by rising price, and
        // reported to a separate SearchView.
        presenter.getProductSearch(recording<ShopLandingContract.SearchView>(), "Runner", "price-asc")
        @Suppress("UNCHECKED_CAST")
        val products = waitFor("updateSearchList")[1] as List<ProductSearchWS>
        assertEquals(listOf("Court Runner Low", "Road Runner Mid"), products.map { it.name })
    }

    @Test
    fun aFailedLoadShowsTheServersMessage() {
        WebService.setBaseUrl(app, server.baseUrl + "elsewhere/")
        ShopLandingPresenter(app, recording<ShopLandingContract.View>()).fetchHomeNavigation()
        // showErrorCard takes the server's message and a flag, and this failure is reported with
        // the flag set to false.
        val (message, generic) = waitFor("showErrorCard")
        assertEquals(true, (message as String).startsWith("No endpoint GET"))
        assertEquals(false, generic)
    }

    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lays the list out and returns the first card whose subtree has a TextView exactly equal to
     * title.
     */
    private fun RecyclerView.card(title: String) = laidOut().run { 0 until childCount }.map { getChildAt(it) }.first { title in texts(it) }

    @Test
    fun theHomeCardsTapsReachTheScreenThatOpensTheirPages() {
        // A real activity is needed so the adapter can inflate cards and the sign-in button can
        // start an activity.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val presenter = ShopLandingPresenter(app, recording<ShopLandingContract.View>())
        presenter.fetchHomeNavigation()
        @Suppress("UNCHECKED_CAST")
        val cards = waitFor("refreshAdapter")[0] as List<HomeNavWS>
        val list = RecyclerView(host).apply {
            layoutManager = LinearLayoutManager(host)
            // Built straight from the presenter and the cards it delivered, so the adapter's taps
            // call this presenter and reach the recorded view.
            adapter = HomeRecyclerViewAdapter(host, presenter, cards)
            host.setContentView(this)
        }.laidOut()

        val runners = list.card("Runners").findViewById<RecyclerView>(com.pelvarel.europe.uk.R.id.rv_item_shop_search)
        val end = System.currentTimeMillis() + 10_000
        // The runners card fills its own product list asynchronously, so the test waits until two
        // products are there.
        while (runners.adapter!!.itemCount < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        runners.laidOut().getChildAt(0).performClick()
        // The first product's tap reaches showPDPView with a PDPModel for SKU 314193.
        assertEquals("314193", (waitFor("showPDPView")[0] as PDPModel).currentSku)

        list.card("Shop Men").performClick()
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Shoes") to "Shop Men", waitFor("showBrowseView").let { (it[0] as List<HomeNavSectionWS>).map { s -> s.name } to it[1] })

        list.card("Choose your store").performClick()
        // Passes only if goToStoreLocator was called, since waitFor throws otherwise.
        waitFor("goToStoreLocator")

        // A guest's greeting offers sign-in.
        list.findViewById<View>(com.pelvarel.europe.uk.R.id.btn_flx_sign_in).performClick()
        // The sign-in button starts SignInActivity from the host itself rather than through the
        // presenter's view.
        assertEquals(SignInActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
