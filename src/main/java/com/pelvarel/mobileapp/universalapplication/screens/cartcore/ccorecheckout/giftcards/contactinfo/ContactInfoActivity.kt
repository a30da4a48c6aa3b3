/*
 * Hosts the gift card contact info fragment in fl_content under a title-cased toolbar title and
 * passes the intent's extras straight to the fragment. Each resume refreshes the app bar countdown
 * timer and logs a Firebase page view tagged contact_info, and each start initialises
 * RiskifiedUtils with this activity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards.contactinfo

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityContactInfoBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils

class ContactInfoActivity : BaseActivity() {
    private lateinit var binding: ActivityContactInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // No resource title is given here; the next line sets the title from a string run through
        // toTitleCase.
        binding.includeAppBar.toolbar(
            null, CloseIconConfig()
        )
        binding.includeAppBar.toolbar.toolbar.setTitle(getString(R.string.ccore_checkout_flow_contact_info_title).toTitleCase())
        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is not duplicated.
        if (containerIsEmpty(R.id.fl_content)) {
            addFragment(ContactInfoFragment.newInstance(intent.extras), R.id.fl_content, false)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        with(AppAnalytics.getInstance(this)) {
            trackPageView(
                screenName = "screen_view",
                data = mapOf(
                    "screen_name" to getTagWithPrefix("contact_info")
                ),
                vendor = AppAnalyticsVendor.Firebase
            )
        }
    }

    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this@ContactInfoActivity)
    }
}
