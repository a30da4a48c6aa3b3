/*
 * Shows a bottom sheet listing each coupon code applied to a cart, which comes in as a Parcelable
 * argument. Each code gets remove and replace buttons; both close the sheet and report that code
 * to the callback. Open it with show, since that is the only place both the argument and the
 * callback are set. A sheet built any other way closes itself in onCreate.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The promo codes applied to the cart, each to remove or replace. */
class ManagePromoCodeBottomSheetFragment : BottomSheetDialogFragment() {

    interface PromoCodeBottomSheetCallBack {
        fun onRemovePromoClick(code: String)
        fun onReplacePromoClick(code: String)
    }

    /**
     * Set on the instance by show before the sheet is attached.
     */
    private var callback: PromoCodeBottomSheetCallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is not kept across recreation; without it the sheet closes.
        if (callback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SheetColumn(inflater.context).apply {
            text(getString(R.string.ccore_checkout_flow_promo_applied_code), bold = true)
            val cart = arguments?.getParcelable<CCoreCartWS>(ARGUMENT_CART)
            // Coupons without a code are skipped. A missing cart or coupon list gives only the
            // header.
            cart?.appliedCoupons.orEmpty().mapNotNull { it.code }.forEach { code ->
                text(code)
                // Each lambda captures its own row's code, so every row reports its own coupon.
                // The sheet is closed before the callback runs.
                button(getString(R.string.promo_code_remove)) { dismiss(); callback?.onRemovePromoClick(code) }
                button(getString(R.string.promo_code_replace)) { dismiss(); callback?.onReplacePromoClick(code) }
            }
        }

    companion object {
        private const val TAG = "ManagePromoCodeBottomSheetFragment"
        private const val ARGUMENT_CART = "ARGUMENT_CART"

        fun show(fragmentManager: FragmentManager, cartResponse: CCoreCartWS, callback: PromoCodeBottomSheetCallBack) {
            ManagePromoCodeBottomSheetFragment().apply {
                // The cart travels in the arguments Bundle, which outlives recreation; the
                // callback is set apart from it.
                arguments = Bundle().apply { putParcelable(ARGUMENT_CART, cartResponse) }
                this.callback = callback
            }.show(fragmentManager, TAG)
        }
    }
}
