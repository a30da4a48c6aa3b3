/*
 * Hosts the rush-exclusion speed content in a single fragment container, for either pickup or
 * delivery, and picks the toolbar title from the intent's isPickup flag. onCreate builds the view
 * and adds the fragment, handing it the intent's extras unchanged. onResume refreshes the app
 * bar's countdown timer and logs a Firebase page view. onStart initialises RiskifiedUtils, and
 * leaving by back returns RESULT_OK to the caller.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed

import android.app.Activity
import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityDeliveryPickupSpeedRushExclusionBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils

class DeliveryPickupSpeedRushExclusionActivity : BaseActivity() {

    private lateinit var binding: ActivityDeliveryPickupSpeedRushExclusionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeliveryPickupSpeedRushExclusionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing isPickup extra reads as false, so the delivery title is shown.
        val isPickup = intent.getBooleanExtra("isPickup", false).nullSafe()

        if (isPickup)
            binding.includeAppBar.toolbar(R.string.speed_bottom_sheet_pickup_title, CloseIconConfig())
        else
            binding.includeAppBar.toolbar(R.string.speed_bottom_sheet_delivery_title, CloseIconConfig())

        // After recreation the restored fragment already fills fl_content, so this check keeps a
        // second copy from being added; the fragment is added without a back-stack entry.
        if (containerIsEmpty(R.id.fl_content))
            addFragment(
                replacedFragment = DeliveryPickupSpeedRushExclusionFragment.newInstance(intent.extras),
                containerViewId = R.id.fl_content,
                addToBackStack = false
            )
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        with(AppAnalytics.getInstance(this)) {
            trackPageView(
                screenName = "screen_view",
                data = mapOf(
                    "screen_name" to getTagWithPrefix("Delivery_Pickup_SpeedRush_Exclusion")
                ),
                vendor = AppAnalyticsVendor.Firebase
            )
        }
    }

    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this@DeliveryPickupSpeedRushExclusionActivity)
    }

    override fun onBackPressed() {
        // The result has to be set before super finishes the activity, or the caller would not
        // receive RESULT_OK.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
