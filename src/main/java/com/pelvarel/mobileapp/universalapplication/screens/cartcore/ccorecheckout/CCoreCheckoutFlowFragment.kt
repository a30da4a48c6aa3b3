/*
 * Runs the checkout screen for a cart. It draws the delivery, pickup, electronic, payment, promo,
 * FLX loyalty and order summary sections from a CCoreCartWS, and it turns user actions into
 * presenter calls. Cart data comes in mainly through updateCartUI and the override
 * managePaymentMethod. Taps open bottom sheets or activities, whose results return through the
 * callback interfaces this fragment implements or through its ActivityResult launchers, and from
 * there go back to the presenter. The field cCorePaymentMethod, together with billingAddress,
 * eligiblePaymentTypes and savedCCList, is state shared across these paths. Placing an order runs
 * checkout, then canCheckout, then presenter.checkCoreCartBeforeSubmit; redirect and wallet
 * payments leave the screen and return through onActivityResult, observers or listeners that set
 * forCompletePayment and submit again.
 */
@file:Suppress("DEPRECATION")

package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.core.api.Environment as AdyenEnvironment
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectComponentProvider
import com.afterpay.android.view.AfterpayCheckoutActivity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.ErrorWithResponse
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.UserCanceledException
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.CartUtils
import com.pelvarel.mobileapp.cart.DeliveryUtils
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.getServerEnvironment
import com.pelvarel.mobileapp.core.extensions.ifNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.extensions.toMinus
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.PaymentTypeUtil
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentCcoreCheckoutFlowBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutCcoreCheckoutAddressBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutFlexboxProductImagesBinding
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookActivity
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.AddEditPaymentActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.adapters.CCoreCheckoutFlowEmailGiftCardItemsAdapter
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.adapters.CCoreCheckoutFlowPickupItemsAdapter
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.NotificationBottomSheet
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.SelectPaymentTypeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.WhatsThisChargeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards.AddGiftCardActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards.contactinfo.ContactInfoActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.idealpay.IdealPayActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.pickupperson.PickupPersonActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.promocode.ApplyPromoCodeActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.securitycode.SecurityCodeActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccoreordersummary.CCoreOrderSummaryActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponsAdapter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardsAdapter
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectAddressBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectPaymentMethodBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.AdyenPayment
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.GooglePayPayment
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.CheckoutFlowUtil
import com.pelvarel.mobileapp.universalapplication.utils.Constants
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.PayPalManager
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.ScrollViewUtil
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.universalapplication.utils.getJoinFLXURL
import com.pelvarel.mobileapp.universalapplication.utils.getWebCreateAccountURL
import com.pelvarel.mobileapp.universalapplication.utils.isExpLayerApi
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCash
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashCountry
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashDiscount
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCountry
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isWebEnrollment
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartDeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.CCoreEditDeliveryModeWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.FlxCashCouponWS
import com.pelvarel.mobileapp.webservice.models.FlxCashRewardWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.gimbal.sdk.u.o as RedirectConfigurationBuilder
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.instrumentation.Instrumented
import io.realm.Realm
import java.util.Locale
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * The fragment implements the view contract plus the callback interfaces of the bottom sheets, the
 * host activity listener, the PayPal listener and both FLX cash adapter listeners. Each of those
 * components can therefore hand its result straight back to this instance, and this instance
 * passes it on to the presenter.
 */
