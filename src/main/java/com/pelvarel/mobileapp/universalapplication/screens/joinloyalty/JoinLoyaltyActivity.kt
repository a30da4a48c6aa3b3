/*
 * Hosts the join-loyalty form. It reads the optional postal code, phone number and gender from the
 * launching intent and passes them to JoinLoyaltyFragment.newInstance, which leaves blank values
 * out of the fragment arguments. It also sets up a toolbar with a close icon, records analytics
 * page views on every resume, and declares that the screen requires authentication.
 */
package com.pelvarel.mobileapp.universalapplication.screens.joinloyalty

import android.os.Bundle
import android.view.MenuItem
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityJoinLoyaltyBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig

/**
 *
 * [JoinLoyaltyActivity]
 *
 * Activity class that displays [JoinLoyaltyFragment]
 */

class JoinLoyaltyActivity : BaseActivity() {
    private var postalCodeDataBundle = ""
    private var phoneDataBundle = ""
    private var genderBundle = ""
    private lateinit var binding: ActivityJoinLoyaltyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJoinLoyaltyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = intent.extras
        if (extras != null) {
            // A missing extra, or one that holds null, becomes an empty string, so the fragment
            // never receives a null value.
            postalCodeDataBundle = extras["ORDER_SUMMARY_POSTAL_CODE"] as String? ?: ""
            phoneDataBundle = extras["ORDER_SUMMARY_PHONE_NUMBER"] as String? ?: ""
            genderBundle = extras["ORDER_SUMMARY_GENDER"] as String? ?: ""
        }
        toolbar(binding.includeAppBar, R.string.generic_flx_join_now, CloseIconConfig())
        // The fragment is added only when the container is empty, so a fragment that is already in
        // place is not added a second time.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(
                JoinLoyaltyFragment.newInstance(
                    postalCodeDataBundle,
                    phoneDataBundle,
                    genderBundle
                ), R.id.frame_layout_content
            )
        }
    }

    /**
     * is an option item selected listener.
     * @param item is a menu item
     * @return super item
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button closes the activity, but the event is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * After the user navigates up to an Activity, the Lifecycle state is set to RESUMED and their Lifecycle observers'
     * ON_RESUME methods are called.
     */
    public override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        // Two page views are sent: a plain "join_vip" view, and a Firebase "screen_view" event
        // whose screen_name is the prefixed "join_vip" tag.
        AppAnalytics.getInstance(this).trackPageView("join_vip")
        AppAnalytics.getInstance(this)
            .trackPageView(
                "screen_view",
                mapOf("screen_name" to (AppAnalytics.getInstance(this).getTagWithPrefix("join_vip"))),
                AppAnalyticsVendor.Firebase
            )
    }

    override fun mustBeAuthenticated() = true
}
