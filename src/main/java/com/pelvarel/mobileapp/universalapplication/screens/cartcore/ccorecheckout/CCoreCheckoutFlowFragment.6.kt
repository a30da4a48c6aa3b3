package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.ifNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.extensions.toMinus
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashDiscount
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCountry
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartDeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.WebService

class CCoreCheckoutFlowFragment : BaseFragment(), CCoreCheckoutFlowContract.View,
    ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack, PaymentTypeBottomSheetCallback,
    AddressPaymentBottomSheetCallback, DeliveryPickupSpeedBottomSheetCallback, ShippingNoteBottomSheetCallback,
    CCoreCheckoutFlowActivity.ListenFromActivity, PayPalListener, FlxCashCouponSelectedListener,
    FlxCashRewardSelectedListener {

    private fun manageFulfillmentSections(
        cartItemList: List<CCoreCartItemsWS>,
        cartAddress: CCoreCartAddressWS,
        cartUser: CCoreCartUserWS,
        availableModes: List<CCoreCartDeliveryModesWS>?,
        defaultPickUp: CCoreCartUserWS,
        allItems: List<CCoreCartItemsWS>?,
        allPickUpItems: List<CCoreCartItemsWS>?
    ) {
        // Skips all section updates once the fragment is detached, so no view work runs after the
        // view is gone.
        if (isAttached()) {
            var selectedDeliveryMode: CCoreCartDeliveryModesWS? = null
            val deliveryItems = mutableListOf<CCoreCartItemsWS>()
            // This is a mutable copy, so removals in the split never touch the caller's list. It
            // is null when allItems is null.
            val allDeliveryItems = allItems?.toMutableList()
            if (!allItems.isNullOrEmpty()) {
                if (nullSafe(availableModes?.isNotEmpty())) {
                    // Takes the first mode flagged selected. If availableModes has entries but
                    // none is selected, get(0) on the empty filtered list throws
                    // IndexOutOfBoundsException, so a non-empty list needs at least one selected
                    // mode.
                    selectedDeliveryMode = availableModes?.filter { mode ->
                        nullSafe(mode.selected)
                    }?.get(0)
                }
                // Split out the items shipped with the selected mode only when some item offers several modes
                if (!availableModes.isNullOrEmpty() && allItems.any { item -> item.deliveryModes.size > 1 }) {
                    allItems.forEach { item ->
                        for (mode in item.deliveryModes) {
                            // A selected mode alone is not enough. The mode must also match the
                            // cart-level selected code, so an item whose own selection differs
                            // stays in allDeliveryItems.
                            if (nullSafe(mode.selected) && mode.deliveryModeCode == selectedDeliveryMode?.deliveryModeCode) {
                                deliveryItems.add(item)
                                // remove() drops the first equal element from the copy.
                                // allDeliveryItems ends up holding only the items not shipped by
                                // the selected mode, while allItems itself is left unchanged.
                                allDeliveryItems?.remove(item)
                                // One matching mode is enough to place the item, so the inner loop
                                // stops and the item is never added twice.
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
            // The multi-mode flag and the has-delivery flag are worked out again from allItems, so
            // pickup sees the same conditions the delivery split used.
            managePickupSection(
                allPickUpItems,
                cartUser,
                defaultPickUp,
                nullSafe(allItems?.any { item -> item.deliveryModes.size > 1 }),
                availableModes,
                !allItems.isNullOrEmpty(),
                allDeliveryItems
            )
            // Electronic items come from the full cartItemList, not from the delivery or pickup
            // lists. The match on "ELECTRONIC" is exact and case-sensitive.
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

    private fun manageOrderSummary(
        cartDetails: CCoreCartWS,
        hasDelivery: Boolean,
        allAvailableModes: List<CCoreCartDeliveryModesWS>?
    ) {
        getValidatedActivity()?.let { context ->
            getBinding().includeCoreOrderSummary.apply {
                val userInfo = UserDB.getDefaultInstance()
                // The subtotal set here is overwritten a few lines later by subTotalWithTax, so
                // the tax-inclusive value is the one shown. The tax row is hidden because the
                // total already includes VAT.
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
                            // toInt() truncates, so a delivery cost of 0.99 counts as 0 and is
                            // shown as free. Any of the three conditions gives the free-shipping
                            // label.
                            if ((isLoyalty(context) && nullSafe(userInfo?.loyaltyStatus)) ||
                                cartDetails.deliveryCost?.value?.toInt() == 0 ||
                                isFLXCashDiscount(requireContext())
                            ) {
                                // Free shipping for FLX members, zero delivery cost or FLX cash discount
                                val spannableStringBuilder = SpannableStringBuilder().apply {
                                    append(getString(R.string.ccore_checkout_flow_free_shipping))
                                    append(" ")
                                    val bold = StyleSpan(Typeface.BOLD)
                                    // start and startTwo both point at the same offset, just
                                    // before the FLX text is appended. Both spans therefore cover
                                    // only that text and not the leading "free shipping" words.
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
                                        // The result comes back under RESULT_CART_JOIN_FLX, which
                                        // the activity must handle to refresh the cart after
                                        // enrollment.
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
                            // The authentication check is repeated here, but it always holds
                            // inside this block. Without a shipping address the shipping cost is
                            // hidden and the total is labelled as estimated.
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
                    // Guests always see free shipping here. The selected-mode block below can
                    // still replace this with a positive cost.
                    tvProductShippingHandlingValue.text = getString(R.string.ccore_checkout_flow_free)
                    tvProductShippingHandlingValue.isVisible = true
                    tvProductTotal.text = getString(R.string.checkout_order_summary_total)
                }

                // This runs after the branches above and overrides them. A selected mode with a
                // cost above 0.0 forces the shipping row visible with that formatted cost, even
                // for guests or free-shipping members.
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
                        // text.indexOf(text) is always 0, so both spans cover the whole string and
                        // the entire message becomes one clickable blue link.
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
                    // LinkMovementMethod is needed for the clickable span to receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    setText(spannableRetailDeliveryInfo)
                }
                // The retail delivery fee info depends on the shipping address, so it is updated
                // only when there are delivery items. Otherwise the views keep their previous
                // state.
                if (hasDelivery) {
                    handleRetailDeliveryFeeInfoView(
                        cartDetails.shippingAddress,
                        tvIncludesRetailDeliveryFee,
                        tvRetailDeliveryChargeInfo
                    )
                }

                // A null amount counts as 0 through checkForNull. toInt() truncates, so gift card
                // amounts below 1 hide the row. The same rule applies to discounts below.
                if (checkForNull(
                        cartDetails.cartPayments?.gfPaymentInfo?.totalAmountToBeDeducted?.value?.toInt()
                    ) > 0
                ) {
                    tvProductGiftCardsValue.isVisible = true
                    tvProductGiftCards.isVisible = true
                    // toMinus() shows the deducted amount as negative in the summary.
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

}
