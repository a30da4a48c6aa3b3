/*
 * Hosts the shipping notice step of checkout. It reads the cart entries, edit request,
 * address-check flag and address id from the launching intent and hands them to one
 * ShippingNoticeFragment, then sets a titled toolbar with a back icon. Riskified tracking is
 * started in onStart and stopped in onStop, so it runs only while the screen is visible.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingnotice

import android.os.Bundle
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils

class ShippingNoticeActivity: BaseActivity() {


    companion object {
        const val REQUEST_SHIPPING_NOTICE = 3
        const val ARGUMENT_SHIPPING_NOTICE = "ARGUMENT_SHIPPING_NOTICE"
        const val ARGUMENT_EDIT_REQUEST = "ARGUMENT_EDIT_REQUEST"
        const val ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS = "ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS"
        const val ARGUMENT_SHIPPING_NOTICE_CHECK_ADDRESS = "ARGUMENT_SHIPPING_NOTICE_CHECK_ADDRESS"
        const val ARGUMENT_SHIPPING_NOTICE_EDIT_ADDRESS = "ARGUMENT_SHIPPING_NOTICE_EDIT_ADDRESS"
        const val ARGUMENT_SHIPPING_NOTICE_NAVIGATE_SHIPPING_SCREEN = "ARGUMENT_SHIPPING_NOTICE_NAVIGATE_SHIPPING_SCREEN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipping_notice)

        // This check stops a recreated activity from adding a second fragment over the one the
        // fragment manager restored.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            // Reading the intent with ?. makes the flag a nullable Boolean, so it passes through
            // nullSafe before newInstance. A missing extra gives false.
            addFragment(ShippingNoticeFragment.newInstance(intent?.getParcelableArrayListExtra(ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS), intent?.getStringExtra(ARGUMENT_EDIT_REQUEST),
                nullSafe(intent?.getBooleanExtra(ARGUMENT_SHIPPING_NOTICE_CHECK_ADDRESS, false)), intent?.getStringExtra("ARGUMENT_EDIT_SHIPPING_ADDRESS_ID")), R.id.frame_layout_content)
        }

        toolbar(R.string.checkout_shipping_notice_title, BackIconConfig())
    }

    override fun onResume() {
        super.onResume()
        refreshCountdownTimer()
    }

    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this)
    }

    override fun onStop() {
        // Location updates are removed before super.onStop, which pairs with the init in onStart.
        RiskifiedUtils.removeLocationUpdates()
        super.onStop()
    }
}
