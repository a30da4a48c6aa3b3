/*
 * Hosts the size-and-quantity screen. onCreate sets a toolbar with a close icon and places
 * SizeAndQuantityFragment, given the intent's extras, in fl_content. onStart calls
 * RiskifiedUtils.init on every start, and onResume refreshes the app-bar countdown timer and logs
 * a Firebase screen_view tagged via getTagWithPrefix with size_quantity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.sizeandquantity

import android.os.Bundle

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivitySizeAndQuantityBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils

class SizeAndQuantityActivity : BaseActivity() {

    /**
     * This is only usable after onCreate assigns it, and onResume relies on that lifecycle order.
     */
    private lateinit var binding: ActivitySizeAndQuantityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySizeAndQuantityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(
            binding.includeAppBar,
            R.string.size_and_quantity_title,
            iconConfig = CloseIconConfig()
        )
        // The guard keeps a fragment restored into fl_content after recreation from being added a
        // second time.
        if (containerIsEmpty(R.id.fl_content)) {
            addFragment(
                SizeAndQuantityFragment.newInstance(intent.extras),
                R.id.fl_content,
                false
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // refresh receives the countdown timer view on every resume, not only when the screen is
        // first shown.
        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view", data = mapOf(
                "screen_name" to AppAnalytics.getInstance(this)
                    .getTagWithPrefix(
                        "size_quantity"
                    )
            ),
            vendor = AppAnalyticsVendor.Firebase
        )
    }

    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this)
    }
}
