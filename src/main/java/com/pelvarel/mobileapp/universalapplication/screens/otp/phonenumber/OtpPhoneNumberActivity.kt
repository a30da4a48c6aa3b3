/*
 * Shows the one-time passcode phone number step. onCreate inflates the binding, sets up the app
 * bar and places OtpPhoneNumberFragment in the content frame, passing it the launching intent's
 * extras. Each onResume refreshes the app bar's countdown timer and sends a Firebase screen view,
 * and pressing back reports RESULT_CANCELED to the caller.
 */
package com.pelvarel.mobileapp.universalapplication.screens.otp.phonenumber

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityOtpPhoneNumberBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

/**
 * OtpPhoneNumberActivity hosts the OtpPhoneNumberFragment
 * <p>
 * Uses [ActivityOtpPhoneNumberBinding]
 */
class OtpPhoneNumberActivity : BaseActivity() {

    /**
     * Assigned in onCreate, which always runs before onResume reads it.
     */
    private lateinit var binding: ActivityOtpPhoneNumberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpPhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(
            binding.includeAppBar,
            appBarTitle = R.string.one_time_passcode_screen_title,
            backIconConfig = BackIconConfig(),
        )

        // The fragment is added only when containerIsEmpty returns true for the content frame.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(
                replacedFragment = OtpPhoneNumberFragment.newInstance(
                    bundle = this.intent.extras
                ),
                containerViewId = R.id.frame_layout_content
            )
        }
    }

    override fun onBackPressed() {
        // Set before finish so that the caller receives the cancelled result.
        setResult(RESULT_CANCELED)
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            refresh(
                includeAppBar.countDownTimer
            )
        }
        // This runs on every resume, so each return to the screen logs another screen view.
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("check_out_flow_shipping")),
            vendor = AppAnalyticsVendor.Firebase
        )
    }
}
