/*
 * Hosts the revamped payment screen in the same way as the older payment activity. onCreate
 * inflates its own layout, titles a back-arrow toolbar with the generic payment string and adds a
 * PaymentRevampFragment. onResume refreshes the app-bar countdown timer and logs analytics under
 * the same manage_payment_method tag as the older screen, so both report as one page.
 */
package com.pelvarel.mobileapp.universalapplication.screens.payment.revamp

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityPaymentMethodsRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class PaymentRevampActivity : BaseActivity(){

    private lateinit var binding: ActivityPaymentMethodsRevampBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMethodsRevampBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.generic_payment, BackIconConfig())
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(PaymentRevampFragment.newInstance(), R.id.frame_layout_content)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        // This runs on every resume, so coming back to this screen counts as a new page view,
        // logged once generically and once to Firebase as screen_view.
        AppAnalytics.getInstance(this).trackPageView("manage_payment_method")
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("manage_payment_method")),
            AppAnalyticsVendor.Firebase
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun mustBeAuthenticated() = true
}
