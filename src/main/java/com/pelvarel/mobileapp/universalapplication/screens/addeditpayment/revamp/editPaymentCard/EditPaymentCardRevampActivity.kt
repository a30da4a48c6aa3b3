/*
 * Hosts the card-editing screen: onCreate inflates the layout, sets a back-arrow toolbar and, on
 * first creation only, hands the incoming payment data and list size to a new
 * EditPaymentCardsRevampFragment. onResume then refreshes the app bar countdown timer and logs
 * page views each time the screen comes to the front.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.revamp.editPaymentCard

import android.os.Bundle

import androidx.core.os.bundleOf

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityEditPaymentCardBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class EditPaymentCardRevampActivity: BaseActivity() {

    /**
     * Set in onCreate before any other method reads it; onResume relies on the lifecycle running
     * onCreate first.
     */
    private  lateinit var binding : ActivityEditPaymentCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditPaymentCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(binding.includeAppBar,  R.string.payment_methods_edit_card, BackIconConfig())

        // Skipped when the container already holds a fragment, as after recreation, so no second
        // copy is stacked.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            val bundle = Bundle()
            bundle.putParcelable("PAYMENT_DATA", intent.getParcelableExtra("PAYMENT_DATA"))
            // Falls back to 0 when the caller sent no size.
            bundle.putInt("PAYMENT_LIST_SIZE", intent.getIntExtra("PAYMENT_LIST_SIZE", 0))
            val fragment = EditPaymentCardsRevampFragment.newInstance()
            fragment.arguments = bundle
            addFragment(fragment, R.id.frame_layout_content)
        }


    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView("manage_payment_method")
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            bundleOf(
                "screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix(
                    "manage_payment_method"
                )
            ),
            AppAnalyticsVendor.Firebase
        )
    }

    override fun mustBeAuthenticated(): Boolean {
        return true
    }
}
