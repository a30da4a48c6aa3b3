/*
 * Shows the pickup person fragment inside fl_content under a fixed toolbar title with a close icon
 * and forwards the intent's extras to it. onResume refreshes the app bar countdown timer and sends
 * a Firebase page view named by getTagWithPrefix("pickup_person"). onStart initialises
 * RiskifiedUtils each time the activity starts.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.pickupperson

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityPickupPersonBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils

class PickupPersonActivity : BaseActivity() {
    private lateinit var binding: ActivityPickupPersonBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPickupPersonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeAppBar.toolbar(
            R.string.ccore_checkout_flow_pickup_person_title, CloseIconConfig()
        )
        // This guard reuses a fragment already restored into fl_content on recreation instead of
        // stacking a new one; false keeps the add off the back stack.
        if (containerIsEmpty(R.id.fl_content)) {
            addFragment(PickupPersonFragment.newInstance(intent.extras), R.id.fl_content, false)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        // This runs on every resume, so coming back to this screen from another one logs another
        // page view.
        with(AppAnalytics.getInstance(this)) {
            trackPageView(
                screenName = "screen_view",
                data = mapOf(
                    "screen_name" to getTagWithPrefix("pickup_person")
                ),
                vendor = AppAnalyticsVendor.Firebase
            )
        }
    }

    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this@PickupPersonActivity)
    }
}
