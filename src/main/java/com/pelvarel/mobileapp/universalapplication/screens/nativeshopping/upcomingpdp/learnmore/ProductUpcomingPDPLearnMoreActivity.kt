/*
 * Hosts a two-page pager, options first and tips second, whose tab titles come from the adapter.
 * The two eligibility strings from the intent go to the adapter as they are, or null when absent.
 * The screen can be opened without signing in.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.learnmore

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.europe.uk.R as AppR

/** The options and tips pages of a launch reservation, for its "online_eligible" and "store_eligible" channels. */
class ProductUpcomingPDPLearnMoreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.activity_upcoming_learn_more)
        toolbar(AppBarBinding.bind(findViewById(AppR.id.appbar)), BackIconConfig(), null)
        val adapter = ProductUpcomingPDPLearnMoreAdapter(
            this,
            intent.getStringExtra("online_eligible"),
            intent.getStringExtra("store_eligible"),
            intArrayOf(R.layout.layout_upcoming_learn_more_options, R.layout.layout_upcoming_learn_more_tips)
        )
        val pager = findViewById<ViewPager2>(AppR.id.view_pager)
        pager.adapter = adapter
        // The mediator labels each tab with the adapter's title for that position; attach links
        // tabs and pager so that swipes and taps stay in step.
        TabLayoutMediator(findViewById<TabLayout>(AppR.id.tab_layout), pager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.attach()
    }

    override fun mustBeAuthenticated() = false
}
