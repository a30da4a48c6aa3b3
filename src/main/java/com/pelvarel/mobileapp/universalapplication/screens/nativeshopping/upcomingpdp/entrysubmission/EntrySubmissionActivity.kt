/*
 * An activity that hosts one of two fragments in frame_layout_content, either a launch-reservation
 * fragment or an entry-submission fragment. The FLX_LAUNCH_RESERVATION extra picks the fragment,
 * and the intent extras are passed on to it. Each time the activity is created, it also opens the
 * onboarding activity if PrefManager reports that onboarding was not shown. On resume, the
 * entry-submission path titles the toolbar from the reservation status code of the
 * RELEASE_CALENDAR_PRODUCT extra, and every resume logs a Firebase screen view. The two callback
 * methods let the hosted fragment swap the toolbar style later.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityEntrySubmissionBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfigWhite
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.flxlaunch.FlxLaunchReservationFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.onboardingonlinereservation.OnboardingOnlineResActivity
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

class EntrySubmissionActivity : BaseActivity(), EntrySubmissionCallbacks {

    private lateinit var binding: ActivityEntrySubmissionBinding

    /**
     * A status of 2 picks the edit title and 4 picks the restore title. Any other value, including
     * null when there is no product or reservation, falls back to the open title.
     */
    private fun initToolbar(statusCode: Int?) {
        when (statusCode) {
            2 -> toolbar(binding.includeAppBar, R.string.entry_submission_edit_title, CloseIconConfig())
            4 -> toolbar(binding.includeAppBar, R.string.entry_submission_restore_title, CloseIconConfig())
            else -> toolbar(binding.includeAppBar, R.string.entry_submission_open_title, CloseIconConfig())
        }
    }

    /**
     * This is set once in onCreate and read in onResume to decide whether the toolbar is set
     * there.
     */
    private var shouldNavigateToLaunchReservation = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEntrySubmissionBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        shouldNavigateToLaunchReservation = intent.getBooleanExtra("FLX_LAUNCH_RESERVATION", false)
        // A fragment is added only when the container is empty, so a fragment restored after
        // recreation is not added a second time.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            if (shouldNavigateToLaunchReservation) addFragment(FlxLaunchReservationFragment.newInstance(intent?.extras), R.id.frame_layout_content, false)
            else addFragment(EntrySubmissionFragment.newInstance(intent?.extras), R.id.frame_layout_content, false)
        }
        val prefManager = PrefManager(this)
        // This check runs on every onCreate, recreation included, until the preference reports
        // that onboarding was shown.
        if (!prefManager.isOnlineResOnboardingShown())
            startActivity(Intent(this, OnboardingOnlineResActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // On the launch-reservation path the toolbar is not set here.
        if (!shouldNavigateToLaunchReservation) {
            val productWS = intent.getParcelableExtra("RELEASE_CALENDAR_PRODUCT") as ReleaseCalendarProductWS?
            val reservation = productWS?.reservation
            val statusCode = reservation?.statusCode
            initToolbar(statusCode)
        }
        // The screen view is sent to Firebase only, with the screen name prefixed by
        // getTagWithPrefix.
        AppAnalytics.getInstance(this).trackPageView("screen_view",
                mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("entry_submission")),
                AppAnalyticsVendor.Firebase)
    }

    override fun updateToolbarAfterJoinFlx() {
        // This restores the open title and clears the action bar background that
        // updateToolbarToBlack sets.
        toolbar(binding.includeAppBar, R.string.entry_submission_open_title, CloseIconConfig())
        supportActionBar?.setBackgroundDrawable(null)
    }

    override fun updateToolbarToBlack() {
        // This gives a titleless toolbar with the white close icon on a black action bar
        // background.
        toolbar(binding.includeAppBar, null, CloseIconConfigWhite())
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.main_black)))
    }

    /**
     * The activity declares it does not require an authenticated user.
     */
    override fun mustBeAuthenticated() = false
}
