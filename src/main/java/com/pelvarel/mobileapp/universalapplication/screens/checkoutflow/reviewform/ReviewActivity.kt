/*
 * Hosts one checkout edit screen, either payment method or shipping method, chosen by the
 * ARGUMENT_EDIT_REQUEST extra. The chosen fragment lives in frame_layout_content, and the toolbar
 * title and close icon are set to match. The Up button hands control to that fragment's
 * returnToCart. Riskified location tracking starts in onStart and stops in onStop, and onResume
 * refreshes the countdown timer.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymenteditform.PaymentEditFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingeditform.ShippingEditFragment
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils

class ReviewActivity : BaseActivity() {

    /**
     * The ARGUMENT_EDIT_* keys name intent extras, and the two METHOD strings are also the values
     * matched against the ARGUMENT_EDIT_REQUEST extra.
     */
    companion object {
        const val REQUEST_PAYMENT_METHOD = 1
        const val REQUEST_SHIPPING_METHOD = 2
        const val ARGUMENT_EDIT_REQUEST = "ARGUMENT_EDIT_REQUEST"
        const val ARGUMENT_EDIT_SHIPPING_METHOD = "ARGUMENT_EDIT_SHIPPING_METHOD"
        const val ARGUMENT_EDIT_PAYMENT_METHOD = "ARGUMENT_EDIT_PAYMENT_METHOD"
        const val ARGUMENT_EDIT_SHIPPING_ADDRESS_ID = "ARGUMENT_EDIT_SHIPPING_ADDRESS_ID"
        const val ARGUMENT_EDIT_SHIPPING_FROM_REVIEW = "ARGUMENT_EDIT_SHIPPING_FROM_REVIEW"
        const val ARGUMENT_EDIT_PAYMENT_ID = "ARGUMENT_EDIT_PAYMENT_ID"
        const val ARGUMENT_EDIT_PAYMENT_CSC = "ARGUMENT_EDIT_PAYMENT_CSC"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review)
        // Missing extras fall back to an empty string, false or an empty list, so an intent with
        // no request falls through to the else branch.
        val editRequest = intent?.extras?.getString(ARGUMENT_EDIT_REQUEST) ?: ""
        val editPaymentId = intent?.extras?.getString(ARGUMENT_EDIT_PAYMENT_ID) ?: ""
        val shippingId = intent?.extras?.getString(ARGUMENT_EDIT_SHIPPING_ADDRESS_ID) ?: ""
        // These two extras use literal keys, and only the shipping branch passes them on.
        val isBossProduct = intent?.extras?.getBoolean("HAS_BOSS_PRODUCT") ?: false
        val estimateShipping = intent?.extras?.getParcelableArrayList<Entry>("ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS") ?: arrayListOf()
        val toolbarTitle: Int
        val fragment: Fragment
        // Any unmatched request returns before the toolbar is set, leaving the container empty.
        when {
            // The true argument makes the match ignore case, so "argument_edit_payment_method"
            // also selects payment.
            editRequest.equals(ARGUMENT_EDIT_PAYMENT_METHOD, true) -> {
                toolbarTitle = R.string.payment_method_title
                // Reuses a fragment already in the container, as after recreation, and adds it
                // in a new transaction only when it is not already added.
                fragment = (supportFragmentManager.findFragmentById(R.id.frame_layout_content) as? PaymentEditFragment) ?: PaymentEditFragment()
                if (!fragment.isAdded) supportFragmentManager.beginTransaction().add(R.id.frame_layout_content, fragment).commit()
                (fragment as PaymentEditFragment).updateSelectedPaymentId(editPaymentId)
            }
            editRequest.equals(ARGUMENT_EDIT_SHIPPING_METHOD, true) -> {
                toolbarTitle = R.string.checkout_shipping_method
                // A new fragment gets the shipping id, the flag from HAS_BOSS_PRODUCT, the notice
                // entries and the from-review flag, which defaults to false.
                fragment = (supportFragmentManager.findFragmentById(R.id.frame_layout_content) as? ShippingEditFragment) ?: ShippingEditFragment.newInstance(shippingId, isBossProduct, estimateShipping, intent?.getBooleanExtra(ARGUMENT_EDIT_SHIPPING_FROM_REVIEW, false).nullSafe())
                if (!fragment.isAdded) supportFragmentManager.beginTransaction().add(R.id.frame_layout_content, fragment).commit()
            }
            else -> return
        }
        toolbar(toolbarTitle, CloseIconConfig())
    }

    override fun mustBeAuthenticated(): Boolean = true

    override fun onResume() {
        super.onResume()
        refreshCountdownTimer()
    }

    /**
     * Returns true for home even when neither fragment type is found, so the base class never
     * handles it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                val fragmentFrame = supportFragmentManager.findFragmentById(R.id.frame_layout_content)
                fragmentFrame?.let { fragment ->
                    if (fragment is ShippingEditFragment) fragment.returnToCart()
                    else if (fragment is PaymentEditFragment) fragment.returnToCart()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // Started here and stopped in onStop, so location updates run only while the screen is
        // visible.
        RiskifiedUtils.init(this)
    }

    override fun onStop() {
        RiskifiedUtils.removeLocationUpdates()
        super.onStop()
    }
}
