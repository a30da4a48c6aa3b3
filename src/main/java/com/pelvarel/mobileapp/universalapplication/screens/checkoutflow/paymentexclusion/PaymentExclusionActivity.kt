/*
 * Hosts the payment exclusion screen: it sets the layout, places a PaymentExclusionFragment built
 * from the launching intent into the content frame, and sets the toolbar title with a close icon.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentexclusion

import android.os.Bundle

import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig

class PaymentExclusionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_exclusion)

        // open new fragment
        if (containerIsEmpty(R.id.frame_layout_content)) {
            // This runs only when containerIsEmpty reports the frame as empty. The fragment gets
            // the intent's extras as its arguments.
            addFragment(PaymentExclusionFragment.newInstance(intent), R.id.frame_layout_content)
        }
        toolbar(R.string.cart_payment_exclusion_title, CloseIconConfig())
    }

    override fun onResume() {
        super.onResume()
        // refreshCountdownTimer runs on every resume, not only on first creation.
        refreshCountdownTimer()
    }
}
