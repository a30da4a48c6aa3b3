package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import androidx.core.view.isVisible
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.core.extensions.ifNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.PaymentTypeUtil
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CCoreCheckoutFlowFragment :
    BaseFragment(),
    CCoreCheckoutFlowContract.View,
    ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack,
    PaymentTypeBottomSheetCallback,
    AddressPaymentBottomSheetCallback,
    DeliveryPickupSpeedBottomSheetCallback,
    ShippingNoteBottomSheetCallback,
    CCoreCheckoutFlowActivity.ListenFromActivity,
    PayPalListener,
    FlxCashCouponSelectedListener,
    FlxCashRewardSelectedListener
{

    var billingAddress: CCoreCartAddressWS? = null

    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter

    var cCorePaymentMethod = CCorePaymentMethod()

    override fun managePaymentMethod(
        cCoreCartWS: CCoreCartWS?,
        cCorePaymentMethod: CCorePaymentMethod,
        ccoreBillingAddress: CCoreCartAddressWS?
    ) {
        // Nothing happens, and the progress dialog stays open, when getValidatedActivity returns
        // null. Every later step depends on that check.
        getValidatedActivity()?.let { activity ->

            this.cCorePaymentMethod = cCorePaymentMethod
            // Both fields are stored before any view work, so they hold the latest values even
            // when the method returns early for gift cards.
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
                        // Returning from managePaymentMethod here skips both the selected-payment
                        // rendering below and the final cart/place-order step at the end of this
                        // method, so a gift card covering the order never triggers getCartResponse
                        // or managePlaceOrderButton.
                        return@managePaymentMethod
                    }
                    else if(cCorePaymentMethod.totalBalance?.value.ifNull() == 0.0)
                    {
                        clgPaymentSelection.isVisible = false
                        clgSelectedPayment.isVisible = false
                        // Same early exit as the gift-card-only case: when gift card info exists
                        // and the remaining balance is 0.0, or null (ifNull turns it into 0.0), no
                        // other payment row is shown and the place-order refresh below is skipped.
                        return@managePaymentMethod
                    }
                } ?: run {
                    clGiftCardPayment.isVisible = false
                }
                // The selection prompt is hidden and the selected-payment row is shown before the
                // payment type is checked. If paymentMethod is null or blank, the method still
                // falls through with an empty selected row.
                clgPaymentSelection.isVisible = false
                clgSelectedPayment.isVisible = true
                clgGpay.isVisible = false

                // A blank or null paymentMethod skips the billing address and the whole when
                // block, but still reaches the cart handling at the end.
                if(cCorePaymentMethod.paymentMethod?.isNotBlank().nullSafe()){
                    manageBillingAddress(ccoreBillingAddress)
                    // The match is exact and case-sensitive. "CREDITCARD" and "PAYPAL" are upper
                    // case, while the other keys are mixed or lower case. Any other string matches
                    // no branch and leaves the view as set above.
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
                                    // The presenter receives the same localized description used
                                    // for the icon's content description, not the raw
                                    // cardTypeCode.
                                    presenter.setPaymentCardType(
                                        PaymentTypeUtil.getPaymentTypeDescription(
                                            activity,
                                            type
                                        )
                                    )
                                }
                            }

                            // Expiry text needs both month and year. If either is missing, both
                            // description lines are hidden by one of the two fallback blocks
                            // below.
                            cCorePaymentMethod.creditCardPaymentInfo?.expiryMonth?.let { expMonth ->
                                cCorePaymentMethod.creditCardPaymentInfo?.expiryYear?.let { expYear ->
                                    tvPaymentMethodDescriptionLine2.isVisible =
                                        true

                                    // The visible text keeps only the last two characters of the
                                    // year (e.g. "2027" becomes "27"). The content description
                                    // below uses the full year and adds spaces around "/",
                                    // presumably so screen readers read it more clearly.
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


                            // takeLast(4) works on a full or already-masked cardNumber. A number
                            // shorter than four characters is passed through as it is.
                            // cardNumberLastFour is used only when cardNumber is null.
                            cCorePaymentMethod.creditCardPaymentInfo?.cardNumber?.takeLast(4)?.let { cardNum ->
                                setLastFourCreditCardNumber(cardNum)
                            } ?: run {
                                cCorePaymentMethod.creditCardPaymentInfo?.cardNumberLastFour?.let { cardNum ->
                                    setLastFourCreditCardNumber(cardNum)
                                }
                            }

                        }

                        "PAYPAL" -> {
                            // The drawable and description lookups here use the lower-cased method
                            // name ("paypal"), while the when branch above matches the upper-case
                            // form.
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
                            // A null paypalEmail leaves the email view in whatever state and with
                            // whatever text an earlier call gave it.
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
                            // Unlike the ideal, klarna and directEbanking branches, this one does
                            // not hide tvPaymentMethodDescriptionEmail. An email shown for a
                            // previous PayPal selection can therefore stay visible.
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
                            // The error dialog is only informational. Google Pay is still shown as
                            // the selected payment afterwards.
                            if (checkIfShippingAddressPOBoxAndGooglePay(cCoreCartWS)) {
                                showErrorDialog(getString(R.string.cart_restriction_google_pay))
                            }
                            // Google Pay has its own group (clgGpay), so the generic
                            // selected-payment row set visible above is hidden again here.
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
                            // If googlePayPayment is null, tvGpayEmail keeps its previous text.
                            cCorePaymentMethod.googlePayPayment?.let {
                                tvGpayEmail.text = it.email
                            }
                        }
                    }

                }
            }
            // With no cart, the presenter is asked to fetch one for this payment method.
            // Otherwise, the place-order button is updated directly from the cart that was passed
            // in.
            if (cCoreCartWS == null)
            {
                presenter.getCartResponse(cCorePaymentMethod)
            }else{
                managePlaceOrderButton(cCoreCartWS)
            }

        }
    }
}
