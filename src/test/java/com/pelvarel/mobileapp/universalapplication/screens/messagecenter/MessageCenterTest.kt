/*
 * Delivers two messages into the shared message-center inbox and shows the inbox fragment in a
 * minimal host activity. It then checks the listing, the order of messages, the title with its
 * count, and opening one message into the detail screen. InboxHost takes the main screen's role:
 * it puts a FrameLayout with the content id on screen and adds the fragment into it. The detail
 * activity is built from the intent the row started, so both screens work from the same inbox
 * data.
 */
package com.pelvarel.mobileapp.universalapplication.screens.messagecenter

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.messagecenter.detail.MessageCenterDetailActivity
import com.pelvarel.mobileapp.universalapplication.screens.messagecenter.inbox.MessageCenterInboxFragment
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {

    /** Hosts the inbox tab as MainActivity does: the fragment fills the screen with its own app bar. */
    class InboxHost : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so it applies before any view inflates. The
            // no-action-bar theme leaves room for the fragment's own toolbar, whose title the test
            // reads as supportActionBar.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // The FrameLayout gets the id that addFragment targets, which gives the fragment a
            // container without a layout file.
            setContentView(FrameLayout(this).apply { id = R.id.frame_layout_content })
            addFragment(MessageCenterInboxFragment.newInstance(), R.id.frame_layout_content)
        }
    }

    @Test
    fun theInboxListsTheDeliveredMessagesAndOpensOne() {
        val inbox = MessageCenter.shared().inbox
        inbox.deliver(Message("m1", "Spring drop", "New arrivals are in.", Date(1_700_000_000_000)))
        inbox.deliver(Message("m2", "Your order shipped", "It is on its way.", Date(1_700_100_000_000)))

        val host = Robolectric.buildActivity(InboxHost::class.java).setup().get()
        // Runs work the fragment queued during setup, so the adapter and the title are filled
        // before they are read.
        ShadowLooper.idleMainLooper()
        val list = host.findViewById<ListView>(R.id.lvMessages)
        assertEquals(2, list.adapter.count)
        assertEquals("Inbox (2) •", host.supportActionBar?.title)

        // Newest first: the shipped order, then the drop.
        val row = list.adapter.getView(0, null, list)
        assertEquals("Your order shipped", row.findViewById<TextView>(R.id.tvListItemTitle).text)
        row.performClick()

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(MessageCenterDetailActivity::class.java.name, opened.component?.className)
        // Opening the row marks that message read, so one of the two stays unread.
        assertEquals(1, inbox.unreadCount)

        val detail = Robolectric.buildActivity(MessageCenterDetailActivity::class.java, opened).setup().get()
        assertEquals("Your order shipped", detail.supportActionBar?.title)
        val page = detail.supportFragmentManager.findFragmentById(R.id.frame_layout_content)!!.requireView() as ViewGroup
        // The body is read as the second child of the detail fragment's root view, so this check
        // depends on that layout's child order.
        assertEquals("It is on its way.", (page.getChildAt(1) as TextView).text)
    }
}
