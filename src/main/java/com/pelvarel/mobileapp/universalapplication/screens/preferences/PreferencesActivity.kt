/*
 * Hosts the store-preferences screen. onCreate sets a toolbar with a close icon instead of a back
 * arrow, titles it with the store-preferences string and adds a PreferencesFragment to the content
 * frame once. onResume refreshes the toolbar countdown timer and sends a single Firebase
 * screen_view event.
 */
package com.pelvarel.mobileapp.universalapplication.screens.preferences

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityPreferencesBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig

class PreferencesActivity : BaseActivity() {

    private lateinit var binding: ActivityPreferencesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(binding.includeAppBar, R.string.my_account_store_preferences, CloseIconConfig())

        // This is skipped when the frame already holds a fragment, as happens when the framework
        // restores state after recreation.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(PreferencesFragment.newInstance(), R.id.frame_layout_content)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("check_out_flow_shipping")),
            AppAnalyticsVendor.Firebase
        )
    }
}
