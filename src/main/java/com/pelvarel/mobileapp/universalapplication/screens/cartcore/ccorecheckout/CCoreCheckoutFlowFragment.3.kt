package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import com.adyen.checkout.components.ActionComponentData
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutFlexboxProductImagesBinding
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.SelectPaymentTypeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.WhatsThisChargeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards.contactinfo.ContactInfoActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.pickupperson.PickupPersonActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectPaymentMethodBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.AdyenPayment
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale

@Suppress("TooManyFunctions", "LargeClass")
@Instrumented
class CCoreCheckoutFlowFragment : BaseFragment(), CCoreCheckoutFlowContract.View,
    ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack, PaymentTypeBottomSheetCallback,
    AddressPaymentBottomSheetCallback, DeliveryPickupSpeedBottomSheetCallback, ShippingNoteBottomSheetCallback,
    CCoreCheckoutFlowActivity.ListenFromActivity, PayPalListener, FlxCashCouponSelectedListener,
    FlxCashRewardSelectedListener {
    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter
    var eligiblePaymentTypes: List<String>? = null
    var billingAddress: CCoreCartAddressWS? = null
    var cCorePaymentMethod: CCorePaymentMethod = CCorePaymentMethod()

    companion object {
        // Held in the companion object, so the value is shared by every instance of this fragment
        // and survives recreation within the process.
        var totalPotentialPoints: Int = 0

        // The bundle is attached as-is as the fragment arguments; null leaves the fragment without
        // arguments.
        fun newInstance(bundle: Bundle?): CCoreCheckoutFlowFragment {
            val fragment = CCoreCheckoutFlowFragment()
            fragment.arguments = bundle
            return fragment
        }

        // Completes an Adyen redirect: the redirectResult detail is wrapped as a COMPLETE_PAYMENT
        // workflow and the cart is re-checked before submit with that payment.
        private fun handlePaymentRedirection(fragment: CCoreCheckoutFlowFragment, data: ActionComponentData) {
            fragment.cCorePaymentMethod.adyenPayment =
                AdyenPayment(
                    data.details?.getString("redirectResult"),
                    workflow = "COMPLETE_PAYMENT"
                )
            // The presenter is told this is a completion pass before the cart check, so the check
            // takes the complete-payment path rather than starting a new payment.
            fragment.presenter.setForCompletePayment(true)
            fragment.presenter.checkCoreCartBeforeSubmit(fragment.cCorePaymentMethod)
        }
    }

    /**
     * A new span is built per call; tapping it opens the charge explanation sheet only while the
     * fragment still has a valid activity.
     */
    private fun getRetailDeliveryFeeInfoClickableSpan() = object : ClickableSpan() {
        override fun onClick(view: View) {
            getValidatedActivity()?.let {
                WhatsThisChargeBottomSheetFragment.show(it.supportFragmentManager)
            }
        }
    }

    private val launcherAddEditAddress : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                // Results are only used when the address book was opened from this flow; the flag
                // is the one set by goToAddEditAddressBook.
                val isFromCCoreCheckoutFlow = nullSafe(data?.extras?.getBoolean("CORE_CHECKOUT_FLOW"))
                if(isFromCCoreCheckoutFlow) {
                    val isShipping = nullSafe(data?.extras?.getBoolean("ARGUMENT_IS_SHIPPING"))

                    val serviceAddress = data?.extras?.getParcelable<AddressWS>("ARGUMENT_EDIT_ADDRESS_BOOK")
                    serviceAddress?.run {
                        val region = serviceAddress.region
                        val country = serviceAddress.country

                        val updatedAddress = CCoreCartAddressWS(
                            firstName = serviceAddress.firstName,
                            lastName = serviceAddress.lastName,
                            phone = serviceAddress.phone,
                            email = serviceAddress.email,
                            addressId = serviceAddress.id.ifNull(),
                            billing = if (isShipping) null else true,
                            shipping = if (isShipping) true else null,
                            line1 = serviceAddress.line1,
                            line2 = serviceAddress.line2,
                            line3 = null,
                            postalCode = serviceAddress.postalCode,
                            city = serviceAddress.town,
                            regionCode = serviceAddress.regionFPO,
                            recordType = if (nullSafe(serviceAddress.isFPO) || serviceAddress.regionFPO.isNotNullOrBlank()) "D" else serviceAddress.recordType,
                            residential = serviceAddress.residential,
                            regionName = region?.name,
                            regionId = region?.isocode,
                            regionIsocodeShort = region?.isocodeShort,
                            countryName = country?.name,
                            countryId = country?.isocode,
                            flxPayId = null,
                            flxPayExternalId = null,
                            flxPayEarningStateCode = null,
                            isEmptyCart = null,
                            bookingId = null,
                            shippingAddressId = null
                        )

                        getValidatedActivity()?.let {
                            // A shipping address from a guest (unauthenticated) session goes to
                            // setCCoreCartUser; billing addresses, and shipping addresses when
                            // signed in, go to setShippingBillingAddress.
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
     * The three extras written here are the keys read back in launcherAddEditAddress, so names
     * must stay in sync.
     */
    private fun goToAddEditAddressBook(
        serviceAddress: AddressWS,
        isShipping: Boolean = false,
    ) {
        val intent = Intent(context, AddEditAddressBookActivity::class.java).apply {
            putExtra("CORE_CHECKOUT_FLOW", true)
            putExtra("ARGUMENT_IS_SHIPPING", isShipping)
            putExtra("ARGUMENT_EDIT_ADDRESS_BOOK", serviceAddress)
        }
        launcherAddEditAddress.launch(intent)
    }

    private val launcherAddEditPayment : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val context = getValidatedActivity()
            // Results arriving after the fragment lost its activity are dropped, since the bottom
            // sheets cannot be dismissed without a fragment manager.
            if (context != null && result.resultCode == Activity.RESULT_OK) {
                val fragmentManager = context.supportFragmentManager
                result.data?.getParcelableExtra<PaymentWS>("CC_PAYMENT_WS")?.let {
                    // Both payment pickers are closed before the new card is applied so the user
                    // lands back on the checkout screen.
                    SelectPaymentMethodBottomSheetFragment.dismiss(fragmentManager)
                    SelectPaymentTypeBottomSheetFragment.dismiss(fragmentManager)
                    cCorePaymentMethod.paymentMethod = "CREDITCARD"
                    cCorePaymentMethod.creditCardPaymentInfo = result.data?.getParcelableExtra<PaymentWS>("CC_PAYMENT_WS")
                    // showError is false because a card was just chosen, and the payment error
                    // label is hidden to match.
                    presenter.setPaymentOptions(
                        paymentMethod = cCorePaymentMethod,
                        billingAddressInfo = billingAddress,
                        paymentTypes = eligiblePaymentTypes,
                        showError = false,
                    )
                    binding.includePaymentSection.tvError.visibility = View.GONE
                }
            }
        }

    private val launcherSecurityCode : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A returned payment method replaces the current one; if none comes back, the
                // existing method is still re-applied to the presenter.
                result.data?.getParcelableExtra<CCorePaymentMethod>("cCorePaymentMethod")?.let {
                    cCorePaymentMethod = it
                }
                presenter.setPaymentOptions(
                    paymentMethod = cCorePaymentMethod,
                    billingAddressInfo = billingAddress,
                    paymentTypes = eligiblePaymentTypes,
                    showError = false,
                )
            }
        }

    private val launcherSecurityCodePlaceOrder : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Unlike the plain security-code flow, the order is only submitted when an updated
                // payment method comes back.
                result.data?.getParcelableExtra<CCorePaymentMethod>("cCorePaymentMethod")?.let {
                    cCorePaymentMethod = it
                    presenter.checkCoreCartBeforeSubmit(it)
                }
            }
        }

    private val launcherSelectIdeal : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Selecting an iDEAL bank only stores an INITIATE_PAYMENT request; nothing is
                // submitted here.
                result.data?.extras?.getString("IDEAL_SELECTED_BANK")?.let {
                    cCorePaymentMethod.adyenPayment = AdyenPayment(it, workflow = "INITIATE_PAYMENT")
                }
            }
        }

    /**
     * Shared by contact info and pickup person screens; both return the updated cart under
     * "CCoreCartWS", which redraws the UI with the current payment method.
     */
    private val launcherUpdateCart : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getParcelableExtra<CCoreCartWS>("CCoreCartWS")?.let {
                    updateCartUI(it, cCorePaymentMethod)
                }
            }
        }

    private fun goToContactInfo(coreUser: CCoreCartUserWS) {
        getValidatedActivity()?.let {
            Intent(it, ContactInfoActivity::class.java).apply {
                putExtra("guestUser", coreUser)
                launcherUpdateCart.launch(this)
            }
        }
    }

    /**
     * The guest user is passed along with the pickup person, and hasDeliveryItems tells the screen
     * whether delivery items also exist.
     */
    private fun goToPickUpPerson(pickUpPerson: CCoreCartUserWS, coreUser: CCoreCartUserWS, hasDeliveryItems: Boolean) {
        getValidatedActivity()?.let {
            Intent(it, PickupPersonActivity::class.java).apply {
                putExtra("pickupPerson", pickUpPerson)
                putExtra("hasDeliveryItems", hasDeliveryItems)
                putExtra("guestUser", coreUser)
                launcherUpdateCart.launch(this)
            }
        }
    }

    private fun handleRetailDeliveryFeeInfoView(
        shippingAddress: CCoreCartAddressWS?,
        tvTitle: AppCompatTextView,
        tvDescription: AppCompatTextView,
    ) {
        // With no shipping address, visibility is left as it was rather than hidden.
        shippingAddress?.let {
            // The retail delivery fee info appears only for a shipping region short code of "CO",
            // compared in upper case with Locale.ROOT so device locale cannot change the match.
            if (it.regionIsocodeShort?.uppercase(Locale.ROOT) == "CO") {
                tvTitle.visibility = View.VISIBLE
                tvDescription.visibility = View.VISIBLE
            } else {
                tvTitle.visibility = View.GONE
                tvDescription.visibility = View.GONE
            }
        }
    }

    private fun loadImages(
        coreItems: MutableList<CCoreCartItemsWS>,
        includeProductImages: LayoutFlexboxProductImagesBinding,
        context: Context,
    ) {
        includeProductImages.ivProductImageFirst.visibility = View.VISIBLE
        // Index 0 is read without a size check, so callers must pass a non-empty list or this
        // throws.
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
        // Up to three thumbnails are shown; the rest collapse into a counter, e.g. 5 items show
        // three images and "+2".
        if (coreItems.size.checkForNull() > 3) {
            includeProductImages.tvProductImageMore.visibility = View.VISIBLE
            includeProductImages.tvProductImageMore.text =
                String.format("+%s", coreItems.size.checkForNull() - 3)
        } else {
            includeProductImages.tvProductImageMore.visibility = View.GONE
        }
    }

    private fun manageAddresses(shippingAddress: CCoreCartAddressWS?, billingAddress: CCoreCartAddressWS?) {
        getValidatedActivity()?.let {
            // Shipping is drawn first, then billing, and only afterwards is a missing billing
            // address filled from shipping.
            val addressBinding = binding.includeDeliverySection.includeAddress
            manageShippingAddress(shippingAddress, addressBinding)
            manageBillingAddress(billingAddress)
            // Add Billing address to core cart
            shippingAddress?.let {
                // When the cart has no billing address, the shipping address is marked as billing
                // and sent back, so the cart always ends up with a billing address once a shipping
                // one exists.
                if (billingAddress == null) {
                    it.billing = true
                    presenter.setShippingBillingAddress(it)
                }
            }
        }
    }

}
