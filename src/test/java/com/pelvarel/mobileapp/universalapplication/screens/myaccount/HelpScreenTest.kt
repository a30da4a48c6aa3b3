/*
 * Checks the help screen's list. The FAQ row must open the web view at the FAQ address, and the
 * delete-account row must appear only for a signed-in user. rows forces a layout pass on the
 * RecyclerView so that its rows exist as children and can be read as TextViews.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.helpcontact.HelpActivity
import com.pelvarel.mobileapp.universalapplication.screens.webview.WebViewActivity
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpScreenTest : StandInTest() {

    private fun rows(screen: HelpActivity): List<TextView> {
        val list = screen.findViewById<RecyclerView>(R.id.rv_help)
        // measure(0, 0) passes UNSPECIFIED specs. The 1080 by 4000 layout then creates a child for
        // each row that fits in that height; any row below it would be missed.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun open() = Robolectric.buildActivity(HelpActivity::class.java, Intent(app, HelpActivity::class.java)).setup().get()

    @Test
    fun theFaqRowOpensTheFaqPageInTheWebView() {
        val screen = open()
        rows(screen).single { it.text == "FAQs" }.performClick()

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        // Only the prefix is checked: the FAQ address followed by a query string whose parameters
        // are left open.
        assertTrue(intent.getStringExtra("PAGE_URL")!!.startsWith(HelpURL.getFAQ(app) + "?"))
    }

    @Test
    fun deleteAccountIsListedOnlyForASignedInUser() {
        // Each check opens a fresh screen, so the list reflects the sign-in state at the moment
        // the screen was created.
        assertFalse(rows(open()).any { it.text == "Delete account" })
        signIn()
        assertTrue(rows(open()).any { it.text == "Delete account" })
    }
}
