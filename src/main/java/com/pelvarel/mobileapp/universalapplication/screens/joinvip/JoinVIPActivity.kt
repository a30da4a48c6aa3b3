/*
 * Shows the join-VIP screen to signed-in users. onCreate inflates the layout, sets a titled
 * toolbar with a back icon and adds JoinVIPFragment to the content frame. onResume refreshes the
 * app bar countdown timer and logs the page view.
 */
package com.pelvarel.mobileapp.universalapplication.screens.joinvip

import android.os.Bundle

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityJoinVipBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class JoinVIPActivity : BaseActivity() {

    private lateinit var binding: ActivityJoinVipBinding

    override fun mustBeAuthenticated(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJoinVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(binding.includeAppBar, R.string.join_vip_become_vip_title, BackIconConfig())

        // Adding only into an empty container keeps a recreated activity from stacking a second
        // fragment over one already there.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            val fragment = JoinVIPFragment.newInstance()
            addFragment(fragment, R.id.frame_layout_content)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        // This runs on every resume, so each return to this screen logs again. The Firebase call
        // sends a screen_view with the prefixed tag.
        AppAnalytics.getInstance(this).trackPageView("join_vip")
        AppAnalytics.getInstance(this).trackPageView("screen_view", mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("join_vip")), AppAnalyticsVendor.Firebase)
    }
}
