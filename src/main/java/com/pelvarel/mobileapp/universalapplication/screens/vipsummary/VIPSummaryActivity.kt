/*
 * Shows the VIP summary for a signed-in user: one fragment under a back-arrow toolbar, plus an
 * info menu item that opens the membership-rules help page. The page opens through a
 * CustomTabsManager that is created and set up in onResume and unbound in onPause. A menu tap
 * between those two calls uses the instance made on the latest resume. onResume also refreshes the
 * toolbar countdown timer and sends two analytics page views.
 */
package com.pelvarel.mobileapp.universalapplication.screens.vipsummary

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityVipSummaryBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL

class VIPSummaryActivity : BaseActivity() {

    private lateinit var binding: ActivityVipSummaryBinding
    /**
     * Not set until the first onResume, and replaced by a new instance on every resume.
     */
    private lateinit var customTabsManager : CustomTabsManager

    override fun mustBeAuthenticated() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.vip_summary_title, BackIconConfig())

        // Adds the fragment only when the container is empty, so a fragment restored after
        // recreation is not duplicated.
        if (containerIsEmpty(R.id.frame_layout_content)) 
            addFragment(VIPSummaryFragment.newInstance(), R.id.frame_layout_content)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_vip_summary, menu)
        return true
    }

    /**
     * Only the info item is handled here. Every item, including that one, still goes to the base
     * class, which gives the result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.vip_summary_info -> {
                val url = HelpURL.getVipMembershipRules(this)
                val title = getString(R.string.vip_membership_rules_title)
                customTabsManager.showUrl(this, url, title)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with setupCustomTab in onResume, so each resume/pause cycle binds and unbinds
        // once.
        customTabsManager.unbindService(this)
    }

    override fun onResume() {
        super.onResume()

        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView("vip_summary")
        AppAnalytics.getInstance(this).trackPageView(
            screenName = "screen_view",
            data = mapOf(
                "screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("vip_summary")
            ),
            vendor = AppAnalyticsVendor.Firebase
        )

        // Created after the analytics calls, so the manager is ready before any menu tap can reach
        // onOptionsItemSelected.
        customTabsManager = CustomTabsManager()
        customTabsManager.setupCustomTab(this)
    }

}
