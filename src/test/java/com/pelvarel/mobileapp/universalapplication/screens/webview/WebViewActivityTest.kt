/*
 * Checks that showWebView starts WebViewActivity and that the activity loads the requested page.
 * The server is started and WebService pointed at it when the test instance is created, and it is
 * stopped after the test. The started Intent is replayed into a real WebViewActivity, and the
 * shadow WebView's last loaded URL is read back.
 */
package com.pelvarel.mobileapp.universalapplication.screens.webview

import android.app.Activity
import android.webkit.WebView
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.services.WebService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start().also { WebService.setBaseUrl(app, it.baseUrl) }

    @After
    fun stopServer() = server.stop()

    @Test
    fun showWebViewOpensTheWebViewOnTheUrl() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The FAQ URL is read after the base URL has been set on the test instance.
        val faq = HelpURL.getFAQ(app)

        showWebView(host, faq, "FAQs", false, false, null)

        // showWebView only records the Intent under Robolectric, so it is read from the host and
        // started by hand.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The page loads with the analytics visitor id appended.
        val loaded = shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The loaded URL must be the FAQ URL followed directly by an adobe_mc query parameter, and
        // the message argument prints the actual URL if it fails.
        assertTrue(loaded, loaded.startsWith("$faq?adobe_mc="))
    }
}