@Suppress("TooManyFunctions", "LargeClass")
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
    /**
     * Companion members are shared by all instances. totalPotentialPoints in particular is a
     * mutable static, so its value outlives any single checkout screen and is not reset when a new
     * fragment is created.
     */
    companion object {
        const val IDEAL_SELECTED_BANK = "IDEAL_SELECTED_BANK"

        //        To know the number of points to be earned from cart
        var totalPotentialPoints = 0

        /**
         * Passes the caller's bundle through unchanged. onViewCreated later reads a
         * CCorePaymentMethod from it under "cCorePaymentMethod"; with a null bundle, or without
         * that key, the screen starts with the default empty payment method.
         */
        fun newInstance(bundle: Bundle?): CCoreCheckoutFlowFragment {
            val fragment = CCoreCheckoutFlowFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Payment type keys compared with the strings that come from the payment sheets and from
         * the cart. CLEARPAY and CCORE_CREDIT_CARD_PAYMENT_API_TYPE are used as when-branches in
         * onPaymentSelected. INITIATE_ADYEN_PAYMENT is the action stamped on Adyen-based methods
         * before the presenter is told about them.
         */
        const val CLEARPAY = "clearpay"
        const val INITIATE_ADYEN_PAYMENT = "INITIATE_PAYMENT"
        const val CCORE_CREDIT_CARD_PAYMENT_API_TYPE = "CREDITCARD"

        /**
         * Completes an Adyen redirect. It stores the "redirectResult" detail as payment data with
         * the COMPLETE_PAYMENT workflow, flags the presenter for completion and resubmits the
         * cart. This is the same two-step pattern that creditCardRedirectReview and
         * onActivityResult follow.
         */
        private fun handlePaymentRedirection(fragment: CCoreCheckoutFlowFragment, data: ActionComponentData) {
            fragment.cCorePaymentMethod.adyenPayment =
                AdyenPayment(
                    data.details?.getString("redirectResult"),
                    workflow = "COMPLETE_PAYMENT"
                )
            // The flag is set before the submit call so that it is already in place while the
            // presenter handles that call.
            fragment.presenter.forCompletePayment = true
            fragment.presenter.checkCoreCartBeforeSubmit(fragment.cCorePaymentMethod)
        }
    }

    /**
     * Backing field for view binding. It is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentCcoreCheckoutFlowBinding? = null

    /**
     * Non-null accessor over _binding. Any use outside the view lifecycle throws a
     * NullPointerException, which is why many UI methods here first check isAttached or
     * getValidatedActivity.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only through setPresenter. Because it is lateinit, any use before that assignment
     * throws, so the presenter built in onCreate has to reach setPresenter before the view starts
     * calling it.
     */
    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter
    /**
     * Set by manageShippingAddress (true when no address is shown) and by updateCartUI (true when
     * any delivery item exists). requestPayment passes it into the Google Pay request, which
     * decides whether that sheet asks for a shipping address.
     */
    private var isShippingAddressRequired: Boolean = false
    /**
     * The billing address last received from the cart or from a payment sheet. canCheckout accepts
     * either this or the cart's own billingAddress, and the value is passed back into payment
     * sheets, the security code screen and presenter calls.
     */
    var billingAddress: CCoreCartAddressWS? = null
    /**
     * Created at most once per fragment by setupBraintreeClient, from the stored PAYPAL key. If no
     * such key is stored it stays null, and payPalClient then stays null as well.
     */
    private var braintreeClient: BraintreeClient? = null
    /**
     * Initialised in onCreate only when a validated activity exists. onDestroy unbinds it.
     */
    private lateinit var customTabsManager: CustomTabsManager
    /**
     * Payment type keys the cart allows. updateCartUI refreshes them from the cart and the sheets
     * refresh them on each choice. They drive which icons manageEligiblePaymentMethods turns on
     * and what the payment type sheet offers.
     */
    var eligiblePaymentTypes: List<String>? = null
    /**
     * Rebuilt on each coupon grid render with this fragment as the selection listener, so
     * selections come back through onCouponSelected and onCouponRemoved.
     */
    private var flxCashCouponsAdapter: FlxCashCouponsAdapter? = null
    /**
     * Rebuilt on each rewards grid render with this fragment as the listener, so taps come back
     * through onRewardSelected and onRewardRemoved.
     */
    private var flxCashRewardsAdapter: FlxCashRewardsAdapter? = null
    /**
     * Replaced on every setupBraintreeClient call, each time with this fragment as listener, so
     * the PayPal result lands in onPayPalSuccess or onPayPalFailure.
     */
    private var payPalClient: PayPalClient? = null
    /**
     * Adyen redirect component, rebuilt for each redirect in handlePaymentRedirection and cleared
     * by handleKlarnaSuccess after it has passed on the return intent.
     */
    private var redirectComponent: RedirectComponent? = null

    /**
     * Saved cards of a signed-in user, kept so that the security code screen and the payment
     * sheets can be reopened with the same list.
     */
    var savedCCList: List<PaymentWS>? = null

    //    payment methods
    var cCorePaymentMethod = CCorePaymentMethod()

    /**
     * Merges the cart's payment data into the fragment's payment state and decides whether gift
     * cards settle the order. When an argument is given it replaces the field first, so from then
     * on the argument and the field are the same object. Gift card info and the remaining balance
     * are always taken from the cart.
     */
    private fun assignedValueToCCorePaymentMethod(
        cCorePaymentMethod: CCorePaymentMethod? = null,
        ws: CCoreCartWS
    ) {
        cCorePaymentMethod?.let { this@CCoreCheckoutFlowFragment.cCorePaymentMethod = it }
        this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo = ws.cartPayments?.gfPaymentInfo
        this@CCoreCheckoutFlowFragment.cCorePaymentMethod.totalBalance = ws.totalBalanceWithTax

        // Only the first gift card payment takes part in this check; any later cards in the list
        // are ignored here.
        val balanceAmount =
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo?.giftCardPayment?.getOrNull(0)?.balanceAmount?.value
        val giftCardAmount =
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.totalBalance?.value
        val priceToUtilise =
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo?.giftCardPayment?.getOrNull(0)?.amountToBeDeducted?.value

        // Example: a card balance of 100, with 40 already to be deducted and 50 still owed, gives
        // 100 >= 90, so gift card becomes the payment method. With a balance of 80 the check fails
        // and the method is left as it was.
        if (balanceAmount != null && giftCardAmount != null && priceToUtilise != null) {
            if (balanceAmount.toDouble() >= (priceToUtilise.toDouble() + giftCardAmount.toDouble())) {
                this@CCoreCheckoutFlowFragment.cCorePaymentMethod.paymentMethod = "GIFTCARD"

            }
        }

        // A method that is still unset while the cart carries at least one gift card payment also
        // falls back to gift card.
        if (this@CCoreCheckoutFlowFragment.cCorePaymentMethod.paymentMethod == null &&
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo != null &&
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo?.giftCardPayment != null &&
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.gfPaymentInfo?.giftCardPayment?.isNotEmpty() == true
        ) {
            this@CCoreCheckoutFlowFragment.cCorePaymentMethod.paymentMethod = "GIFTCARD"
        } else {
            // A gift card method passed in by the caller is kept while the cart still has gift
            // card info whose list is not empty. It is cleared when the cart has no gift card info
            // or an empty list, and canCheckout will then report payment as missing.
            if (cCorePaymentMethod != null && cCorePaymentMethod.paymentMethod == "GIFTCARD") {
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

    /**
     * Checks the cart for a missing shipping address, pick-up person, payment and billing address,
     * flags each affected section and shows an error dialog for what is missing.
     * @return True if nothing is missing
     */
    private fun canCheckout(ws: CCoreCartWS?, isFlxRewardCancelled: Boolean? = false): Boolean {
        // Each check below overwrites title and detailedErrorMessage. With exactly one field
        // missing, the dialog therefore shows that field's own title and text, while missingFields
        // collects the short labels used for the combined message.
        val missingFields = ArrayList<String>()
        // Items are sorted into delivery and pickup using the fulfillment type sets in Constants.
        // A null cart yields null lists, which the checks treat as empty.
        val deliveryItems = ws?.cartItems?.filter { it.fulfillmentType in Constants.DELIVERY_FULFILLMENT_TYPES }
        val pickupItems = ws?.cartItems?.filter { it.fulfillmentType in Constants.PICK_UP_FULFILLMENT_TYPES }

        var detailedErrorMessage = ""
        var title = ""



        // Passing isFlxRewardCancelled = true skips every check, hides every error label and
        // returns true. updateCartUI uses this after each refresh to clear stale error labels
        // without showing a dialog.
        if (!deliveryItems.isNullOrEmpty() && ws?.shippingAddress == null && !isFlxRewardCancelled.nullSafe()) {
            title = getString(R.string.ccore_checkout_flow_error_dialog_shipping_address_missing_title)
            detailedErrorMessage =
                getString(R.string.ccore_checkout_flow_error_dialog_shipping_address_missing_description)
            missingFields.add(
                getString(R.string.ccore_checkout_flow_multiple_error_shipping_address)
            )

            binding.includeDeliverySection.tvError.visibility = View.VISIBLE
        } else {
            binding.includeDeliverySection.tvError.visibility = View.GONE
        }


        // A pickup person counts as missing when absent, or when its own isCartUserInfoNullOrEmpty
        // flag is true.
        if (!pickupItems.isNullOrEmpty() && (ws?.pickUpPersonInfo == null || ws.pickUpPersonInfo?.isCartUserInfoNullOrEmpty.nullSafe()) && !isFlxRewardCancelled.nullSafe()) {
            title = getString(R.string.ccore_checkout_flow_error_dialog_pickup_person_missing_title)
            detailedErrorMessage =
                getString(R.string.ccore_checkout_flow_error_dialog_pickup_person_missing_description)
            missingFields.add(
                getString(R.string.ccore_checkout_flow_multiple_error_pickup_person)
            )

            binding.includePickupSection.tvError.visibility = View.VISIBLE
        } else {
            binding.includePickupSection.tvError.visibility = View.GONE
        }


        // The billing address check sits inside the else branch, so a missing billing address is
        // never reported while the payment itself is missing.
        if (this.cCorePaymentMethod.paymentMethod == null && !isFlxRewardCancelled.nullSafe()) {
            title = getString(R.string.ccore_checkout_flow_error_dialog_payment_info_missing_title)
            detailedErrorMessage =
                getString(R.string.ccore_checkout_flow_error_dialog_payment_info_missing_description)
            missingFields.add(
                getString(R.string.ccore_checkout_flow_multiple_error_payment_info)
            )

            binding.includePaymentSection.tvError.visibility = View.VISIBLE
        } else {
            binding.includePaymentSection.tvError.visibility = View.GONE

            // Either the cart's billing address or the fragment's stored billingAddress is enough
            // to pass.
            if (ws?.billingAddress == null && this.billingAddress == null && !isFlxRewardCancelled.nullSafe()) {
                title = getString(R.string.ccore_checkout_flow_error_dialog_billing_address_missing_title)
                detailedErrorMessage =
                    getString(R.string.ccore_checkout_flow_error_dialog_billing_address_missing_description)
                missingFields.add(
                    getString(R.string.ccore_checkout_flow_multiple_error_billing_address)
                )

                binding.includeCoreAddBillingAddress.tvError.visibility = View.VISIBLE
            } else {
                binding.includeCoreAddBillingAddress.tvError.visibility = View.GONE
            }
        }




        // Example: with shipping address and payment both missing, the title is the
        // multiple-fields one and the message is the multiple description followed by one line per
        // label in check order. The continue button then scrolls to the shipping section.
        if (missingFields.size > 1 && !isFlxRewardCancelled.nullSafe()) {
            detailedErrorMessage =
                getString(R.string.ccore_checkout_flow_error_dialog_multiple_fields_missing_description)
            for (missingField in missingFields) {
                detailedErrorMessage += "\n$missingField"
            }

            title =
                getString(R.string.ccore_checkout_flow_error_dialog_multiple_fields_missing_title)

            val listener = onPlaceOrderErrorContinueClicked(missingFields)

            showErrorContinueDialog(
                title,
                detailedErrorMessage,
                listener
            )
        } else if (missingFields.size == 1 && !isFlxRewardCancelled.nullSafe()) {
            // With a single missing field, the dialog uses the title and text that field's check
            // set above.
            showErrorContinueDialog(
                title,
                detailedErrorMessage,
                onPlaceOrderErrorContinueClicked(missingFields)
            )
        }

        // The return value alone decides whether checkout submits; any dialog has already been
        // shown by this point.
        return missingFields.isEmpty()
    }

    /**
     * Returns true if the shipping address is a PO Box and the Google Pay checkout button is shown
     */
    private fun checkIfShippingAddressPOBoxAndGooglePay(ws: CCoreCartWS?): Boolean {
        // Without an attached view the answer is false, so checkout does not stop on this check.
        if (isAttached()) {
            // An address counts as a PO box when its type says so, or when either street line
            // matches the PO box regex from resources. Only for PO boxes is the Google Pay
            // button's visibility consulted, so PO box addresses paid by other means pass this
            // check.
            return if (ws?.shippingAddress?.addressType != "POBOX" &&
                (!CartUtils.checkForPOBoxAddress(ws?.shippingAddress?.line1, getString(R.string.checkout_po_box_regex))) &&
                (!CartUtils.checkForPOBoxAddress(ws?.shippingAddress?.line2, getString(R.string.checkout_po_box_regex)))
            ) {
                false
            } else binding.btnCheckoutGooglePay.visibility == View.VISIBLE
        }

        return false
    }

    /**
     * Shows an error for a PO Box address with Google Pay, otherwise shows the shipping notice if needed,
     * otherwise validates the cart and submits it
     */
    private fun checkout(activity: FragmentActivity, ws: CCoreCartWS?) {
        // The branches are tried in order and only the first match runs. A PO box with Google Pay
        // stops with an error, a required shipping notice opens that sheet instead of submitting,
        // and only after both does canCheckout decide whether to submit.
        when {
            checkIfShippingAddressPOBoxAndGooglePay(ws) -> {
                showErrorDialog(getString(R.string.cart_restriction_google_pay))
            }

            CheckoutFlowUtil.shouldShowShippingNotice(activity, ws) -> {
                // manageShippingNote repeats the shouldShowShippingNotice test itself, so the
                // sheet opens under exactly the same condition.
                manageShippingNote(ws)
            }

            canCheckout(ws) -> {
                presenter.checkCoreCartBeforeSubmit(cCorePaymentMethod)
            }
        }
    }

    /**
     * Opens the Clearpay checkout for the token of the redirect action
     */
    private fun clearPayRedirect(
        context: Context,
        action: RedirectAction,
        environment: String?
    ) {

        // Any server environment other than prod, a null base URL included, gets the sandbox
        // Clearpay portal. Only prod gets the live one.
        val clearPayBaseRedirectUrl =
            if (WebService.getBaseUrl(context)?.getServerEnvironment() != "prod") "https://portal.sandbox.clearpay.co.uk/uk/checkout/?token="
            else "https://portal.clearpay.co.uk/uk/checkout/?token="


        // The token arrives in action.paymentData and is appended directly after "token=" in the
        // chosen portal URL.
        action.url = "$clearPayBaseRedirectUrl${action.paymentData}"
        // Lowercases the action type with the app's locale. handlePaymentRedirection has already
        // done the same before calling here.
        action.type = action.type.toString().lowercase(LocaleUtils.getLocaleEncode(context))

        val clearPayUrl = "$clearPayBaseRedirectUrl${action.paymentData}"

        Intent(
            context,
            AfterpayCheckoutActivity::class.java
        ).putExtra(
            "AFTERPAY_CHECKOUT_URL",
            clearPayUrl
        ).apply {
            // Request code 1234 is matched in onActivityResult, which completes the payment when
            // this screen returns RESULT_OK.
            startActivityForResult(this,1234)
        }

        /**set clear pay data for complete payment*/
        cCorePaymentMethod.adyenPayment = AdyenPayment(
            pspReference = action.paymentData,
            paymentData = action.paymentData,
            adyenPaymentCode = "COMPLETE_PAYMENT"
        )
    }

    /**
     * Credit Card
     * Handling Redirect Action and return the response with payload
     */
    private fun creditCardRedirectReview(
        action: RedirectAction,
        activity: FragmentActivity
    ) {
        // The redirect result arrives asynchronously through observe. The observer stores the
        // redirectResult detail under the completePayment code, flags the presenter for completion
        // and resubmits the cart.
        redirectComponent?.handleAction(activity, action)
        // The progress dialog closes as soon as the redirect is handed off. Submitting the result
        // is a separate, later step run by the observer.
        dismissProgressDialog()
        // The observer is bound to this fragment as lifecycle owner, whereas the generic branch in
        // handlePaymentRedirection binds its observer to the activity.
        redirectComponent?.observe(this) {
            cCorePaymentMethod.adyenPayment = AdyenPayment(
                pspReference = it.details?.getString("redirectResult"),
                adyenPaymentCode = "completePayment"
            )
            presenter.forCompletePayment = true
            presenter.checkCoreCartBeforeSubmit(cCorePaymentMethod)
        }
    }

    /**
     * Closes the address selection sheet through its static helper, and only when a validated
     * activity is available.
     */
    private fun dismissAddressDialog() {
        getValidatedActivity()?.supportFragmentManager?.let {
            SelectAddressBottomSheetFragment.dismiss(it)
        }
    }

    /**
     * Closes the payment type sheet through its static helper, and only when a validated activity
     * is available.
     */
    private fun dismissPaymentDialog() {
        getValidatedActivity()?.supportFragmentManager?.let {
            SelectPaymentTypeBottomSheetFragment.dismiss(it)
        }
    }

    /**
     * Shows the Klarna removed notice with the order total and the Klarna minimum and maximum
     */
    private fun getBottomSheetNotification(klarnaMinTotal: String?, klarnaMin: Double, klarnaMax: Double) {
        // Tells the user that Klarna was removed, showing the order total and the allowed range.
        // roundToInt is applied to the limits, so 34.5 and 999.6 show as 35 and 1000. The sheet's
        // action reopens the payment type sheet with the stored eligible types, payment method,
        // cards and billing address.
        getValidatedActivity()?.let { activity ->
            NotificationBottomSheet.show(
                activity.supportFragmentManager,
                title = getString(R.string.ccore_checkout_flow_klarna_removed_title),
                message = getString(R.string.ccore_checkout_flow_klarna_order_total)
                    .formatWithMap(mapOf("klarnaTotal" to klarnaMinTotal)),
                cartMessage = getString(R.string.ccore_checkout_flow_klarna_removed_alert_message)
                    .formatWithMap(
                        mapOf(
                            "klarnaMin" to klarnaMin.roundToInt().toString(),
                            "klarnaMax" to klarnaMax.roundToInt().toString()
                        )
                    ),
                options = getString(R.string.ccore_checkout_flow_klarna_error_pick_option),
                listener = { showSelectPaymentTypeBottomSheetFragment(activity, eligiblePaymentTypes, cCorePaymentMethod, savedCCList, billingAddress) }
            )
        }
    }

    /**
     * Link span that opens the URL in a custom tab
     */
    private fun getClickableSpan(title: String, clickableStringURL: String) =
        object : ClickableSpan() {
            // Opens the link through the custom tabs manager set up in onCreate, using the link's
            // own label as the title.
            override fun onClick(widget: View) {
                customTabsManager.showUrl(context, clickableStringURL, title)
            }

            // The medium bold accent style without underline is applied only while a validated
            // activity exists; otherwise the default link look stays.
            override fun updateDrawState(textPaint: TextPaint) {
                getValidatedActivity()?.let { safeActivity ->
                    textPaint.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
                    textPaint.color =
                        ContextCompat.getColor(safeActivity, R.color.borderless_button_accent)
                    textPaint.isUnderlineText = false
                }
            }
        }

    /**
     * Builds the string form of any value through StringBuilder.append. For example, 250 becomes
     * "250", and a null value becomes "null".
     */
    private fun getDelimiterStringFromValue(s: Any?): StringBuilder = StringBuilder().append(s)

    /**
     * Span for the retail delivery charge line. A tap opens the sheet that explains the charge.
     */
    private fun getRetailDeliveryFeeInfoClickableSpan() = object : ClickableSpan() {
        override fun onClick(view: View) {
            getValidatedActivity()?.let {
                WhatsThisChargeBottomSheetFragment.show(it.supportFragmentManager)
            }
        }
    }

    /**
     * Launchers are registered as property initialisers, and the activity result API requires
     * registration before the fragment is created. This one receives the address saved on the
     * add/edit address screen and reads back the three extras that goToAddEditAddressBook put into
     * the intent.
     */
    private val launcherAddEditAddress : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                // Results that are not tagged as coming from this checkout flow are ignored.
                val isFromCCoreCheckoutFlow = nullSafe(data?.extras?.getBoolean("CORE_CHECKOUT_FLOW"))
                if(isFromCCoreCheckoutFlow) {
                    val isShipping = nullSafe(data?.extras?.getBoolean("ARGUMENT_IS_SHIPPING"))

                    val serviceAddress = data?.extras?.getParcelable<AddressWS>("ARGUMENT_EDIT_ADDRESS_BOOK")
                    serviceAddress?.run {
                        val region = serviceAddress.region
                        val country = serviceAddress.country

                        // Converts the address book entry into a cart address. Exactly one of
                        // isShipping and isBilling is true and the other is null. recordType
                        // becomes "D" whenever the address is flagged FPO or has a non-blank FPO
                        // region.
                        val updatedAddress = CCoreCartAddressWS(
                            firstName = serviceAddress.firstName,
                            lastName = serviceAddress.lastName,
                            phone = serviceAddress.phone,
                            email = serviceAddress.email,
                            addressId = serviceAddress.id.ifNull(),
                            isBilling = if (isShipping) null else true,
                            isShipping = if (isShipping) true else null,
                            line1 = serviceAddress.line1,
                            line2 = serviceAddress.line2,
                            line3 = null,
                            postalCode = serviceAddress.postalCode,
                            city = serviceAddress.town,
                            regionFPO = serviceAddress.regionFPO,
                            recordType = if (nullSafe(serviceAddress.isFPO) || serviceAddress.regionFPO.isNotNullOrBlank()) "D" else serviceAddress.recordType,
                            residential = serviceAddress.residential,
                            regionName = region?.name,
                            regionIsocode = region?.isocode,
                            regionIsocodeShort = region?.isocodeShort,
                            countryName = country?.name,
                            countryIsocode = country?.isocode,
                            flxPayId = null,
                            flxPayExternalId = null,
                            flxPayEarningStateCode = null,
                            isEmptyCart = null,
                            bookingId = null,
                            shippingAddressId = null
                        )

                        // A shipping address from a guest goes to setCCoreCartUser; every other
                        // case, billing addresses included, goes to setShippingBillingAddress.
                        // Example: a guest with isShipping true updates the cart user, while a
                        // signed-in user's shipping address updates the cart address.
                        getValidatedActivity()?.let {
                            if (!(isShipping && !WebService.isAuthenticated(it))) {
                                presenter.setShippingBillingAddress(updatedAddress)
                            } else {
                                presenter.setCCoreCartUser(updatedAddress)
                            }
                        }
                    }
                }
            }
        }

    /**
     * Opens the address book editor; a null address means add a new one. The three extras set here
     * are what launcherAddEditAddress reads back.
     */
    private fun goToAddEditAddressBook(
        serviceAddress: AddressWS?,
        isShipping: Boolean = false,
    ) {
        val intent = Intent(context, AddEditAddressBookActivity::class.java).apply {
            putExtra("CORE_CHECKOUT_FLOW", true)
            putExtra("ARGUMENT_IS_SHIPPING", isShipping)
            putExtra("ARGUMENT_EDIT_ADDRESS_BOOK", serviceAddress)
        }
        launcherAddEditAddress.launch(intent)
    }

    /**
     * Receives a card entered on AddEditPaymentActivity. Without a card in the result, or without
     * a validated activity, nothing changes.
     */
    private val launcherAddEditPayment : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val context = getValidatedActivity()
            if (context != null && result.resultCode == Activity.RESULT_OK) {
                val fragmentManager = context.supportFragmentManager
                result.data?.getParcelableExtra<PaymentWS>("CC_PAYMENT_WS")?.let {
                    // Both payment sheets are dismissed before the payment state changes, so
                    // neither stays open above the refreshed payment section.
                    SelectPaymentMethodBottomSheetFragment.dismiss(fragmentManager)
                    SelectPaymentTypeBottomSheetFragment.dismiss(fragmentManager)
                    // Makes the new card the selected credit card payment and asks the presenter
                    // to apply it without showing errors; the payment error label is then hidden.
                    cCorePaymentMethod.paymentMethod = "CREDITCARD"
                    cCorePaymentMethod.creditCardPaymentInfo = result.data?.getParcelableExtra<PaymentWS>("CC_PAYMENT_WS")
                    presenter.setPaymentOptions(
                        paymentMethod = cCorePaymentMethod,
                        billingAddress = billingAddress,
                        eligiblePaymentTypes = eligiblePaymentTypes,
                        showError = false,
                    )
                    binding.includePaymentSection.tvError.visibility = View.GONE
                }
            }
        }

    /**
     * Result of SecurityCodeActivity when it was opened without placing the order. The returned
     * payment method, if any, replaces the current one, and payment options are applied again
     * either way.
     */
    private val launcherSecurityCode : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getParcelableExtra<CCorePaymentMethod>("cCorePaymentMethod")?.let {
                    cCorePaymentMethod = it
                }
                presenter.setPaymentOptions(
                    paymentMethod = cCorePaymentMethod,
                    billingAddress = billingAddress,
                    eligiblePaymentTypes = eligiblePaymentTypes,
                    showError = false,
                )
            }
        }

    /**
     * The same result when the screen was opened with placeOrder true. The returned payment method
     * is submitted straight away; without one nothing happens.
     */
    private val launcherSecurityCodePlaceOrder : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getParcelableExtra<CCorePaymentMethod>("cCorePaymentMethod")?.let {
                    cCorePaymentMethod = it
                    presenter.checkCoreCartBeforeSubmit(it)
                }
            }
        }

    /**
     * Stores the bank picked on IdealPayActivity as INITIATE_PAYMENT data in the Adyen payment.
     * launch returns at once, so onPaymentSelected has already set the ideal method and told the
     * presenter before this result arrives.
     */
    private val launcherSelectIdeal : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.extras?.getString("IDEAL_SELECTED_BANK")?.let {
                    cCorePaymentMethod.adyenPayment = AdyenPayment(it, workflow = "INITIATE_PAYMENT")
                }
            }
        }

    /**
     * Shared by the contact info, pickup person, apply promo and add gift card screens. Whichever
     * returns RESULT_OK with a cart under "CCoreCartWS" causes a full re-render with the current
     * payment method.
     */
    private val launcherUpdateCart : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getParcelableExtra<CCoreCartWS>("CCoreCartWS")?.let {
                    updateCartUI(it, cCorePaymentMethod)
                }
            }
        }

    /**
     * Opens ContactInfoActivity with the cart's user for prefilling; the updated cart comes back
     * through launcherUpdateCart.
     */
    private fun goToContactInfo(coreUser: CCoreCartUserWS?) {
        getValidatedActivity()?.let {
            Intent(it, ContactInfoActivity::class.java).apply {
                putExtra("guestUser", coreUser)
                launcherUpdateCart.launch(this)
            }
        }
    }

    /**
     * Opens PickupPersonActivity with the current pickup person, the cart user and whether the
     * cart also has delivery items; the updated cart comes back through launcherUpdateCart.
     */
    private fun goToPickUpPerson(pickUpPerson: CCoreCartUserWS?, coreUser: CCoreCartUserWS?, hasDeliveryItems: Boolean) {
        getValidatedActivity()?.let {
            Intent(it, PickupPersonActivity::class.java).apply {
                putExtra("pickupPerson", pickUpPerson)
                putExtra("hasDeliveryItems", hasDeliveryItems)
                putExtra("guestUser", coreUser)
                launcherUpdateCart.launch(this)
            }
        }
    }

    /**
     * Shows the retail delivery fee title and link only when the address region short code is
     * "CO", compared after upper-casing with Locale.ROOT. A null address leaves both views as they
     * were.
     */
    private fun handleRetailDeliveryFeeInfoView(
        shippingAddress: CCoreCartAddressWS?,
        tvTitle: AppCompatTextView,
        tvDescription: AppCompatTextView,
    ) {
        shippingAddress?.let {
            if (it.regionIsocodeShort?.uppercase(Locale.ROOT) == "CO") {
                tvTitle.visibility = View.VISIBLE
                tvDescription.visibility = View.VISIBLE
            } else {
                tvTitle.visibility = View.GONE
                tvDescription.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the three image slots and the "+n" counter of a product strip. The first image is read
     * without a size check, so callers pass a non-empty list. Example: five items show images one
     * to three and "+2"; two items show two images and hide the third slot and the counter.
     */
    private fun loadImages(
        coreItems: List<CCoreCartItemsWS>,
        includeProductImages: LayoutFlexboxProductImagesBinding,
        context: Context,
    ) {
        includeProductImages.ivProductImageFirst.visibility = View.VISIBLE
        ProductImageUtils.loadImage(context, includeProductImages.ivProductImageFirst, coreItems[0].sku)
        if (coreItems.size.checkForNull() > 1) {
            includeProductImages.ivProductImageSecond.visibility = View.VISIBLE
            ProductImageUtils.loadImage(context, includeProductImages.ivProductImageSecond, coreItems[1].sku)
        } else {
            includeProductImages.ivProductImageSecond.visibility = View.GONE
        }
        if (coreItems.size.checkForNull() > 2) {
            includeProductImages.ivProductImageThird.visibility = View.VISIBLE
            ProductImageUtils.loadImage(context, includeProductImages.ivProductImageThird, coreItems[2].sku)
        } else {
            includeProductImages.ivProductImageThird.visibility = View.GONE
        }
        if (coreItems.size.checkForNull() > 3) {
            includeProductImages.tvProductImageMore.visibility = View.VISIBLE
            includeProductImages.tvProductImageMore.text =
                String.format("+%s", coreItems.size.checkForNull() - 3)
        } else {
            includeProductImages.tvProductImageMore.visibility = View.GONE
        }
    }

    /**
     * Draws the shipping address in the delivery section and then the billing block. When a
     * shipping address exists but the cart has no billing address, the shipping address object
     * itself is flagged as billing and sent to the presenter, so the cart gets a billing address
     * without the user entering one.
     */
    private fun manageAddresses(shippingAddress: CCoreCartAddressWS?, billingAddress: CCoreCartAddressWS?) {
        getValidatedActivity()?.let {
            val addressBinding = binding.includeDeliverySection.includeAddress
            manageShippingAddress(shippingAddress, addressBinding)
            manageBillingAddress(billingAddress)
            // Add Billing address to core cart
            shippingAddress?.let {
                if (billingAddress == null) {
                    it.isBilling = true
                    presenter.setShippingBillingAddress(it)
                }
            }
        }
    }

    /**
     * The billing address block appears only for credit card and Klarna payments; for any other
     * method both billing layouts are hidden. With an address, the filled card shows with an Edit
     * button; without one, the add card shows and opens an empty address editor.
     */
    private fun manageBillingAddress(billingAddress: CCoreCartAddressWS?) {
        if (isAttached()) {
            val ccBillingAddressLayout = binding.includeBillingAddressSection
            val ccAddBillingAddressLayout = binding.includeCoreAddBillingAddress

            if (cCorePaymentMethod.paymentMethod != "CREDITCARD" && cCorePaymentMethod.paymentMethod != "klarna_account") {
                ccBillingAddressLayout.root.isGone = true
                ccAddBillingAddressLayout.root.isGone = true
            } else {
                val rootCCAddBillingAddressLayout = ccAddBillingAddressLayout.cvAddBillingAddress
                billingAddress?.run {
                    ccBillingAddressLayout.clRootBillingAddress.isVisible = true
                    rootCCAddBillingAddressLayout.isGone = true


                    with(ccBillingAddressLayout) {
                        // Names are upper-cased with Locale.ROOT, so the result does not depend on
                        // the device language.
                        tvName.text =
                            getString(R.string.generic_localized_name).formatWithMap(
                                mapOf(
                                    "firstName" to firstName?.uppercase(Locale.ROOT),
                                    "lastName" to lastName?.uppercase(Locale.ROOT)
                                )

                            )
                        tvAddressLine1.text = this@run.line1?.toTitleCase()
                        // The city, state and ZIP line is filled only when both city and postal
                        // code exist; otherwise the view keeps its previous text.
                        if (this@run.city != null && postalCode != null) {

                            if (this@run.regionIsocodeShort != null) {
                                tvCityStateZip.text =
                                    getString(R.string.generic_city_state_zipcode)
                                        .formatWithMap(
                                            mapOf(
                                                "city" to city?.toTitleCase(),
                                                "state" to this@run.regionIsocodeShort?.uppercase(Locale.ROOT),
                                                "zipCode" to postalCode
                                            )
                                        )

                                // Screen reader text differs from the visible line: it uses the
                                // full region name instead of the short code, and passes the
                                // postal code through formatSpacingNumbers.
                                tvCityStateZip.contentDescription =
                                    getString(R.string.generic_city_state_zipcode)
                                        .formatWithMap(
                                            mapOf(
                                                "city" to city?.toTitleCase(),
                                                "state" to regionName,
                                                "zipCode" to formatSpacingNumbers(postalCode)
                                            )
                                        )
                            } else {
                                tvCityStateZip.text =
                                    getString(R.string.generic_city_zip)
                                        .formatWithMap(
                                            mapOf(
                                                "city" to city?.toTitleCase(),
                                                "zipCode" to postalCode
                                            )
                                        )

                                tvCityStateZip.contentDescription =
                                    getString(R.string.generic_city_zip)
                                        .formatWithMap(
                                            mapOf(
                                                "city" to city?.toTitleCase(),
                                                "zipCode" to formatSpacingNumbers(postalCode)
                                            )
                                        )
                            }
                        }

                        btnAddOrEditBillingAddress.text =
                            getString(R.string.ccore_checkout_flow_edit_billing_address)
                        // Rebuilds an address book entry from the cart's billing address.
                        // Signed-in users get the address list for billing through
                        // loadAllAddresses(false, ...), while guests go straight to the editor in
                        // billing mode.
                        btnAddOrEditBillingAddress.setOnClickListener {
                            getValidatedActivity()?.let {
                                val updateAddressWS = AddressWS(
                                    billingAddress = true,
                                    country = CountryWS(
                                        countryIsocode,
                                        if (!countryName.isNullOrBlank()) {
                                            countryName
                                        } else {
                                            LocaleUtils.getCountryNameFromIsoCode(
                                                countryIsocode.ifNull()
                                            )
                                        }
                                    ),
                                    defaultAddress = isShipping,
                                    email = email,
                                    firstName = firstName,
                                    formattedAddress = line1,
                                    id = addressId,
                                    isFPO = regionFPO.isNotNullOrBlank(),
                                    lastName = lastName,
                                    line1 = line1,
                                    line2 = line2,
                                    phone = phone,
                                    postalCode = postalCode,
                                    region = RegionWS(
                                        countryIsocode.ifNull(),
                                        regionIsocode.ifNull(),
                                        regionIsocodeShort.ifNull(),
                                        regionName.ifNull()
                                    ),
                                    regionFPO = regionFPO,
                                    shippingAddress = isBilling,
                                    setAsDefaultBilling = setAsDefaultBilling,
                                    setAsDefaultShipping = setAsDefaultShipping,
                                    titleCode = null,
                                    town = city,
                                    addressType = addressType
                                )
                                if (WebService.isAuthenticated(it)) {
                                    presenter.loadAllAddresses(false, addresses = updateAddressWS)
                                } else {
                                    goToAddEditAddressBook(
                                        updateAddressWS,
                                        false
                                    )
                                }
                            }
                        }
                    }

                } ?: run {
                    // No billing address: the filled card is hidden and the add card becomes the
                    // entry point for entering one.
                    ccBillingAddressLayout.root.isGone = true
                    rootCCAddBillingAddressLayout.run {
                        isVisible = true
                        setOnClickListener {
                            goToAddEditAddressBook(null, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the delivery section. From manageFulfillmentSections it receives all delivery items,
     * the cart's shipping address (under the name billingAddress), the cart's delivery modes, the
     * items on the selected mode (deliverableList), the remaining delivery items
     * (selectedSpeedList) and the selected mode. A null or empty item list hides the whole
     * section.
     */
    private fun manageDeliverySection(
        fulfillmentTypeList: List<CCoreCartItemsWS>?,
        billingAddress: CCoreCartAddressWS?,
        currentList: List<CCoreCartDeliveryModesWS>?,
        deliverableList: List<CCoreCartItemsWS>?,
        selectedSpeedList: List<CCoreCartItemsWS>?,
        summarySpeedSelected: CCoreCartDeliveryModesWS?
    ) {
        var selectedDeliveryMode: CCoreCartDeliveryModesWS?
        var selectedExcludedDeliveryMode: CCoreCartDeliveryModesWS?
        getValidatedActivity()?.let { activity ->
            val deliverySectionLayout = binding.includeDeliverySection
            fulfillmentTypeList?.run {
                if (fulfillmentTypeList.isNotEmpty()) {
                    deliverySectionLayout.root.isVisible = true
                } else {
                    deliverySectionLayout.root.isGone = true
                    return@run
                }
                val shippingAddressLayout = deliverySectionLayout.includeAddress
                // The address layout inside the delivery section is filled from the shipping
                // address passed in.
                manageShippingAddress(billingAddress, shippingAddressLayout)

                // The speed picker is shown when at least one item offers more than one delivery mode
                val isSpeedLayoutVisible =
                    currentList?.isNotEmpty() == true && fulfillmentTypeList.isNotEmpty()
                            && fulfillmentTypeList.any { itemWS -> itemWS.deliveryModes.size > 1 }

                // With the speed picker shown, the picker opens the speed sheet over the cart
                // modes, and the sheet's choice returns through onDeliveryPickupSpeedSelected.
                if (isSpeedLayoutVisible) {
                    deliverySectionLayout.tvArrivalTime.isGone = true
                    deliverySectionLayout.tvNotEligibleShipping.isGone = true
                    with(deliverySectionLayout) {
                        clDeliverySpeed.isVisible = true
                        clExcludedItems.isGone = true
                        tvDeliverySpeed.text = summarySpeedSelected?.description

                        clDeliverySpeed.setOnClickListener {
                            DeliveryPickupSpeedBottomSheetFragment.show(
                                activity.supportFragmentManager,
                                false,
                                currentList,
                                regularOrderItems = selectedSpeedList,
                                callback = this@CCoreCheckoutFlowFragment
                            )
                        }
                    }
                    // Example: three delivery items, two on the selected mode, give a
                    // deliverableList of 2 against 3, so the excluded items block appears for the
                    // third item with its own arrival time, address and images.
                    val isExcludedItemsLayoutVisible =
                        deliverableList == null || deliverableList.size != fulfillmentTypeList.size
                    if (isExcludedItemsLayoutVisible) {
                        deliverySectionLayout.clExcludedItems.isVisible = true
                        val itemFromCart = selectedSpeedList?.takeIf { it.isNotEmpty() }
                            ?.firstOrNull()?.deliveryModes
                        // The excluded block's arrival time uses the lower-cased name of the
                        // selected mode of the first remaining item.
                        selectedExcludedDeliveryMode =
                            itemFromCart?.firstOrNull { deliveryMode -> deliveryMode.selected.nullSafe() }
                        with(deliverySectionLayout) {
                            tvExcludedArrivalTime.text =
                                getString(R.string.ccore_checkout_flow_arrival_time_frame)
                                    .formatWithMap(
                                        mapOf(
                                            "deliveryModeSpeed" to selectedExcludedDeliveryMode?.name?.lowercase(Locale.ROOT)
                                        )
                                    )
                        }

                        manageShippingAddress(
                            billingAddress,
                            deliverySectionLayout.includeExcludedAddress
                        )

                        // Product images
                        selectedSpeedList?.takeIf { it.isNotEmpty() }?.let {
                            deliverySectionLayout.includeExcludedProductImages.run {
                                loadImages(selectedSpeedList, this, activity)
                            }
                        }
                    } else {
                        deliverySectionLayout.clExcludedItems.isGone = true
                    }

                } else {
                    // Without a speed picker, the arrival time comes from the description of the
                    // selected mode of the first remaining item; if no mode is selected, that line
                    // keeps its previous state.
                    deliverySectionLayout.clDeliverySpeed.isGone = true
                    deliverySectionLayout.clExcludedItems.isGone = true
                    if (!selectedSpeedList.isNullOrEmpty() &&
                        !selectedSpeedList[0].deliveryModes.isNullOrEmpty()
                    ) {
                        val itemFromCart = selectedSpeedList.firstOrNull()?.deliveryModes
                        selectedDeliveryMode =
                            itemFromCart?.find { deliveryMode -> deliveryMode.selected.nullSafe() }
                        selectedDeliveryMode?.name?.let {
                            with(deliverySectionLayout) {
                                tvArrivalTime.isVisible = true
                                tvArrivalTime.text =
                                    getString(R.string.ccore_checkout_flow_arrival_time_frame)
                                        .formatWithMap(
                                            mapOf(
                                                "deliveryModeSpeed" to selectedDeliveryMode?.description
                                            )
                                        )
                            }
                        }
                        // The not-eligible line appears when the cart has modes and that item's
                        // selected mode code differs from the cart's selected mode. Otherwise, a
                        // first delivery item of type BOSS shows the standard shipping text in the
                        // same line.
                        if (currentList?.isNotEmpty() == true &&
                            selectedDeliveryMode?.deliveryModeCode != summarySpeedSelected?.deliveryModeCode
                        ) {
                            deliverySectionLayout.tvNotEligibleShipping.isVisible = true
                        } else if (fulfillmentTypeList[0].fulfillmentType.equals("BOSS", false)) {
                            deliverySectionLayout.run {
                                tvNotEligibleShipping.isVisible = true
                                tvNotEligibleShipping.text =
                                    getString(R.string.ccore_checkout_flow_stardard_shipping)
                            }
                        } else {
                            deliverySectionLayout.tvNotEligibleShipping.isGone = true
                        }

                    } else {
                        deliverySectionLayout.run {
                            tvNotEligibleShipping.isGone = true
                            tvArrivalTime.isGone = true
                        }
                    }
                }
                val deliverySlb = deliverySectionLayout.includeProductImages
                // Images: when no item was split out (an empty deliverableList), all delivery
                // items are shown; when some were, only those are shown. A null deliverableList
                // leaves the strip untouched.
                if (deliverableList?.isEmpty().nullSafe()) {
                    loadImages(
                        fulfillmentTypeList,
                        deliverySlb,
                        activity
                    )
                } else if (!deliverableList.isNullOrEmpty()) {
                    loadImages(deliverableList, deliverySlb, activity)
                }
            } ?: kotlin.run { deliverySectionLayout.root.isGone = true }
        }
    }

    /**
     * Shows the electronic items with their email gift card adapter. manageFulfillmentSections
     * passes whether the cart has delivery items as isGuest and whether it has pickup items as
     * isUserSignedIn, so the contact info block below is managed only for carts that have neither.
     */
    private fun manageElectronicSection(
        downloadLinks: List<CCoreCartItemsWS?>?, isGuest: Boolean, isUserSignedIn: Boolean,
        cCoreCartUserWS: CCoreCartUserWS?
    ) = getValidatedActivity()?.let { context ->
        binding.includeElectronicSection.apply {

            if (downloadLinks.isNullOrEmpty()) {
                root.visibility = View.GONE
            } else {
                root.visibility = View.VISIBLE
                rvEmailGiftCards.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = CCoreCheckoutFlowEmailGiftCardItemsAdapter(
                        context,
                        downloadLinks
                    )
                }

                if (!isGuest && !isUserSignedIn) {
                    // Neither flag is set, so the contact info for the electronic gift cards
                    // section is managed here.
                    if (cCoreCartUserWS != null && (cCoreCartUserWS.firstName.isNotNullOrBlank() ||
                            cCoreCartUserWS.lastName.isNotNullOrBlank() ||
                            cCoreCartUserWS.email.isNotNullOrBlank())
                    ) {
                        // We must show the contactInfoLayout and assign the contactInfo values
                        // from cCoreCartUserWS
                        tvContactInfoTitle.visibility = View.VISIBLE
                        clAddContactInfo.visibility = View.GONE
                        clContactInfoSection.visibility = View.VISIBLE
                        tvContactInfoFirstName.text = cCoreCartUserWS.firstName.ifNull()
                        tvContactInfoLastName.text = cCoreCartUserWS.lastName.ifNull()
                        tvContactInfoEmail.text = cCoreCartUserWS.email.ifNull()
                        tvContactInfoPhoneNumber.text =
                            cCoreCartUserWS.phone.formatPhoneNumber().ifNull()
                        btnEditContactInfo.setOnClickListener {
                            goToContactInfo(cCoreCartUserWS)
                        }
                    } else {
                        // We must show the addContactInfoLayout and assign a click listener to it
                        tvContactInfoTitle.visibility = View.GONE
                        clAddContactInfo.visibility = View.VISIBLE
                        clContactInfoSection.visibility = View.GONE
                        clAddContactInfo.setOnClickListener {
                            goToContactInfo(cCoreCartUserWS)
                        }
                    }
                }
            }
        }
    }

    /**
     * Controls the FLX join banner. It appears only in a loyalty country that is not an FLX cash
     * country, and only for a guest or a signed-in user without loyalty status. A tap sends guests
     * to account creation, and sends signed-in non-members to web enrollment or
     * JoinLoyaltyActivity.
     */
    private fun manageFlxBanner() {
        val userDB = UserDB.getDefaultInstance()
        getValidatedActivity()?.let { context ->
            binding.includeLayoutFlxCashBanner.apply {
                clFlxBanner.visibility = if (!isFLXCashCountry(context) && isLoyalty(context)) {
                    // Membership is read from the default UserDB instance; a null user counts as
                    // not a member.
                    if (!WebService.isAuthenticated(context) || !userDB?.loyaltyStatus.nullSafe()) {
                        root.visibility = View.VISIBLE
                        ivFlxLogo.setImageResource(R.drawable.flx_logo_dark)
                        tvFlxCalloutDescription.text =
                            getString(R.string.generic_flx_checkout_join)
                        clFlxBanner.setOnClickListener(
                            if (!WebService.isAuthenticated(context)) {
                                View.OnClickListener {
                                    getValidatedActivity()?.let { activity ->
                                        startCreateAccountScreen(activity)
                                    }
                                }
                            } else {
                                View.OnClickListener {
                                    getValidatedActivity()?.let { activity ->
                                        if (isWebEnrollment(activity)) {
                                            showWebView(
                                                activity,
                                                getJoinFLXURL(activity),
                                                getString(R.string.generic_flx_join),
                                                false,
                                                true,
                                                null
                                            )
                                        } else {
                                            activity.startActivity(
                                                Intent(activity, JoinLoyaltyActivity::class.java)
                                            )
                                        }
                                    }
                                }
                            }
                        )
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Runs only for loyalty members. Rewards show in a two-column grid when the cart has at least
     * one; otherwise the loyalty message takes the place of the points line. An error message also
     * unselects each selected reward through onRewardRemoved. The impression event is sent and the
     * grid is shown on every render for members, even when the cart has no loyalty info.
     */
    private fun manageFlxCashGrid(cartData: CCoreCartWS? = null) {
        getValidatedActivity()?.let { context ->
            binding.includeFlxCashGrid.apply {
                val userDB = UserDB.getDefaultInstance()
                if (userDB?.loyaltyStatus.nullSafe()) {
                    cartData?.loyaltyInfo?.let { loyaltyInfo ->
                        if (loyaltyInfo.rewards?.size.checkForNull() >= 1 &&
                            loyaltyInfo.rewards.isNullOrEmpty().not()
                        ) {
                            // "%,d" groups thousands with the default locale's separator; for
                            // example, 12500 shows as 12,500 in an English locale.
                            tvFlxCashAvailablePoints.text =
                                context.getString(R.string.checkout_flx_cash_you_have_points)
                                    .formatWithMap(
                                        mapOf(
                                            "xpoints" to "%,d".format(loyaltyInfo.availablePoints)
                                        )
                                    )
                            flxCashRewardsAdapter = FlxCashRewardsAdapter(
                                context, loyaltyInfo.rewards!!, this@CCoreCheckoutFlowFragment
                            )
                            rvFlxCashRewards.layoutManager = StaggeredGridLayoutManager(
                                2,
                                StaggeredGridLayoutManager.VERTICAL
                            )
                            rvFlxCashRewards.adapter = flxCashRewardsAdapter
                        } else {
                            tvFlxCashRedeemPoints.visibility = View.GONE
                            rvFlxCashRewards.visibility = View.GONE
                            tvFlxCashAvailablePoints.text = loyaltyInfo.message
                        }

                        clFlxCashTitle.contentDescription =
                            getString(R.string.checkout_flx_cash_header_a11y)
                        if (loyaltyInfo.errorMessage.isNotNullOrBlank()) {
                            tvError.text = loyaltyInfo.errorMessage
                            tvError.visibility = View.VISIBLE
                            loyaltyInfo.rewards?.forEach {
                                if (it.selected == true) {
                                    onRewardRemoved(it)
                                }
                            }
                        } else {
                            tvError.visibility = View.GONE
                        }
                    }
                    presenter.sendFlxCashDisplayClickAnalytics(
                        "flxcash",
                        20,
                        "FLX-Cash-Impression-Event",
                        "event238"
                    )

                    root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Coupon form of the FLX cash grid, for members only. It is hidden when there are no coupons,
     * unless the cart sends a loyalty message. GB gets the pound logo. An error message unselects
     * each selected coupon through onCouponRemoved.
     */
    private fun manageFlxCashDiscountGrid(cartData: CCoreCartWS? = null) {
        getValidatedActivity()?.let { context ->
            binding.includeFlxCashDiscountGrid.apply {
                val userDB = UserDB.getDefaultInstance()
                if (userDB?.loyaltyStatus.nullSafe()) {
                    cartData?.loyaltyInfo?.let { loyaltyInfo ->
                        if (loyaltyInfo.coupons?.size.checkForNull() >= 1) {
                            if (loyaltyInfo.coupons.isNullOrEmpty().not()) {
                                this@apply.root.visibility = View.VISIBLE
                                flxCashCouponsAdapter = FlxCashCouponsAdapter(
                                    context, loyaltyInfo.coupons!!, this@CCoreCheckoutFlowFragment
                                )
                                rvFlxCashRewards.layoutManager = LinearLayoutManager(activity)
                                rvFlxCashRewards.adapter = flxCashCouponsAdapter
                            } else {
                                rvFlxCashRewards.visibility = View.GONE
                                this@apply.root.visibility = View.GONE
                            }
                        } else {
                            rvFlxCashRewards.visibility = View.GONE
                            this@apply.root.visibility = View.GONE
                        }

                        // This runs after the coupon branch, so a non-blank message shows the grid
                        // again even when it was hidden for lack of coupons.
                        if (loyaltyInfo.message.isNotNullOrBlank()) {
                            this@apply.root.visibility = View.VISIBLE
                            tvFlxCashRedeemPoints.text = loyaltyInfo.message
                        }

                        clFlxCashTitle.contentDescription =
                            getString(R.string.checkout_flx_cash_header_a11y)

                        val logoResource =
                            if (CountryUtils.fromPrefs(requireContext()).code == "GB") {
                                R.drawable.ic_flx_cash_pound_icon_revamp
                            } else {
                                R.drawable.ic_flx_cash_icon_revamp
                            }
                        ivFlxCashLogo.setImageResource(logoResource)
                        if (loyaltyInfo.errorMessage.isNotNullOrBlank()) {
                            tvError.text = loyaltyInfo.errorMessage
                            tvError.visibility = View.VISIBLE
                            loyaltyInfo.coupons?.forEach{
                                if( it.selected == true){
                                    onCouponRemoved(it)
                                }
                            }
                        } else {
                            tvError.visibility = View.GONE
                        }
                    }
                    presenter.sendFlxCashDisplayClickAnalytics(
                        "flxcash",
                        20,
                        "FLX-Cash-Impression-Event",
                        "event238"
                    )
                }
            }
        }
    }

    /**
     * Splits cart content for the three fulfillment sections. allItems holds the delivery items
     * and allPickUpItems the pickup items from updateCartUI, while cartItemList is the full cart
     * and is used only to find ELECTRONIC items. Delivery items are split into those on the
     * selected mode and the rest only when some item offers more than one mode.
     */
    private fun manageFulfillmentSections(
        cartItemList: List<CCoreCartItemsWS>,
        cartAddress: CCoreCartAddressWS?,
        cartUser: CCoreCartUserWS?,
        availableModes: List<CCoreCartDeliveryModesWS>?,
        defaultPickUp: CCoreCartUserWS?,
        allItems: List<CCoreCartItemsWS>?,
        allPickUpItems: List<CCoreCartItemsWS>?
    ) {
        if (isAttached()) {
            var selectedDeliveryMode: CCoreCartDeliveryModesWS? = null
            val deliveryItems = mutableListOf<CCoreCartItemsWS>()
            val allDeliveryItems = allItems?.toMutableList()
            if (!allItems.isNullOrEmpty()) {
                if (nullSafe(availableModes?.isNotEmpty())) {
                    // The chosen mode is the first cart mode flagged selected.
                    selectedDeliveryMode = availableModes?.filter { mode ->
                        nullSafe(mode.selected)
                    }?.get(0)
                }
                // Split out the items shipped with the selected mode only when some item offers several modes
                if (!availableModes.isNullOrEmpty() && allItems.any { item -> item.deliveryModes.size > 1 }) {
                    // For each item, the first of its modes that is both selected and matches the
                    // chosen code moves the item from the remaining list into deliveryItems. The
                    // break stops the scan after that match, so an item is never added twice.
                    allItems.forEach { item ->
                        for (mode in item.deliveryModes) {
                            if (nullSafe(mode.selected) && mode.deliveryModeCode == selectedDeliveryMode?.deliveryModeCode) {
                                deliveryItems.add(item)
                                allDeliveryItems?.remove(item)
                                break
                            }
                        }
                    }
                }
            }
            manageDeliverySection(
                allItems,
                cartAddress,
                availableModes,
                deliveryItems,
                allDeliveryItems,
                selectedDeliveryMode
            )
            // isPDP receives whether any delivery item has several modes, and
            // showPickupPersonSection receives whether there are delivery items at all.
            // managePickupSection uses the first to hide its own speed picker and the second to
            // hide the guest phone line.
            managePickupSection(
                allPickUpItems,
                cartUser,
                defaultPickUp,
                nullSafe(allItems?.any { item -> item.deliveryModes.size > 1 }),
                availableModes,
                !allItems.isNullOrEmpty(),
                allDeliveryItems
            )
            val electronicItems = mutableListOf<CCoreCartItemsWS>()
            cartItemList.forEach { electronicItem ->
                if (electronicItem.fulfillmentType == "ELECTRONIC") {
                    electronicItems.add(electronicItem)
                }
            }
            manageElectronicSection(
                electronicItems,
                !allItems.isNullOrEmpty(),
                !allPickUpItems.isNullOrEmpty(),
                defaultPickUp
            )
        }
    }

    /**
     * Fills the order summary card. For signed-in users with delivery, shipping shows as free FLX
     * shipping, as free, or as the cost; guests always see free. A selected delivery mode with a
     * cost above zero then overrides the shipping line. Gift card and discount rows appear only
     * when their amount, cut to whole units by toInt, is above zero: 0.75 hides the row and 5.40
     * shows it.
     */
    private fun manageOrderSummary(
        cartDetails: CCoreCartWS,
        hasDelivery: Boolean,
        allAvailableModes: List<CCoreCartDeliveryModesWS>?
    ) {
        getValidatedActivity()?.let { context ->
            binding.includeCoreOrderSummary.apply {
                val userInfo = UserDB.getDefaultInstance()
                tvProductSubTotalValue.text =  cartDetails.subTotal?.formattedValue
                tvProductTaxValue.text = cartDetails.totalTax?.formattedValue
                tvProductTax.isVisible = false
                tvProductTaxValue.isVisible = false
                tvProductSubTotalValue.text = cartDetails.subTotalWithTax?.formattedValue
                tvVatIncluded.isVisible = true
                tvProductTotalValue.text = cartDetails.totalBalanceWithTax?.formattedValue
                if (WebService.isAuthenticated(requireContext())) {
                    when {
                        hasDelivery -> {
                            tvProductShippingHandling.isVisible = true
                            tvProductShippingHandlingValue.isVisible = true
                            // Free FLX shipping applies to loyalty members in a loyalty market, to
                            // a delivery cost that is zero after toInt, and whenever FLX cash
                            // discount is on.
                            if ((isLoyalty(context) && nullSafe(userInfo?.loyaltyStatus)) ||
                                cartDetails.deliveryCost?.value?.toInt() == 0 ||
                                isFLXCashDiscount(requireContext())
                            ) {
                                // Free shipping for FLX members, zero delivery cost or FLX cash discount
                                val spannableStringBuilder = SpannableStringBuilder().apply {
                                    append(getString(R.string.ccore_checkout_flow_free_shipping))
                                    append(" ")
                                    val bold = StyleSpan(Typeface.BOLD)
                                    // Both spans start after "free shipping" and the space, so
                                    // only the appended FLX label is bold and purple; the whole
                                    // value text also gets the purple colour below.
                                    val start = length
                                    val color =
                                        ContextCompat.getColor(context, R.color.color_flx_points_purple)
                                    val boldTwo = ForegroundColorSpan(color)
                                    val startTwo = length
                                    append(getString(R.string.ccore_checkout_flow_flx))
                                    setSpan(boldTwo, startTwo, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                    setSpan(bold, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                                tvProductShippingHandlingValue.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.color_flx_points_purple
                                    )
                                )
                                tvProductShippingHandlingValue.text = spannableStringBuilder
                            } else {
                                // Paid Shipping
                                tvProductShippingHandlingValue.text =
                                    if (cartDetails.deliveryCost?.value?.toInt() == 0) {
                                        getString(R.string.ccore_checkout_flow_free)
                                    } else {
                                        cartDetails.deliveryCost?.formattedValue
                                    }

                                // Join flx cta
                                if (!nullSafe(userInfo?.loyaltyStatus) && isFLXCountry(context)) {
                                    clgJoinFlx.isVisible = true
                                    btnJoinFlx.setOnClickListener {
                                        val intent = Intent(context, FLXMembersEnrollmentActivity::class.java).apply {
                                            putExtra(FLXMembersEnrollmentActivity.ENTRY_CODE, FLXEnrollEntryCodes.FROM_CART_ITEM)
                                            putExtra(FLXMembersEnrollmentActivity.FLEUR_TITLE, AppConfig.flxCheckoutChatFleurTitle)
                                            putExtra(FLXMembersEnrollmentActivity.FLEUR_MESSAGE, AppConfig.flxCheckoutChatFleurMessage)
                                        }
                                        context.startActivityForResult(intent, FLXMembersEnrollmentActivity.RESULT_CART_JOIN_FLX)
                                    }
                                }
                            }
                        }
                        else -> {
                            tvProductShippingHandling.isVisible = false
                            tvProductShippingHandlingValue.isVisible = false
                            clgJoinFlx.isVisible = false
                        }
                    }
                    tvProductTotal.text =
                        when {
                            // A signed-in cart with delivery but no shipping address yet shows the
                            // estimated total label and hides the shipping value.
                            hasDelivery &&
                                cartDetails.shippingAddress == null &&
                                WebService.isAuthenticated(requireContext()) -> {
                                tvProductShippingHandlingValue.isVisible = false
                                getString(R.string.ccore_cart_estimated_total)
                            }
                            else -> {
                                getString(R.string.checkout_order_summary_total)
                            }
                        }
                } else {
                    tvProductShippingHandlingValue.text = getString(R.string.ccore_checkout_flow_free)
                    tvProductShippingHandlingValue.isVisible = true
                    tvProductTotal.text = getString(R.string.checkout_order_summary_total)
                }

                // This runs after the branches above, so a selected mode with a positive cost
                // shows that cost even for guests and even where free shipping was shown.
                if (!allAvailableModes.isNullOrEmpty()) {
                    allAvailableModes.filter { availableMode ->
                        nullSafe(availableMode.selected)
                    }.apply {
                        if (this.isNotEmpty()) {
                            first().deliveryCost?.let { deliveryCost ->
                                if (deliveryCost.value.ifNull() > 0.0) {
                                    tvProductShippingHandling.isVisible = true
                                    tvProductShippingHandlingValue.isVisible = true
                                    tvProductShippingHandlingValue.text = deliveryCost.formattedValue
                                }
                            }
                        }
                    }
                }
                tvProductItems.text = String.format(getString(R.string.ccore_checkout_flow_number_of_items), cartDetails.totalUnitCount.toString())
                tvRetailDeliveryChargeInfo.apply {
                    val text = getString(R.string.checkout_order_summary_retail_delivery_charge_info)
                    val spannableRetailDeliveryInfo = SpannableStringBuilder(text).apply {
                        // indexOf of the text within itself is 0, so both spans cover the whole
                        // string.
                        setSpan(
                            getRetailDeliveryFeeInfoClickableSpan(),
                            text.indexOf(text),
                            text.indexOf(text) + text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_blue)),
                            text.indexOf(text),
                            text.indexOf(text) + text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // LinkMovementMethod is what lets the ClickableSpan receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    setText(spannableRetailDeliveryInfo)
                }
                if (hasDelivery) {
                    handleRetailDeliveryFeeInfoView(
                        cartDetails.shippingAddress,
                        tvIncludesRetailDeliveryFee,
                        tvRetailDeliveryChargeInfo
                    )
                }

                // Compared in whole units after toInt, so gift card amounts under 1 do not show
                // the row.
                if (checkForNull(
                        cartDetails.cartPayments?.gfPaymentInfo?.totalAmountToBeDeducted?.value?.toInt()
                    ) > 0
                ) {
                    tvProductGiftCardsValue.isVisible = true
                    tvProductGiftCards.isVisible = true
                    tvProductGiftCardsValue.text =
                        cartDetails.cartPayments?.gfPaymentInfo?.totalAmountToBeDeducted?.formattedValue.toMinus()
                } else {
                    tvProductGiftCardsValue.isVisible = false
                    tvProductGiftCards.isVisible = false
                }
                if (checkForNull(cartDetails.totalDiscounts?.value?.toInt()) > 0) {
                    tvProductDiscountsValue.isVisible = true
                    tvProductDiscounts.isVisible = true
                    tvProductDiscountsValue.text = cartDetails.totalDiscounts?.formattedValue.toMinus()
                } else {
                    tvProductDiscountsValue.isVisible = false
                    tvProductDiscounts.isVisible = false
                }
            }
        }
    }

    /**
     * Shows the FLX registration card under the order summary to signed-in users whose cart
     * opt-ins do not have postregisterflxfid set; in GB, web enrollment must also be off. The
     * image tap leads to enrollment, and the native path passes the billing phone and postal code
     * to JoinLoyaltyActivity.
     */
    private fun manageOrderSummary(activity: FragmentActivity, cartResponse: CCoreCartWS) {
        val displayOrderSummaryFLXRegistration = if (CountryUtils.fromPrefs(binding.root.context).code == "GB") { WebService.isAuthenticated(activity) && !cartResponse.orderSummaryOptins?.postregisterflxfid.nullSafe() && !isWebEnrollment(binding.root.context)} else { WebService.isAuthenticated(activity) && !cartResponse.orderSummaryOptins?.postregisterflxfid.nullSafe() }
        if (displayOrderSummaryFLXRegistration) {
            binding.includeFLXRegistration.clOrderSummary.visibility = View.VISIBLE
            binding.includeFLXRegistration.tvFLXRegistrationDescription.text = cartResponse.orderSummaryOptins?.description.ifNull()
            binding.includeFLXRegistration.btnFLXRegistrationOrderSummary.text = (getString(R.string.ccore_checkout_flow_flx_order_summary))
            activity?.let {
                binding.includeFLXRegistration.ivFLXRegistrationOrderSummary.setOnClickListener { _ ->
                    if (!WebService.isAuthenticated(it)) {
                        startCreateAccountScreen(it)
                    } else if (isWebEnrollment(it)) {
                        showWebView(it, getJoinFLXURL(it), getString(R.string.generic_flx_join), false, true, null)
                    } else {
                        val intent = Intent(it, JoinLoyaltyActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("ORDER_SUMMARY_PHONE_NUMBER", cartResponse.billingAddress?.phone)
                        bundle.putString("ORDER_SUMMARY_POSTAL_CODE", cartResponse.billingAddress?.postalCode)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        } else {
            binding.includeFLXRegistration.clOrderSummary.visibility = View.GONE
        }
    }

    /**
     * Merges cart payment data into the fragment state, then passes the result to
     * presenter.setPaymentOptions. Kotlin picks this overload when the third argument is a
     * Boolean; passing a billing address selects the override managePaymentMethod instead.
     */
    private fun managePaymentMethod(cartResponse:CCoreCartWS, selectedPaymentType: CCorePaymentMethod, isFromDefaultView:Boolean? = false){
        assignedValueToCCorePaymentMethod(selectedPaymentType, cartResponse)
        presenter.setPaymentOptions(cCorePaymentMethod,cartResponse,isFromDefaultView = isFromDefaultView)
    }

    /**
     * Builds the terms text and wires the place order controls for the current payment method.
     * Google Pay and Klarna get their own buttons, which run checkout directly and hide the terms.
     * Every other method uses the generic button, which needs the terms box ticked and, when the
     * cart has a gift card total, a confirmed privacy notice first.
     */
    private fun managePlaceOrderButton(ccoreCartWS:CCoreCartWS? = null){
        val activity = getValidatedActivity() ?: return
        val termsOfUse = getString(R.string.generic_terms_of_use)
        val privacyPolicy = getString(R.string.generic_privacy_policy)
        val termsConditionText = getString(R.string.create_account_europe_terms_checkbox)
        val map = mapOf("termsCondition" to termsOfUse, "FLPrivacyPolicy" to privacyPolicy)
        val finalString = termsConditionText.formatWithMap(map)

        val termsConditionTextUrl = HelpURL.getTermsOfUse(activity)
        val privacyPolicyUrl = HelpURL.getPrivacyPolicy(activity)

        // Each link span is placed at the first occurrence of its label in the formatted text. The
        // labels must therefore appear verbatim in the terms string, since an indexOf of -1 makes
        // setSpan throw.
        val spannableString = SpannableStringBuilder(finalString).apply {
            val termsConditionClickableSpan = getClickableSpan(termsOfUse, termsConditionTextUrl)
            setSpan(termsConditionClickableSpan, finalString.indexOf(termsOfUse), finalString.indexOf(termsOfUse) + termsOfUse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val privacyPolicyClickableSpan = getClickableSpan(privacyPolicy, privacyPolicyUrl)
            setSpan(privacyPolicyClickableSpan, finalString.indexOf(privacyPolicy), finalString.indexOf(privacyPolicy) + privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvTermsCondition.text = spannableString
        binding.tvTermsCondition.movementMethod = LinkMovementMethod.getInstance()

        when (cCorePaymentMethod.paymentMethod) {
            "paywithgoogle" -> {
                binding.termsAndConditions.visibility = View.GONE
                binding.btnPlaceOrder.visibility = View.GONE
                binding.btnCheckoutKlarna.visibility = View.GONE
                binding.btnCheckoutGooglePay.visibility = View.VISIBLE
                binding.btnCheckoutGooglePay.setOnClickListener { checkout(activity, ccoreCartWS) }
            }
            "klarna_account" -> {
                binding.termsAndConditions.visibility = View.GONE
                binding.btnPlaceOrder.visibility = View.GONE
                binding.btnCheckoutGooglePay.visibility = View.GONE
                binding.btnCheckoutKlarna.visibility = View.VISIBLE
                binding.btnCheckoutKlarna.setOnClickListener { checkout(activity, ccoreCartWS) }
            }
            else -> {
                binding.termsAndConditions.visibility = View.VISIBLE
                binding.btnPlaceOrder.visibility = View.VISIBLE
                binding.btnCheckoutKlarna.visibility = View.GONE
                binding.btnCheckoutGooglePay.visibility = View.GONE
                binding.btnPlaceOrder.setOnClickListener {
                    if (validateTermsAndConditions(binding, activity)) {
                        // Any value other than the exact string "0.00", null included, leads to
                        // the privacy notice dialog before checkout.
                        if (ccoreCartWS?.orderTotals?.giftCardTotal != "0.00") {
                            binding.ccorePrivacyNoticeGiftCard.visibility = View.VISIBLE
                            val myGiftCardText = getString(R.string.ccore_my_gift_card_privacy_notice_v3).formatWithMap(mapOf("link" to HelpURL.getPrivacyPolicy(activity)))
                            setHTMLText(binding.ccorePrivacyNoticeGiftCard, myGiftCardText)
                            binding.ccorePrivacyNoticeGiftCard.movementMethod = LinkMovementMethod.getInstance()
                            binding.ccorePrivacyNoticeGiftCard.linksClickable = true
                            // Passes each touch to the view's own handler and reports it as
                            // consumed, so link taps in the notice still work inside the dialog.
                            binding.ccorePrivacyNoticeGiftCard.setOnTouchListener(object : View.OnTouchListener {
                                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                                    v?.onTouchEvent(event!!)
                                    return true
                                }
                            })

                            val dialog = MessageDialog(activity, getString(R.string.ccore_checkout_flow_privacy_policy_alert_ok_button_title),
                                    getString(R.string.ccore_checkout_flow_privacy_policy_alert_cancel_button_title),
                                    getString(R.string.ccore_checkout_flow_privacy_policy_alert_title),
                                    binding.ccorePrivacyNoticeGiftCard)
                            // Only the left button goes on to checkout.
                            dialog.setOnLeftButtonClickListener { checkout(activity, ccoreCartWS) }
                            dialog.show()
                        } else {
                            checkout(activity, ccoreCartWS)
                        }
                    } else {
                        binding.errorTermsAndConditionsNotChecked.isVisible = true
                    }
                }
            }
        }
    }

    /**
     * Draws the pickup section. Items are split into SHIP_TO_STORE and PICKUP_IN_STORE lists, each
     * with its own adapter. The ship-to-store speed picker shows only when isPDP is false, some
     * pickup item has several modes and the cart has modes. The pickup person counts as filled
     * when any of first name, last name or email is non-blank.
     */
    private fun managePickupSection(pickupItemsS2s: List<CCoreCartItemsWS>?, pickupUserS2S: CCoreCartUserWS?, pickupUserBopis: CCoreCartUserWS?, isPDP: Boolean, deliveryModesWS: List<CCoreCartDeliveryModesWS>?, showPickupPersonSection: Boolean, regularOrderItems: List<CCoreCartItemsWS>?) {
        var selectedDeliverySpeed: CCoreCartDeliveryModesWS? = null
        val validatedActivity = getValidatedActivity() ?: return

        with(binding.includePickupSection) {
            if (!pickupItemsS2s.isNullOrEmpty()) {
                root.visibility = View.VISIBLE
                val s2sStoreList = pickupItemsS2s.filter { it.fulfillmentType == "SHIP_TO_STORE" }
                val bopisStoreList = pickupItemsS2s.filter { it.fulfillmentType == "PICKUP_IN_STORE" }

                if (s2sStoreList.isNotEmpty()) {
                    rvPickupS2sStores.visibility = View.VISIBLE
                    rvPickupS2sStores.isNestedScrollingEnabled = true

                    // The selected speed comes from the cart-level modes when the cart has any,
                    // and otherwise from the first ship-to-store item's own modes.
                    selectedDeliverySpeed =
                            if (!deliveryModesWS.isNullOrEmpty()) {
                                deliveryModesWS.firstOrNull { it.selected.nullSafe() }
                            } else {
                                s2sStoreList.get(0).deliveryModes.firstOrNull { it.selected.nullSafe() }
                            }
                    if (!isPDP && pickupItemsS2s.any { it.deliveryModes.size > 1 }){
                        if (deliveryModesWS?.isNotEmpty() == true) {
                            binding.includePickupSection.clPickupSpeed.visibility = View.VISIBLE
                            binding.includePickupSection.clPickupSpeed.setOnClickListener {
                                getValidatedActivity()?.let {
                                    DeliveryPickupSpeedBottomSheetFragment.show(
                                            it.supportFragmentManager,
                                            true,
                                            deliveryModesWS,
                                            regularOrderItems = regularOrderItems,
                                            callback = this@CCoreCheckoutFlowFragment
                                    )
                                }
                            }
                            tvPickupSpeed.text = selectedDeliverySpeed?.name?.lowercase()
                            // With the picker shown, the adapter gets no selected speed because
                            // the picker displays it; in the other branches the adapter is given
                            // the selected speed.
                            binding.includePickupSection.rvPickupS2sStores.adapter = CCoreCheckoutFlowPickupItemsAdapter(validatedActivity, s2sStoreList, "SHIP_TO_STORE", null, isPDP)

                        } else {
                            binding.includePickupSection.clPickupSpeed.visibility = View.GONE
                            binding.includePickupSection.rvPickupS2sStores.adapter = CCoreCheckoutFlowPickupItemsAdapter(validatedActivity, s2sStoreList, "SHIP_TO_STORE", selectedDeliverySpeed, isPDP)
                        }

                    } else {
                        binding.includePickupSection.clPickupSpeed.visibility = View.GONE
                        binding.includePickupSection.rvPickupS2sStores.adapter = CCoreCheckoutFlowPickupItemsAdapter(validatedActivity, s2sStoreList, "SHIP_TO_STORE", selectedDeliverySpeed, isPDP)
                    }
                } else {
                    rvPickupS2sStores.visibility = View.GONE
                    binding.includePickupSection.clPickupSpeed.visibility = View.GONE

                }

                if (bopisStoreList.isNotEmpty()) {
                    rvPickupBopisStores.visibility = View.VISIBLE
                    rvPickupBopisStores.isNestedScrollingEnabled = true
                    rvPickupBopisStores.adapter = CCoreCheckoutFlowPickupItemsAdapter(validatedActivity, bopisStoreList, "PICKUP_IN_STORE")
                } else {
                    rvPickupBopisStores.visibility = View.GONE
                }

                // Pick up person section
                val isPickupPersonDetailsPopulated = pickupUserS2S?.let { pickupUser ->
                    pickupUser.firstName.isNotNullOrBlank() || pickupUser.lastName.isNotNullOrBlank() || pickupUser.email.isNotNullOrBlank()
                } ?: false

                if (isPickupPersonDetailsPopulated) {
                    clgPickupPerson.visibility = View.VISIBLE
                    clAddPickupPerson.visibility = View.GONE

                    tvPickupPersonFirstName.text = pickupUserS2S?.firstName.ifNull()
                    tvPickupPersonLastName.text = pickupUserS2S?.lastName.ifNull()
                    tvPickupPersonEmail.text = pickupUserS2S?.email.ifNull()

                    // The phone line is hidden for signed-in users and for carts with delivery
                    // items. For guest carts without delivery items it shows the cart user's
                    // phone.
                    if (WebService.isAuthenticated(validatedActivity) || showPickupPersonSection) {
                        tvPickupPersonPhoneNumber.visibility = View.GONE
                    } else {
                        tvPickupPersonPhoneNumber.visibility = View.VISIBLE
                        tvPickupPersonPhoneNumber.text = pickupUserBopis?.phone.formatPhoneNumber().ifNull()
                    }

                    with(btnAddOrEditPickupPerson) {
                        text = validatedActivity.getString(R.string.ccore_checkout_flow_edit_pickup_person)
                        setOnClickListener { goToPickUpPerson(pickupUserS2S, pickupUserBopis, showPickupPersonSection) }
                    }

                } else {
                    clgPickupPerson.visibility = View.GONE
                    clAddPickupPerson.visibility = View.VISIBLE
                    clAddPickupPerson.setOnClickListener { goToPickUpPerson(null, pickupUserBopis, showPickupPersonSection) }
                }
            } else {
                root.visibility = View.GONE
            }
        }
    }

    // Checkout only goes ahead once the terms and conditions box is ticked
    private fun managePlaceOrderButton(
        binding: FragmentCcoreCheckoutFlowBinding,
        fragment: CCoreCheckoutFlowFragment,
        activity: FragmentActivity,
        ws: CCoreCartWS,
        view: View
    ) {
        if (binding.cbTermsCondition.isChecked) {
            binding.errorTermsAndConditionsNotChecked.visibility = View.GONE
            fragment.checkout(activity, ws)
        } else {
            binding.errorTermsAndConditionsNotChecked.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the manage promo sheet for the cart. Its remove and replace actions come back through
     * onRemovePromoClick and onReplacePromoClick.
     */
    private fun managePromoCode(fragment: CCoreCheckoutFlowFragment, cartResponse:CCoreCartWS, view: View) {
        fragment.getValidatedActivity()?.let {
            val fragmentManager = it.supportFragmentManager
            ManagePromoCodeBottomSheetFragment.show(fragmentManager, cartResponse, fragment)
        }
    }

    private fun applyPromo(fragment: CCoreCheckoutFlowFragment, view: View) {
        fragment.navigateToApplyPromo()
    }

    /**
     * Reports the redeemed FLX cash amount to the presenter. In FLX cash markets this is the
     * loyalty points payment value, or "0" when the cart only reports available points. In FLX
     * cash discount markets it is the formatted total loyalty discount, or "0". When both features
     * are on, both blocks run and the discount value is reported last.
     */
    private fun manageRewardSelection(ws: CCoreCartWS? = null) {
        getValidatedActivity()?.let {
            val layoutCoreOrderSummaryBinding = binding.includeCoreOrderSummary
            if (isFLXCash(it)){
                ws?.let {

                    var flxcash: String? = null
                    if (ws.cartPayments?.loyaltyPointsPayment != null) {
                        flxcash = getDelimiterStringFromValue(ws.cartPayments?.loyaltyPointsPayment?.value).toString()
                        layoutCoreOrderSummaryBinding.tvFlxCash.visibility = View.VISIBLE
                        layoutCoreOrderSummaryBinding.tvFlxCashValue.visibility = View.VISIBLE
                        layoutCoreOrderSummaryBinding.tvFlxCashValue.text = getString(R.string.ccore_checkout_flow_flx_cash_value).formatWithMap(mapOf("saveValue" to ws.cartPayments?.loyaltyPointsPayment?.formattedValue))
                    } else {
                        if (ws.loyaltyInfo?.availablePoints != null) {
                            flxcash = getDelimiterStringFromValue("0".toString()).toString()
                        }
                        layoutCoreOrderSummaryBinding.tvFlxCash.visibility = View.GONE
                        layoutCoreOrderSummaryBinding.tvFlxCashValue.visibility = View.GONE
                    }
                    flxcash?.let {
                        presenter.setFlxCashRedeemed(it)
                    }
                }
            }
            if (isFLXCashDiscount(it)){
                ws?.let {
                    var flxcash: String? = null
                    if (ws.totalLoyaltyDiscounts!=null) {
                        flxcash = getDelimiterStringFromValue(ws.totalLoyaltyDiscounts?.formattedValue).toString()
                        layoutCoreOrderSummaryBinding.tvFlxCash.visibility = View.VISIBLE
                        layoutCoreOrderSummaryBinding.tvFlxCashValue.visibility = View.VISIBLE
                        layoutCoreOrderSummaryBinding.tvFlxCashValue.text = getString(R.string.ccore_checkout_flow_flx_cash_value).formatWithMap(mapOf("saveValue" to ws.totalLoyaltyDiscounts?.formattedValue))
                    }else{
                        flxcash = getDelimiterStringFromValue("0").toString()
                        layoutCoreOrderSummaryBinding.tvFlxCash.visibility = View.GONE
                        layoutCoreOrderSummaryBinding.tvFlxCashValue.visibility = View.GONE
                    }
                    flxcash?.let {
                        presenter.setFlxCashRedeemed(it)
                    }
                }
            }
        }
    }
    /**
     * Fills an address layout from a cart address and sets isShippingAddressRequired. Whatever
     * layout is passed, the add/edit button used is always the one in the delivery section: with
     * an address it edits that address, and without one it adds a new address.
     */
    private fun manageShippingAddress(ws: CCoreCartAddressWS?, binding: LayoutCcoreCheckoutAddressBinding) {
        if (isAttached()) {
            if (ws != null) {
                isShippingAddressRequired = false
                binding.root.visibility = View.VISIBLE
                binding.tvAddressTitle.text = getString(R.string.generic_localized_name).formatWithMap(
                    mapOf("firstName" to ws.firstName?.uppercase(), "lastName" to ws.lastName?.uppercase())
                )
                binding.tvAddressLine1.text = ws.line1?.toTitleCase()
                if (ws.line2.isNotNullOrBlank()) {
                    binding.tvAddressLine2.visibility = View.VISIBLE
                    binding.tvAddressLine2.text = ws.line2?.toTitleCase()
                } else {
                    binding.tvAddressLine2.visibility = View.GONE
                }
                if (ws.city != null && ws.postalCode != null) {
                    if (ws.regionIsocodeShort != null) {
                        binding.tvCityStateZip.text = getString(R.string.generic_city_state_zipcode).formatWithMap(mapOf("city" to ws.city?.toTitleCase(), "state" to ws.regionIsocodeShort?.uppercase(), "zipCode" to ws.postalCode)
                        )
                        binding.tvCityStateZip.contentDescription = getString(R.string.generic_city_state_zipcode).formatWithMap(mapOf("city" to ws.city?.toTitleCase(), "state" to ws.regionName,
                            "zipCode" to ws.postalCode?.formatSpacingNumbers()))
                    } else {
                        binding.tvCityStateZip.text = getString(R.string.generic_city_zip).formatWithMap(
                            mapOf(
                                "city" to ws.city?.toTitleCase(),
                                "zipCode" to ws.postalCode
                            )
                        )
                        binding.tvCityStateZip.contentDescription = getString(R.string.generic_city_zip).formatWithMap(
                            mapOf(
                                "city" to ws.city?.toTitleCase(),
                                "zipCode" to ws.postalCode?.formatSpacingNumbers()
                            )
                        )

                    }
                }
                // The outer binding is named explicitly because the parameter called binding
                // shadows it here.
                this@CCoreCheckoutFlowFragment.binding.includeDeliverySection.btnAddOrEditShippingAddress.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.ccore_checkout_flow_edit_shipping_address)
                    setOnClickListener { view -> editShippingAddressClick(this@CCoreCheckoutFlowFragment, ws, view) }
                }
            } else {
                isShippingAddressRequired = true
                binding.root.visibility = View.GONE
                this@CCoreCheckoutFlowFragment.binding.includeDeliverySection.btnAddOrEditShippingAddress.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.ccore_checkout_flow_add_shipping_address)
                    setOnClickListener { view -> addShippingAddressClick(this@CCoreCheckoutFlowFragment, view) }
                }
            }
        }
    }

    // Turns the cart's shipping address into an address book entry for editing
    private fun editShippingAddressClick(fragment: CCoreCheckoutFlowFragment, ws: CCoreCartAddressWS, view: View) {
        // Maps the cart's shipping address into an address book entry. Signed-in users get the
        // address list for shipping through loadAllAddresses(true, ...); guests go to the editor
        // in shipping mode.
        fragment.getValidatedActivity()?.let {
            val countryWS = CountryWS(ws.countryIsocode,
                if (ws.countryName.isNullOrBlank()) LocaleUtils.getCountryNameFromIsoCode(ws.countryIsocode.ifNull()) else ws.countryName)

            val addressWS = AddressWS(
                country = countryWS,
                shippingAddress = ws.isShipping,
                email = ws.email,
                firstName = ws.firstName,
                formattedAddress = ws.line1,
                id = ws.addressId,
                isFPO = ws.regionFPO.isNotNullOrBlank(),
                lastName = ws.lastName,
                line1 = ws.line1,
                line2 = ws.line2,
                phone = ws.phone,
                postalCode = ws.postalCode,
                region = RegionWS(ws.countryIsocode.ifNull(), ws.regionIsocode.ifNull(),
                    ws.regionIsocodeShort.ifNull(), ws.regionName.ifNull()),
                regionFPO = ws.regionFPO,
                billingAddress = ws.isBilling,
                setAsDefaultShipping = ws.setAsDefaultBilling,
                defaultAddress = ws.setAsDefaultShipping,
                setAsDefaultBilling = true,
                town = ws.city,
                visibleInAddressBook = true,
                addressType =  ws.addressType
            )
            if (WebService.isAuthenticated(it)) {
                fragment.presenter.loadAllAddresses(true, addressWS)
            } else {
                fragment.goToAddEditAddressBook(addressWS, true)
            }
        }
    }

    /**
     * Same routing as editing, but with nothing to prefill.
     */
    private fun addShippingAddressClick(fragment: CCoreCheckoutFlowFragment, view: View) {
        fragment.getValidatedActivity()?.let {
            if (WebService.isAuthenticated(it)) {
                fragment.presenter.loadAllAddresses(true, null)
            } else {
                fragment.goToAddEditAddressBook(null, true)
            }
        }
    }

    /**
     * Handles address results that onNewAddress passes on, for request codes 2 and 6 only, when
     * they are tagged as coming from this flow. Guest results flagged as shipping go to
     * setCCoreCartUser; all others go to setShippingBillingAddress.
     */
    private fun setNewAddress(requestCode: Int, resultCode: Int, data: Intent?) {
        validatedActivity?.let {
            if ((requestCode == 2 || requestCode == 6)) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data?.extras?.getBoolean("CORE_CHECKOUT_FLOW")
                            .nullSafe()
                    ) {
                        val isShippingAddress =
                            data?.extras?.getBoolean("ARGUMENT_IS_SHIPPING")
                                .nullSafe()
                        data?.extras?.getParcelable<AddressWS>("ARGUMENT_EDIT_ADDRESS_BOOK")
                            ?.let { addressWS ->

                                val cCoreCartAddressWS = CCoreCartAddressWS(
                                    firstName = addressWS.firstName,
                                    lastName = addressWS.lastName,
                                    email = addressWS.email,
                                    phone = addressWS.phone,
                                    id = addressWS.id.ifNull(),
                                    line1 = addressWS.line1,
                                    line2 = addressWS.line2,
                                    line3 = null,
                                    postalCode = addressWS.postalCode,
                                    city = addressWS.town,
                                    regionFPO = addressWS.regionFPO,
                                    isShipping = if (isShippingAddress) null else true,
                                    isBilling = if (isShippingAddress) true else null,
                                    recordType = addressWS.recordType,
                                    residential = addressWS.residential,
                                    regionName = addressWS.region?.name,
                                    regionIsocode = addressWS.region?.isocode,
                                    regionIsocodeShort = addressWS.region?.isocodeShort,
                                    countryName = addressWS.country?.name,
                                    countryIsocode = addressWS.country?.isocode,
                                    addressType = null,
                                    setAsDefaultBilling = null,
                                    setAsDefaultShipping = null,
                                    addressId = null,
                                    companyName = null,
                                    null
                                )

                                if (isShippingAddress && !WebService.isAuthenticated(it)) {
                                    presenter.setCCoreCartUser(cCoreCartAddressWS)
                                } else {
                                    presenter.setShippingBillingAddress(cCoreCartAddressWS)
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Closes the payment sheet first. For Braintree errors with a response, only an
     * expirationMonth field message is shown, if there is one; a user cancel only closes progress;
     * any other error shows the generic alert.
     */
    private fun onPayPalError(error: Exception) {
        if (isAttached) {
            dismissPaymentDialog()
            when (error) {
                is ErrorWithResponse ->
                    error.errorFor()?.errorFor("expirationMonth")?.message?.let { message ->
                        showAlert(getString(R.string.generic_card_error), message)
                    }
                is UserCanceledException -> {
                    dismissProgressDialog()
                }
                else -> {
                    showAlert(
                        getString(R.string.generic_error),
                        getString(com.pelvarel.mobileapp.creditcardtokenizer.R.string.error_unexpected),
                        getString(R.string.generic_ok)
                    )
                }
            }
        }
    }

    /**
     * Opens the shipping note sheet with the BOSS items and the shipping address. The subtitle is
     * "military address" for DEFENSE addresses, the PO box text for PO boxes (by type or by regex
     * on either street line), and empty otherwise.
     */
    private fun manageShippingNote(body: CCoreCartWS?) {
        validatedActivity?.let {
            if (!CheckoutFlowUtil.shouldShowShippingNotice(it, body)) return

            val subTitle = when {
                body?.shippingAddress?.addressType == "DEFENSE" -> "military address"
                body?.shippingAddress?.addressType == "POBOX" ||
                        CartUtils.checkForPOBoxAddress(
                            body?.shippingAddress?.line1,
                            getString(R.string.checkout_po_box_regex)
                        ) ||
                        CartUtils.checkForPOBoxAddress(
                            body?.shippingAddress?.line2,
                            getString(R.string.checkout_po_box_regex)
                        )
                -> getString(R.string.shipping_note_po_box_address)
                else -> ""
            }

            ShippingNoteBottomSheetFragment.show(
                it.supportFragmentManager,
                subTitle,
                body?.cartItems?.filter { bossItem -> bossItem.fulfillmentType == "BOSS" },
                body?.shippingAddress,
                this
            )
        }
    }

    /**
     * Opens ApplyPromoCodeActivity. code is the coupon to replace, null for a new one, and the
     * updated cart returns through launcherUpdateCart.
     */
    override fun navigateToApplyPromo(code: String?, isReplacePromo: Boolean) {
        validatedActivity?.let {
            val intent =
                Intent(it, ApplyPromoCodeActivity::class.java)

            intent.putExtra("OLD_PROMO_CODE", code)
            intent.putExtra("IS_REPLACE_PROMO_CODE", isReplacePromo)
            launcherUpdateCart.launch(intent)

        }
    }

    /**
     * Scrolls to the first section found in this fixed order: shipping, pickup, payment, then
     * billing. The labels are matched against the same resource strings that canCheckout adds to
     * the list.
     */
    private fun onPlaceOrderErrorContinueClicked(errorCodes: List<String>) = DialogInterface.OnClickListener { _, _ ->
        if (errorCodes.contains(getString(R.string.ccore_checkout_flow_multiple_error_shipping_address))) {
            ScrollViewUtil.scrollToView(binding.svCheckoutFlow, binding.includeDeliverySection.tvError)
        } else if (errorCodes.contains(getString(R.string.ccore_checkout_flow_multiple_error_pickup_person))) {
            ScrollViewUtil.scrollToView(binding.svCheckoutFlow, binding.includePickupSection.tvError)
        } else if (errorCodes.contains(getString(R.string.ccore_checkout_flow_multiple_error_payment_info))) {
            ScrollViewUtil.scrollToView(binding.svCheckoutFlow, binding.includePaymentSection.tvError)
        } else if (errorCodes.contains(getString(R.string.ccore_checkout_flow_multiple_error_billing_address))) {
            ScrollViewUtil.scrollToView(
                binding.svCheckoutFlow,
                binding.includeCoreAddBillingAddress.tvError
            )
        }
    }

    /**
     * Asks the payments client whether Google Pay is ready to use on this device
     * and passes the answer on to setGooglePayAvailable.
     */
    private fun possiblyShowGooglePayButton(paymentsClient: PaymentsClient?) {
        // Returns without a request when GooglePayManager cannot build the readiness JSON.
        val isReadyToPayJson = GooglePayManager.isReadyToPayRequest() ?: return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

        val task = paymentsClient?.isReadyToPay(request)
        // The readiness answer comes back asynchronously, and a true answer leads straight to the
        // payment request through setGooglePayAvailable.
        task?.addOnCompleteListener { complete ->
            try {
                setGooglePayAvailable(complete.getResult(ApiException::class.java), paymentsClient)
            } catch (exception: ApiException) {
                Timber.d(exception) // Error determining readiness to use Google Pay.
            }
        }
    }

    /**
     * Display the Google Pay payment sheet.
     * Use the AutoResolveHelper to wrap the fetch operation. This sends an intent to Google Play
     * to initiate the process.
     */
    private fun requestPayment(paymentsClient: PaymentsClient?, subtotalCents: String?, currencyCode: String?) {
        // A null subtotal or currency from the presenter is replaced through ifNull.
        // isShippingAddressRequired decides whether Google Pay collects a shipping address.
        val paymentDataRequestJson =
            GooglePayManager.getPaymentDataRequest(subtotalCents.ifNull(), currencyCode.ifNull(), isShippingAddressRequired)

        if (paymentDataRequestJson == null) {
            Timber.d("RequestPayment Can't fetch payment data request")
            return
        }

        val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())

        // Since loadPaymentData may show the UI asking the user to select a payment method, we use
        // AutoResolveHelper to wait for the user interacting with it.
        validatedActivity?.let { activity ->
            if (paymentsClient != null) {
                // resolveTask shows the Google Pay sheet for the request and delivers its result
                // to the activity. handleGooglePaySuccess is where this fragment records a
                // successful payment.
                paymentsClient.loadPaymentData(request)?.let { task ->
                    AutoResolveHelper.resolveTask(task, activity)
                }
            }
        }
    }

    /**
     * Records event83 and then opens the payment type sheet with the given values.
     */
    private fun setAddEditPaymentClickListenerLambda(
        activity: FragmentActivity,
        paymentType: List<String>?,
        list: CCorePaymentMethod,
        paymentList: List<PaymentWS>?,
        cCoreCartWS: CCoreCartAddressWS?,
        view: View?
    ) {
        AppAnalytics.getInstance(requireContext()).trackEvent("event83")
        showSelectPaymentTypeBottomSheetFragment(activity, paymentType, list, paymentList, cCoreCartWS)
    }

    /**
     * If Google Pay is available, the payment request is started with the cart's subtotal and currency.
     * Otherwise a "not available" toast is shown.
     */
    private fun setGooglePayAvailable(isAvailable: Boolean, paymentsClient: PaymentsClient?) {
        // When Google Pay is not ready, the toast uses fixed English text.
        validatedActivity?.let {
            binding.apply {
                if (isAvailable) {
                    val subtotalCents = presenter.getSubTotal()
                    requestPayment(paymentsClient, subtotalCents, presenter.getCurrencyCode())
                } else {
                    Toast.makeText(
                        it,
                        "Unfortunately, Google Pay is not available on this device",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    // The resource text holds a "{cardLastFourDigits}" placeholder that is replaced with the digits.
    private fun setLastFourCreditCardNumber(cardLastFourDigits: String) {
        // Nothing happens without an attached view.
        if (isAttached) binding.includePaymentSection.apply {
            tvPaymentMethodDescription.visibility = View.VISIBLE
            tvPaymentMethodDescription.text =
                getString(
                    R.string.generic_payment_card_ending_number
                ).formatWithMap(mapOf("cardLastFourDigits" to cardLastFourDigits))
            tvPaymentMethodDescription.text =
                getString(
                    R.string.generic_payment_card_ending_number
                ).formatWithMap(mapOf("cardLastFourDigits" to formatSpacingNumbers(cardLastFourDigits)))
        }
    }

    /**
     * Creates the Braintree client once, from the PAYPAL key stored in Realm and a return URL made
     * of the package name plus a resource suffix. A new PayPalClient with this fragment as
     * listener is made on every call. Any pending browser switch result is delivered to that
     * listener, which is how a PayPal flow finishes after returning from the browser.
     */
    private fun setupBraintreeClient() {
        getValidatedActivity()?.let { activity ->
            if (braintreeClient == null) {
                val paymentMethod =
                    PaymentMethodTransactions.getPaymentMethod(
                        Realm.getDefaultInstance(),
                        "PAYPAL"
                    )
                paymentMethod?.let { paymentMethodDB ->
                    braintreeClient =
                        BraintreeClient(
                            activity,
                            paymentMethodDB.key,
                            activity.packageName + "." + getString(R.string.braintree_paypal_ccore_checkout)
                        )
                }
            }

            braintreeClient?.let { braintree ->
                payPalClient = PayPalClient(this, braintree)
                payPalClient?.let { paypal ->
                    paypal.listener = this

                    paypal.pendingBrowserSwitchResult?.let { result ->
                        paypal.deliverBrowserSwitchResultToListener(result)
                    }
                }
            }
        }
    }

    /**
     * Shows the saved message only while the fragment is attached.
     */
    private fun showAddressSuccessfullySavedMessage() {
        if (!isAttached()) return

        showMessage(getString(R.string.entry_submission_address_saved))
    }

    /**
     * Uses the fragment's view as Snackbar anchor; with no view, nothing is shown.
     */
    private fun showMessage(message: String) {
        view?.let {
            Snackbar.make(
                it,
                message,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Closes the progress dialog before the alert so only the alert remains on screen.
     */
    private fun showErrorContinueDialog(title: String, message: String, listener: DialogInterface.OnClickListener) {
        if (!isAttached()) return

        dismissProgressDialog()

        val buttonText = getString(R.string.generic_continue)
        showAlert(
            title = title,
            message = message,
            buttonText = buttonText,
            listener = listener
        )
    }

    /**
     * Opens the payment type sheet with the current method, the saved cards, the selected card,
     * the billing address, gift card info and remaining balance. This fragment is passed as the
     * callback for the choice.
     */
    private fun showSelectPaymentTypeBottomSheetFragment(
        activity: FragmentActivity,
        eligiblePaymentTypes: List<String>?,
        cCorePaymentMethod: CCorePaymentMethod,
        savedCcList: List<PaymentWS>?,
        billingAddress: CCoreCartAddressWS?
    ) {
        SelectPaymentTypeBottomSheetFragment.show(
            activity.supportFragmentManager,
            eligiblePaymentTypes,
            cCorePaymentMethod.paymentMethod,
            savedCcList,
            cCorePaymentMethod.creditCardPaymentInfo,
            billingAddress,
            cCorePaymentMethod.gfPaymentInfo,
            cCorePaymentMethod.totalBalance,
            this@CCoreCheckoutFlowFragment
        )
    }

    /**
     * When web enrollment is on, opens the web account creation page, tagged with the checkout
     * activity's class name; otherwise starts CreateAccountActivity.
     */
    private fun startCreateAccountScreen(context: Context) {
        if (isWebEnrollment(context)) {
            val url = getWebCreateAccountURL(context)
            val title = getString(R.string.create_account_title)
            showWebView(
                context,
                url,
                title,
                false,
                false,
                null,
                false,
                fromScreen = CCoreCheckoutFlowActivity::class.java.name
            )
        } else {
            startActivity(Intent(context, CreateAccountActivity::class.java))
        }
    }

    /**
     * Shows progress, then tokenizes a PayPal account for the presenter's subtotal and currency.
     * The outcome arrives through onPayPalSuccess or onPayPalFailure, both of which close
     * progress.
     */
    private fun startPayPal() {
        val activity = getValidatedActivity() ?: return

        showProgressDialogWithMessage(getString(R.string.generic_loading_a11y))

        PayPalManager.tokenizePayPalAccount(payPalClient, activity, presenter.getSubTotal().toString(),
            presenter.getCurrencyCode().toString())
    }

    /**
     * Re-renders the cart only for the listed error codes, and only when the failure carried a
     * cart; other failures are left to other handling.
     */
    override fun failedPlaceOrder(
        error: WebServiceError,
        packages: CCoreCartWS?
    ) {
        if ((error.containsCode(30610) ||
                error.containsCode(30611) ||
                error.containsCode(30612) ||
                error.containsCode(32706) ||
                error.containsCode(32707)) &&
            packages != null) {

            updateCartUI(packages, cCorePaymentMethod)
        }
    }

    /**
     * Dialog handler that closes the checkout activity.
     */
    private fun showCoreCartChangedDialogFinish(
        activity: FragmentActivity,
        dialog: DialogInterface,
        i: Int
    ) {
        activity.finish()
    }

    /**
     * Dialog handler that asks the presenter to check out with the current payment method.
     */
    private fun showCoreCartChangedDialogCheckout(
        fragment: CCoreCheckoutFlowFragment,
        dialog: DialogInterface,
        i: Int
    ) {
        fragment.presenter.checkout(fragment.cCorePaymentMethod)
    }

    /**
     * Sends the order analytics first, then sets RESULT_OK and finishes the activity, then starts
     * the order summary with the order and the payment method. finish only schedules the close, so
     * the fragment is still attached to start the new screen.
     */
    override fun goToOrderSummary(cCoreCartOrderSummaryWS: CCoreCartOrderSummaryWS) {
        getValidatedActivity()?.let { activity ->
            val shipMethod = DeliveryUtils.getShippingMethodStringCartCore(cCoreCartOrderSummaryWS.fulfillmentGroupings)
            val currentGroup = cCoreCartOrderSummaryWS.fulfillmentGroupings
            val orderId = cCoreCartOrderSummaryWS.orderNumber
            val userId = cCoreCartOrderSummaryWS.user?.id
            val payMethodUsed = cCoreCartOrderSummaryWS.payment?.capturedPayment?.cardType
            val isSplitPayment = cCoreCartOrderSummaryWS.payment?.capturedPayment?.gfPaymentInfo?.size.checkForNull() > 0
            val subTotalOrderMinusDiscount = cCoreCartOrderSummaryWS.orderPricing?.totalPriceWithTax?.value
            val totalDiscountApplied = cCoreCartOrderSummaryWS.orderPricing?.totalDiscounts?.value

            presenter.sendShippingMethodOrderIDAttributeToAnalytic(
                shipMethod,
                currentGroup,
                orderId,
                userId,
                payMethodUsed,
                isSplitPayment,
                subTotalOrderMinusDiscount,
                totalDiscountApplied
            )

            activity.setResult(Activity.RESULT_OK)
            activity.finish()

            val intent = Intent(activity, CCoreOrderSummaryActivity::class.java)
            intent.putExtra("CART_CORE_ORDER_SUMMARY_WS", cCoreCartOrderSummaryWS)
            intent.putExtra("CART_CORE_PAYMENT_METHOD", cCorePaymentMethod)
            startActivity(intent)
        }
    }

    /**
     * Falls back to the stored billing address, payment types and cards when the arguments are
     * null. Lists are copied into ArrayList so they go into the intent as Serializable extras.
     * placeOrder chooses which launcher handles the result.
     */
    override fun goToSecurityCode(
        cCorePaymentMethod: CCorePaymentMethod,
        placeOrder: Boolean,
        paymentTypes: List<String>?,
        cardList: List<PaymentWS>?,
        billingAddress: CCoreCartAddressWS?,
    ) {
        val mBillingAddress = billingAddress ?: this.billingAddress
        val mCardList = cardList?.let { ArrayList(it) } ?: savedCCList?.toCollection(ArrayList())
        val mPaymentTypes = paymentTypes?.let { ArrayList(it) } ?: eligiblePaymentTypes?.toCollection(ArrayList())

        getValidatedActivity()?.let { activity ->
            val intent = Intent(activity, SecurityCodeActivity::class.java)
            intent.putExtra("BILLING_ADDRESS", mBillingAddress)
            intent.putExtra(
                "ELIGIBLE_PAYMENT_METHODS",
                mPaymentTypes
            )
            intent.putExtra("SAVED_CC_LIST", mCardList)
            intent.putExtra("PLACE_ORDER", placeOrder)
            intent.putExtra("cCorePaymentMethod", cCorePaymentMethod)

            if (placeOrder) {
                launcherSecurityCodePlaceOrder.launch(intent)
            } else {
                launcherSecurityCode.launch(intent)
            }
        }
    }

    /**
     * Closes progress, then offers to change the address, which opens an empty address editor.
     */
    private fun showInternationalWarningDialogLambda(fragment: CCoreCheckoutFlowFragment) {
        fragment.dismissProgressDialog()

        fragment.showAlert(
            fragment.getString(R.string.ccore_checkout_flow_error_international_shipping_title),
            fragment.getString(R.string.ccore_checkout_flow_error_international_shipping_description),
            fragment.getString(R.string.ccore_checkout_flow_error_international_shipping_change_address),
            { _, _ ->
                fragment.goToAddEditAddressBook(null)
            }
        )
    }

    /**
     * Records the Google Pay payment as the selected method and reloads the cart with it.
     */
    override fun handleGooglePaySuccess(googlePayPayment: GooglePayPayment) {
        cCorePaymentMethod.paymentMethod = "paywithgoogle"
        cCorePaymentMethod.googlePayPayment = googlePayPayment

        presenter.getCartResponse(cCorePaymentMethod)
    }

    /**
     * Builds an Adyen redirect component for the action, with EUROPE for prod and TEST for any
     * other environment, then branches on the issuer code. If building throws CheckoutException,
     * the exception is logged and redirectComponent keeps its previous value; if that is null, the
     * handleAction and observe calls below do nothing.
     */
    override fun handlePaymentRedirection(
        action: RedirectAction,
        clientKey: String,
        issuerCode: String?
    ) {
        getValidatedActivity()?.let { activity ->
            val environment = when (WebService.getBaseUrl(activity)?.getServerEnvironment()) {
                "prod" -> {
                    AdyenEnvironment.EUROPE
                }
                else -> {
                    AdyenEnvironment.TEST
                }
            }
            try {
                val configurationBuilder =
                    RedirectConfigurationBuilder(activity, clientKey)
                configurationBuilder.c = environment
                val redirectConfiguration = configurationBuilder.build()

                redirectComponent =
                    RedirectComponentProvider().get(activity, activity.application, redirectConfiguration)

            } catch (ex: CheckoutException) {
                Timber.d("adyen checkout exception", ex.message ?: "")
            }

            // The type is lowercased before branching, so each path receives the same normalised
            // action.
            action.type = action.type.toString().lowercase(LocaleUtils.getLocaleEncode(activity))


            when (issuerCode) {
                "clearpay" -> {
                    clearPayRedirect(requireContext(), action, clientKey)
                }
                "CREDITCARD" -> {
                    creditCardRedirectReview(action, activity)
                }
                else -> {
                    // For other issuers the component handles the redirect and an empty observer
                    // is attached to the activity. handleKlarnaSuccess is the method that passes a
                    // return intent on to the component.
                    redirectComponent?.handleAction(activity, action)
                    dismissProgressDialog()

                    redirectComponent?.observe(activity) { }
                }
            }

        }
    }

    /**
     * Passes the return intent to the redirect component, then drops the component so the next
     * redirect builds a new one.
     */
    override fun handleKlarnaSuccess(intent: Intent) {
        redirectComponent?.handleIntent(intent)
        redirectComponent = null
    }

    /**
     * Shows the gift card block and the icons of allowed payment types. A zero remaining balance
     * with gift card info hides both payment groups and returns before any icon is set. Each known
     * type turns its icon on, unknown types are ignored, and no icon is turned off here.
     */
    override fun manageEligiblePaymentMethods(
        eligiblePaymentTypes: List<String>?,
        cCorePaymentMethod: CCorePaymentMethod
    ) {
        if (getValidatedActivity() != null) {
            this.eligiblePaymentTypes = eligiblePaymentTypes
            val binding = binding.includePaymentSection
            cCorePaymentMethod.gfPaymentInfo?.let {
                binding.clGiftCardPayment.visibility = View.VISIBLE
                binding.tvGiftCardTotal.text = it.totalAmountToBeDeducted?.formattedValue
                // Gift card covers the whole order, so no other payment is needed
                if (cCorePaymentMethod.totalBalance?.value.ifNull() == 0.0) {
                    binding.clgPaymentSelection.visibility = View.GONE
                    binding.clgSelectedPayment.visibility = View.GONE
                    return
                }
            } ?: run {
                binding.clGiftCardPayment.visibility = View.GONE
            }
            eligiblePaymentTypes?.let { paymentType ->
                paymentType.forEach { type ->
                    binding.clgPaymentSelection.visibility = View.VISIBLE
                    binding.clgSelectedPayment.visibility = View.GONE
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

    /**
     * With applied coupons, the card shows the first coupon's code and the total discounts, and a
     * tap opens the manage sheet. Without them, a tap shows progress and asks the presenter for
     * promo codes.
     */
    override fun managePromoCode(cartResponse: CCoreCartWS) {
        if (isAttached()) {
            val promoBinding = binding.includeCoreApplyPromo
            if (cartResponse.appliedCoupons?.isNotEmpty().nullSafe()) {
                promoBinding.cvApplyPromoCode.setOnClickListener {
                    managePromoCode(this, cartResponse, it)
                }
                promoBinding.tvPromoCode.visibility = View.VISIBLE
                promoBinding.tvApplyPromoCode.text =
                    getString(R.string.ccore_checkout_flow_promo_applied_code)
                promoBinding.tvPromoCode.text = cartResponse.appliedCoupons?.get(
                    0
                )?.code
                promoBinding.tvApplyPromoValue.visibility = View.VISIBLE
                promoBinding.tvApplyPromoValue.text = cartResponse.totalDiscounts?.formattedValue
            } else {
                promoBinding.cvApplyPromoCode.setOnClickListener {
                    showProgressDialogWithMessage(R.string.generic_updating_cart)
                    presenter.getPromoCodes()
                }
                promoBinding.tvPromoCode.visibility = View.GONE
                promoBinding.tvApplyPromoValue.visibility = View.GONE
                promoBinding.tvApplyPromoCode.text = getString(R.string.generic_apply_promo_code)
            }
        }
    }

    /**
     * Request code 1234 is the Clearpay screen started in clearPayRedirect. RESULT_OK flags
     * completion and resubmits the cart with the payment data stored there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the external payment flow: finish the checkout
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            presenter.forCompletePayment = true
            presenter.checkCoreCartBeforeSubmit(cCorePaymentMethod)
        }
    }

    /**
     * Maps the shipping address into an address book entry, using the ISO code to look up a
     * country name when the name is blank. Signed-in users get the address list for shipping;
     * guests go to the editor in shipping mode.
     */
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
                shippingAddress.setAsDefaultShipping,
                town = shippingAddress.city, addressType = shippingAddress.addressType
            )
            if (WebService.isAuthenticated(it)) {
                presenter.loadAllAddresses(true, cartAddress)
            } else {
                goToAddEditAddressBook(cartAddress, true)
            }
        }
    }

    /**
     * Stores the lists and billing address first so later sheets reuse them. Signed-in users get
     * the saved card sheet; guests get AddEditPaymentActivity, whose result launcherAddEditPayment
     * handles.
     */
    override fun onChangeCreditCard(
        eligiblePaymentTypes: MutableList<String>?,
        savedCCList: List<PaymentWS>?,
        selectedPaymentMethodWS: PaymentWS?,
        billingAddress: CCoreCartAddressWS?
    ) {
        this.eligiblePaymentTypes = eligiblePaymentTypes
        this.billingAddress = billingAddress
        this.savedCCList = savedCCList
        getValidatedActivity()?.let {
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

    /**
     * Runs only when both FLX cash discount and the exp layer API are on. It sends the unselect
     * event with the amount stripped of $, £ and € (for example "$10" gives 10; toInt needs plain
     * digits), then asks the presenter to delete the coupon payment by its id.
     */
    override fun onCouponRemoved(selectedReward: FlxCashCouponWS) {
        if (isFLXCashDiscount(requireContext()) && isExpLayerApi(requireContext())) {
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
            presenter.deleteExpLoyaltyPointsCouponPayment(selectedReward.couponId)
        }
    }

    /**
     * Runs only when both FLX cash discount and the exp layer API are on. It sends the select
     * event with the stripped amount, then asks the presenter to add the coupon payment by its id.
     */
    override fun onCouponSelected(selectedReward: FlxCashCouponWS) {
        if (isFLXCashDiscount(requireContext()) && isExpLayerApi(requireContext())) {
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
            presenter.addExpLoyaltyPointsCouponPayment(selectedReward.couponId)
        }
    }

    /**
     * Creates the presenter with the application, this view and analytics; the field itself is set
     * by setPresenter. The cast means the host has to be a CCoreCheckoutFlowActivity or null, and
     * this fragment registers as its listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        application?.let {
            CCoreCheckoutFlowPresenter(
                it, this,
                AppAnalytics.getInstance(requireContext())
            )
        }
        (activity as CCoreCheckoutFlowActivity?)?.setActivityListener(this)
        getValidatedActivity()?.let {
            customTabsManager = CustomTabsManager()
            customTabsManager.setupCustomTab(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching; the framework adds the returned root to the container.
        _binding = FragmentCcoreCheckoutFlowBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sends only the chosen mode code, showing progress while the presenter updates the cart.
     */
    override fun onDeliveryPickupSpeedSelected(selectedDeliveryMode: CCoreCartDeliveryModesWS?) {
        showProgressDialogWithMessage(R.string.generic_updating_cart)
        presenter.updateDeliveryModeSpeed(
            CCoreEditDeliveryModeWS().apply {
                deliveryModeCode = selectedDeliveryMode?.deliveryModeCode
            }
        )
    }

    /**
     * customTabsManager is lateinit and is set in onCreate only when an activity was available.
     */
    override fun onDestroy() {
        super.onDestroy()
        getValidatedActivity()?.let {
            customTabsManager.unbindService(it)
        }
    }

    /**
     * Releases the binding; from here on, the binding getter throws until a new view is created.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * A gift card added elsewhere arrives as an updated cart, which is drawn with the current
     * payment method.
     */
    override fun onGiftCardAdded(cartResponse: CCoreCartWS) {
        updateCartUI(cartResponse, cCorePaymentMethod)
    }

    /**
     * Asks the presenter to remove the gift card of this provider.
     */
    override fun onGiftCardRemoved(giftCardProvider: String) {
        presenter.removeGiftCard(giftCardProvider)
    }

    /**
     * Closes the payment type sheet on request from the activity.
     */
    override fun removeBottomViews() {
        dismissPaymentDialog()
    }

    /**
     * Closes the address sheet. On RESULT_OK, request code 6 also shows the saved message before
     * setNewAddress processes the result.
     */
    override fun onNewAddress(requestCode: Int, resultCode: Int, result: Intent?) {
        if (isAttached()) {
            dismissAddressDialog()
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 6) {
                    showAddressSuccessfullySavedMessage()
                }
                setNewAddress(requestCode, resultCode, result)
            }
        }
    }

    /**
     * On RESULT_OK, shows progress with the changing card message; if a card came back, both
     * sheets close, the card becomes the selected credit card and options are applied as not
     * saved. Any other result closes progress.
     */
    override fun onNewPayment(resultCode: Int, intent: Intent?) {
        getValidatedActivity()?.let { activity ->
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager
            if (resultCode == Activity.RESULT_OK) {
                showProgressDialogWithMessage(getString(R.string.payment_method_bottom_sheet_changing_credit_card))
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
                dismissProgressDialog()
            }
        }
    }

    /**
     * Handles the choice from the payment type sheet after closing it and storing the lists.
     * PayPal and Google Pay start external flows without changing cCorePaymentMethod here. iDEAL,
     * Klarna, Clearpay and directEbanking set the method, the last three with the INITIATE action,
     * then update the presenter. Credit card needs a card, and gift card opens the add screen only
     * when none is applied. Analytics are sent for every type, unknown ones included.
     */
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
                    // The Braintree and PayPal clients are set up on demand, so the listener is in
                    // place before tokenization starts.
                    if (braintreeClient != null && payPalClient != null) {
                        startPayPal()
                    } else {
                        setupBraintreeClient()
                        startPayPal()
                    }
                }
                "paywithgoogle" -> {
                    val map = HashMap<String, String>()
                    map["&&events"] = "event47"
                    map["eVar84"] = "paywithgoogle"
                    AppAnalytics.getInstance(activity)
                        .trackEvent("payment-method", map)
                    // Builds a payments client for this activity and starts the readiness check,
                    // which leads to the payment sheet when Google Pay is ready.
                    GooglePayManager.createPaymentsClient(activity).also {
                        possiblyShowGooglePayButton(it)
                    }
                }
                "ideal" -> {
                    cCorePaymentMethod.paymentMethod = paymentType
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
                    if (cCorePaymentMethod.gfPaymentInfo == null) {
                        val intent = Intent(activity, AddGiftCardActivity::class.java)
                        launcherUpdateCart.launch(intent)
                    }
                }
                else -> Timber.d("UNKNOWN PAYMENT TYPE")
            }
            presenter.sendSelectedPaymentAnalyticsData(paymentType)
        }
    }

    /**
     * Closes progress, converts the nonce through PayPalManager.handleNonce and asks the presenter
     * to switch the cart to PayPal.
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

    /**
     * Progress is closed here and again inside onPayPalError for cancels, which is harmless.
     */
    override fun onPayPalFailure(error: Exception) {
        dismissProgressDialog()
        onPayPalError(error)
    }

    /**
     * A null list is ignored; otherwise the presenter removes the items.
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
        dismissProgressDialog()
    }

    /**
     * Builds the cart address by position: the isShipping/isBilling pair is null/true for billing
     * and true/null for shipping. A guest's billing address goes to setCCoreCartUser and every
     * other address to setShippingBillingAddress; both paths send the same analytics first.
     */
    override fun onSelectAddress(address: AddressWS, isBilling: Boolean) {
        getValidatedActivity()?.let { safeActivity ->
            dismissAddressDialog()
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
            if (isBilling && !WebService.isAuthenticated(safeActivity)) {
                presenter.sendSelectNewAddressAnalyticsData(isBilling)
                presenter.setCCoreCartUser(newAddress)
            } else {
                presenter.sendSelectNewAddressAnalyticsData(isBilling)
                presenter.setShippingBillingAddress(newAddress)
            }
        }
    }

    /**
     * A saved card was picked. The method shows progress, closes both sheets, makes the card the
     * credit card payment and applies options as a saved card.
     */
    override fun onSelectPayment(
        selectedCard: PaymentWS,
        eligibleType: List<String>?,
        currentAddress: CCoreCartAddressWS?
    ) {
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


    /**
     * Runs only with the exp layer API on. It sends the unselect event with the reward value, then
     * asks the presenter to delete that points payment by id; manageFlxCashGrid also calls this to
     * clear rewards after an error.
     */
    override fun onRewardRemoved(rewardWS: FlxCashRewardWS) {
        if (isExpLayerApi(requireContext())) {
            presenter.sendFlxCashDisplayClickAnalytics(
                "flxcash",
                rewardWS.value,
                "FLX-Cash-Unselected-Event",
                "event244"
            )
            presenter.deleteExpLoyaltyPointsPayment(rewardWS.id)
        }
    }

    /**
     * Runs only with the exp layer API on. It sends the select event with the reward value, then
     * asks the presenter to add that points payment by id.
     */
    override fun onRewardSelected(selectedReward: FlxCashRewardWS) {
        if (isExpLayerApi(requireContext())) {
            presenter.sendFlxCashDisplayClickAnalytics(
                "flxcash",
                selectedReward.value,
                "FLX-Cash-Selected-Event",
                "event239"
            )
            presenter.addExpLoyaltyPointsPayment(selectedReward.id)
        }
    }

    /**
     * The order matters here. The payment method from arguments is read before the cart is loaded,
     * so the presenter receives it. Braintree is set up early so a pending PayPal browser result
     * is delivered. Progress is shown before the cart request it covers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<CCorePaymentMethod>("cCorePaymentMethod")
            ?.let { cCorePaymentMethod = it}

        setupBraintreeClient()
        updateToolbar(R.string.checkout_title)

        showProgressDialogWithMessage(getString(R.string.generic_loading_a11y))
        presenter.getCartResponse(cCorePaymentMethod)

        manageFlxBanner()
        showFinalSaleMessageForEB()
    }

    /**
     * Stores the lists, billing address and payment method. The button reads Edit or Add depending
     * on whether a method is set, and opens the sheet with the values captured at this call. When
     * isUpdateFlxCash is true and the cart has no gift card payments, the sheet opens straight
     * away.
     */
    override fun setAddEditPaymentClickListener(
        eligiblePaymentTypes: List<String>?,
        savedCCList: List<PaymentWS>?,
        cCorePaymentMethod: CCorePaymentMethod,
        billingAddress: CCoreCartAddressWS?,
        cartResponse: CCoreCartWS?,
        isUpdateFlxCash: Boolean?
    ) {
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
                btnAddOrEditPayment.setOnClickListener { _ ->
                    showSelectPaymentTypeBottomSheetFragment(it, eligiblePaymentTypes, cCorePaymentMethod, savedCCList, billingAddress)
                }
            }
            // Open the payment type picker right away unless gift cards already cover the payment
            if (isUpdateFlxCash.nullSafe()) {
                if (cartResponse?.cartPayments?.gfPaymentInfo?.giftCardPayment.isNullOrEmpty()) {
                    showSelectPaymentTypeBottomSheetFragment(it, eligiblePaymentTypes, cCorePaymentMethod, savedCCList, billingAddress)
                }
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as CCoreCheckoutFlowContract.Presenter
    }

    /**
     * Preselects the default shipping or default billing address id, depending on
     * isShippingRequired. The chosen address comes back through onSelectAddress.
     */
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

    /**
     * The left button asks the presenter to update FLX cash for PayPal. The right button sets
     * RESULT_CANCELED and closes the activity so the user returns to the cart.
     */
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

    /**
     * The alert is posted on the main looper with a 500 ms delay.
     */
    override fun showInternationalWarningDialog() {
        if (isAttached()) {
            Handler(Looper.getMainLooper()).postDelayed({
                showAlert(
                    title = getString(R.string.sa_ccore_cart_international_warning_title),
                    message = getString(R.string.sa_ccore_cart_international_warning_desc),
                    primaryButtonText = getString(R.string.sa_ccore_cart_international_warning_btn_text)
                )
            }, 500)
        }
    }

    /**
     * Main render entry. An empty cart closes the activity. Otherwise it checks Klarna limits,
     * stores cart-derived state, then draws shipping note, addresses, fulfillment sections, promo,
     * payment, error labels, place order controls, FLX grids, reward totals and the order summary,
     * and sends analytics.
     */
    override fun updateCartUI(
        cartResponse: CCoreCartWS,
        cCorePaymentMethod: CCorePaymentMethod?,
        isUpdateFlxCash: Boolean?
    ) {
        getValidatedActivity()?.let {
            if (cartResponse.cartItems.isNullOrEmpty()) {
                it.finish()
                return
            }
            // Example: a stored Klarna range of 35 to 1000 and a balance of 20 shows the removal
            // notice; a null balance skips the check.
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
            // True when any cart item has a delivery fulfillment type; requestPayment uses it for
            // Google Pay.
            isShippingAddressRequired = cartResponse.cartItems?.any { it.fulfillmentType in Constants.DELIVERY_FULFILLMENT_TYPES }.nullSafe()
            billingAddress = cartResponse.billingAddress
            eligiblePaymentTypes = cartResponse.eligiblePaymentTypesForCart
            val deliveryList = cartResponse.cartItems!!.filter { it.fulfillmentType in Constants.DELIVERY_FULFILLMENT_TYPES }
            val pickupList = cartResponse.cartItems!!.filter { it.fulfillmentType in Constants.PICK_UP_FULFILLMENT_TYPES }

            manageShippingNote(cartResponse)
            manageAddresses(cartResponse.shippingAddress, cartResponse.billingAddress)
            manageFulfillmentSections(cartResponse.cartItems!!, cartResponse.shippingAddress,cartResponse.pickUpPersonInfo, cartResponse.deliveryModeOptions, cartResponse.user, deliveryList, pickupList)
            managePromoCode(cartResponse)

            // These calls pass a billing address and so resolve to the override
            // managePaymentMethod. The call after this block passes a Boolean, resolves to the
            // private overload, and always runs.
            if (cCorePaymentMethod != null) {
                managePaymentMethod(cartResponse, cCorePaymentMethod, billingAddress)
            } else if (isUpdateFlxCash.nullSafe()) {
                if(cartResponse.cartPayments?.gfPaymentInfo?.giftCardPayment.isNullOrEmpty()) {
                    if (this.cCorePaymentMethod.paymentMethod == "GIFTCARD") {
                        assignedValueToCCorePaymentMethod(CCorePaymentMethod(), cartResponse)
                    } else
                        assignedValueToCCorePaymentMethod(this.cCorePaymentMethod, cartResponse)

                    managePaymentMethod(cartResponse,this.cCorePaymentMethod,billingAddress)
                }
            }

            managePaymentMethod(cartResponse, cCorePaymentMethod ?: this.cCorePaymentMethod, isUpdateFlxCash)
            // The true flag makes canCheckout clear every error label without showing a dialog.
            canCheckout(cartResponse, true)
            managePlaceOrderButton(cartResponse)

            // The discount grid is drawn only when FLX cash is off, and the cash grid only when
            // FLX cash discount is off, so with both flags on neither grid is drawn.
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

    /**
     * Stores the given state. If Klarna is selected, the cart's list of eligible types lacks
     * klarna_account and a stored Klarna method exists, payment falls back to credit card, then
     * gift card, then nothing. The section is then redrawn and the Klarna notice shown with its
     * limits.
     */
    override fun updateKlarnaPayment(cartResponse: CCoreCartWS?,eligiblePaymentTypes: List<String>?,savedCCList: List<PaymentWS>?,cCorePaymentMethod: CCorePaymentMethod,billingAddress: CCoreCartAddressWS?) {
        if (isAttached()) {
            this.cCorePaymentMethod = cCorePaymentMethod
            this.eligiblePaymentTypes = eligiblePaymentTypes
            this.billingAddress = billingAddress
            this.savedCCList = savedCCList
            if (cartResponse?.totalBalanceWithTax?.formattedValue != null) {
                // Klarna is selected but no longer eligible for this cart: fall back to the other payment info
                if (cartResponse.eligiblePaymentTypesForCart != null && cartResponse.eligiblePaymentTypesForCart?.contains("klarna_account") == false && cCorePaymentMethod.paymentMethod == "klarna_account"){
                    Realm.getDefaultInstance().let { database ->
                        PaymentMethodTransactions.getPaymentMethod(
                            database,
                            "klarna_account"
                        )?.let { klarnaMethod ->
                            if (cCorePaymentMethod.creditCardPaymentInfo != null) {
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

    /**
     * Draws the selected payment and stores it with the billing address. When gift card info
     * exists and either gift card is the method or the remaining balance is zero, both payment
     * groups are hidden and the method returns before the reload or place order step. Otherwise
     * the selected group shows, the billing block is redrawn for any non-blank method, and
     * per-method image and text are set.
     */
    override fun managePaymentMethod(
        cCoreCartWS: CCoreCartWS?,
        cCorePaymentMethod: CCorePaymentMethod,
        ccoreBillingAddress: CCoreCartAddressWS?
    ) {
        getValidatedActivity()?.let { activity ->

            this.cCorePaymentMethod = cCorePaymentMethod
            this.billingAddress = ccoreBillingAddress
            dismissProgressDialog()

            binding.includePaymentSection.run {
                cCorePaymentMethod.gfPaymentInfo?.run {
                    clGiftCardPayment.isVisible = true
                    tvGiftCardTotal.text = totalAmountToBeDeducted?.formattedValue
                    if (cCorePaymentMethod.paymentMethod == "GIFTCARD")
                    {
                        clgPaymentSelection.isVisible = false
                        clgSelectedPayment.isVisible = false
                        return@managePaymentMethod
                    }
                    else if(cCorePaymentMethod.totalBalance?.value.ifNull() == 0.0)
                    {
                        clgPaymentSelection.isVisible = false
                        clgSelectedPayment.isVisible = false
                        return@managePaymentMethod
                    }
                } ?: run {
                    clGiftCardPayment.isVisible = false
                }
                clgPaymentSelection.isVisible = false
                clgSelectedPayment.isVisible = true
                clgGpay.isVisible = false

                if(cCorePaymentMethod.paymentMethod?.isNotBlank().nullSafe()){
                    manageBillingAddress(ccoreBillingAddress)
                    when(cCorePaymentMethod.paymentMethod){
                        "CREDITCARD" -> {
                            tvPaymentMethodDescriptionEmail.isVisible = false
                            cCorePaymentMethod.creditCardPaymentInfo?.run {
                                cardTypeCode?.let { type ->
                                    ivSelectedPayment.setImageDrawable(
                                        PaymentTypeUtil.getCardDrawable(
                                            activity,
                                            type
                                        )
                                    )

                                    ivSelectedPayment.contentDescription = PaymentTypeUtil.getPaymentTypeDescription(
                                        activity,
                                        type
                                    )
                                    presenter.setPaymentCardType(
                                        PaymentTypeUtil.getPaymentTypeDescription(
                                            activity,
                                            type
                                        )
                                    )
                                }
                            }

                            // The visible expiry uses the last two digits of the year, so 2027
                            // becomes 27. The content description keeps the full year and puts
                            // spaces around each slash.
                            cCorePaymentMethod.creditCardPaymentInfo?.expiryMonth?.let { expMonth ->
                                cCorePaymentMethod.creditCardPaymentInfo?.expiryYear?.let { expYear ->
                                    tvPaymentMethodDescriptionLine2.isVisible =
                                        true

                                    tvPaymentMethodDescriptionLine2.text = getString(
                                        R.string.payment_method_bottom_sheet_card_expires
                                    ).formatWithMap(
                                        mapOf(
                                            "expiryMonth" to expMonth,
                                            "expiryYear" to expYear.takeLast(2)
                                        )
                                    )

                                    tvPaymentMethodDescriptionLine2.contentDescription =
                                        getString(
                                            R.string.payment_method_bottom_sheet_card_expires
                                        ).formatWithMap(
                                            mapOf(
                                                "expiryMonth" to expMonth,
                                                "expiryYear" to expYear
                                            )
                                        ).replace(
                                            "/",
                                            " / "
                                        )

                                } ?: run {
                                    tvPaymentMethodDescription.isVisible = false
                                    tvPaymentMethodDescriptionLine2.isVisible =
                                        false
                                }
                            }
                                ?: run {
                                    tvPaymentMethodDescription.isVisible = false
                                    tvPaymentMethodDescriptionLine2.isVisible =
                                        false
                                }


                            // The last four digits come from the full card number when present,
                            // otherwise from cardNumberLastFour; when neither exists, the
                            // description is left as it was.
                            cCorePaymentMethod.creditCardPaymentInfo?.cardNumber?.takeLast(4)?.let { cardNum ->
                                setLastFourCreditCardNumber(cardNum)
                            } ?: run {
                                cCorePaymentMethod.creditCardPaymentInfo?.cardNumberLastFour?.let { cardNum ->
                                    setLastFourCreditCardNumber(cardNum)
                                }
                            }

                        }

                        "PAYPAL" -> {
                            ivSelectedPayment.setImageDrawable(
                                PaymentTypeUtil
                                    .getCardDrawable(
                                        activity,
                                        cCorePaymentMethod.paymentMethod?.lowercase()
                                            .ifNull()
                                    )
                            )

                            tvPaymentMethodDescriptionLine2.isVisible = false
                            ivSelectedPayment.contentDescription =
                                PaymentTypeUtil
                                    .getPaymentTypeDescription(
                                        activity,
                                        cCorePaymentMethod.paymentMethod.ifNull()
                                            .lowercase()
                                    )
                            tvPaymentMethodDescription.text =
                                PaymentTypeUtil
                                    .getPaymentTypeDescription(
                                        activity,
                                        cCorePaymentMethod.paymentMethod.ifNull()
                                            .lowercase()
                                    )
                            tvPaymentMethodDescription.isVisible = true
                            cCorePaymentMethod.paypalEmail?.let {
                                tvPaymentMethodDescriptionEmail.text = it
                                tvPaymentMethodDescriptionEmail.isVisible = true
                            }

                        }

                        "ideal" -> {
                            ivSelectedPayment.setImageDrawable(
                                PaymentTypeUtil
                                    .getCardDrawable(
                                        activity,
                                        cCorePaymentMethod.paymentMethod?.lowercase()
                                            .ifNull()
                                    )
                            )
                            tvPaymentMethodDescriptionEmail.isVisible = false
                            tvPaymentMethodDescriptionLine2.isVisible = false
                            ivSelectedPayment.contentDescription =
                                PaymentTypeUtil
                                    .getPaymentTypeDescription(
                                        activity,
                                        cCorePaymentMethod.paymentMethod.ifNull()
                                            .lowercase()
                                    )
                            tvPaymentMethodDescription.text =
                                PaymentTypeUtil
                                    .getPaymentTypeDescription(
                                        activity,
                                        cCorePaymentMethod.paymentMethod.ifNull()
                                            .lowercase()
                                    )
                            tvPaymentMethodDescription.isVisible = true
                        }

                        "klarna_account" -> {
                            ivSelectedPayment.setImageDrawable(
                                PaymentTypeUtil
                                    .getCardDrawable(
                                        activity,
                                        cCorePaymentMethod.paymentMethod?.lowercase()
                                            .ifNull()
                                    )
                            )
                            tvPaymentMethodDescriptionEmail.isVisible = false
                            tvPaymentMethodDescriptionLine2.isVisible = false
                            ivSelectedPayment.contentDescription =
                                PaymentTypeUtil
                                    .getPaymentTypeDescription(
                                        activity,
                                        cCorePaymentMethod.paymentMethod.ifNull()
                                            .lowercase()
                                    )
                            tvPaymentMethodDescription.text =
                                PaymentTypeUtil
                                    .getPaymentTypeDescription(
                                        activity,
                                        cCorePaymentMethod.paymentMethod.ifNull()
                                            .lowercase()
                                    )
                            tvPaymentMethodDescription.isVisible = true
                        }

                        "directEbanking" -> {
                            ivSelectedPayment.setImageDrawable(
                                PaymentTypeUtil
                                    .getCardDrawable(
                                        activity,
                                        cCorePaymentMethod.paymentMethod?.lowercase()
                                            .ifNull()
                                    )
                            )
                            tvPaymentMethodDescriptionEmail.isVisible = false
                            tvPaymentMethodDescriptionLine2.isVisible = false
                            ivSelectedPayment.contentDescription =
                                PaymentTypeUtil
                                    .getPaymentTypeDescription(
                                        activity,
                                        cCorePaymentMethod.paymentMethod.ifNull()
                                            .lowercase()
                                    )
                            tvPaymentMethodDescription.text =
                                PaymentTypeUtil
                                    .getPaymentTypeDescription(
                                        activity,
                                        cCorePaymentMethod.paymentMethod.ifNull()
                                            .lowercase()
                                    )
                            tvPaymentMethodDescription.isVisible = true
                        }

                        "clearpay" -> {
                            ivSelectedPayment.setImageDrawable(
                                PaymentTypeUtil
                                    .getCardDrawable(
                                        activity,
                                        cCorePaymentMethod.paymentMethod?.lowercase()
                                            .ifNull()
                                    )
                            )
                            tvPaymentMethodDescriptionLine2.isVisible = false
                            ivSelectedPayment.contentDescription =
                                PaymentTypeUtil
                                    .getPaymentTypeDescription(
                                        activity,
                                        cCorePaymentMethod.paymentMethod.ifNull()
                                            .lowercase()
                                    )
                            tvPaymentMethodDescription.contentDescription =
                                PaymentTypeUtil
                                    .getPaymentTypeDescription(
                                        activity,
                                        cCorePaymentMethod.paymentMethod.ifNull()
                                            .lowercase()
                                    )
                            tvPaymentMethodDescription.text =
                                PaymentTypeUtil
                                    .getPaymentTypeDescription(
                                        activity,
                                        cCorePaymentMethod.paymentMethod.ifNull()
                                            .lowercase()
                                    )
                            tvPaymentMethodDescription.isVisible = true

                        }

                        "paywithgoogle" -> {
                            // A PO box address with Google Pay shows the restriction error, but
                            // the Google Pay selection is still drawn.
                            if (checkIfShippingAddressPOBoxAndGooglePay(cCoreCartWS)) {
                                showErrorDialog(getString(R.string.cart_restriction_google_pay))
                            }
                            clgSelectedPayment.isVisible = false
                            clgGpay.isVisible = true
                            tvPaymentMethodDescriptionEmail.isVisible = false
                            tvGpayDescription.text = PaymentTypeUtil
                                .getPaymentTypeDescription(
                                    activity,
                                    cCorePaymentMethod.paymentMethod.ifNull()
                                        .lowercase()
                                )
                            ivGooglePay.contentDescription = PaymentTypeUtil
                                .getPaymentTypeDescription(
                                    activity,
                                    cCorePaymentMethod.paymentMethod.ifNull()
                                        .lowercase()
                                )
                            cCorePaymentMethod.googlePayPayment?.let {
                                tvGpayEmail.text = it.email
                            }
                        }
                    }

                }
            }
            // With no cart, the cart is requested again with this payment method; otherwise the
            // place order controls are redrawn for it.
            if (cCoreCartWS == null)
            {
                presenter.getCartResponse(cCorePaymentMethod)
            }else{
                managePlaceOrderButton(cCoreCartWS)
            }

        }
    }

    // Checkout only goes ahead once the terms and conditions box is ticked
    private fun validateTermsAndConditions(binding: FragmentCcoreCheckoutFlowBinding, activity: FragmentActivity): Boolean {
        binding.errorTermsAndConditionsNotChecked.isVisible = !binding.cbTermsCondition.isChecked
        return binding.cbTermsCondition.isChecked
    }

    /**
     * Parses in legacy HTML mode; for the links to respond, the caller also sets the movement
     * method.
     */
    private fun setHTMLText(textView: AppCompatTextView, html: String) {
        textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    // Throws the given throwable as an unchecked one.
    @Suppress("UNCHECKED_CAST")
    private fun <T : Throwable> rethrow(e: Throwable?): Nothing { throw e as T }
}
