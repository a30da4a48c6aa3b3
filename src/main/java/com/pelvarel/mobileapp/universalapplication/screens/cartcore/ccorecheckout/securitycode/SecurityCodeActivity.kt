/*
 * Hosts the checkout security-code step. onCreate inflates the view binding, sets a toolbar with a
 * back icon, and places SecurityCodeFragment in fl_content, passing it the intent's extras.
 * onResume refreshes the app-bar countdown timer and logs a Firebase screen_view every time the
 * screen returns to the foreground.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.securitycode

import android.os.Bundle

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivitySecurityCodeBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class SecurityCodeActivity : BaseActivity() {

    /**
     * onCreate assigns this and onResume reads it, which is sound because the lifecycle runs
     * onCreate before onResume.
     */
    private lateinit var binding: ActivitySecurityCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecurityCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(
            binding.includeAppBar,
            R.string.ccore_checkout_security_code_title,
            iconConfig = BackIconConfig()
        )
        // The fragment is added only when containerIsEmpty is true for fl_content, so a recreated
        // activity whose fragment was restored does not get a second copy.
        if (containerIsEmpty(R.id.fl_content)) {
            val fragment = SecurityCodeFragment.newInstance(intent.extras)
            addFragment(fragment, R.id.fl_content, false)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view", data = mapOf(
                "screen_name" to AppAnalytics.getInstance(this)
                    .getTagWithPrefix(
                        "security_code"
                    )
            ),
            vendor = AppAnalyticsVendor.Firebase
        )
    }
}
