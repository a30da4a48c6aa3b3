/*
 * Hosts the app settings screen: onCreate inflates the layout, sets a back-arrow toolbar and adds
 * the fragment from AppSettingsFragment.newInstance() to fcv_content. onResume refreshes the app
 * bar countdown timer before logging page views.
 */
package com.pelvarel.mobileapp.universalapplication.screens.appsettings

import android.os.Bundle

import androidx.core.os.bundleOf

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityAppSettingsBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class AppSettingsActivity : BaseActivity() {

    private lateinit var binding: ActivityAppSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(binding.includeAppBar, R.string.app_settings_title, BackIconConfig())

        // Adding only into an empty container stops a recreated activity from stacking a second
        // settings fragment.
        if(containerIsEmpty(R.id.fcv_content)) {
            addFragment(AppSettingsFragment.newInstance(), R.id.fcv_content)
        }
    }

    override fun onResume() {
        super.onResume()

        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView("app_settings")
        // Unlike the call above, this one names Firebase as vendor and passes the prefixed
        // app_settings tag as screen_name.
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            bundleOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("app_settings")),
            AppAnalyticsVendor.Firebase
        )
    }
}
