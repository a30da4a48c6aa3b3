/*
 * Hosts the about screen: it sets up a toolbar with a close icon, adds AboutFLXFragment to the
 * content frame, and on the home action marks an onboarding flag in PrefManager before returning
 * RESULT_OK with a has_joined_flx extra. That extra stays false unless the JoinFlxListener
 * callback hasJoinedFlx() runs, so the result tells the caller whether the callback fired at any
 * point before the screen was closed.
 */
package com.pelvarel.mobileapp.universalapplication.screens.aboutflx

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityAboutFlxBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.utils.isOnlineReservation

class AboutFLXActivity : BaseActivity(), JoinFlxListener {

    private lateinit var binding: ActivityAboutFlxBinding

    private var hasJoinedFlx = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutFlxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(
            binding.includeAppBar,
            R.string.about_flx_title,
            CloseIconConfig(),
            null
        )

        // The empty-container check stops a second fragment being added when the activity is
        // recreated, for example after rotation, where the existing fragment is restored.
        if(containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(AboutFLXFragment.newInstance(), R.id.frame_layout_content)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                // The reservation mode picks which onboarding flag is set, so only the flag for
                // the current mode is marked as shown.
                if (isOnlineReservation(this)) {
                    PrefManager(this).apply {
                        setOnlineResOnboardingShown(true)
                    }
                } else {
                    PrefManager(this).apply {
                        setIsLaunchReservationOnBoardingAlreadyShown(true)
                    }
                }
                // The result is set before finish() so the caller receives it; any other menu item
                // falls through to the base class.
                val resultIntent = Intent().apply {
                    putExtra("has_joined_flx", hasJoinedFlx)
                }
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)

        // The screen view is logged on each resume, so coming back to this screen from another
        // activity counts again.
        AppAnalytics.getInstance(this)
                .trackPageView("screen_view", mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("about_flx")), AppAnalyticsVendor.Firebase)
    }

    override fun hasJoinedFlx() {
        hasJoinedFlx = true
    }

}
