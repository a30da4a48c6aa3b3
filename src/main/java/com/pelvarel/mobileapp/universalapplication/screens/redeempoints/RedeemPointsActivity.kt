/*
 * Hosts the redeem-points screen. onCreate sets a back-arrow toolbar and adds a
 * RedeemPointsFragment, handing newInstance the whole launching Intent rather than picked values.
 * onResume refreshes the toolbar timer and logs a Firebase screen_view. A toolbar home press
 * records that an onboarding was shown before going back.
 */
package com.pelvarel.mobileapp.universalapplication.screens.redeempoints

import android.os.Bundle
import android.view.MenuItem
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityRedeemPointsBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.utils.isOnlineReservation

class RedeemPointsActivity : BaseActivity() {
    private lateinit var binding: ActivityRedeemPointsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRedeemPointsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.redeem_headstarts_title, BackIconConfig())

        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(RedeemPointsFragment.newInstance(intent), R.id.frame_layout_content)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("redeem_points")),
            AppAnalyticsVendor.Firebase
        )
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Which flag is written depends on isOnlineReservation: true sets the online-reservation
        // onboarding flag and false sets the launch-reservation one, so leaving this way marks
        // only one of them as shown.
        if (menuItem.itemId == android.R.id.home) {
            if(isOnlineReservation(this))
                PrefManager(this).setOnlineResOnboardingShown(true)
            else
                PrefManager(this).setIsLaunchReservationOnBoardingAlreadyShown(true)
            onBackPressed()
        }
        // This is reached for every item, including home after onBackPressed, so the base class
        // still handles it and decides the returned value.
        return super.onOptionsItemSelected(menuItem)
    }
}
