package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.SelectPaymentTypeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards.AddGiftCardActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.idealpay.IdealPayActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectPaymentMethodBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.AdyenPayment
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayManager
import com.pelvarel.mobileapp.universalapplication.utils.PayPalManager
import com.pelvarel.mobileapp.universalapplication.utils.isExpLayerApi
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.FlxCashRewardWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.services.WebService
import timber.log.Timber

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
    override fun removeBottomViews() {
        dismissPaymentDialog()
    }
    var billingAddress: CCoreCartAddressWS? = null
    private var braintreeClient: BraintreeClient? = null
    var eligiblePaymentTypes: List<String>? = null
    private var payPalClient: PayPalClient? = null
    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter
    var savedCCList: List<PaymentWS>? = null
    var cCorePaymentMethod = CCorePaymentMethod()
    private lateinit var launcherSelectIdeal: ActivityResultLauncher<Intent>
    private lateinit var launcherUpdateCart: ActivityResultLauncher<Intent>


    override fun onNewAddress(requestCode: Int, resultCode: Int, result: Intent?) {
        if (isAttached()) {
            dismissAddressDialog()
            // Only a result code of -1 (Activity.RESULT_OK) is handled, so a cancelled address
            // screen just closes the dialog and changes nothing.
            if (resultCode == -1) {
                // Request code 6 is the only path that shows the saved-address message, and the
                // new address is applied whether or not that message is shown.
                if (requestCode == 6) {
                    showAddressSuccessfullySavedMessage()
                }
                setNewAddress(requestCode, resultCode, result)
            }
        }
    }

    override fun onNewPayment(resultCode: Int, intent: Intent?) {
        getValidatedActivity()?.let { activity ->
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager
            if (resultCode == -1) {
                showProgressDialogWithMessage(getString(R.string.payment_method_bottom_sheet_changing_credit_card))
                // The card is read from the "CC_PAYMENT_WS" extra. If the extra is missing, the
                // progress dialog shown above stays open and no payment is set.
                if (intent?.getParcelableExtra<PaymentWS>("CC_PAYMENT_WS") != null) {
                    SelectPaymentMethodBottomSheetFragment.dismiss(supportFragmentManager)
                    SelectPaymentTypeBottomSheetFragment.dismiss(supportFragmentManager)
                    cCorePaymentMethod.paymentMethod = CCORE_CREDIT_CARD_PAYMENT_API_TYPE
                    cCorePaymentMethod.creditCardPaymentInfo = intent.getParcelableExtra("CC_PAYMENT_WS")
                    presenter.setPaymentOptions(
                        cCorePaymentMethod,
                        billingAddress = billingAddress,
                        eligiblePaymentTypes = eligiblePaymentTypes,
                        isSavedCard = false
                    )
                }
            } else {
                // A cancelled or failed card screen only clears the progress indicator. The stored
                // payment method keeps its previous value.
                dismissProgressDialog()
            }
        }
    }

    override fun onPaymentSelected(
        eligibleType: List<String>?,
        paymentType: String?,
        savedCards: List<PaymentWS>?,
        paymentWS: PaymentWS?,
        currentAddress: CCoreCartAddressWS?
    ) {
        getValidatedActivity()?.let { activity ->
            dismissPaymentDialog()
            eligiblePaymentTypes = eligibleType
            billingAddress = currentAddress
            savedCCList = savedCards

            when (paymentType) {
                "PAYPAL" -> {
                    // The Braintree and PayPal clients are built lazily, so a PayPal choice must
                    // first make sure both exist before startPayPal runs.
                    if (braintreeClient != null && payPalClient != null) {
                        startPayPal()
                    } else {
                        // This rebuilds the clients when either one is null, even if the other one
                        // was already created.
                        setupBraintreeClient()
                        startPayPal()
                    }
                }
                "paywithgoogle" -> {
                    // This analytics map uses raw event and eVar keys. The values have to match
                    // what the analytics backend expects, so keep them exactly as written.
                    val map = HashMap<String, String>()
                    map["&&events"] = "event47"
                    map["eVar84"] = "paywithgoogle"
                    AppAnalytics.getInstance(activity)
                        .trackEvent("payment-method", map)
                    GooglePayManager.createPaymentsClient(activity).also {
                        possiblyShowGooglePayButton(it)
                    }
                }
                "ideal" -> {
                    cCorePaymentMethod.paymentMethod = paymentType
                    // The iDEAL screen is launched first, and the cart is then updated with the
                    // iDEAL method right away, without waiting for that screen's result.
                    getValidatedActivity()?.let { safeActivity ->
                        launcherSelectIdeal.launch(
                            Intent(safeActivity, IdealPayActivity::class.java)
                        )
                    }
                    presenter.updatePaymentMethods(
                        null,
                        eligibleType,
                        savedCards,
                        cCorePaymentMethod,
                        currentAddress
                    )
                }
                "klarna_account" -> {
                    cCorePaymentMethod.paymentMethod = "klarna_account"
                    // Klarna, Clearpay and directEbanking all use the same shape: set the method
                    // name, mark the payment as INITIATE_PAYMENT, then push it to the cart through
                    // the presenter.
                    cCorePaymentMethod.adyenPayment = AdyenPayment(action = INITIATE_ADYEN_PAYMENT)
                    presenter.updatePaymentMethods(
                        null,
                        eligibleType,
                        savedCards,
                        cCorePaymentMethod,
                        currentAddress
                    )
                }
                CLEARPAY -> {
                    cCorePaymentMethod.paymentMethod = CLEARPAY
                    cCorePaymentMethod.adyenPayment = AdyenPayment(action = INITIATE_ADYEN_PAYMENT)
                    presenter.updatePaymentMethods(
                        null,
                        eligibleType,
                        savedCards,
                        cCorePaymentMethod,
                        currentAddress
                    )
                }
                "directEbanking" -> {
                    cCorePaymentMethod.paymentMethod = "directEbanking"
                    cCorePaymentMethod.adyenPayment = AdyenPayment(action = INITIATE_ADYEN_PAYMENT)
                    presenter.updatePaymentMethods(
                        null,
                        eligibleType,
                        savedCards,
                        cCorePaymentMethod,
                        currentAddress
                    )
                }
                CCORE_CREDIT_CARD_PAYMENT_API_TYPE -> {
                    // When no card is passed in, this branch does nothing. The analytics call
                    // below still fires for the credit card type.
                    paymentWS?.let { paymentMethod ->
                        cCorePaymentMethod.paymentMethod = CCORE_CREDIT_CARD_PAYMENT_API_TYPE
                        cCorePaymentMethod.creditCardPaymentInfo = paymentMethod
                        presenter.updatePaymentMethods(
                            null,
                            eligibleType,
                            savedCards,
                            cCorePaymentMethod,
                            currentAddress
                        )
                    }
                }
                "GIFTCARD" -> {
                    // The add-gift-card screen opens only while no gift card payment is set, so a
                    // second GIFTCARD selection is a no-op.
                    if (cCorePaymentMethod.gfPaymentInfo == null) {
                        val intent = Intent(activity, AddGiftCardActivity::class.java)
                        launcherUpdateCart.launch(intent)
                    }
                }
                else -> Timber.d("UNKNOWN PAYMENT TYPE")
            }
            // This runs for every branch, including unknown types, so every selection is tracked
            // even when it changes nothing.
            presenter.sendSelectedPaymentAnalyticsData(paymentType)
        }
    }

    /**
     * When the fragment is no longer attached, the nonce is dropped and the progress dialog is
     * left as it is.
     */
    override fun onPayPalSuccess(nonce: PayPalAccountNonce) {
        val safeActivity = getValidatedActivity()
        if (safeActivity != null) {
            dismissProgressDialog()
            presenter.updateCartToPaypal(
                PayPalManager.handleNonce(safeActivity, nonce),
                cCorePaymentMethod
            )
        }
    }

    override fun onPayPalFailure(error: Exception) {
        dismissProgressDialog()
        onPayPalError(error)
    }

    /**
     * A null list is ignored. An empty list is still passed on to the presenter.
     */
    override fun onRemoveItems(cartItems: MutableList<CCoreCartItemsWS>?) {
        if (cartItems != null) {
            presenter.removeCartItem(cartItems)
        }
    }

    override fun onRemovePromoClick(code: String) {
        presenter.removePromoCode(code)
    }

    override fun onReplacePromoClick(code: String) {
        navigateToApplyPromo(code, true)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from an external flow such as PayPal, iDEAL or the card entry screen can
        // leave a progress dialog open, so it is cleared on every resume.
        dismissProgressDialog()
    }

    override fun onSelectAddress(address: AddressWS, isBilling: Boolean) {
        getValidatedActivity()?.let { safeActivity ->
            dismissAddressDialog()
            // The arguments are positional. The two isBilling flags are mutually exclusive: a
            // shipping address sets the first flag to true and a billing address sets the second,
            // and the unused flag stays null instead of false.
            val newAddress = CCoreCartAddressWS(
                address.firstName,
                address.lastName,
                address.email,
                address.phone,
                address.id.ifNull(),
                address.line1,
                address.line2,
                null,
                address.postalCode,
                address.town,
                address.regionFPO,
                if (isBilling) null else true,
                if (isBilling) true else null,
                null,
                address.residential,
                address.region?.name,
                address.region?.isocode,
                address.region?.isocodeShort,
                address.country?.name,
                address.country?.isocode,
                null,
                null,
                null,
                null,
                null,
                null
            )
            // A guest's billing address goes to the cart user call. Every other case, meaning
            // shipping addresses and billing for signed-in users, goes through
            // setShippingBillingAddress.
            if (isBilling && !WebService.isAuthenticated(safeActivity)) {
                presenter.sendSelectNewAddressAnalyticsData(isBilling)
                presenter.setCCoreCartUser(newAddress)
            } else {
                presenter.sendSelectNewAddressAnalyticsData(isBilling)
                presenter.setShippingBillingAddress(newAddress)
            }
        }
    }

    override fun onSelectPayment(
        selectedCard: PaymentWS,
        eligibleType: List<String>?,
        currentAddress: CCoreCartAddressWS?
    ) {
        // Unlike onNewPayment, this marks the card as saved, so setPaymentOptions gets isSavedCard
        // = true.
        getValidatedActivity()?.let { safeActivity ->
            showProgressDialogWithMessage(getString(R.string.payment_method_bottom_sheet_changing_credit_card))
            SelectPaymentMethodBottomSheetFragment.dismiss(safeActivity.supportFragmentManager)
            SelectPaymentTypeBottomSheetFragment.dismiss(safeActivity.supportFragmentManager)
            eligiblePaymentTypes = eligibleType
            billingAddress = currentAddress
            cCorePaymentMethod.paymentMethod = CCORE_CREDIT_CARD_PAYMENT_API_TYPE
            cCorePaymentMethod.creditCardPaymentInfo = selectedCard
            presenter.setPaymentOptions(
                cCorePaymentMethod,
                billingAddress = currentAddress,
                eligiblePaymentTypes = eligiblePaymentTypes,
                isSavedCard = true
            )
        }
    }


    override fun onRewardRemoved(rewardWS: FlxCashRewardWS) {
        // FLX Cash reward changes only take effect on the experience-layer API. On any other API,
        // selecting or removing a reward does nothing, including analytics.
        if (requireContext().isExpLayerApi()) {
            presenter.sendFlxCashDisplayClickAnalytics(
                "flxcash",
                rewardWS.value,
                "FLX-Cash-Unselected-Event",
                "event244"
            )
            presenter.deleteExpLoyaltyPointsPayment(rewardWS.id)
        }
    }

    override fun onRewardSelected(selectedReward: FlxCashRewardWS) {
        if (requireContext().isExpLayerApi()) {
            presenter.sendFlxCashDisplayClickAnalytics(
                "flxcash",
                selectedReward.value,
                "FLX-Cash-Selected-Event",
                "event239"
            )
            presenter.addExpLoyaltyPointsPayment(selectedReward.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A payment method passed in through the arguments replaces the default empty one before
        // the cart is loaded, so the first cart request already carries it.
        arguments?.getParcelable<CCorePaymentMethod>("cCorePaymentMethod")
            ?.let { cCorePaymentMethod = it}

        // The Braintree client is set up here so that a later PayPal selection can usually reuse
        // it instead of creating it on demand.
        setupBraintreeClient()
        updateToolbar(R.string.checkout_title)

        // The loading dialog is shown before the cart request. It is expected to be dismissed by
        // the view callbacks or by onResume.
        showProgressDialogWithMessage(getString(R.string.generic_loading_a11y))
        presenter.getCartResponse(cCorePaymentMethod)

        manageFlxBanner()
        showFinalSaleMessageForEB()
    }

    companion object {
        /**
         * These values are compared with payment type strings that come from the cart eligibility
         * data, so they must match the server's spelling exactly.
         */
        const val CLEARPAY = "clearpay"
        const val INITIATE_ADYEN_PAYMENT = "INITIATE_PAYMENT"
        const val CCORE_CREDIT_CARD_PAYMENT_API_TYPE = "CREDITCARD"
    }
}
