package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.extensions.ifNull
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentCcoreCheckoutFlowBinding
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.AddEditPaymentActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectPaymentMethodBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashDiscount
import com.pelvarel.mobileapp.universalapplication.utils.isExpLayerApi
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartDeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.CCoreEditDeliveryModeWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.FlxCashCouponWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CCoreCheckoutFlowFragment : BaseFragment(), CCoreCheckoutFlowContract.View,
    ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack, PaymentTypeBottomSheetCallback,
    AddressPaymentBottomSheetCallback, DeliveryPickupSpeedBottomSheetCallback,
    ShippingNoteBottomSheetCallback,
    CCoreCheckoutFlowActivity.ListenFromActivity, PayPalListener, FlxCashCouponSelectedListener,
    FlxCashRewardSelectedListener {

    var cCorePaymentMethod: CCorePaymentMethod = CCorePaymentMethod(
        null, null, null,
        null, null, null, null
    )
    var savedCCList: List<PaymentWS>? = null
    var eligiblePaymentTypes: List<String>? = null
    var billingAddress: CCoreCartAddressWS? = null
    private var _binding: FragmentCcoreCheckoutFlowBinding? = null

    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter
    private lateinit var customTabsManager: CustomTabsManager
    private lateinit var launcherAddEditPayment: ActivityResultLauncher<Intent>

    override fun manageEligiblePaymentMethods(
        eligiblePaymentTypes: List<String>?,
        cCorePaymentMethod: CCorePaymentMethod
    ) {
        if (getValidatedActivity() != null) {
            // Stored before any early return, so later screens see the latest list even when the
            // gift card covers the total.
            this.eligiblePaymentTypes = eligiblePaymentTypes
            val binding = binding.includePaymentSection
            cCorePaymentMethod.gfPaymentInfo?.let {
                binding.clGiftCardPayment.visibility = View.VISIBLE
                binding.tvGiftCardTotal.text = it.totalAmountToBeDeducted?.formattedValue
                // Gift card covers the whole order, so no other payment is needed
                if (cCorePaymentMethod.totalBalance?.value.ifNull() == 0.0) {
                    binding.clgPaymentSelection.visibility = View.GONE
                    binding.clgSelectedPayment.visibility = View.GONE
                    // Leaving early keeps both payment groups hidden; the stored
                    // eligiblePaymentTypes are already updated above.
                    return
                }
            } ?: run {
                binding.clGiftCardPayment.visibility = View.GONE
            }
            eligiblePaymentTypes?.let { paymentType ->
                paymentType.forEach { type ->
                    binding.clgPaymentSelection.visibility = View.VISIBLE
                    binding.clgSelectedPayment.visibility = View.GONE
                    // Only these exact type strings show a logo, and matching is case-sensitive:
                    // "PAYPAL" and "CREDITCARD" are upper case while the others are lower or camel
                    // case. Any other string is ignored. Logos are only ever made visible here,
                    // never hidden.
                    when (type) {
                        "PAYPAL" -> binding.clCheckoutPaymentsContainer.ivPaypal.visibility = View.VISIBLE
                        "klarna_account" -> binding.clCheckoutPaymentsContainer.ivKlarnaPay.visibility = View.VISIBLE
                        "directEbanking" -> binding.clCheckoutPaymentsContainer.ivSofort.visibility = View.VISIBLE
                        "CREDITCARD" -> binding.clCheckoutPaymentsContainer.ivCredit.visibility = View.VISIBLE
                        "ideal" -> binding.clCheckoutPaymentsContainer.ivIdealPay.visibility = View.VISIBLE
                        "clearpay" -> binding.clCheckoutPaymentsContainer.ivClearPay.visibility = View.VISIBLE
                        "paywithgoogle" -> binding.clCheckoutPaymentsContainer.ivGooglePay.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun managePromoCode(cartResponse: CCoreCartWS) {
        if (isAttached()) {
            val promoBinding = binding.includeCoreApplyPromo
            // A null coupon list counts as empty through nullSafe, which gives the apply-promo
            // state.
            if (cartResponse.appliedCoupons?.isNotEmpty().nullSafe()) {
                promoBinding.cvApplyPromoCode.setOnClickListener {
                    managePromoCodesBottomSheet(cartResponse)
                }
                promoBinding.tvPromoCode.visibility = View.VISIBLE
                promoBinding.tvApplyPromoCode.text =
                    getString(R.string.ccore_checkout_flow_promo_applied_code)
                // Only the first applied coupon's code is shown, while the value shown is the
                // cart's total discount over all coupons.
                promoBinding.tvPromoCode.text = cartResponse.appliedCoupons?.get(
                    0
                )?.code
                promoBinding.tvApplyPromoValue.visibility = View.VISIBLE
                promoBinding.tvApplyPromoValue.text = cartResponse.totalDiscounts?.formattedValue
            } else {
                promoBinding.cvApplyPromoCode.setOnClickListener {
                    // The progress dialog opens before the request; dismissing it is left to the
                    // code that handles the promo response.
                    showProgressDialogWithMessage(R.string.generic_updating_cart)
                    presenter.getPromoCodes()
                }
                promoBinding.tvPromoCode.visibility = View.GONE
                promoBinding.tvApplyPromoValue.visibility = View.GONE
                promoBinding.tvApplyPromoCode.text = getString(R.string.generic_apply_promo_code)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the external payment flow: finish the checkout
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            // Set before the check so the presenter treats this run as the completing submission
            // rather than a plain validation.
            presenter.forCompletePayment = true
            presenter.checkCoreCartBeforeSubmit(cCorePaymentMethod)
        }
    }

    override fun onChangeAddress(shippingAddress: CCoreCartAddressWS) {
        getValidatedActivity()?.let {
            val country = CountryWS(
                shippingAddress.countryIsocode, shippingAddress.countryName.takeIf { !it.isNullOrBlank() }?: LocaleUtils.getCountryNameFromIsoCode(shippingAddress.countryIsocode.ifNull())
            )
            val cartAddress = AddressWS(
                null, country, shippingAddress.isShipping,
                shippingAddress.email, shippingAddress.firstName, shippingAddress.line1,
                shippingAddress.addressId, shippingAddress.regionFPO.isNotNullOrBlank(), shippingAddress.lastName,
                shippingAddress.line1, shippingAddress.line2, shippingAddress.phone,
                shippingAddress.postalCode, RegionWS(
                    shippingAddress.countryIsocode.ifNull(), shippingAddress.regionIsocode.ifNull(),
                    shippingAddress.regionIsocodeShort.ifNull(), shippingAddress.regionName.ifNull()
                ), shippingAddress.regionFPO,
                shippingAddress.isBilling, shippingAddress.setAsDefaultBilling,
                shippingAddress.setAsDefaultShipping, regionName = null,
                defaultAddress = true, shippingAddress.city, "Home/Business Address",
                fromPayPal = true, streetName = null, shippingAddress.addressType
            )
            // Signed-in users pick from their saved addresses with this one preselected, while
            // guests go straight to the address editor with it filled in.
            if (WebService.isAuthenticated(it)) {
                presenter.loadAllAddresses(true, cartAddress)
            } else {
                goToAddEditAddressBook(cartAddress, true)
            }
        }
    }

    override fun onChangeCreditCard(
        eligiblePaymentTypes: MutableList<String>?,
        savedCCList: List<PaymentWS>?,
        selectedPaymentMethodWS: PaymentWS?,
        billingAddress: CCoreCartAddressWS?
    ) {
        // Kept on the fragment so the bottom sheet callbacks can reuse the same list, cards and
        // billing address later.
        this.eligiblePaymentTypes = eligiblePaymentTypes
        this.billingAddress = billingAddress
        this.savedCCList = savedCCList
        getValidatedActivity()?.let {
            // Guests have no saved cards, so they open the add-payment screen, and the extra marks
            // that it was started from this checkout flow.
            if (WebService.isAuthenticated(it)) {
                SelectPaymentMethodBottomSheetFragment.show(
                    it.supportFragmentManager, savedCCList, selectedPaymentMethodWS, true, false,
                    eligiblePaymentTypes, billingAddress, this
                )
            } else {
                val intent = Intent(it, AddEditPaymentActivity::class.java)
                intent.putExtra("CORE_CHECKOUT_FLOW", true)
                launcherAddEditPayment.launch(intent)
            }
        }
    }

    override fun onCouponRemoved(selectedReward: FlxCashCouponWS) {
        // Both flags must hold. Otherwise the removal is ignored here and no analytics event is
        // sent.
        if (requireContext().isFLXCashDiscount() && requireContext().isExpLayerApi()) {
            // Strip the currency sign to report the plain amount
            selectedReward.formattedValue?.replace("\$", "")
                ?.replace("\u00a3", "")
                ?.replace("\u20ac", "")?.let {
                    presenter.sendFlxCashDisplayClickAnalytics(
                        "flxcash",
                        it.toInt(),
                        "FLX-Cash-Unselected-Event",
                        "event244"
                    )
                }
            // The coupon is deleted even when formattedValue is null and no analytics event was
            // sent.
            presenter.deleteExpLoyaltyPointsCouponPayment(selectedReward.couponId)
        }
    }

    override fun onCouponSelected(selectedReward: FlxCashCouponWS) {
        if (requireContext().isFLXCashDiscount() && requireContext().isExpLayerApi()) {
            // Strip the currency sign to report the plain amount
            selectedReward.formattedValue?.replace("\$", "")
                ?.replace("\u00a3", "")
                ?.replace("\u20ac", "")?.let {
                    presenter.sendFlxCashDisplayClickAnalytics(
                        "flxcash",
                        it.toInt(),
                        "FLX-Cash-Selected-Event",
                        "event239"
                    )
                }
            // The coupon is added even when formattedValue is null and no analytics event was
            // sent.
            presenter.addExpLoyaltyPointsCouponPayment(selectedReward.couponId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        application?.let {
            // The presenter is not kept here, so the lateinit presenter field must be filled by
            // this constructor. Without an application it stays unset, and any later presenter
            // call throws.
            CCoreCheckoutFlowPresenter(
                it, this,
                AppAnalytics.getInstance(requireContext())
            )
        }
        (activity as CCoreCheckoutFlowActivity?)?.setActivityListener(this)
        getValidatedActivity()?.let {
            // Set up only when an activity is validated. onDestroy unbinds under the same
            // condition, so the lateinit field is never read without it.
            customTabsManager = CustomTabsManager()
            customTabsManager.setupCustomTab(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        _binding = FragmentCcoreCheckoutFlowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDeliveryPickupSpeedSelected(selectedDeliveryMode: CCoreCartDeliveryModesWS?) {
        showProgressDialogWithMessage(R.string.generic_updating_cart)
        presenter.updateDeliveryModeSpeed(
            CCoreEditDeliveryModeWS().apply {
                // A null selection still sends an edit request, with a null mode code.
                selectedDeliveryModeCode = selectedDeliveryMode?.deliveryModeCode
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        getValidatedActivity()?.let {
            customTabsManager.unbindService(it)
        }
    }

    override fun onDestroyView() {
        // Cleared so the binding does not hold views beyond the view's lifetime; binding access
        // after this point is not valid.
        _binding = null
        super.onDestroyView()
    }

    override fun onGiftCardAdded(cartResponse: CCoreCartWS) {
        // The cart is redrawn with the fragment's current payment method, not one taken from the
        // response.
        updateCartUI(cartResponse, cCorePaymentMethod)
    }

    override fun onGiftCardRemoved(giftCardProvider: String) {
        presenter.removeGiftCard(giftCardProvider)
    }

}
