/*
 * Hosts HeadStartFragment under a toolbar whose icon depends on an intent flag. On each resume it
 * refreshes the toolbar countdown and logs a screen view. On the home button it records that the
 * onboarding was shown, then returns the release calendar product to the caller with result code
 * 4.
 */
package com.pelvarel.mobileapp.universalapplication.screens.headstart

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityHeadStartBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.utils.isOnlineReservation
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

class HeadStartActivity : BaseActivity() {

    private lateinit var binding: ActivityHeadStartBinding
    private var isHeadStartsFlow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHeadStartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the intent has no extras the value is null, and nullSafe turns it into the Boolean
        // stored in isHeadStartsFlow. The flag picks a close icon for the head-starts flow and a
        // back icon otherwise.
        intent?.extras?.getBoolean("isReservationEntrySuccessHeadStartsFlow", false).apply {
            isHeadStartsFlow = nullSafe()
        }
        toolbar(binding.includeAppBar,
            R.string.head_start_title,
            if (isHeadStartsFlow) CloseIconConfig() else BackIconConfig()
        )

        // After recreation the container can already hold the restored fragment, so a new one is
        // added only when it is empty, avoiding a duplicate.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(HeadStartFragment.newInstance(intent), R.id.frame_layout_content)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                // Only one of the two onboarding flags is written, chosen by isOnlineReservation.
                if (isOnlineReservation(this)) {
                    PrefManager(this).setOnlineResOnboardingShown(true)
                } else {
                    PrefManager(this).setIsLaunchReservationOnBoardingAlreadyShown(true)
                }
                val resultIntent = Intent()
                // Passes back the same product the activity was started with, or null if it had
                // none. The caller receives result code 4.
                resultIntent.putExtra("RELEASE_CALENDAR_PRODUCT", intent.extras?.getParcelable<ReleaseCalendarProductWS>("RELEASE_CALENDAR_PRODUCT"))
                setResult(4, resultIntent)
                finish()
            }
        }
        // super still runs for every item, including home after finish() has been called.
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the countdown refresh and the page view repeat each time the
        // screen returns to the foreground.
        refresh(binding.includeAppBar.countDownTimer)

        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("head_start")),
            AppAnalyticsVendor.Firebase
        )
    }
}
