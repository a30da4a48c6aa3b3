package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.adyen.checkout.redirect.RedirectComponent
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentCcoreCheckoutFlowBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponsAdapter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardsAdapter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CCoreCheckoutFlowFragment : BaseFragment(), CCoreCheckoutFlowContract.View,
    ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack,
    PaymentTypeBottomSheetCallback,
    AddressPaymentBottomSheetCallback,
    DeliveryPickupSpeedBottomSheetCallback,
    ShippingNoteBottomSheetCallback,
    CCoreCheckoutFlowActivity.ListenFromActivity,
    PayPalListener,
    FlxCashCouponSelectedListener,
    FlxCashRewardSelectedListener {
    companion object {
        const val IDEAL_SELECTED_BANK = "IDEAL_SELECTED_BANK"

        //        To know the number of points to be earned from cart
        var totalPotentialPoints = 0

        /**
         * The bundle is attached as-is, and a null bundle leaves the fragment without arguments.
         */
        fun newInstance(bundle: Bundle?): CCoreCheckoutFlowFragment {
            val fragment = CCoreCheckoutFlowFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: FragmentCcoreCheckoutFlowBinding? = null
    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter
    private var isShippingAddressRequired: Boolean = false
    internal var billingAddress: CCoreCartAddressWS? = null
    private var braintreeClient: BraintreeClient? = null
    private var customTabsManager: CustomTabsManager? = null
    internal var eligiblePaymentTypes: List<String>? = null
    private var flxCashCouponsAdapter: FlxCashCouponsAdapter? = null
    private var flxCashRewardsAdapter: FlxCashRewardsAdapter? = null
    private var payPalClient: PayPalClient? = null
    private var redirectComponent: RedirectComponent? = null

    internal var savedCCList: List<PaymentWS>? = null

    //    payment methods
    internal var cCorePaymentMethod = CCorePaymentMethod()

    /**
     * Activity result launchers are registered as property initializers because the Activity
     * Result API requires registration before the fragment reaches the started state. Each
     * callback passes this fragment to a result handler.
     */
    private val launcherSelectIdeal = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        launcherSelectIdealResult(this, result)
    }

    private val launcherAddEditAddress = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        launcherAddEditAddressResult(this, result)
    }

    private val launcherUpdateCart = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        launcherUpdateCartResult(this, result)
    }

    private val launcherSecurityCodePlaceOrder = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        launcherSecurityCodePlaceOrderResult(this, result)
    }

    private val launcherSecurityCode = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        launcherSecurityCodeResult(this, result)
    }

    private val launcherAddEditPayment = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        launcherAddEditPaymentResult(this, result)
    }

    /**
     * Both parameters are read: the optional method object replaces the current one, and the cart
     * supplies the payment amounts.
     */
    private fun assignedValueToCCorePaymentMethod(
        cCorePaymentMethod: CCorePaymentMethod? = null,
        ws: CCoreCartWS
    ) {
        // A null argument keeps the current payment method object. A non-null one replaces it, so
        // from here on the parameter and the field are the same instance.
        cCorePaymentMethod?.let { this@CCoreCheckoutFlowFragment.cCorePaymentMethod = it }
        // Gift card info and total balance are always refreshed from the latest cart, even when
        // the method object was replaced above.
        this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo = ws.cartPayments?.gfPaymentInfo
        this@CCoreCheckoutFlowFragment.cCorePaymentMethod.totalBalance = ws.totalBalanceWithTax

        val balanceAmount =
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo?.giftCardPayment?.getOrNull(0)?.balanceAmount?.value
        val giftCardAmount =
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.totalBalance?.value
        val priceToUtilise =
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo?.giftCardPayment?.getOrNull(0)?.amountToBeDeducted?.value

        // All three amounts must be present; if any is missing the balance check is skipped
        // entirely.
        if (balanceAmount != null && giftCardAmount != null && priceToUtilise != null) {
            // Gift card is chosen only when the card balance covers the amount to deduct plus the
            // cart total balance. For example, a balance of 100 with 30 to deduct and a total of
            // 50 gives 100 >= 80, so GIFTCARD is set. A balance of 70 leaves the method unchanged.
            if (balanceAmount.toDouble() >= (priceToUtilise.toDouble() + giftCardAmount.toDouble())) {
                this@CCoreCheckoutFlowFragment.cCorePaymentMethod.paymentMethod = "GIFTCARD"

            }
        }

        // When no method was set by the balance check or passed in, any non-empty gift card
        // payment list makes GIFTCARD the default.
        if (this@CCoreCheckoutFlowFragment.cCorePaymentMethod.paymentMethod == null &&
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo != null &&
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo?.giftCardPayment != null &&
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo?.giftCardPayment?.isNotEmpty() == true
        ) {
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.paymentMethod = "GIFTCARD"
        } else {
            // This branch reads the parameter, not the field. When the parameter was passed, both
            // point to the same object after the first assignment. A null parameter skips the
            // branch, so an existing GIFTCARD on the field is left as is.
            if (cCorePaymentMethod != null && cCorePaymentMethod.paymentMethod == "GIFTCARD") {
                // GIFTCARD is kept while gift card info exists and its payment list is not known
                // to be empty. Otherwise the method is reset to null so another payment type can
                // be picked.
                if (cCorePaymentMethod.gfPaymentInfo != null && this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo?.giftCardPayment?.isEmpty() != true
                ) {
//                    Do nothing because still has gift card
                } else {
//                    clear the gift card payment method
                    this@CCoreCheckoutFlowFragment.cCorePaymentMethod.paymentMethod = null
                }
            }
        }

    }

}
