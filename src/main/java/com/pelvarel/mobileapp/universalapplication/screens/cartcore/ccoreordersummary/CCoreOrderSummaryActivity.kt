/*
 * Shows the order confirmation at the end of checkout. The toolbar has a thank-you title and a
 * close icon, and CCoreOrderSummaryFragment is built from the intent's extras and placed in
 * fl_content. Each onStart calls RiskifiedUtils.init, and each onResume refreshes the countdown
 * timer and records two page views.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccoreordersummary

import android.os.Bundle

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityCcoreOrderSummaryBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils

class CCoreOrderSummaryActivity : BaseActivity() {

    private lateinit var binding: ActivityCcoreOrderSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCcoreOrderSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(
            binding.includeAppBar,
            R.string.generic_thank_you,
            iconConfig = CloseIconConfig()
        )
        // This is skipped when containerIsEmpty reports fl_content occupied, so a fragment
        // restored after recreation is not duplicated.
        if (containerIsEmpty(R.id.fl_content)) {
            addFragment(
                CCoreOrderSummaryFragment.newInstance(intent.extras),
                R.id.fl_content,
                false
            )
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        // This view is logged with trackPageView's default arguments. The call below sends a
        // separate screen_view to Firebase, so one resume produces both events.
        AppAnalytics.getInstance(this).trackPageView("checkout_flow_order_confirmation")
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view", data = mapOf(
                "screen_name" to AppAnalytics.getInstance(this)
                    .getTagWithPrefix(
                        "checkout_flow_order_confirmation"
                    )
            ),
            vendor = AppAnalyticsVendor.Firebase
        )
    }

    /**
     * onStart runs again whenever the activity comes back from the background, so
     * RiskifiedUtils.init is called on every start, not just once per creation.
     */
    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this)
    }
}
