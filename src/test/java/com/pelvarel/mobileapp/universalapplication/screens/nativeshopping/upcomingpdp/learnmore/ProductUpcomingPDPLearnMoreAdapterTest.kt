/*
 * Checks that the learn-more adapter, given the release type "online", binds only the online
 * option and the matching tips. Its two pages, options at position 0 and tips at position 1, are
 * created and bound by hand through the public RecyclerView.Adapter calls, so no pager or
 * RecyclerView is involved and binding happens synchronously.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.learnmore

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductUpcomingPDPLearnMoreAdapterTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anOnlineOnlyReleaseShowsOnlyItsOnlineOptionAndTips() {
        // The fourth argument is a two-element int array of zeros, and the third is null.
        val adapter = ProductUpcomingPDPLearnMoreAdapter(app, "online", null, IntArray(2))
        val parent = FrameLayout(app)
        // Each position has its own view type, and the casts fail if position 0 is not the options
        // holder or position 1 is not the tips holder.
        val options = adapter.createViewHolder(parent, adapter.getItemViewType(0)) as ProductUpcomingPDPLearnMoreAdapter.OptionsViewHolder
        val tips = adapter.createViewHolder(parent, adapter.getItemViewType(1)) as ProductUpcomingPDPLearnMoreAdapter.TipsViewHolder
        adapter.bindViewHolder(options, 0)
        adapter.bindViewHolder(tips, 1)

        // On the options page, store pickup is hidden and ship to me is shown. The tips page is
        // the reverse: online-excluded is shown and store-excluded is hidden.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(options.binding.groupStorePickup.visibility, options.binding.groupShipToMe.visibility))
        assertEquals("Enter for your chance to win.", options.binding.tvLearnMoreOptionsSuggestion1.text.toString())
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(tips.binding.groupOnlineExcluded.visibility, tips.binding.groupStoreExcluded.visibility))
        assertEquals(listOf("Options", "Tips"), listOf(adapter.getPageTitle(0), adapter.getPageTitle(1)).map { it.toString() })
    }
}
