/*
 * Checks how AppAnalytics sends page views and events either to Adobe's MobileCore or to another
 * registered provider, how it adds the Adobe visitor id to a web address, and how Adobe products
 * strings are built. A RecordingProvider stands for the Firebase vendor, and
 * MobileCore.trackedCalls shows what reached Adobe.
 */
package com.pelvarel.mobileapp.analytics

import android.os.Bundle
import com.adobe.marketing.mobile.MobileCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppAnalyticsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val analytics = AppAnalytics.getInstance(app)

    /**
     * Records page views and events alike as name and data pairs, so the test checks their order
     * and content but not which method was called.
     */
    private class RecordingProvider : AppAnalyticsProvider {
        val calls = mutableListOf<Pair<String, Map<String, Any?>>>()
        override fun trackPageView(name: String, data: Map<String, Any?>) { calls += name to data }
        override fun trackEvent(name: String, data: Map<String, Any?>) { calls += name to data }
    }

    @Test
    fun callsGoToAdobeUnlessTheyNameAnotherVendor() {
        val firebase = RecordingProvider().also { analytics.addProvider(AppAnalyticsVendor.Firebase, it) }
        // trackedCalls may already hold calls made earlier, so only the calls after this count are
        // compared.
        val before = MobileCore.trackedCalls.size

        analytics.trackPageView("pdp", mapOf("&&events" to "prodView", "prop73" to null))
        analytics.trackEvent("scAdd", hashMapOf("eVar36" to "9"))
        analytics.trackPageView("screen_view", mapOf("screen_name" to analytics.getTagWithPrefix("my_account")), vendor = AppAnalyticsVendor.Firebase)
        analytics.trackPageView("screen_view", Bundle().apply { putString("screen_name", "x") }, analyticsVendor = AppAnalyticsVendor.Firebase)

        val adobe = MobileCore.trackedCalls.drop(before)
        // Calls without a vendor reach Adobe only: the page view goes as state and the event as
        // action, and the null prop73 entry is dropped from the data.
        assertEquals(
            listOf(
                MobileCore.TrackCall("state", "pdp", mapOf("&&events" to "prodView")),
                MobileCore.TrackCall("action", "scAdd", mapOf("eVar36" to "9"))
            ),
            adobe
        )
        // Calls made for the Firebase vendor skip Adobe. The Bundle arrives as a plain map, and
        // getTagWithPrefix turns my_account into fleu_gb_my_account.
        assertEquals(listOf("screen_view" to mapOf("screen_name" to "fleu_gb_my_account"), "screen_view" to mapOf("screen_name" to "x")), firebase.calls)
    }

    @Test
    fun webAddressesCarryTheAdobeVisitorId() {
        var opened: String? = null
        analytics.appendVisitorInfoForURL("https://www.pelvarel.eu/help?lang=en#faq", object : AppendVisitorInfoForURLListener {
            override fun appendVisitorInfoForURLCalledSuccess(urlWithAdobeVisitorInfo: String) { opened = urlWithAdobeVisitorInfo }
            override fun appendVisitorInfoForURLCalledFailed(originUrl: String) { opened = "failed:$originUrl" }
        })

        // The check follows the call directly, so the listener must have run before the call
        // returns. adobe_mc joins the existing query with & and stays ahead of the #faq fragment.
        assertTrue(opened, opened!!.matches(Regex("https://www\\.pelvarel\\.eu/help\\?lang=en&adobe_mc=MCMID%3D\\w+%7CTS%3D\\d+#faq")))
    }

    @Test
    fun productsStringsFollowAdobeSections() {
        // The sections run category, product, quantity, price, events and eVars. Category and
        // events are empty here, which gives the leading ; and the ;; before the eVar.
        assertEquals(";314159;1;120.00;;eVar36=9.5", ProductString.Builder().product("314159").quantity(1).price("120.00").evar(36, "9.5").build().toString())
        // event(132) fills the events section, and two eVar values are joined with a colon;
        // toString on the Builder gives the same text as build().
        assertEquals(";csrl_clk;1;99.99;event132;eVar79=314159:recommendations-1",
            ProductString.Builder().product("csrl_clk").event(132).quantity(1).price("99.99").evar(79, "314159", "recommendations-1").toString())
        // With no events or eVars the trailing sections are left off, and the price stays as
        // given, 50 rather than 50.00.
        assertEquals(";314159;2;50", analytics.productsString("314159", 2, "50"))
    }
}
