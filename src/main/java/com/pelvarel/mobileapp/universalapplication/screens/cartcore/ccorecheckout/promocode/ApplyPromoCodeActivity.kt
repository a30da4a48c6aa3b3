/*
 * Presents the promo code entry fragment in fl_content beneath a toolbar titled with the generic
 * apply promo code string and a close icon. The intent's extras, which may be null, pass unchanged
 * to ApplyPromoCodeFragment.newInstance. Resuming refreshes the countdown timer in the app bar and
 * logs a Firebase page view for apply_promo_code, and starting calls RiskifiedUtils.init.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.promocode

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityApplyPromoCodeBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils

class ApplyPromoCodeActivity : BaseActivity() {
    private lateinit var binding: ActivityApplyPromoCodeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApplyPromoCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.includeAppBar.toolbar(
            R.string.generic_apply_promo_code, CloseIconConfig()
        )
        // This is skipped when the container already holds a fragment, as after a configuration
        // change, so only one promo code fragment is shown.
        if (containerIsEmpty(R.id.fl_content)) {
            addFragment(ApplyPromoCodeFragment.newInstance(intent.extras), R.id.fl_content, false)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        with(AppAnalytics.getInstance(this)) {
            trackPageView(
                screenName = "screen_view",
                data = mapOf(
                    "screen_name" to getTagWithPrefix("apply_promo_code")
                ),
                vendor = AppAnalyticsVendor.Firebase
            )
        }
    }

    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this@ApplyPromoCodeActivity)
    }
}
