/*
 * Shows the in-store VIP number registration screen to signed-in users, inside a toolbar with a
 * back icon and a fragment hosted in the content frame. On each resume it refreshes the app bar
 * countdown timer and records page-view analytics.
 */
package com.pelvarel.mobileapp.universalapplication.screens.registerinstorevipnumber

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityRegisterInStoreVipNumberBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class RegisterInStoreVipNumberActivity : BaseActivity() {

    private lateinit var binding: ActivityRegisterInStoreVipNumberBinding
    override fun mustBeAuthenticated(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterInStoreVipNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.vip_register_existing, BackIconConfig())
        // The check stops a second fragment from being added when the container already holds one,
        // for example when the system restores it on recreation.
        if (containerIsEmpty(R.id.contentFrame)) {
            addFragment(RegisterInStoreVipNumberFragment.newInstance(), R.id.contentFrame)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView("register_in_store_vip_number")
        // A second page view goes only to Firebase as a "screen_view" event, with the prefixed tag
        // as its screen name.
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            hashMapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("register_in_store_vip_number")),
            AppAnalyticsVendor.Firebase
        )
    }
}
