package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.os.Bundle
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Checkout screen that receives results from the promo code, payment type, address, delivery
 * speed, shipping note and FlxCash bottom sheets, and from PayPal.
 */
@Instrumented
class CCoreCheckoutFlowFragment : BaseFragment(), CCoreCheckoutFlowContract.View, ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack,
    PaymentTypeBottomSheetCallback, AddressPaymentBottomSheetCallback, DeliveryPickupSpeedBottomSheetCallback,
    ShippingNoteBottomSheetCallback, CCoreCheckoutFlowActivity.ListenFromActivity, PayPalListener, FlxCashCouponSelectedListener, FlxCashRewardSelectedListener {

    companion object {

        /**
         * Shared by every instance of this fragment and kept for the life of the process, so a
         * value set during one checkout stays until something overwrites it.
         */
        var totalPotentialPoints = 0
        /**
         * Builds the fragment with the given bundle as its arguments; a null bundle leaves it with
         * no arguments.
         */
        fun newInstance(bundle: Bundle?): CCoreCheckoutFlowFragment {
            val fragment = CCoreCheckoutFlowFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Throws the given throwable as an unchecked one.
    @Suppress("UNCHECKED_CAST")
    private fun <T : Throwable> rethrow(e: Throwable?): Nothing { throw e as T }
}
