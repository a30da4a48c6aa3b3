/*
 * Shows the one-time passcode verification step. onCreate inflates the binding, titles the app bar
 * and places OtpVerificationCodeFragment in the content frame, handing it the launching intent's
 * extras, which are null when the intent carries none. On each resume it refreshes the app bar's
 * countdown timer and logs a Firebase screen view.
 */
package com.pelvarel.mobileapp.universalapplication.screens.otp.verficationcode

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityOtpVerificationCodeBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

/**
 * OtpVerificationCodeActivity hosts the OtpVerificationCodeFragment
 * <p>
 * Uses [ActivityOtpVerificationCodeBinding]
 */
class OtpVerificationCodeActivity : BaseActivity() {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityOtpVerificationCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpVerificationCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(
            binding.includeAppBar,
            appBarTitle = R.string.one_time_passcode_screen_title,
            backIconConfig = BackIconConfig(),
        )
        // Guarded by containerIsEmpty, so the fragment is added only when that check returns true
        // for the content frame.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(
                replacedFragment = OtpVerificationCodeFragment.newInstance(
                    bundle = this.intent.extras
                ),
                containerViewId = R.id.frame_layout_content
            )
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            refresh(
                includeAppBar.countDownTimer
            )
        }
        // The screen name comes from getTagWithPrefix applied to the fixed key shown.
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("check_out_flow_shipping")),
            vendor = AppAnalyticsVendor.Firebase
        )
    }
}
