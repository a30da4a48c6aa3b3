/*
 * Tests ShopPresenter's loading of the shop navigation with a small view that keeps the last
 * navigation or error it was given. fetch() starts the load and polls the main looper until either
 * one arrives or 10 seconds pass. Each test sets its own base URL, so a good response and a
 * failure can be compared.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping

import com.pelvarel.backend.BackendServer
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop.ShopContract
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop.ShopPresenter
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.services.WebService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShopPresenterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    /**
     * Only the two result callbacks keep state, and a test reads whichever one was set.
     */
    private class Pages : ShopContract.View {
        var navigation: List<HomeNavWS>? = null
        var error: Pair<String, Boolean>? = null
        override fun setPresenter(presenter: BaseContract.Presenter) {}
        override fun showProgressBar(shouldShowProgressBar: Boolean) {}
        override fun showErrorCard(errorMessage: String, isRefreshCard: Boolean) {
            error = errorMessage to isRefreshCard
        }
        override fun updateShopNavigation(shopNavList: List<HomeNavWS>) {
            navigation = shopNavList
        }
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The wait stops as soon as either navigation or error is set. After a timeout both stay null.
     */
    private fun fetch(): Pages = Pages().also { pages ->
        ShopPresenter(app, pages).fetchShopNavigation()
        val end = System.currentTimeMillis() + 10_000
        while (pages.navigation == null && pages.error == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    @Test
    fun theShopsPagesLeadFromBrandsAndSectionsToProductQueries() {
        // The URL is set per test instead of in a @Before, because the failure test points
        // elsewhere.
        WebService.setBaseUrl(app, server.baseUrl)
        val navigation = fetch().navigation!!
        assertEquals(listOf("Brands", "Men", "Women"), navigation.map { it.name })
        // The first page's first section lists the brands.
        assertEquals(listOf("Pelvarel", "Strideon"), navigation[0].sections!![0].items!!.map { it.name })
        val shoes = navigation[1].sections!![0]
        // Shop items lead to a search either by query or by category, so the second item has no
        // query.
        assertEquals(listOf("Runner", null), shoes.items!!.map { it.query })
        // The category keeps the full path as the server sends it, and shortening it is left to
        // the screens.
        assertEquals("/en/category/men/shoes.html", shoes.items!![1].category)
    }

    @Test
    fun anUnreachableShopOffersTheRetryCard() {
        WebService.setBaseUrl(app, "http://127.0.0.1:9/")
        // A failed load asks for the card with isRefreshCard set to true.
        assertEquals(true, fetch().error?.second)
    }
}
