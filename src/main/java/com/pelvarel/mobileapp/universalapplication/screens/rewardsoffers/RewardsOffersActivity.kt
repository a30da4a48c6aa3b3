/*
 * Shows the rewards offer screen. It sets up the app bar, passes the offer from the launching
 * intent to a RewardsOffersFragment, and offers an info menu item that opens the membership rules
 * in a custom tab. A new CustomTabsManager is set up in each onResume and unbound in onPause, so
 * the menu action always uses the manager of the current resumed period.
 */
package com.pelvarel.mobileapp.universalapplication.screens.rewardsoffers

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityRewardsOffersBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.vipsummary.VIPSummaryFragment
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.webservice.models.VipOfferWS

class RewardsOffersActivity : BaseActivity() {

    private lateinit var binding: ActivityRewardsOffersBinding
    private lateinit var customTabsManager: CustomTabsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardsOffersBinding.inflate(layoutInflater)

        setContentView(binding.root)

        toolbar(binding.includeAppBar, R.string.vip_summary_rewards_offers, BackIconConfig())

        // The fragment is added only while the content container is empty, so a recreated activity
        // that already holds the fragment does not get a second copy.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            // The offer may be absent, and a null offer is passed through as it is.
            val offerWS = intent?.extras?.getParcelable<VipOfferWS?>(VIPSummaryFragment.OFFER_RESPONSE)
            addFragment(RewardsOffersFragment.newInstance(offerWS), R.id.frame_layout_content)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_vip_summary, menu)
        // Returning true lets the inflated menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.vip_summary_info -> {
                val url = HelpURL.getVipMembershipRules(this)
                customTabsManager.showUrl(this, url, getString(R.string.vip_membership_rules_title))
            }
        }
        // The info item is handled above, but it still falls through to the base handling, as
        // every other item does.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        customTabsManager.unbindService(this)
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView("vip_reward_offer")
        // A second event goes to Firebase as a screen_view, using the same tag with the analytics
        // prefix added.
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("vip_reward_offer")),
            AppAnalyticsVendor.Firebase
        )
        customTabsManager = CustomTabsManager().apply {
            setupCustomTab(this@RewardsOffersActivity)
        }
    }

}
