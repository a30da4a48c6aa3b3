package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentCcoreCheckoutFlowBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutCcoreCheckoutAddressBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCash
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashDiscount
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.services.WebService

class CCoreCheckoutFlowFragment : BaseFragment(), CCoreCheckoutFlowContract.View, ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack, PaymentTypeBottomSheetCallback, AddressPaymentBottomSheetCallback, DeliveryPickupSpeedBottomSheetCallback, ShippingNoteBottomSheetCallback, CCoreCheckoutFlowActivity.ListenFromActivity, PayPalListener,
        FlxCashCouponSelectedListener, FlxCashRewardSelectedListener {

    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter
    private var isShippingAddressRequired = false

    companion object {
        /**
         * Kept on the companion object, so every instance of this fragment shares the value and it
         * lives for the whole process.
         */
        var totalPotentialPoints = 0

        fun newInstance(bundle: Bundle): CCoreCheckoutFlowFragment {
            val fragment = CCoreCheckoutFlowFragment()
            fragment.arguments = bundle
            return fragment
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
        // The error label is hidden again on a successful attempt, so a stale error from an
        // earlier tap does not stay on screen.
        if (binding.cbTermsCondition.isChecked) {
            binding.errorTermsAndConditionsNotChecked.visibility = View.GONE
            fragment.checkout(activity, ws)
        } else {
            binding.errorTermsAndConditionsNotChecked.visibility = View.VISIBLE
        }
    }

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
     * The FLX Cash rows in the order summary are shown only when the cart holds a loyalty payment
     * or discount, and the redeemed amount is passed on to the presenter.
     */
    private fun manageRewardSelection(ws: CCoreCartWS? = null) {
        getValidatedActivity()?.let {
            val layoutCoreOrderSummaryBinding = getBinding().includeCoreOrderSummary
            if (it.isFLXCash()){
                ws?.let {

                    var flxcash: String? = null
                    if (ws.cartPayments?.loyaltyPointsPayment != null) {
                        flxcash = getDelimiterStringFromValue(ws.cartPayments?.loyaltyPointsPayment?.value).toString()
                        layoutCoreOrderSummaryBinding.tvFlxCash.visibility = View.VISIBLE
                        layoutCoreOrderSummaryBinding.tvFlxCashValue.visibility = View.VISIBLE
                        layoutCoreOrderSummaryBinding.tvFlxCashValue.text = getString(R.string.ccore_checkout_flow_flx_cash_value).formatWithMap(mapOf("saveValue" to ws.cartPayments?.loyaltyPointsPayment?.formattedValue))
                    } else {
                        // With no loyalty payment, "0" is reported as redeemed only when the cart
                        // carries availablePoints; otherwise flxcash stays null and the presenter
                        // is not told.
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
            // This block runs after the isFLXCash block, so when both checks pass, this call to
            // setFlxCashRedeemed is the one the presenter keeps.
            if (it.isFLXCashDiscount()){
                ws?.let {
                    var flxcash: String? = null
                    // Here the redeemed value is built from totalLoyaltyDiscounts.formattedValue,
                    // the display string, not from a raw value as in the isFLXCash branch above.
                    if (ws.totalLoyaltyDiscounts!=null) {
                        flxcash = getDelimiterStringFromValue(ws.totalLoyaltyDiscounts?.formattedValue).toString()
                        layoutCoreOrderSummaryBinding.tvFlxCash.visibility = View.VISIBLE
                        layoutCoreOrderSummaryBinding.tvFlxCashValue.visibility = View.VISIBLE
                        layoutCoreOrderSummaryBinding.tvFlxCashValue.text = getString(R.string.ccore_checkout_flow_flx_cash_value).formatWithMap(mapOf("saveValue" to ws.totalLoyaltyDiscounts?.formattedValue))
                    }else{
                        // Unlike the isFLXCash branch, a missing discount always reports "0", so
                        // the presenter is updated on every pass through this branch.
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
     * A null address marks the shipping address as required and turns the button into "add"; a
     * non-null address fills the card and turns it into "edit".
     */
    private fun manageShippingAddress(ws: CCoreCartAddressWS?, binding: LayoutCcoreCheckoutAddressBinding) {
        // Nothing is written when the fragment is not attached, so isShippingAddressRequired keeps
        // its previous value.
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
                // The city/state/zip line is left alone when either city or postalCode is missing,
                // so it can keep text from an earlier address.
                if (ws.city != null && ws.postalCode != null) {
                    // The visible text uses the short region code, while the screen-reader text
                    // uses the full region name and a spaced-out postal code so it is read digit
                    // by digit.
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
                getBinding().includeDeliverySection.btnAddOrEditShippingAddress.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.ccore_checkout_flow_edit_shipping_address)
                    // The address captured here is the one shown at bind time; a later call
                    // rebinds the listener with the newer address.
                    setOnClickListener { view -> editShippingAddressClick(this@CCoreCheckoutFlowFragment, ws, view) }
                }
            } else {
                isShippingAddressRequired = true
                binding.root.visibility = View.GONE
                getBinding().includeDeliverySection.btnAddOrEditShippingAddress.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.ccore_checkout_flow_add_shipping_address)
                    setOnClickListener { view -> addShippingAddressClick(this@CCoreCheckoutFlowFragment, view) }
                }
            }
        }
    }

    // Turns the cart's shipping address into an address book entry for editing
    private fun editShippingAddressClick(fragment: CCoreCheckoutFlowFragment, ws: CCoreCartAddressWS, view: View) {
        fragment.getValidatedActivity()?.let {
            // When the cart has no country name, it is looked up from the ISO code, so the address
            // form always gets a readable country.
            val countryWS = CountryWS(ws.countryIsocode,
                if (ws.countryName.isNullOrBlank()) LocaleUtils.getCountryNameFromIsoCode(ws.countryIsocode.ifNull()) else ws.countryName)

            // Null region fields become non-null defaults through ifNull before RegionWS is built.
            // The default flags are passed across crosswise: setAsDefaultBilling goes to
            // defaultShipping and setAsDefaultShipping goes to defaultAddress.
            val addressWS = AddressWS(
                country = countryWS,
                shippingAddress = ws.isShipping,
                email = ws.email,
                firstName = ws.firstName,
                formattedAddress = ws.line1,
                id = ws.addressId,
                fPOAddress = ws.regionFPO.isNotNullOrBlank(),
                lastName = ws.lastName,
                line1 = ws.line1,
                line2 = ws.line2,
                phone = ws.phone,
                postalCode = ws.postalCode,
                region = RegionWS(ws.countryIsocode.ifNull(), ws.regionIsocode.ifNull(),
                    ws.regionIsocodeShort.ifNull(), ws.regionName.ifNull()),
                fpo = ws.regionFPO,
                billingAddress = ws.isBilling,
                defaultShipping = ws.setAsDefaultBilling,
                defaultAddress = ws.setAsDefaultShipping,
                setAsDefaultBilling = true,
                city = ws.city,
                contentDescription = "Home/Business Address",
                visible = true,
                addressKey =  ws.addressType
            )
            // Signed-in users load their saved addresses first through the presenter; guests go
            // straight to the address form with this address filled in.
            if (WebService.isAuthenticated(it)) {
                fragment.presenter.loadAllAddresses(true, addressWS)
            } else {
                fragment.goToAddEditAddressBook(addressWS, true)
            }
        }
    }

    private fun addShippingAddressClick(fragment: CCoreCheckoutFlowFragment, view: View) {
        fragment.getValidatedActivity()?.let {
            // This mirrors the edit path with no starting address, so a new address is created
            // instead of an existing one being changed.
            if (WebService.isAuthenticated(it)) {
                fragment.presenter.loadAllAddresses(true, null)
            } else {
                fragment.goToAddEditAddressBook(null, true)
            }
        }
    }
}
