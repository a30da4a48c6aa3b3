package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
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
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartDeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.services.WebService
import java.util.Locale

class CCoreCheckoutFlowFragment : BaseFragment(), CCoreCheckoutFlowContract.View,
    ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack, PaymentTypeBottomSheetCallback,
    AddressPaymentBottomSheetCallback, DeliveryPickupSpeedBottomSheetCallback, ShippingNoteBottomSheetCallback,
    CCoreCheckoutFlowActivity.ListenFromActivity, PayPalListener,
    FlxCashCouponSelectedListener, FlxCashRewardSelectedListener {

    companion object {
        /**
         * This lives in the companion object, so its value is shared by every instance of the
         * fragment and survives when a single fragment is recreated.
         */
        var totalPotentialPoints: Int = 0

        /**
         * The bundle is passed as the fragment's arguments unchanged, so the system can restore it
         * after the fragment is recreated.
         */
        fun newInstance(bundle: Bundle?): CCoreCheckoutFlowFragment {
            val fragment = CCoreCheckoutFlowFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter

    /**
     * This starts as an empty payment method, so until one is assigned the method check in
     * manageBillingAddress hides the billing section.
     */
    private var cCorePaymentMethod = CCorePaymentMethod()

    private fun manageBillingAddress(billingAddress: CCoreCartAddressWS?) {
        // Binding is touched only while the fragment is attached.
        if (isAttached()) {
            val ccBillingAddressLayout = binding.includeBillingAddressSection
            val ccAddBillingAddressLayout = binding.includeCoreAddBillingAddress

            // The billing section is meaningful only for card and Klarna payments. For any other
            // method, both the filled and the empty billing layouts are hidden.
            if (cCorePaymentMethod.paymentMethod != "CREDITCARD" && cCorePaymentMethod.paymentMethod != "klarna_account") {
                ccBillingAddressLayout.root.isGone = true
                ccAddBillingAddressLayout.root.isGone = true
            } else {
                val rootCCAddBillingAddressLayout = ccAddBillingAddressLayout.cvAddBillingAddress
                billingAddress?.run {
                    ccBillingAddressLayout.clRootBillingAddress.isVisible = true
                    rootCCAddBillingAddressLayout.isGone = true


                    with(ccBillingAddressLayout) {
                        tvName.text =
                            getString(R.string.generic_localized_name).formatWithMap(
                                mapOf(
                                    "firstName" to firstName?.toUpperCase(Locale.ROOT),
                                    "lastName" to lastName?.toUpperCase(Locale.ROOT)
                                )

                            )
                        tvAddressLine1.text = this@run.line1?.toTitleCase()
                        // City and postal code must both be present. If either is missing,
                        // tvCityStateZip is left unchanged from any earlier binding.
                        if (this@run.city != null && postalCode != null) {

                            // The state placeholder is filled only when a short region code
                            // exists. Otherwise the city-and-zip format is used, which has no
                            // state slot.
                            if (this@run.regionIsocodeShort != null) {
                                tvCityStateZip.text =
                                    getString(R.string.generic_city_state_zipcode)
                                        .formatWithMap(
                                            mapOf(
                                                "city" to city?.toTitleCase(),
                                                "state" to this@run.regionIsocodeShort?.toUpperCase(
                                                    Locale.ROOT
                                                ),
                                                "zipCode" to postalCode
                                            )
                                        )

                                // The accessibility text uses the full region name and a spaced
                                // postal code, so screen readers say the state and read the code
                                // digit by digit instead of as one number.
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
                        btnAddOrEditBillingAddress.setOnClickListener {
                            getValidatedActivity()?.let {
                                // This rebuilds the cart billing address as an AddressWS in edit
                                // mode, so the address editor opens pre-filled with the current
                                // values.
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
                                    isHavenEnabled = regionFPO.isNotNullOrBlank(),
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
                                    isAddressBook = setAsDefaultBilling,
                                    setAsDefaultShipping = setAsDefaultShipping,
                                    titleCode = null,
                                    city = city,
                                    nickName = "Home/Business Address",
                                    editMode = true,
                                    addressType = addressType
                                )
                                // Signed-in users go through the presenter, which loads their
                                // saved addresses. Guests go straight to the editor with this
                                // single address.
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

    private fun manageDeliverySection(
        fulfillmentTypeList: List<CCoreCartItemsWS>?,
        billingAddress: CCoreCartAddressWS?,
        currentList: List<CCoreCartDeliveryModesWS>?,
        deliverableList: ArrayList<CCoreCartItemsWS>?,
        selectedSpeedList: List<CCoreCartItemsWS>?,
        summarySpeedSelected: CCoreCartDeliveryModesWS?
    ) {
        // These modes are recomputed on every call, so values from an earlier render never carry
        // over.
        var selectedDeliveryMode: CCoreCartDeliveryModesWS?
        var selectedExcludedDeliveryMode: CCoreCartDeliveryModesWS?
        getValidatedActivity()?.let { activity ->
            val deliverySectionLayout = binding.includeDeliverySection
            // A null fulfillment list hides the whole delivery section through the fallback at the
            // end, and an empty one hides it through the early return.
            fulfillmentTypeList?.run {
                if (fulfillmentTypeList.isNotEmpty()) {
                    deliverySectionLayout.root.isVisible = true
                } else {
                    deliverySectionLayout.root.isGone = true
                    // This return leaves only the run block, so nothing below it is bound for an
                    // empty list.
                    return@run
                }
                val shippingAddressLayout = deliverySectionLayout.includeAddress
                // The shipping address is bound before the speed logic, so it is shown even when
                // no speed picker appears.
                manageShippingAddress(billingAddress, shippingAddressLayout)

                // The speed picker is shown when at least one item offers more than one delivery mode
                val isSpeedLayoutVisible =
                    currentList?.isNotEmpty() == true && fulfillmentTypeList.isNotEmpty()
                            && fulfillmentTypeList.any { itemWS -> itemWS.deliveryModes.size > 1 }

                if (isSpeedLayoutVisible) {
                    // The picker replaces the single arrival-time line and the not-eligible
                    // notice, so both are hidden while it is shown.
                    deliverySectionLayout.tvArrivalTime.isGone = true
                    deliverySectionLayout.tvNotEligibleShipping.isGone = true
                    with(deliverySectionLayout) {
                        clDeliverySpeed.isVisible = true
                        clExcludedItems.isGone = true
                        tvDeliverySpeed.text = summarySpeedSelected?.description

                        // A new click listener is created on each render, so the bottom sheet
                        // always opens with the current lists.
                        clDeliverySpeed.setOnClickListener(
                            DeliverySpeedClickListener(
                                this@CCoreCheckoutFlowFragment,
                                currentList,
                                selectedSpeedList,
                                null
                            )
                        )
                    }
                    // The excluded-items block appears when deliverableList is null or holds a
                    // different number of items than fulfillmentTypeList, meaning some cart items
                    // are not covered by the chosen speed. With 3 fulfillment items and 2
                    // deliverable ones, the block is shown.
                    val isExcludedItemsLayoutVisible =
                        deliverableList == null || deliverableList.size != fulfillmentTypeList.size
                    if (isExcludedItemsLayoutVisible) {
                        deliverySectionLayout.clExcludedItems.isVisible = true
                        // The excluded arrival time is taken from the first selected-speed item
                        // only, using its first mode flagged as selected. If there is none, the
                        // speed placeholder receives null.
                        val itemFromCart = selectedSpeedList?.takeIf { it.isNotEmpty() }
                            ?.firstOrNull()?.deliveryModes
                        selectedExcludedDeliveryMode =
                            itemFromCart?.firstOrNull { deliveryMode -> deliveryMode.selected.nullSafe() }
                        with(deliverySectionLayout) {
                            tvExcludedArrivalTime.text =
                                getString(R.string.ccore_checkout_flow_arrival_time_frame)
                                    .formatWithMap(
                                        mapOf(
                                            "deliveryModeSpeed" to selectedExcludedDeliveryMode?.name?.toLowerCase(
                                                Locale.ROOT
                                            )
                                        )
                                    )
                        }

                        // Excluded items reuse the same billing-derived address, shown inside the
                        // excluded layout.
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
                    // Without a speed picker, the excluded block is hidden too, because it is only
                    // meaningful next to the picker.
                    deliverySectionLayout.clDeliverySpeed.isGone = true
                    deliverySectionLayout.clExcludedItems.isGone = true
                    // Index 0 is read only after the list has been checked to be non-null and
                    // non-empty, so the lookup below cannot go out of range.
                    if (!selectedSpeedList.isNullOrEmpty() &&
                        !selectedSpeedList[0].deliveryModes.isNullOrEmpty()
                    ) {
                        val itemFromCart = selectedSpeedList.firstOrNull()?.deliveryModes
                        selectedDeliveryMode =
                            itemFromCart?.find { deliveryMode -> deliveryMode.selected.nullSafe() }
                        // The arrival time is shown only when a selected mode with a name exists.
                        // Otherwise tvArrivalTime keeps whatever visibility it had before.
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
                        // The not-eligible notice appears when the item's selected mode code
                        // differs from the summary's selected speed. The BOSS check runs only when
                        // the codes match or currentList is empty.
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
                // An empty deliverableList shows images for every fulfillment item, and a
                // non-empty one shows only the deliverable items. Any other case loads no images
                // here.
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

}
