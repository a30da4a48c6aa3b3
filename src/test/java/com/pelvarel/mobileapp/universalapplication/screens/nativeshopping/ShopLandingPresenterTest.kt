package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping

import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding.ShopLandingContract
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding.ShopLandingPresenter
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.WebService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/** The home tab's presenter against the stand-in, with views that write down what they are told. */
@RunWith(RobolectricTestRunner::class)
class ShopLandingPresenterTest : StandInTest() {
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private inline fun <reified V> recording(): V = Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { _, method, args ->
        calls += method.name to args.orEmpty().toList()
        null
    } as V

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
        presenter.fetchHomeNavigation()
        @Suppress("UNCHECKED_CAST")
        val cards = waitFor("refreshAdapter")[0] as List<HomeNavWS>
        assertEquals(listOf("Greeting", "Runners", "Shop Men", "Upcoming releases", "My store"), cards.map { it.name })

        presenter.getProductSearch(recording<ShopLandingContract.SearchView>(), "Runner", "price-asc")
        @Suppress("UNCHECKED_CAST")
        val products = waitFor("updateSearchList")[1] as List<ProductSearchWS>
        assertEquals(listOf("Court Runner Low", "Road Runner Mid"), products.map { it.name })
    }

    @Test
    fun aFailedLoadShowsTheServersMessage() {
        WebService.setBaseUrl(app, server.baseUrl + "elsewhere/")
        ShopLandingPresenter(app, recording<ShopLandingContract.View>()).fetchHomeNavigation()
        val (message, generic) = waitFor("showErrorCard")
        assertEquals(true, (message as String).startsWith("No endpoint GET"))
        assertEquals(false, generic)
    }
}
