package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.redirect.RedirectComponent
import com.afterpay.android.view.AfterpayCheckoutActivity
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.cart.CartUtils
import com.pelvarel.mobileapp.core.extensions.getServerEnvironment
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentCcoreCheckoutFlowBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.NotificationBottomSheet
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.SelectPaymentTypeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectAddressBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.AdyenPayment
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.utils.CheckoutFlowUtil
import com.pelvarel.mobileapp.universalapplication.utils.Constants
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.WebService
import kotlin.math.roundToInt

class CCoreCheckoutFlowFragment : BaseFragment(),
    CCoreCheckoutFlowContract.View,
    ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack,
    PaymentTypeBottomSheetCallback, AddressPaymentBottomSheetCallback,
    DeliveryPickupSpeedBottomSheetCallback, ShippingNoteBottomSheetCallback,
    CCoreCheckoutFlowActivity.ListenFromActivity, PayPalListener, FlxCashCouponSelectedListener, FlxCashRewardSelectedListener {

    private var _binding: FragmentCcoreCheckoutFlowBinding? = null

    /**
     * The binding is valid only between view creation and destruction. Reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter

    private lateinit var customTabsManager: CustomTabsManager

    private var redirectComponent : RedirectComponent? = null

    var billingAddress: CCoreCartAddressWS? = null

    var cCorePaymentMethod = CCorePaymentMethod()

    /**
     * Checks the cart for a missing shipping address, pick-up person, payment and billing address,
     * flags each affected section and shows an error dialog for what is missing.
     * @return True if nothing is missing
     */
    private fun canCheckout(ws: CCoreCartWS?, isFlxRewardCancelled: Boolean? = false): Boolean {
        // The title and message are overwritten by each failing check. With exactly one missing
        // field, the dialog shows that field's own text. With more than one, both are replaced by
        // the combined text below.
        val missingFields = ArrayList<String>()
        val deliveryItems = ws?.cartItems?.filter { it.fulfillmentType in Constants.DELIVERY_FULFILLMENT_TYPES }
        val pickupItems = ws?.cartItems?.filter { it.fulfillmentType in Constants.PICK_UP_FULFILLMENT_TYPES }

        var detailedErrorMessage = ""
        var title = ""



        // When isFlxRewardCancelled is set, every check is skipped: all visible error labels are
        // hidden, no dialog is shown and the method returns true.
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

            // Billing is only checked once a payment method is chosen. Either the cart's billing
            // address or the locally held one is enough. While payment is missing, the billing
            // error label keeps its previous visibility.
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




        // For example, a missing payment and a missing pick-up person give the multiple-fields
        // description followed by two lines, one per field, in check order.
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
            showErrorContinueDialog(
                title,
                detailedErrorMessage,
                onPlaceOrderErrorContinueClicked(missingFields)
            )
        }

        // Sections with no items of their fulfilment type never count as missing. So a pickup-only
        // cart needs no shipping address.
        return missingFields.isEmpty()
    }

    /**
     * Returns true if the shipping address is a PO Box and the Google Pay checkout button is shown
     */
    private fun checkIfShippingAddressPOBoxAndGooglePay(ws: CCoreCartWS?): Boolean {
        // This returns false while the fragment is detached, because the regex string resource and
        // the binding both need it attached.
        if (isAttached()) {
            // A PO Box is detected by the address type or by the regex matching either line. The
            // result is true only if the Google Pay button is also showing.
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
        // Only the first matching branch runs. The PO Box and Google Pay error blocks everything
        // else. The shipping notice is shown before any validation, so the cart is not submitted
        // in that pass.
        when {
            checkIfShippingAddressPOBoxAndGooglePay(ws) -> {
                showErrorDialog(getString(R.string.cart_restriction_google_pay))
            }

            CheckoutFlowUtil.shouldShowShippingNotice(activity, ws) -> {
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

        val clearPayBaseRedirectUrl =
            if (WebService.getBaseUrl(context)?.getServerEnvironment() != "prod") "https://portal.sandbox.clearpay.co.uk/uk/checkout/?token="
            else "https://portal.clearpay.co.uk/uk/checkout/?token="


        action.url = "$clearPayBaseRedirectUrl${action.paymentData}"
        // The action type is lowercased with the app's locale and not the device default, so the
        // result does not change with the user's language settings.
        action.type = action.type.toString().lowercase(LocaleUtils.getLocaleEncode(context))

        val clearPayUrl = "$clearPayBaseRedirectUrl${action.paymentData}"

        Intent(
            context,
            AfterpayCheckoutActivity::class.java
        ).putExtra(
            "AFTERPAY_CHECKOUT_URL",
            clearPayUrl
        ).apply {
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
        redirectComponent?.handleAction(action, activity)
        dismissProgressDialog()
        // The fragment is the lifecycle owner, so results are delivered only while it is started.
        // Each result marks the cart for payment completion and submits it again, using the
        // redirectResult value as pspReference.
        redirectComponent?.mResultLiveData?.observe(this) {
            cCorePaymentMethod.adyenPayment = AdyenPayment(
                pspReference = it.details?.getString("redirectResult"),
                adyenPaymentCode = "completePayment"
            )
            presenter.setForCompletePayment(true)
            presenter.checkCoreCartBeforeSubmit(cCorePaymentMethod)
        }
    }

    private fun dismissAddressDialog() {
        getValidatedActivity()?.supportFragmentManager?.let {
            SelectAddressBottomSheetFragment.dismiss(it)
        }
    }

    private fun dismissPaymentDialog() {
        getValidatedActivity()?.supportFragmentManager?.let {
            SelectPaymentTypeBottomSheetFragment.dismiss(it)
        }
    }

    /**
     * Shows the Klarna removed notice with the order total and the Klarna minimum and maximum
     */
    private fun getBottomSheetNotification(klarnaMinTotal: String?, klarnaMin: Float, klarnaMax: Float) {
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
                listener = BottomSheetNotificationClickListener(activity, this)
            )
        }
    }

    /**
     * Link span that opens the URL in a custom tab
     */
    private fun getClickableSpan(title: String, clickableStringURL: String) =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                customTabsManager.showUrl(context, clickableStringURL, title)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // The custom style is only applied while a valid activity is available. Otherwise
                // the span keeps the default link appearance.
                getValidatedActivity()?.let { safeActivity ->
                    textPaint.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
                    textPaint.color =
                        ContextCompat.getColor(safeActivity, R.color.borderless_button_accent)
                    textPaint.isUnderlineText = false
                }
            }
        }

    /**
     * StringBuilder.append with a null String adds the text "null", not an empty string.
     */
    private fun getDelimiterStringFromValue(s: String?): StringBuilder = StringBuilder().append(s)
}
