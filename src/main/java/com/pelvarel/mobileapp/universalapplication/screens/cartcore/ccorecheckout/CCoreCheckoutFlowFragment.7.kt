package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.adapters.CCoreCheckoutFlowPickupItemsAdapter
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.universalapplication.utils.getJoinFLXURL
import com.pelvarel.mobileapp.universalapplication.utils.isWebEnrollment
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartDeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CCoreCheckoutFlowFragment : BaseFragment(), CCoreCheckoutFlowContract.View, ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack,
    PaymentTypeBottomSheetCallback, AddressPaymentBottomSheetCallback, DeliveryPickupSpeedBottomSheetCallback, ShippingNoteBottomSheetCallback,
    CCoreCheckoutFlowActivity.ListenFromActivity, PayPalListener, FlxCashCouponSelectedListener, FlxCashRewardSelectedListener {

    companion object {
        var totalPotentialPoints = 0

        fun newInstance(bundle: Bundle?): CCoreCheckoutFlowFragment {
            val fragment = CCoreCheckoutFlowFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter
    var cCorePaymentMethod = CCorePaymentMethod()
    var billingAddress: CCoreCartAddressWS? = null

    private fun manageOrderSummary(activity: FragmentActivity?, cartResponse: CCoreCartWS) {
        // On the UK store the banner is also hidden when web enrollment is on; elsewhere it shows
        // for any signed-in user whose cart does not report postregisterflxfid.
        val displayOrderSummaryFLXRegistration = if (Environment.getStoreId(activity) == StoreId.UNITED_KINGDOM) { WebService.isAuthenticated(activity) && !cartResponse.orderSummaryOptins?.postregisterflxfid.nullSafe() && !isWebEnrollment(binding.root.context)} else { WebService.isAuthenticated(activity) && !cartResponse.orderSummaryOptins?.postregisterflxfid.nullSafe() }
        if (displayOrderSummaryFLXRegistration) {
            binding.includeFLXRegistration.clOrderSummary.visibility = View.VISIBLE
            binding.includeFLXRegistration.tvFLXRegistrationDescription.text = cartResponse.orderSummaryOptins?.description.ifNull()
            binding.includeFLXRegistration.btnFLXRegistrationOrderSummary.text = (getString(R.string.ccore_checkout_flow_flx_order_summary))
            activity?.let {
                // The listener rechecks authentication on tap because the session can change after
                // the banner is shown; a signed-out user is sent to account creation instead of
                // enrollment.
                binding.includeFLXRegistration.ivFLXRegistrationOrderSummary.setOnClickListener { _ ->
                    if (!WebService.isAuthenticated(it)) {
                        startCreateAccountScreen(it)
                    } else if (isWebEnrollment(it)) {
                        showWebView(it, getJoinFLXURL(it), getString(R.string.generic_flx_join), false, true, null)
                    } else {
                        val intent = Intent(it, JoinLoyaltyActivity::class.java)
                        val bundle = Bundle()
                        // Billing phone and postal code are passed to the join screen under these
                        // keys; either may be null when the cart has no billing address.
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

    private fun managePaymentMethod(cartResponse:CCoreCartWS, selectedPaymentType: CCorePaymentMethod, isFromDefaultView:Boolean? = false){
        // The field must be updated before the presenter call, since the presenter receives
        // cCorePaymentMethod rather than selectedPaymentType.
        assignedValueToCCorePaymentMethod(selectedPaymentType, cartResponse)
        presenter.setPaymentOptions(cCorePaymentMethod,cartResponse,isFromDefaultView = isFromDefaultView)
    }

    private fun managePlaceOrderButton(ccoreCartWS:CCoreCartWS? = null){
        val activity = getValidatedActivity() ?: return
        val termsOfUse = getString(R.string.generic_terms_of_use)
        val privacyPolicy = getString(R.string.generic_privacy_policy)
        val termsConditionText = getString(R.string.create_account_europe_terms_checkbox)
        val map = mapOf("termsCondition" to termsOfUse, "FLPrivacyPolicy" to privacyPolicy)
        // The placeholders termsCondition and FLPrivacyPolicy are replaced with the localized link
        // titles, and the spans below search the finished string for those titles.
        val finalString = termsConditionText.formatWithMap(map)

        val termsConditionTextUrl = HelpURL.getTermsOfUse(activity)
        val privacyPolicyUrl = HelpURL.getPrivacyPolicy(activity)

        val spannableString = SpannableStringBuilder(finalString).apply {
            val termsConditionClickableSpan = getClickableSpan(termsOfUse, termsConditionTextUrl)
            // indexOf returns -1 when a title is absent from the finished text, so the span range
            // depends on the template containing both placeholders. When a title appears twice,
            // only its first occurrence becomes a link.
            setSpan(termsConditionClickableSpan, finalString.indexOf(termsOfUse), finalString.indexOf(termsOfUse) + termsOfUse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val privacyPolicyClickableSpan = getClickableSpan(privacyPolicy, privacyPolicyUrl)
            setSpan(privacyPolicyClickableSpan, finalString.indexOf(privacyPolicy), finalString.indexOf(privacyPolicy) + privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvTermsCondition.text = spannableString
        binding.tvTermsCondition.movementMethod = LinkMovementMethod.getInstance()

        // Google Pay and Klarna each show their own checkout button and hide the terms block;
        // every other payment method goes through the terms check on the generic place-order
        // button.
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
                        // The string compare is also true when the cart or its totals are null,
                        // because null differs from "0.00". A total written in another format such
                        // as "0" also counts as a gift card amount.
                        if (ccoreCartWS?.orderTotals?.giftCardTotal != "0.00") {
                            binding.ccorePrivacyNoticeGiftCard.visibility = View.VISIBLE
                            val myGiftCardText = getString(R.string.ccore_my_gift_card_privacy_notice_v3).formatWithMap(mapOf("link" to HelpURL.getPrivacyPolicy(activity)))
                            setHTMLText(binding.ccorePrivacyNoticeGiftCard, myGiftCardText)
                            binding.ccorePrivacyNoticeGiftCard.movementMethod = LinkMovementMethod.getInstance()
                            binding.ccorePrivacyNoticeGiftCard.linksClickable = true
                            // Every touch is handed back to the view and reported as consumed, so
                            // the link movement method still opens links while the text sits
                            // inside the dialog.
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
                            // Only the left button of the dialog continues checkout; the other
                            // button just closes the dialog.
                            dialog.setOnLeftButtonClickListener { checkout(activity, ccoreCartWS) }
                            dialog.show()
                        } else {
                            checkout(activity, ccoreCartWS)
                        }
                    } else {
                        // When the terms check fails, the error state is shown and checkout does
                        // not start.
                        binding.termsAndConditions.isErrorVisible = true
                    }
                }
            }
        }
    }

    private fun managePickupSection(pickupItemsS2s: List<CCoreCartItemsWS>?, pickupUserS2S: CCoreCartUserWS?, pickupUserBopis: CCoreCartUserWS?, isPDP: Boolean, deliveryModesWS: List<CCoreCartDeliveryModesWS>?, showPickupPersonSection: Boolean, regularOrderItems: List<CCoreCartItemsWS>?) {
        var selectedDeliverySpeed: CCoreCartDeliveryModesWS? = null
        val validatedActivity = getValidatedActivity() ?: return

        with(binding.includePickupSection) {
            if (!pickupItemsS2s.isNullOrEmpty()) {
                root.visibility = View.VISIBLE
                // Items are split by fulfillmentType. An item with any other value falls into
                // neither list, yet its presence alone keeps the section visible.
                val s2sStoreList = pickupItemsS2s.filter { it.fulfillmentType == "SHIP_TO_STORE" }
                val bopisStoreList = pickupItemsS2s.filter { it.fulfillmentType == "PICKUP_IN_STORE" }

                if (s2sStoreList.isNotEmpty()) {
                    rvPickupS2sStores.visibility = View.VISIBLE
                    rvPickupS2sStores.isNestedScrollingEnabled = true

                    // The cart-level delivery modes win when present; otherwise the first
                    // ship-to-store item's modes are used. The result is null when no mode is
                    // selected.
                    selectedDeliverySpeed =
                            if (!deliveryModesWS.isNullOrEmpty()) {
                                deliveryModesWS.firstOrNull { it.selected.nullSafe() }
                            } else {
                                s2sStoreList.get(0).deliveryModes.firstOrNull { it.selected.nullSafe() }
                            }
                    // The speed picker is offered only outside PDP, when at least one item has
                    // more than one mode. Note that the check covers all pickup items, not only
                    // ship-to-store ones.
                    if (!isPDP && pickupItemsS2s.any { it.deliveryModes.size > 1 }){
                        // The picker needs the cart-level modes to open, so without them it stays
                        // hidden even when items have alternatives.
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
                            // When the picker is shown the adapter gets no speed, because the
                            // speed is displayed in tvPickupSpeed instead; the other branches pass
                            // it to the adapter.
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

                    // Phone is shown only for a signed-out user when showPickupPersonSection is
                    // false, and it comes from the in-store pickup user, not the ship-to-store
                    // user whose names are shown.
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
                    // Adding a new person starts with no ship-to-store user, but the existing
                    // in-store pickup user is still passed along.
                    clAddPickupPerson.setOnClickListener { goToPickUpPerson(null, pickupUserBopis, showPickupPersonSection) }
                }
            } else {
                root.visibility = View.GONE
            }
        }
    }

}
