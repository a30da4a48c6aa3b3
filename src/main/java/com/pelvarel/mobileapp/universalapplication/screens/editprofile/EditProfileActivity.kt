/*
 * Hosts the profile-editing screen. It inflates its layout, sets up the toolbar with a back icon
 * and places an EditProfileFragment in frame_layout_content. On each resume it refreshes the app
 * bar's countdown timer and logs a screen_view event. mustBeAuthenticated returns true to
 * BaseActivity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile

import android.os.Bundle

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityEditProfileBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class EditProfileActivity : BaseActivity() {
    private lateinit var binding: ActivityEditProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // also sets the content view right after inflation, before the binding is used below.
        binding = ActivityEditProfileBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        with(binding) {
            toolbar(includeAppBar, R.string.edit_profile_title, BackIconConfig())
        }

        // Adds the fragment only when the container holds none, so a recreated activity whose
        // fragment was restored does not get a second copy.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(EditProfileFragment.newInstance(), R.id.frame_layout_content)
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // The timer in the included app bar is refreshed on every resume, not only when the
            // activity is created.
            refresh(includeAppBar.countDownTimer)
        }
        AppAnalytics.getInstance(this).trackPageView("screen_view", mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("edit_profile")),
            AppAnalyticsVendor.Firebase)
    }

    override fun mustBeAuthenticated(): Boolean {
        return true
    }
}
