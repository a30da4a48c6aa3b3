package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import com.braintreepayments.api.ErrorWithResponse
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.UserCanceledException
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.CartUtils
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.promocode.ApplyPromoCodeActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.utils.CheckoutFlowUtil
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayManager
import com.pelvarel.mobileapp.universalapplication.utils.ScrollViewUtil
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.newrelic.agent.android.instrumentation.Instrumented

import timber.log.Timber

@Instrumented
@Suppress("DEPRECATION")
class CCoreCheckoutFlowFragment : BaseFragment(), CCoreCheckoutFlowContract.View,
    ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack,
    PaymentTypeBottomSheetCallback,
    AddressPaymentBottomSheetCallback, DeliveryPickupSpeedBottomSheetCallback,
    ShippingNoteBottomSheetCallback, CCoreCheckoutFlowActivity.ListenFromActivity, PayPalListener, FlxCashCouponSelectedListener,
    FlxCashRewardSelectedListener {

    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter
    private val launcherUpdateCart: ActivityResultLauncher<Intent>
    private var isShippingAddressRequired: Boolean = false

    private fun setNewAddress(requestCode: Int, resultCode: Int, data: Intent?) {
        validatedActivity?.let {
            // Only results for request codes 2 and 6 that came back with RESULT_OK and carry the
            // CORE_CHECKOUT_FLOW flag are turned into a cart address; every other result is
            // ignored.
            if ((requestCode == 2 || requestCode == 6)) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data?.extras?.getBoolean("CORE_CHECKOUT_FLOW")
                            .nullSafe()
                    ) {
                        // A missing extra counts as false, so a result without
                        // ARGUMENT_IS_SHIPPING is treated as a billing address.
                        val isShippingAddress =
                            data?.extras?.getBoolean("ARGUMENT_IS_SHIPPING")
                                .nullSafe()
                        // With no ARGUMENT_EDIT_ADDRESS_BOOK parcel nothing is sent to the
                        // presenter.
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
                                    town = addressWS.town,
                                    regionFPO = addressWS.regionFPO,
                                    defaultShippingBool = if (isShippingAddress) null else true,
                                    defaultBillingBool = if (isShippingAddress) true else null,
                                    recordType = addressWS.recordType,
                                    residential = addressWS.residential,
                                    state = addressWS.region?.name,
                                    stateCode = addressWS.region?.isocode,
                                    stateIdentifier = addressWS.region?.isocodeShort,
                                    country = addressWS.country?.name,
                                    countryIdentifier = addressWS.country?.isocode,
                                    addressType = null,
                                    isPrimary = null,
                                    href = null,
                                    addressId = null,
                                    bossParticipationOption = null,
                                    null
                                )

                                // A shipping address from a guest goes through setCCoreCartUser; a
                                // signed-in shopper's shipping address and every billing address
                                // go through setShippingBillingAddress.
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
     * Nothing runs once the fragment is detached, because the alerts and dialogs need it attached;
     * the payment dialog is dismissed before any branch runs.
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
                    // A user cancel shows no alert and only clears the progress dialog.
                    dismissProgressDialog()
                }
                else -> {
                    // Any error that is neither a response error nor a cancel gets the generic
                    // unexpected-error alert.
                    showAlert(
                        getString(R.string.generic_error),
                        getString(com.pelvarel.mobileapp.creditcardtokenizer.R.string.error_unexpected),
                        getString(R.string.generic_ok)
                    )
                }
            }
        }
    }

    private fun manageShippingNote(body: CCoreCartWS?) {
        validatedActivity?.let {
            // Returns early unless the cart calls for a shipping notice.
            if (!CheckoutFlowUtil.shouldShowShippingNotice(it, body)) return

            // A DEFENSE address type wins over the PO box checks. A POBOX type, or a line1 or
            // line2 that matches the PO box regex, gives the PO box subtitle. Any other address
            // gets an empty subtitle.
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

            // Only cart items with fulfillment type BOSS are passed to the sheet; a null cart
            // passes null.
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
     * With no arguments the screen opens to add a new code; passing a code with isReplacePromo
     * true asks it to replace that code.
     */
    private fun navigateToApplyPromo(code: String? = null, isReplacePromo: Boolean = false) {
        validatedActivity?.let {
            val intent =
                Intent(it, ApplyPromoCodeActivity::class.java)

            intent.putExtra("OLD_PROMO_CODE", code)
            intent.putExtra("IS_REPLACE_PROMO_CODE", isReplacePromo)
            // The result comes back through launcherUpdateCart rather than onActivityResult.
            launcherUpdateCart.launch(intent)

        }
    }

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
        // Without a readiness request from GooglePayManager, Google Pay is never checked or
        // offered.
        val isReadyToPayJson = GooglePayManager.isReadyToPayRequest() ?: return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

        // A null client means no task, so neither setGooglePayAvailable nor the toast is ever
        // reached.
        val task = paymentsClient?.isReadyToPay(request)
        task?.addOnCompleteListener { complete ->
            try {
                // getResult throws ApiException if the check failed; that case is only logged, and
                // no button or toast is shown.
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
        // A null subtotal or currency goes through ifNull before the request is built;
        // isShippingAddressRequired decides whether the sheet asks for a shipping address.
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
                // The outcome comes back to the activity through AutoResolveHelper, not to this
                // method.
                paymentsClient.loadPaymentData(request)?.let { task ->
                    AutoResolveHelper.resolveTask(task, activity)
                }
            }
        }
    }

    private fun setAddEditPaymentClickListenerLambda(
        activity: FragmentActivity,
        paymentType: List<String>?,
        list: CCorePaymentMethod,
        paymentList: List<PaymentWS>?,
        cCoreCartWS: CCoreCartAddressWS?,
        view: View?
    ) {
        // The analytics event is sent before the sheet opens, so it is counted even if the sheet
        // is then dismissed.
        AppAnalytics.getInstance(requireContext()).trackEvent("event83")
        showSelectPaymentTypeBottomSheetFragment(activity, paymentType, list, paymentList, cCoreCartWS)
    }

    /**
     * If Google Pay is available, the payment request is started with the cart's subtotal and currency.
     * Otherwise a "not available" toast is shown.
     */
    private fun setGooglePayAvailable(isAvailable: Boolean, paymentsClient: PaymentsClient?) {
        validatedActivity?.let {
            binding.apply {
                if (isAvailable) {
                    // The subtotal is passed on as the string the presenter gives, without
                    // reformatting.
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

    // The resource text holds a "cardLastFourDigits" placeholder that is replaced with the digits.
    private fun setLastFourCreditCardNumber(cardLastFourDigits: String) {
        // Only updates the views while attached, since binding is read.
        if (isAttached) binding.includePaymentSection.apply {
            tvPaymentMethodDescription.visibility = View.VISIBLE
            tvPaymentMethodDescription.text =
                getString(
                    R.string.generic_payment_card_ending_number
                ).replace("cardLastFourDigits", cardLastFourDigits)
            // This second assignment overwrites the first, so the text on screen holds the digits
            // in the form produced by formatSpacingNumbers.
            tvPaymentMethodDescription.text =
                getString(
                    R.string.generic_payment_card_ending_number
                ).replace("cardLastFourDigits", formatSpacingNumbers(cardLastFourDigits))
        }
    }
}
