/*
 * Hosts the payment-methods management screen for signed-in users. onCreate inflates the layout,
 * gives the toolbar a back arrow and the manage-payment-methods title, and places a
 * PaymentFragment in the content frame. onResume then refreshes the toolbar's countdown timer and
 * logs page-view events, reading the binding that onCreate assigned.
 */
package com.pelvarel.mobileapp.universalapplication.screens.payment

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityPaymentMethodsBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class PaymentActivity : BaseActivity() {

    private lateinit var binding: ActivityPaymentMethodsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMethodsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(binding.includeAppBar, R.string.payment_methods_manage_payment_methods_title, BackIconConfig())

        // The add is guarded because the framework restores fragments itself after a configuration
        // change, so adding unconditionally could stack a second PaymentFragment.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(PaymentFragment.newInstance(), R.id.frame_layout_content)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView("manage_payment_method")
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("manage_payment_method")),
            AppAnalyticsVendor.Firebase
        )
    }

    override fun mustBeAuthenticated() = true
}
