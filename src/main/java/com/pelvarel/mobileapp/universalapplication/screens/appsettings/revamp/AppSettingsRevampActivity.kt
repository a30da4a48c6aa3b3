/*
 * Hosts the app settings screen by inflating its layout, setting a toolbar titled with the
 * settings string and a back icon, and placing the settings fragment in the content container.
 * Each time the screen resumes, it refreshes the app bar countdown timer and records two analytics
 * page views.
 */
package com.pelvarel.mobileapp.universalapplication.screens.appsettings.revamp

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityAppSettingsBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class AppSettingsRevampActivity : BaseActivity() {

    private lateinit var binding: ActivityAppSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeAppBar.toolbar(R.string.app_settings_title, BackIconConfig())
        // The fragment is added only when containerIsEmpty reports the container as empty. This
        // keeps a fragment restored after activity recreation from being joined by a second copy.
        if (containerIsEmpty(R.id.fcv_content)) {
            addFragment(AppSettingsRevampFragment.newInstance(), R.id.fcv_content)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.includeAppBar.countDownTimer.refresh()
        AppAnalytics.getInstance(this)?.trackPageView("app_settings")
        // This second page view goes only to the Firebase vendor, as a "screen_view" event whose
        // screen_name is the prefixed tag for "app_settings".
        AppAnalytics.getInstance(this)?.trackPageView("screen_view", mapOf("screen_name" to AppAnalytics.getInstance(this)!!.getTagWithPrefix("app_settings")), vendor = AppAnalyticsVendor.Firebase)
    }
}
