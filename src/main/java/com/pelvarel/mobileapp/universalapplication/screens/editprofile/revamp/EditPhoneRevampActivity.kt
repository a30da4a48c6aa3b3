/*
 * Hosts the phone-editing fragment in the shared edit-profile layout, with an app bar titled for
 * phone editing and a back icon. Access requires an authenticated user. On each resume it
 * refreshes the app bar's countdown timer when one exists and logs a Firebase screen view tagged
 * with the edit_profile prefix.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityEditProfileRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class EditPhoneRevampActivity : BaseActivity() {

    private lateinit var binding: ActivityEditProfileRevampBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileRevampBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeAppBar.toolbar(R.string.edit_phone_title, BackIconConfig())
        // Adds the fragment only on first creation; recreation restores the existing one.
        if (savedInstanceState == null) {
            addFragment(EditPhoneRevampFragment.newInstance(), R.id.frame_layout_content)
        }
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs only when the included app bar actually has a timer.
        binding.includeAppBar.countDownTimer?.let {
            refresh(it)
        }
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf(
                "screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("edit_profile")
            ),
            AppAnalyticsVendor.Firebase
        )
    }
    /**
     * Marks this screen as reachable only by a signed-in user.
     */
    override fun mustBeAuthenticated(): Boolean = true
}
