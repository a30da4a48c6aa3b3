/*
 * Hosts the release calendar filter screen in a toolbar with a close icon. It reads three string
 * lists from the launching intent (all filter values, the values already selected, and image URLs)
 * and hands them to a ReleaseCalendarFilterFragment placed in fl_content. The fragment, not this
 * activity, sets the result and finishes it. Each resume records two page views.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.filter

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityReleaseCalendarFilterBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig

class ReleaseCalendarFilterActivity : BaseActivity() {
    private lateinit var binding: ActivityReleaseCalendarFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReleaseCalendarFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(binding.includeAppBar, R.string.release_calendar_filter_title, CloseIconConfig())

        // If the intent has no extras, all three lists are null here; the fragment later reads
        // each missing list as an empty list.
        val releaseCalendarFITList = intent.extras?.getStringArrayList(RELEASE_CALENDAR_FILTER_LIST)
        val releaseCalendarFITListSelected = intent.extras?.getStringArrayList(RELEASE_CALENDAR_FILTER_LIST_SELECTED)
        val releaseCalendarFITListImages = intent.extras?.getStringArrayList(RELEASE_CALENDAR_FILTER_LIST_IMAGES)

        // After recreation the fragment manager may already hold the fragment, so it is reused and
        // its arguments kept; a new one is built only when none is found.
        var fragment = supportFragmentManager.findFragmentById(
            R.id.fl_content
        ) as? ReleaseCalendarFilterFragment

        if (fragment == null)
            fragment = ReleaseCalendarFilterFragment.newInstance(
                releaseCalendarFITList,
                releaseCalendarFITListSelected,
                releaseCalendarFITListImages
            )

        replaceFragment(fragment, R.id.fl_content)
    }

    override fun onResume() {
        super.onResume()
        binding.includeAppBar.countDownTimer.refresh()

        (AppAnalytics getInstance this).trackPageView("release_calendar_filter")
        (AppAnalytics getInstance this).trackPageView(
            "screen_view",
            mapOf("screen_name" to ((AppAnalytics getInstance this).getTagWithPrefix("release_calendar_filter"))),
            AppAnalyticsVendor.Firebase
        )
    }

    /**
     * These keys are shared by the intent extras, the fragment arguments and the result intent.
     */
    companion object {
        var RELEASE_CALENDAR_FILTER_LIST = "release_calendar_filter_list"
        /**
         * The same key carries the preselected list in and the final selection back out in the
         * result.
         */
        var RELEASE_CALENDAR_FILTER_LIST_SELECTED = "release_calendar_filter_list_selected"
        var RELEASE_CALENDAR_FILTER_LIST_IMAGES = "release_calendar_filter_list_images"
        var RELEASE_CALENDAR_FILTER_REQUEST_CODE = 9001
    }
}
