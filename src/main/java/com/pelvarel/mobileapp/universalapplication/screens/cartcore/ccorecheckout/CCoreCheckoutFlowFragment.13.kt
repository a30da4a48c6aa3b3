package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectAddressBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.universalapplication.utils.Constants
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCash
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashDiscount
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.newrelic.agent.android.instrumentation.Instrumented
import io.realm.Realm

@Instrumented
class CCoreCheckoutFlowFragment : BaseFragment(), CCoreCheckoutFlowContract.View, ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack, PaymentTypeBottomSheetCallback, AddressPaymentBottomSheetCallback, DeliveryPickupSpeedBottomSheetCallback, ShippingNoteBottomSheetCallback, CCoreCheckoutFlowActivity.ListenFromActivity, PayPalListener,
    FlxCashCouponSelectedListener, FlxCashRewardSelectedListener {

    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter
    private var isShippingAddressRequired: Boolean = false

    var billingAddress: CCoreCartAddressWS? = null
    var savedCCList: List<PaymentWS>? = null
    var eligiblePaymentTypes: List<String>? = null
    var cCorePaymentMethod: CCorePaymentMethod = CCorePaymentMethod()

    override fun setAddEditPaymentClickListener(
        eligiblePaymentTypes: List<String>?,
        savedCCList: List<PaymentWS>?,
        cCorePaymentMethod: CCorePaymentMethod,
        billingAddress: CCoreCartAddressWS?,
        cartResponse: CCoreCartWS?,
        isUpdateFlxCash: Boolean?
    ) {
        // Fields are only stored when the fragment has a valid activity; otherwise the call does
        // nothing.
        getValidatedActivity()?.let {
            this.eligiblePaymentTypes = eligiblePaymentTypes
            this.billingAddress = billingAddress
            this.savedCCList = savedCCList
            this.cCorePaymentMethod = cCorePaymentMethod
            binding.includePaymentSection.apply {
                if (cCorePaymentMethod.paymentMethod.isNotNullOrBlank()) {
                    btnAddOrEditPayment.text = getString(R.string.ccore_checkout_flow_edit_payment)
                } else {
                    btnAddOrEditPayment.text = getString(R.string.ccore_checkout_flow_add_payment)
                }
                // The listener captures the values passed to this call, not later field updates,
                // so it reopens the picker with this snapshot.
                btnAddOrEditPayment.setOnClickListener { _ ->
                    showSelectPaymentTypeBottomSheetFragment(it, eligiblePaymentTypes, cCorePaymentMethod, savedCCList, billingAddress)
                }
            }
            // Open the payment type picker right away unless gift cards already cover the payment
            if (isUpdateFlxCash.nullSafe()) {
                // FLX cash changes reopen the picker only when no gift card payment exists, since
                // gift cards can already cover the balance.
                if (cartResponse?.cartPayments?.gfPaymentInfo?.giftCardPayment.isNullOrEmpty()) {
                    showSelectPaymentTypeBottomSheetFragment(it, eligiblePaymentTypes, cCorePaymentMethod, savedCCList, billingAddress)
                }
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Fails with a ClassCastException if given a presenter that does not implement
        // CCoreCheckoutFlowContract.Presenter.
        this.presenter = presenter as CCoreCheckoutFlowContract.Presenter
    }

    override fun showAddressBottomSheet(addressList: AddressListWS?, isShippingRequired: Boolean, cCoreAddress: AddressWS?) {
        getValidatedActivity()?.let {
            SelectAddressBottomSheetFragment.show(
                it.supportFragmentManager,
                addressList?.additionalAddress,
                if (isShippingRequired) addressList?.defaultShippingAddress?.id else addressList?.defaultBillingAddress?.id,
                isShippingRequired,
                true,
                false,
                cCoreAddress?.id,
                this
            )
        }
    }

    override fun showCoreCartChangedDialog() {
        getValidatedActivity()?.let {
            showAlert(
                title = getString(R.string.checkout_review_cart_updated_title),
                message = getString(R.string.checkout_review_cart_updated_msg),
                leftBtnLbl = getString(R.string.generic_checkout),
                rightBtnLbl = getString(R.string.checkout_review_cart),
                leftBtnClickListener =  { presenter.updateFlxCashForPayPal() },
                rightBtnClickListener = { it.setResult(Activity.RESULT_CANCELED); it.finish() }
            )
        }
    }

    override fun showInternationalWarningDialog() {
        if (isAttached()) {
            // Delayed by 500 ms on the main looper; the attachment check happens only before
            // posting, not when the alert runs.
            Handler(Looper.getMainLooper()).postDelayed({
                showAlert(
                    title = getString(R.string.sa_ccore_cart_international_warning_title),
                    message = getString(R.string.sa_ccore_cart_international_warning_desc),
                    primaryButtonText = getString(R.string.sa_ccore_cart_international_warning_btn_text)
                )
            }, 500)
        }
    }

    override fun updateCartUI(
        cartResponse: CCoreCartWS,
        cCorePaymentMethod: CCorePaymentMethod?,
        isUpdateFlxCash: Boolean?
    ) {
        getValidatedActivity()?.let {
            // An empty or missing cart leaves nothing to check out, so the activity closes and no
            // section is rendered.
            if (cartResponse.cartItems.isNullOrEmpty()) {
                it.finish()
                return
            }
            // Klarna has a stored min/max range; when the cart total falls outside it, only a
            // notification is shown and the Klarna selection is left in place.
            if (cCorePaymentMethod?.paymentMethod == "klarna_account"){
                Realm.getDefaultInstance().let { database ->
                    PaymentMethodTransactions.getPaymentMethod(
                        database,
                        "klarna_account"
                    )?.let { method ->
                        if (cartResponse.totalBalanceWithTax?.value != null &&
                            (cartResponse.totalBalanceWithTax?.value!! < method.minAmount || cartResponse.totalBalanceWithTax?.value!! > method.maxAmount)
                        ) {
                            getBottomSheetNotification(
                                cartResponse.totalBalanceWithTax?.formattedValue.toString(),
                                method.minAmount,
                                method.maxAmount
                            )
                        }
                    }
                }
            }
            // nullSafe() turns a null item list into false, so no shipping address is required
            // when the cart has no items list.
            isShippingAddressRequired = cartResponse.cartItems?.any { it.fulfillmentType in Constants.DELIVERY_FULFILLMENT_TYPES }.nullSafe()
            billingAddress = cartResponse.billingAddress
            eligiblePaymentTypes = cartResponse.eligiblePaymentTypesForCart
            // cartItems is known non-null here because the empty/null case finished the activity
            // and returned above, so the !! cannot throw at this point. Items whose fulfillment
            // type is in neither constant list land in neither deliveryList nor pickupList.
            val deliveryList = cartResponse.cartItems!!.filter { it.fulfillmentType in Constants.DELIVERY_FULFILLMENT_TYPES }
            val pickupList = cartResponse.cartItems!!.filter { it.fulfillmentType in Constants.PICK_UP_FULFILLMENT_TYPES }

            manageShippingNote(cartResponse)
            manageAddresses(cartResponse.shippingAddress, cartResponse.billingAddress)
            manageFulfillmentSections(cartResponse.cartItems!!, cartResponse.shippingAddress,cartResponse.pickUpPersonInfo, cartResponse.deliveryModeOptions, cartResponse.user, deliveryList, pickupList)
            managePromoCode(cartResponse)

            if (cCorePaymentMethod != null) {
                managePaymentMethod(cartResponse, cCorePaymentMethod, billingAddress)
            } else if (isUpdateFlxCash.nullSafe()) {
                if(cartResponse.cartPayments?.gfPaymentInfo?.giftCardPayment.isNullOrEmpty()) {
                    // A stored GIFTCARD method is discarded for a fresh CCorePaymentMethod once
                    // the cart reports no gift card payments, so a removed gift card is not
                    // carried forward as the selection.
                    if (this.cCorePaymentMethod.paymentMethod == "GIFTCARD") {
                        assignedValueToCCorePaymentMethod(CCorePaymentMethod(), cartResponse)
                    } else
                        assignedValueToCCorePaymentMethod(this.cCorePaymentMethod, cartResponse)

                    managePaymentMethod(cartResponse,this.cCorePaymentMethod,billingAddress)
                }
            }

            // Runs on every update, after the explicit-method and FLX-cash branches above, so
            // those branches only seed this.cCorePaymentMethod; this overload receives the
            // original nullable argument plus the flag.
            managePaymentMethod(cartResponse, cCorePaymentMethod, isUpdateFlxCash)
            canCheckout(cartResponse, true)
            managePlaceOrderButton(cartResponse)

            // Each FLX grid is drawn only when its feature is on and the other is off; with both
            // enabled neither grid is shown.
            if (isFLXCashDiscount(it)) {
                if (!isFLXCash(it))
                    manageFlxCashDiscountGrid(cartResponse)
            }
            if (isFLXCash(it)) {
                if (!isFLXCashDiscount(it))
                    manageFlxCashGrid(cartResponse)
            }

            manageRewardSelection(cartResponse)
            manageOrderSummary(cartResponse,deliveryList.isNotEmpty(),cartResponse.deliveryModeOptions)
            presenter.sendFirebaseAnalytics(cartResponse)
        }
    }

    override fun updateKlarnaPayment(cartResponse: CCoreCartWS?,eligiblePaymentTypes: List<String>?,savedCCList: List<PaymentWS>?,cCorePaymentMethod: CCorePaymentMethod,billingAddress: CCoreCartAddressWS?) {
        if (isAttached()) {
            this.cCorePaymentMethod = cCorePaymentMethod
            this.eligiblePaymentTypes = eligiblePaymentTypes
            this.billingAddress = billingAddress
            this.savedCCList = savedCCList
            // Without a formatted total there is nothing to show in the notification, so no Klarna
            // fallback is applied.
            if (cartResponse?.totalBalanceWithTax?.formattedValue != null) {
                // Klarna is selected but no longer eligible for this cart: fall back to the other payment info
                if (cartResponse.eligiblePaymentTypesForCart != null && cartResponse.eligiblePaymentTypesForCart?.contains("klarna_account") == false && cCorePaymentMethod.paymentMethod == "klarna_account"){
                    Realm.getDefaultInstance().let { database ->
                        PaymentMethodTransactions.getPaymentMethod(
                            database,
                            "klarna_account"
                        )?.let { klarnaMethod ->
                            if (cCorePaymentMethod.creditCardPaymentInfo != null) {
                                // Fallback order is credit card, then gift card, then no method at
                                // all, so a null paymentMethod later shows the "add payment"
                                // label.
                                cCorePaymentMethod.paymentMethod = "CREDITCARD"
                            } else if (cCorePaymentMethod.gfPaymentInfo != null) {
                                cCorePaymentMethod.paymentMethod = "GIFTCARD"
                            } else {
                                cCorePaymentMethod.paymentMethod = null
                            }
                            this.cCorePaymentMethod = cCorePaymentMethod
                            managePaymentMethod(cartResponse, cCorePaymentMethod, billingAddress)

                            getBottomSheetNotification(
                                cartResponse.totalBalanceWithTax?.formattedValue.toString(),
                                klarnaMethod.minAmount,
                                klarnaMethod.maxAmount
                            )
                        }
                    }
                }
            }
        }
    }
}
