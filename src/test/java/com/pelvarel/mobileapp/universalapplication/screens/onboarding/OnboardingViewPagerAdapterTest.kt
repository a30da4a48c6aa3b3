/*
 * Checks the onboarding slide adapter with a bare host activity that records each slide as the
 * adapter reports it. Every position is created and bound by hand, then the test checks the
 * reported order and one slide's title text.
 */
package com.pelvarel.mobileapp.universalapplication.screens.onboarding

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvarel.europe.uk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingViewPagerAdapterTest {
    /**
     * Implements the adapter's listener and keeps each reported pushOrLocation key in the order
     * received.
     */
    class Host : Activity(), OnboardingViewPagerAdapter.OnboardingViewPagerAdapterListener {
        val shown = mutableListOf<String>()
        override fun itemInstantiated(pushOrLocation: String, view: View) {
            shown += pushOrLocation
        }
    }

    @Test
    fun theLocationSlideComesFirstThenThePushSlideWithItsTexts() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The array sets the slide order. The test expects the first layout to report location and
        // the second to report push.
        val adapter = OnboardingViewPagerAdapter(host, intArrayOf(R.layout.welcome_slide_2, R.layout.welcome_slide_1))
        val parent = FrameLayout(host)

        // Creating and binding each position by hand is what makes the adapter report to the host;
        // no pager is attached.
        val slides = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }

        assertEquals(listOf("location", "push"), host.shown)
        assertEquals("Stay in the know", slides[1].view.findViewById<TextView>(R.id.tv_push_title)!!.text.toString())
    }
}
