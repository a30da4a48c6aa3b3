/*
 * Runs a reservation entry form for an upcoming product, letting the user pick a size, choose
 * store pickup and/or shipping, and confirm the saved address and card before submitting, updating
 * or cancelling an entry. onViewCreated reads the product from the arguments, keeps its status
 * code, selected stores and reservation id, then initView builds three size grids, the
 * delivery-mode checkboxes and the buttons, and asks the presenter for addresses. showAddress in
 * turn requests payments, whose result arrives in showPayment, so the shipping, card and billing
 * panels fill in that order. Every choice is written into the one shared submitReservationWS
 * request, and the three saved* flags record which panels hold data. The submit click checks these
 * flags and the button label to decide between submitting, editing, opening the store locator or
 * showing an error, while bottom-sheet and activity results come back through callbacks that
 * reload data via the presenter.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.PaymentTypeUtil
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentEntrySubmissionBinding
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookActivity
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.AddEditPaymentActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectAddressBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectPaymentMethodBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.adapters.OnProductSizeSystemListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.adapters.ReservationSizeAdapter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.adapters.UpcomingPDPStoreAdapter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess.ReservationEntrySuccessFragment
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorActivity
import com.pelvarel.mobileapp.universalapplication.utils.isFeaturePreAuth
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.ReasonCanceledWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.RemovedSizeWS
import com.pelvarel.mobileapp.webservice.models.SizeBySizeSystemWS
import com.pelvarel.mobileapp.webservice.models.StoreWS
import com.pelvarel.mobileapp.webservice.models.SubmitReservationAttributesWS
import com.pelvarel.mobileapp.webservice.models.SubmitReservationDataWS
import com.pelvarel.mobileapp.webservice.models.SubmitReservationWS
import com.google.android.material.snackbar.Snackbar

class EntrySubmissionFragment : BaseFragment(), EntrySubmissionContract.View, OnProductSizeSystemListener, AddressPaymentBottomSheetCallback {
    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, and the binding getter throws outside that window, so view code is guarded by
     * isAttached() or getValidatedActivity().
     */
    private var _binding: FragmentEntrySubmissionBinding? = null
    /**
     * Assigned only through setPresenter. It must be set before initView runs, because initView
     * calls presenter.loadAllAddresses right away.
     */
    private lateinit var presenter: EntrySubmissionContract.Presenter
    private val binding get() = _binding!!
    /**
     * Last list received in showAddress. It is passed back to the presenter when payments are
     * loaded or a payment becomes the default, and manageAddShippingAddress reads its default
     * shipping address.
     */
    private var addressListWS: AddressListWS? = null
    /**
     * Billing address currently on screen, set by manageBillingAddress. onSelectAddress compares a
     * newly chosen shipping address against it.
     */
    private var currentBillingAddress: AddressWS? = null
    /**
     * Shipping address currently on screen, set by manageShippingAddress. onSelectAddress compares
     * a newly chosen billing address against it.
     */
    private var currentShippingAddress: AddressWS? = null
    /**
     * The three saved* flags are set true by the manage* panel methods and false by the manageAdd*
     * methods. The submit click goes on only when all three are true or online participation is
     * off, and each panel hides tvErrorNoSavedInfo once the other two flags are true.
     */
    private var savedShippingAddress = false
    private var savedBillingAddress = false
    private var savedPaymentCard = false
    /**
     * A non-blank id changes the submit button label from submit to update, or to restore when
     * statusCode is 4. On update the id is copied into the request.
     */
    private var reservationId: String? = null
    /**
     * Stores chosen for pickup, first taken from the product and then replaced by the store
     * locator result. manageSelectedStores turns it into the request's storeIds.
     */
    private var storesList: List<StoreWS>? = null
    /**
     * Reservation status from the product. It is compared with 1, 2 and 4 to pick button labels,
     * the cancel button's visibility and which missing-info errors appear.
     */
    private var statusCode: Int? = null
    /**
     * Request body built up across the whole screen: size, online and store participation,
     * storeIds, launchEventId and, for edits, the id. submitReservation sends it to the presenter.
     */
    private var submitReservationWS: SubmitReservationWS = SubmitReservationWS(
        data = SubmitReservationDataWS(attributes = SubmitReservationAttributesWS())
    )
    /**
     * One adapter per size grid: store-only, ship-to-me-only and flexible (both). Each is kept so
     * that picking a size in one grid can clear the selection in the others.
     */
    private var shippingOptionStoreAdapter: ReservationSizeAdapter? = null
    private var shippingOptionShipToMeAdapter: ReservationSizeAdapter? = null
    private var shippingOptionFlexibleAdapter: ReservationSizeAdapter? = null

    /**
     * Builds the whole screen from the product. The three size grids must be filled before
     * delivery modes are set up, and the address load must come last because it starts the
     * address-then-payment chain.
     */
    @SuppressLint("SetTextI18n")
    fun initView(product: ReleaseCalendarProductWS?) {
        // The manageSizeList* methods only ever make their headers visible, never hide them, so
        // all three are hidden first.
        hideStoreAndOnlineLabelOnStart()
        // Prefers the matching entry from sizes and otherwise wraps the selected size string in a
        // new object. For example, a selectedSize of "10" with "10" in sizes reuses that entry, a
        // "10" that is missing becomes SizeBySizeSystemWS(size = "10"), and no selectedSize gives
        // null.
        val selectedSize = product?.reservation?.run { sizes?.firstOrNull { it.size == selectedSize } ?: selectedSize?.let { SizeBySizeSystemWS(size = it) } }
        // sizes available for both store pickup and shipping
        manageSizeList(
            product?.gender,
            product?.reservation?.sizes?.filter { it.participating?.contains("store") == true && it.participating?.contains("online") == true },
            selectedSize,
            product?.reservation?.reasonCanceled?.removedSize
        )
        // Store-only sizes list "store" but not "online". A size whose participating is null
        // yields null from contains, which equals neither true nor false, so it appears in none of
        // the three grids.
        manageSizeListForStoreOnly(
            product?.gender,
            product?.reservation?.sizes?.filter { it.participating?.contains("store") == true && it.participating?.contains("online") == false },
            selectedSize,
            product?.reservation?.reasonCanceled?.removedSize
        )
        // Ship-to-me-only sizes list "online" but not "store".
        manageSizeListForShipToMeOnly(
            product?.gender,
            product?.reservation?.sizes?.filter { it.participating?.contains("online") == true && it.participating?.contains("store") == false },
            selectedSize,
            product?.reservation?.reasonCanceled?.removedSize
        )
        // Only installs the submit click handler. The button label it later compares against is
        // set by manageDeliveryModes and the store methods.
        manageSubmitEntry(product)
        manageCancelEntry(product)
        // Shows ship-to-me, store pickup or both, depending on which eligibility strings the event
        // carries, and seeds the request's participation flags.
        manageDeliveryModes(
            product?.reservation?.productId,
            product?.reservation?.event?.onlineEligible,
            product?.reservation?.event?.storeEligible,
            product?.reservation?.onlineParticipating.nullSafe(),
            product?.reservation?.storeParticipating.nullSafe(),
            product?.reservation?.reasonCanceled
        )
        // showAddress receives the result and then requests payments, so both panels fill from
        // this single call.
        presenter.loadAllAddresses()
    }

    /**
     * The layout is inflated without attaching it, because the fragment manager adds the returned
     * root to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEntrySubmissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Keeps the list and picks a shipping panel: the default address if one exists, otherwise the
     * add prompt. An empty or null additionalAddress list goes to the prompt with no addresses,
     * even when a default is set.
     */
    override fun showAddress(addressListWS: AddressListWS) {
        if (isAttached()) {
            this.addressListWS = addressListWS
            if (!addressListWS.additionalAddress.isNullOrEmpty()) {
                if (this.addressListWS?.defaultShippingAddress != null) // if there is a default address show it
                    manageShippingAddress(
                        this.addressListWS?.additionalAddress,
                        this.addressListWS?.defaultShippingAddress
                    )
                else
                    manageAddShippingAddress(this.addressListWS?.additionalAddress)
            } else
                manageAddShippingAddress()

            // Payments are requested only after addresses arrive, because showPayment needs the
            // default shipping and billing addresses from this list to build the billing section.
            presenter.loadAllPayments(this.addressListWS)
        }
    }

    /**
     * Showing the shimmer hides both address groups. Hiding it only removes the shimmer; the
     * groups reappear when manageShippingAddress or manageAddShippingAddress runs.
     */
    override fun showAddressShimmer(show: Boolean) {
        if (isAttached())
            if (show) {
                binding.includeShipToMeAction.flShimmerShippingAddress.isVisible = true
                binding.includeShipToMeAction.clgDefaultShippingAddress.isGone = true
                binding.includeShipToMeAction.clgNoDefaultAddress.isGone = true
            } else
                binding.includeShipToMeAction.flShimmerShippingAddress.isGone = true
    }

    /**
     * Same pattern for the card and billing area. All four card and billing groups are hidden
     * while the shimmer shows.
     */
    override fun showCreditCardShimmer(show: Boolean) {
        if (isAttached())
            if (show) {
                binding.includeShipToMeAction.flShimmerCreditCard.isVisible = true
                binding.includeShipToMeAction.clgHasDefaultPayment.isGone = true
                binding.includeShipToMeAction.clgNoDefaultPayment.isGone = true
                binding.includeShipToMeAction.clgNoBillingAddress.isGone = true
                binding.includeShipToMeAction.clgDefaultBillingAddress.isGone = true
            } else
                binding.includeShipToMeAction.flShimmerCreditCard.isGone = true
    }

    /**
     * Returns the product to the caller under "RELEASE_CALENDAR_PRODUCT" with result code 3, then
     * finishes the host activity. Reached after the cancel dialog's Yes button leads to
     * presenter.cancelReservationById.
     */
    override fun cancelReservationSucceed(product: ReleaseCalendarProductWS?) {
        getValidatedActivity()?.apply {
            with(Intent()) {
                putExtra("RELEASE_CALENDAR_PRODUCT", product)

                setResult(3, this)
                finishActivity(3)
                finish()
            }
        }
    }

    /**
     * Replaces the content frame with the success screen and passes on both participation flags.
     * Nothing happens if there is no validated activity.
     */
    override fun showEntrySuccess(
        product: ReleaseCalendarProductWS?,
        storeParticipating: Boolean,
        onlineParticipating: Boolean,
    ) {
        if (getValidatedActivity() != null)
            pushFragment(
                ReservationEntrySuccessFragment.newInstance(product, storeParticipating, onlineParticipating),
                R.id.frame_layout_content,
                false,
                false
            )
    }

    /**
     * Used when a size from the flexible grid is picked. Setting isChecked to false fires the
     * checkbox listener only if the box was checked, and that listener then clears store
     * participation.
     */
    private fun enableStoreOption() {
        if (isAttached())
            with(binding) {
                cbStorePickUp.apply {
                    isEnabled = true
                    isClickable = true
                    isChecked = false
                }

                tvOnlyStorePickUp.updateTextColor(R.color.main_black)
                tvStorePickUpInfo.updateTextColor(R.color.main_black)
            }
    }

    /**
     * Ship-to-me counterpart. Unchecking a checked box fires its listener, which clears online
     * participation and hides the shipping panel.
     */
    private fun enableShipToMeOption() {
        if (isAttached())
            with(binding) {
                cbShipToMe.apply {
                    isEnabled = true
                    isClickable = true
                    isChecked = false
                }

                tvShipToMe.updateTextColor(R.color.main_black)
                tvShipToMeInfo.updateTextColor(R.color.main_black)
            }
    }

    /**
     * Uses the last card flagged defaultPayment, because forEach overwrites currentPayment on
     * every match. With no default card, the add-card state is shown. A non-null but empty list
     * still reaches manageAddPaymentCard(list), so its add button opens the bottom sheet rather
     * than the add-card screen.
     */
    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun showPayment(
        list: List<PaymentWS>?,
        address: AddressWS?,
        addressListWS: AddressListWS?,
    ) {
        getValidatedActivity()?.let {
            // check if there is a default payment
            if (list != null) {
                var currentPayment: PaymentWS? = null
                list.forEach {
                    if (it.defaultPayment == true)
                        currentPayment = it
                }

                // currentPayment is a var written inside a lambda, so Kotlin cannot smart-cast it
                // and the !! is needed after the null check.
                if (currentPayment != null)
                    managePaymentCard(
                        currentPayment!!,
                        list,
                        addressListWS?.defaultShippingAddress,
                        addressListWS?.defaultBillingAddress,
                        addressListWS?.additionalAddress
                    )
                else
                    manageAddPaymentCard(list)
            } else
                manageAddPaymentCard()
        }
    }

    /**
     * Opens the store locator in reservation mode with the product SKU and the search location
     * from this fragment's arguments. Its result comes back in onActivityResult under request code
     * 1.
     */
    private fun navigateStoreLocator(sku: String?) {
        getValidatedActivity()?.let {
            val intent = Intent(it, StoreLocatorActivity::class.java)
            intent.putExtra(
                "IsAppReservationFlow",
                true
            )
            intent.putExtra(
                "PRODUCT_SKU_KEY",
                sku
            )
            intent.putExtra(
                "CurrentPurchaseOptionSearchLocation",
                arguments?.getString("CurrentPurchaseOptionSearchLocation")
            )
            // Each current store object is flagged as reserved in place before the list is handed
            // over. The list is cast to ArrayList because putParcelableArrayListExtra requires
            // that type.
            if (storesList != null) {
                storesList?.forEach { store ->
                    store.isStoreReserved = true
                }
                intent.putParcelableArrayListExtra(
                    "SelectedStoreListKey",
                    storesList as ArrayList<StoreWS>
                )
            }
            startActivityForResult(intent, 1)
        }
    }

    /**
     * Shows a saved card, marks the card as saved and sets up the billing section. The billing
     * checkbox listener is installed before the initial check state is set, so the later state
     * change runs through the same listener logic.
     */
    @SuppressLint("SetTextI18n", "StringFormatMatches")
    private fun managePaymentCard(
        payment: PaymentWS,
        list: List<PaymentWS>,
        defaultShippingAddress: AddressWS? = null,
        defaultBillingAddress: AddressWS? = null,
        allAdditionalAddresses: List<AddressWS>?,
    ) {
        getValidatedActivity()?.let {
            with(binding) {
                with(includeShipToMeAction) {
                    savedPaymentCard = true
                    // The shared missing-info error clears only when shipping and billing are also
                    // saved.
                    if (savedBillingAddress && savedShippingAddress)
                        tvErrorNoSavedInfo.isGone = true
                    tvErrorNoSavedBillingAddressCard.isGone = true
                    btnChangePayment.isVisible = true
                    btnAddPayment.isGone = true
                    // The sheet opens with the full card list and the current card preselected.
                    // The chosen card returns through onSelectPayment.
                    btnChangePayment.setOnClickListener {
                        getValidatedActivity()?.let { act ->
                            SelectPaymentMethodBottomSheetFragment.show(
                                act.supportFragmentManager,
                                list,
                                payment,
                                isPayment = true,
                                paymentCallback = this@EntrySubmissionFragment
                            )
                            presenter.sendAnalyticsChangeCreditCard()
                        }
                    }

                    clgHasDefaultPayment.isVisible = true
                    clgNoDefaultPayment.isGone = true

                    payment.cardNumber?.let {
                        // Only the last four characters are shown; for a number ending in 1234 the
                        // template gets "1234". The spoken description passes those digits through
                        // formatSpacingNumbers.
                        tvCreditCardNumber.text =
                            getString(R.string.generic_payment_card_ending_number).formatWithMap(mapOf("cardLastFourDigits" to it.takeLast(4)))

                        tvCreditCardNumber.contentDescription =
                            getString(R.string.generic_payment_card_ending_number).formatWithMap(mapOf("cardLastFourDigits" to it.takeLast(4).formatSpacingNumbers()))
                    }

                    // Blank or null parts become "", so the check below can hide the expiry line
                    // when either part is missing.
                    val expiryMonth = if (payment.expiryMonth.isNotNullOrBlank()) {
                        payment.expiryMonth
                    } else ""

                    val expiryYear = if (payment.expiryYear.isNotNullOrBlank()) {
                        payment.expiryYear
                    } else ""

                    if (expiryMonth.isNotNullOrBlank() && expiryYear.isNotNullOrBlank()) {
                        tvCreditCardExp.isVisible = true
                        // The visible text keeps the last two digits of the year, so a four-digit
                        // year shows only its final pair.
                        tvCreditCardExp.text =
                            getString(R.string.payment_method_bottom_sheet_card_expires).formatWithMap(mapOf("expiryMonth" to expiryMonth, "expiryYear" to expiryYear?.takeLast(2)))

                        // The accessibility text uses the full year and puts spaces around each
                        // slash, so the date is read aloud in separate parts.
                        tvCreditCardExp.contentDescription =
                            getString(R.string.payment_method_bottom_sheet_expires_date_a11y).formatWithMap(mapOf("expiryMonth" to expiryMonth, "expiryYear" to expiryYear))
                                .replace("/", " / ")
                    } else
                        tvCreditCardExp.isGone = true

                    ivCardTypeIcon.setImageDrawable(PaymentTypeUtil.getCardDrawable(it, payment.cardTypeCode.ifNull()))
                    ivCardTypeIcon.contentDescription = PaymentTypeUtil.getPaymentTypeDescription(it, payment.cardTypeCode.ifNull())

                    // The billing panel is reset here, and the checkbox handling below then
                    // decides between "same as shipping", a saved billing address or the add
                    // prompt.
                    tvBillingSameAsShipping.isVisible = true
                    cbBillingAddress.isVisible = true
                    clgNoBillingAddress.isGone = true
                    clgDefaultBillingAddress.isGone = true
                    tvBillingStreetAddressLine2.isGone = true
                    cbBillingAddress.setOnCheckedChangeListener { _, isChecked ->
                        if (isAttached()) {
                            if (isChecked) {
                                // The presenter is asked to make one address both defaults only
                                // when they differ or one is missing. For example, shipping id A
                                // and billing id B make A both defaults. If both are null, null is
                                // passed.
                                if (defaultBillingAddress == null || defaultShippingAddress == null || defaultShippingAddress.id != defaultBillingAddress.id) {
                                    showProgressDialogWithMessage(getString(R.string.entry_submission_updating_default_address))
                                    presenter.updateAddressToDefault(
                                        defaultShippingAddress ?: defaultBillingAddress,
                                        isShipping = true,
                                        isBilling = true
                                    )
                                }

                                // Once the box is checked, billing counts as saved because it
                                // follows the shipping address, whether or not an update was sent.
                                clgNoBillingAddress.isGone = true
                                btnAddBillingAddress.isGone = true
                                clgDefaultBillingAddress.isGone = true
                                tvBillingStreetAddressLine2.isGone = true
                                btnChangeBillingAddress.isGone = true

                                tvErrorNoSavedBillingAddressCard.isGone = true
                                savedBillingAddress = true
                                if (savedShippingAddress && savedPaymentCard)
                                    binding.tvErrorNoSavedInfo.isGone = true
                            } else {
                                // When unchecked, the saved default billing address is shown if
                                // there is one; otherwise the add-billing prompt appears.
                                if (defaultBillingAddress != null)
                                    manageBillingAddress(
                                        allAdditionalAddresses,
                                        defaultBillingAddress
                                    )
                                else
                                    manageAddBillingAddress(allAdditionalAddresses)
                            }
                        }
                    }

                    // Same default ids mean "same as shipping", so the box is checked. If it is
                    // already checked, assigning true fires nothing and the panel keeps its
                    // earlier state.
                    if (defaultBillingAddress != null && defaultShippingAddress != null && defaultBillingAddress.id == defaultShippingAddress.id) {
                        cbBillingAddress.isChecked = true
                    } else if (defaultBillingAddress != null) {
                        // With a distinct billing default, unchecking a checked box lets the
                        // listener show it; otherwise it is shown directly. Either way
                        // manageBillingAddress runs once.
                        if (cbBillingAddress.isChecked)
                            cbBillingAddress.isChecked = false
                        else // there is default billing address so show it
                            manageBillingAddress(
                                allAdditionalAddresses,
                                defaultBillingAddress
                            )
                    } else if (cbBillingAddress.isChecked)
                        cbBillingAddress.isChecked = false
                    else
                        manageAddBillingAddress(allAdditionalAddresses)
                }
            }
        }
    }

    /**
     * Shows the no-card state and sets savedPaymentCard to false, so submission is blocked while
     * online participation is on. With no list, the add button opens AddEditPaymentActivity under
     * request code 5; with any list, it opens the selection sheet with nothing preselected.
     */
    @SuppressLint("StringFormatInvalid")
    private fun manageAddPaymentCard(paymentList: List<PaymentWS>? = null) {
        if (isAttached()) {
            with(binding.includeShipToMeAction) {
                // the missing-info error is only shown for reservations in status 2 or 4
                if (statusCode == 2 || statusCode == 4) {
                    tvErrorNoSavedBillingAddressCard.text =
                        getString(R.string.reservation_ship_to_me_no_saved_credit_card)
                    val message =
                        getString(R.string.entry_submission_error).formatWithMap(mapOf("adaMsg" to tvErrorNoSavedBillingAddressCard.text.toString()))
                    tvErrorNoSavedBillingAddressCard.isVisible = true
                    tvErrorNoSavedBillingAddressCard.contentDescription = message
                    // The message is announced as soon as it appears, and the same text is used as
                    // the content description, so screen-reader users hear it without moving
                    // focus.
                    tvErrorNoSavedBillingAddressCard.announceForAccessibility(message)
                } else
                    tvErrorNoSavedBillingAddressCard.isGone = true

                savedPaymentCard = false
                clgHasDefaultPayment.isGone = true
                clgNoDefaultPayment.isVisible = true
                clgDefaultBillingAddress.isGone = true
                tvBillingStreetAddressLine2.isGone = true
                clgNoBillingAddress.isGone = true
                btnAddPayment.isVisible = true
                btnAddPayment.setOnClickListener {
                    getValidatedActivity()?.let { act ->
                        presenter.sendAnalyticsAddCreditCard()
                        if (paymentList == null) {
                            val intent = Intent(act, AddEditPaymentActivity::class.java)
                            intent.putExtra("CORE_CHECKOUT_FLOW", true)
                            intent.putExtra("ENTRY_RESERVATION_FLOW", true)
                            startActivityForResult(intent, 5)
                        } else {
                            SelectPaymentMethodBottomSheetFragment.show(
                                act.supportFragmentManager,
                                paymentList,
                                null,
                                isPayment = true,
                                paymentCallback = this@EntrySubmissionFragment
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The cancel button appears only when statusCode is 2. Yes shows a progress dialog, asks the
     * presenter to cancel and logs analytics with isCancel = true; No only logs with false.
     * Success arrives in cancelReservationSucceed.
     */
    private fun manageCancelEntry(product: ReleaseCalendarProductWS?) {
        if (isAttached()) {
            with(binding) {
                btnCancelYourEntry.isVisible = statusCode == 2
                btnCancelYourEntry.setOnClickListener {
                    AlertDialog.Builder(
                        requireContext(),
                        R.style.MyWarningAlertDialogTheme
                    )
                        .apply {
                            setTitle(this@EntrySubmissionFragment.getString(R.string.entry_submission_cancel_your_entry))
                            setMessage(this@EntrySubmissionFragment.getString(R.string.entry_submission_cancel_your_entry_message))
                            setPositiveButton(R.string.generic_yes) { dialog, _ ->
                                showProgressDialogWithMessage(this@EntrySubmissionFragment.getString(R.string.entry_submission_canceling_reservation))
                                presenter.cancelReservationById(product)
                                presenter.sendReservationCancelAnalytics(isCancel = true)
                                dialog.dismiss()
                            }
                            setNegativeButton(R.string.generic_no) { dialog, _ ->
                                presenter.sendReservationCancelAnalytics(isCancel = false)
                                dialog.dismiss()
                            }
                        }
                        .create()
                        .show()
                }
            }
        }
    }

    /**
     * Mirrors manageShippingAddress for billing. It marks billing as saved, fills the panel and
     * records currentBillingAddress. The positional false passed to the sheet is the isShipping
     * argument, so a choice returns to onSelectAddress as billing.
     */
    private fun manageBillingAddress(
        allAdditionalAddresses: List<AddressWS>?,
        defaultBillingAddress: AddressWS?,
    ) {
        if (isAttached()) {
            with(binding.includeShipToMeAction) {
                savedBillingAddress = true
                if (savedShippingAddress && savedPaymentCard)
                    binding.tvErrorNoSavedInfo.isGone = true
                tvErrorNoSavedBillingAddressCard.isGone = true
                clgDefaultBillingAddress.isVisible = true
                clgNoBillingAddress.isGone = true
                tvBillingSameAsShipping.isVisible = true
                cbBillingAddress.isVisible = true
                btnAddBillingAddress.isGone = true
                btnChangeBillingAddress.isVisible = true
                btnChangeBillingAddress.setOnClickListener {
                    getValidatedActivity()?.let { act ->
                        SelectAddressBottomSheetFragment.show(
                            act.supportFragmentManager,
                            allAdditionalAddresses,
                            defaultBillingAddress?.id,
                            false,
                            isPayment = false,
                            isReservation = true,
                            addressCallback = this@EntrySubmissionFragment
                        )
                        presenter.sendAnalyticsChangeBillingAddress()
                    }
                }

                currentBillingAddress = defaultBillingAddress
                // The name is built from the localized name template and uppercased, so "Ana" and
                // "Ruiz" appear in capitals in whatever order the template sets.
                tvBillingUserName.text =
                    getString(R.string.generic_localized_name).formatWithMap(mapOf("firstName" to defaultBillingAddress?.firstName, "lastName" to defaultBillingAddress?.lastName))
                        .uppercase()
                tvBillingStreetAddress.text = defaultBillingAddress?.line1.toTitleCase()
                // The second street line is shown only when it is non-blank; otherwise its row is
                // hidden, so no empty gap appears.
                if (defaultBillingAddress?.line2?.isNotNullOrBlank() == true) {
                    tvBillingStreetAddressLine2.text = defaultBillingAddress.line2.toTitleCase()
                    tvBillingStreetAddressLine2.isVisible = true
                } else
                    tvBillingStreetAddressLine2.isGone = true

                // The visible line uses the short region code and a title-cased town. The spoken
                // description below uses the full region name and the postal code run through
                // formatSpacingNumbers.
                tvBillingCityStateZip.text =
                    getString(R.string.generic_city_state_zipcode).formatWithMap(
                        mapOf(
                            "city" to defaultBillingAddress?.town.toTitleCase(),
                            "state" to defaultBillingAddress?.region?.isocodeShort,
                            "zipCode" to defaultBillingAddress?.postalCode
                        )
                    )

                tvBillingCityStateZip.contentDescription =
                    getString(R.string.generic_city_state_zipcode).formatWithMap(
                        mapOf(
                            "city" to defaultBillingAddress?.town,
                            "state" to defaultBillingAddress?.region?.name,
                            "zipCode" to defaultBillingAddress?.postalCode.formatSpacingNumbers()
                        )
                    )
            }
        }
    }

    /**
     * Billing version of the add prompt. With no saved addresses, it opens the address editor with
     * ARGUMENT_IS_SHIPPING false under request code 6; otherwise it opens the selection sheet with
     * nothing preselected.
     */
    @SuppressLint("StringFormatInvalid")
    private fun manageAddBillingAddress(allAdditionalAddresses: List<AddressWS>? = null) {
        if (isAttached()) {
            with(binding.includeShipToMeAction) {
                // the missing-info error is only shown for reservations in status 2 or 4
                if (statusCode == 2 || statusCode == 4) {
                    tvErrorNoSavedBillingAddressCard.text =
                        getString(R.string.reservation_ship_to_me_no_saved_billing_address)
                    val message =
                        getString(R.string.entry_submission_error).formatWithMap(mapOf("adaMsg" to tvErrorNoSavedBillingAddressCard.text.toString()))
                    tvErrorNoSavedBillingAddressCard.isVisible = true
                    tvErrorNoSavedBillingAddressCard.contentDescription = message
                    tvErrorNoSavedBillingAddressCard.announceForAccessibility(message)
                } else
                    tvErrorNoSavedBillingAddressCard.isGone = true

                savedBillingAddress = false
                clgNoBillingAddress.isVisible = true
                btnAddBillingAddress.isVisible = true
                btnChangeBillingAddress.isGone = true
                clgDefaultBillingAddress.isGone = true
                tvBillingStreetAddressLine2.isGone = true
                btnAddBillingAddress.setOnClickListener {
                    getValidatedActivity()?.let { act ->
                        presenter.sendAnalyticsAddBillingAddress()
                        if (allAdditionalAddresses.isNullOrEmpty()) {
                            val intent = Intent(act, AddEditAddressBookActivity::class.java)
                            intent.putExtra("IS_LAUNCH_RESERVATION_FLOW", true)
                            intent.putExtra("ARGUMENT_IS_SHIPPING", false)
                            startActivityForResult(intent, 6)
                        } else {
                            SelectAddressBottomSheetFragment.show(
                                act.supportFragmentManager,
                                allAdditionalAddresses,
                                null,
                                isShipping = false,
                                isPayment = false,
                                isReservation = true,
                                addressCallback = this@EntrySubmissionFragment
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Called first in initView because the size-list methods only turn these headers on.
     */
    private fun hideStoreAndOnlineLabelOnStart() {
        binding.tvStorePickOnly.isGone = true
        binding.tvShipToMeOnly.isGone = true
        binding.tvGenderSizes.isGone = true
    }

    /**
     * Shows the default shipping address, marks shipping as saved and records
     * currentShippingAddress. The change button opens the address sheet as shipping, preselecting
     * this address.
     */
    @SuppressLint("SetTextI18n", "StringFormatMatches")
    private fun manageShippingAddress(
        allAdditionalAddresses: List<AddressWS>?,
        defaultShippingAddress: AddressWS?,
    ) {
        if (isAttached()) {
            with(binding.includeShipToMeAction) {
                savedShippingAddress = true
                if (savedBillingAddress && savedPaymentCard)
                    binding.tvErrorNoSavedInfo.isGone = true
                tvErrorNoSavedShippingAddress.isGone = true
                clgNoDefaultAddress.isGone = true
                btnAddAddress.isGone = true
                clgDefaultShippingAddress.isVisible = true
                btnChangeAddress.isVisible = true
                btnChangeAddress.setOnClickListener {
                    getValidatedActivity()?.let { act ->
                        SelectAddressBottomSheetFragment.show(
                            act.supportFragmentManager,
                            allAdditionalAddresses,
                            defaultShippingAddress?.id,
                            true,
                            isPayment = false,
                            isReservation = true,
                            addressCallback = this@EntrySubmissionFragment
                        )
                        presenter.sendAnalyticsChangeShippingAddress()
                    }
                }

                currentShippingAddress = defaultShippingAddress
                // Name and street lines are formatted the same way as in manageBillingAddress: the
                // name is uppercased and the street and town are title-cased.
                tvShippingUserName.text =
                    getString(R.string.generic_localized_name).formatWithMap(mapOf("firstName" to defaultShippingAddress?.firstName, "lastName" to defaultShippingAddress?.lastName))
                        .uppercase()
                tvShippingStreetAddress.text = defaultShippingAddress?.line1.toTitleCase()
                if (defaultShippingAddress?.line2?.isNotNullOrBlank() == true) {
                    tvShippingStreetAddressLine2.text = defaultShippingAddress.line2.toTitleCase()
                    tvShippingStreetAddressLine2.isVisible = true
                } else
                    tvShippingStreetAddressLine2.isGone = true

                // The visible text uses the short region code, while the description uses the full
                // region name and spaced postal digits.
                tvShippingCityStateZip.text =
                    getString(R.string.generic_city_state_zipcode).formatWithMap(
                        mapOf(
                            "city" to defaultShippingAddress?.town.toTitleCase(),
                            "state" to defaultShippingAddress?.region?.isocodeShort,
                            "zipCode" to defaultShippingAddress?.postalCode
                        )
                    )

                tvShippingCityStateZip.contentDescription =
                    getString(R.string.generic_city_state_zipcode).formatWithMap(
                        mapOf(
                            "city" to defaultShippingAddress?.town,
                            "state" to defaultShippingAddress?.region?.name,
                            "zipCode" to defaultShippingAddress?.postalCode.formatSpacingNumbers()
                        )
                    )
            }
        }
    }

    /**
     * Shows the no-shipping-address state and sets savedShippingAddress to false. The error reuses
     * the layout's text for its message and appears only for status 2 or 4.
     */
    @SuppressLint("SetTextI18n", "StringFormatMatches")
    private fun manageAddShippingAddress(allAdditionalAddresses: List<AddressWS>? = null) {
        if (isAttached()) {
            with(binding.includeShipToMeAction) {
                if (statusCode == 2 || statusCode == 4) {
                    val message =
                        getString(R.string.entry_submission_error).formatWithMap(mapOf("adaMsg" to tvErrorNoSavedShippingAddress.text.toString()))
                    tvErrorNoSavedShippingAddress.isVisible = true
                    tvErrorNoSavedShippingAddress.contentDescription = message
                    tvErrorNoSavedShippingAddress.announceForAccessibility(message)
                } else
                    tvErrorNoSavedShippingAddress.isGone = true

                savedShippingAddress = false
                clgNoDefaultAddress.isVisible = true
                btnAddAddress.isVisible = true
                // The change button is visible only when addresses were passed in and the kept
                // list has a default shipping address.
                btnChangeAddress.isVisible =
                    allAdditionalAddresses != null && addressListWS?.defaultShippingAddress != null

                clgDefaultShippingAddress.isGone = true
                tvShippingStreetAddressLine2.isGone = true
                // With no saved addresses, the editor opens as a shipping address under request
                // code 6, and onActivityResult reloads addresses. Otherwise the sheet lists the
                // existing addresses with none preselected.
                btnAddAddress.setOnClickListener {
                    getValidatedActivity()?.let { act ->
                        presenter.sendAnalyticsAddAddress()
                        if (allAdditionalAddresses.isNullOrEmpty()) {
                            val intent = Intent(act, AddEditAddressBookActivity::class.java)
                            intent.putExtra("IS_LAUNCH_RESERVATION_FLOW", true)
                            intent.putExtra("ARGUMENT_IS_SHIPPING", true)
                            startActivityForResult(intent, 6)
                        } else {
                            SelectAddressBottomSheetFragment.show(
                                act.supportFragmentManager,
                                allAdditionalAddresses,
                                null,
                                isShipping = true,
                                isPayment = false,
                                isReservation = true,
                                addressCallback = this@EntrySubmissionFragment
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the flexible grid, whose sizes allow both pickup and shipping. A null isStoreOnly
     * makes its selections reach onProductSizeSelected's else branch. The grid always becomes
     * visible, but its header appears only for a non-empty list.
     */
    @SuppressLint("StringFormatMatches", "SetTextI18n")
    private fun manageSizeList(
        gender: String?,
        allProductSizesSystem: List<SizeBySizeSystemWS>?,
        selectedProductSystemSize: SizeBySizeSystemWS?,
        removeSize: RemovedSizeWS?,
    ) {
        getValidatedActivity()?.let { act ->
            shippingOptionFlexibleAdapter = ReservationSizeAdapter(
                act,
                allProductSizesSystem,
                onProductSizeSystemListener = this,
                isStoreOnly = null
            )
            if ((allProductSizesSystem?.size ?: 0) > 0)
                binding.tvGenderSizes.isVisible = true
            with(binding.rvSize) {
                setHasFixedSize(true)
                itemAnimator = DefaultItemAnimator()
                // Five columns, so ten sizes fill two rows.
                layoutManager = GridLayoutManager(
                    act,
                    5
                )
                adapter = shippingOptionFlexibleAdapter
                isVisible = true
                // post queues manageSize on the view's message queue, so the selection is applied
                // after this setup has finished.
                post {
                    manageSize(
                        gender,
                        selectedProductSystemSize,
                        shippingOptionFlexibleAdapter,
                        removeSize
                    )
                }
            }
        }
    }

    /**
     * Store-only grid. Its adapter is tagged "store", which onProductSizeSelected maps to
     * storeOnlyCheck.
     */
    @SuppressLint("StringFormatMatches", "SetTextI18n")
    private fun manageSizeListForStoreOnly(
        gender: String?,
        allProductSizesSystem: List<SizeBySizeSystemWS>?,
        selectedProductSystemSize: SizeBySizeSystemWS?,
        removeSize: RemovedSizeWS?,
    ) {
        getValidatedActivity()?.let { act ->
            shippingOptionStoreAdapter = ReservationSizeAdapter(
                act,
                allProductSizesSystem,
                onProductSizeSystemListener = this,
                isStoreOnly = "store"
            )
            if ((allProductSizesSystem?.size ?: 0) > 0)
                binding.tvStorePickOnly.isVisible = true
            with(binding.rvSizeStorePickUp) {
                setHasFixedSize(true)
                itemAnimator = DefaultItemAnimator()
                layoutManager = GridLayoutManager(
                    act,
                    5
                )
                adapter = shippingOptionStoreAdapter
                isVisible = true
                post {
                    manageSize(
                        gender,
                        selectedProductSystemSize,
                        shippingOptionStoreAdapter,
                        removeSize
                    )
                }
            }
        }
    }

    /**
     * Ship-to-me-only grid. Its adapter is tagged "online", which onProductSizeSelected maps to
     * shipOnlyCheck.
     */
    @SuppressLint("StringFormatMatches", "SetTextI18n")
    private fun manageSizeListForShipToMeOnly(
        gender: String?,
        allProductSizesSystem: List<SizeBySizeSystemWS>?,
        selectedProductSystemSize: SizeBySizeSystemWS?,
        removeSize: RemovedSizeWS?,
    ) {
        getValidatedActivity()?.let { act ->
            shippingOptionShipToMeAdapter = ReservationSizeAdapter(
                act,
                allProductSizesSystem,
                onProductSizeSystemListener = this,
                isStoreOnly = "online"
            )
            if ((allProductSizesSystem?.size ?: 0) > 0)
                binding.tvShipToMeOnly.isVisible = true
            with(binding.rvSizeShipToMeOnly) {
                setHasFixedSize(true)
                itemAnimator = DefaultItemAnimator()
                layoutManager = GridLayoutManager(
                    act,
                    5
                )
                adapter = shippingOptionShipToMeAdapter
                isVisible = true
                post {
                    manageSize(
                        gender,
                        selectedProductSystemSize,
                        shippingOptionShipToMeAdapter,
                        removeSize
                    )
                }
            }
        }
    }

    /**
     * Runs once per grid, so the removed-size error and the gender header are set three times with
     * the same values. The preselected size is marked only in the grid whose adapter finds it.
     */
    @SuppressLint("SetTextI18n", "StringFormatMatches")
    private fun manageSize(
        gender: String?,
        selectedProductSystemSize: SizeBySizeSystemWS?,
        adapter: ReservationSizeAdapter?,
        removeSize: RemovedSizeWS?,
    ) {
        if (isAttached()) {
            // A removedSize in the cancellation reason shows the size-unavailable error.
            // onProductSizeSelected hides it again once a new size is picked.
            if (removeSize != null) {
                binding.tvErrorSizeRemoved.text =
                    getString(R.string.entry_submission_size_unavailable)
                binding.tvErrorSizeRemoved.isVisible = true
            } else
                binding.tvErrorSizeRemoved.isGone = true

            binding.tvGenderSizes.text =
                getString(R.string.entry_submission_gender_size).formatWithMap(mapOf("gender" to gender)).toTitleCase()

            // A null adapter gives a null position, and a size missing from a grid gives -1; both
            // leave that grid untouched. For example, a size present only in the store-only list
            // is marked only there.
            val position = adapter?.getPositionBySize(selectedProductSystemSize)
            if (position != -1 && adapter != null)
                adapter.updateSelectedProductSize(
                    selectedProductSystemSize,
                    selectedSizeIndex = position.checkForNull()
                )
        }
    }

    /**
     * Sets the submit label, then shows one of three layouts. Online-eligible only shows the
     * ship-to-me panel and forces online participation. Store-eligible only forces store
     * participation and sets up pickup. Both shows the two checkboxes with the ship-to-me panel
     * hidden until its box is checked. With neither, all groups stay hidden.
     */
    @SuppressLint("ClickableViewAccessibility", "StringFormatMatches")
    private fun manageDeliveryModes(
        productId: String?,
        onlineEligible: String?,
        storeEligible: String?,
        onlineParticipating: Boolean,
        storeParticipating: Boolean,
        reasonCanceledWS: ReasonCanceledWS?,
    ) {
        if (isAttached()) {
            with(binding) {
                // The label decides what the submit click does: no reservation id gives submit, an
                // id with status 4 gives restore, and any other id gives update.
                btnSubmitEntry.text =
                    if (reservationId.isNotNullOrBlank())
                        if (statusCode == 4)
                            getString(R.string.entry_submission_restore_entry)
                        else
                            getString(R.string.entry_submission_update_entry)
                    else
                        getString(R.string.entry_submission_submit_entry)

                if (onlineEligible.isNotNullOrBlank() && storeEligible.isNullOrEmpty()) {
                    binding.clgShipToMe.isVisible = true
                    binding.tvInstructionEntryOptions.text =
                        getString(R.string.entry_submission_one_delivery_option_only)
                    // Set before manageShipToMe so that its check at the end sees online
                    // participation and ticks the box.
                    submitReservationWS.data.attributes.onlineParticipating = true
                    with(includeShipToMeAction) {
                        clShipToMeAction.isVisible = true
                        manageShipToMe(onlineParticipating)
                    }
                } else {
                    binding.clgShipToMe.isGone = true
                    binding.includeShipToMeAction.clShipToMeAction.isGone = true
                }

                if (storeEligible.isNotNullOrBlank() && onlineEligible.isNullOrEmpty()) {
                    binding.clgStorePickUp.isVisible = true
                    binding.tvInstructionEntryOptions.text =
                        getString(R.string.entry_submission_one_delivery_option_only)
                    submitReservationWS.data.attributes.storeParticipating = true
                    manageStorePickUp(productId, storeParticipating, reasonCanceledWS)
                } else
                    binding.clgStorePickUp.isGone = true

                // Both modes: manageShipToMe and manageStorePickUp then tick each box according to
                // the product's participation flags.
                if (onlineEligible.isNotNullOrBlank() && storeEligible.isNotNullOrBlank()) {
                    binding.includeShipToMeAction.clShipToMeAction.isGone = true
                    binding.clgMultipleOptions.isVisible = true
                    binding.clgShipToMe.isVisible = true
                    binding.clgStorePickUp.isVisible = true
                    manageShipToMe(onlineParticipating)
                    manageStorePickUp(productId, storeParticipating, reasonCanceledWS)
                    binding.tvInstructionEntryOptions.text =
                        getString(R.string.entry_submission_delivery_option)
                } else
                    binding.clgMultipleOptions.isGone = true
            }
        }
    }

    /**
     * The listener is attached only while the checkbox is visible. Checking turns on online
     * participation, shows the shipping panel and the pre-authorization terms when that feature is
     * on, and reloads addresses. Unchecking turns participation off and hides the panel. The
     * initial state is applied last, so a change there fires the listener.
     */
    @SuppressLint("ClickableViewAccessibility", "StringFormatMatches")
    private fun manageShipToMe(onlineParticipating: Boolean) {
        if (isAttached()) {
            with(binding) {
                if (cbShipToMe.visibility == View.VISIBLE) {
                    cbShipToMe.setOnCheckedChangeListener { _, isChecked ->
                        if (isAttached()) {
                            if (isChecked) {
                                submitReservationWS.data.attributes.onlineParticipating = true
                                with(includeShipToMeAction) {
                                    clShipToMeAction.isVisible = true
                                    getValidatedActivity()?.let {
                                        if (isFeaturePreAuth(it)) {
                                            tvErrorAcceptAuthorizationTerms.isGone = true
                                            groupAuthorizationTerms.isVisible = true
                                        }
                                    }
                                }

                                tvErrorChooseStoreOption.isGone = true
                                // Reloading addresses restarts the address-then-payment chain, so
                                // the shipping panel refreshes whenever ship-to-me is switched on.
                                presenter.loadAllAddresses()
                            } else {
                                submitReservationWS.data.attributes.onlineParticipating = false
                                includeShipToMeAction.clShipToMeAction.isGone = true
                            }
                        }
                    }

                    // Ticking the terms box clears its error; unticking leaves it for the submit
                    // click to check again.
                    getValidatedActivity()?.let {
                        if (isFeaturePreAuth(it)) {
                            includeShipToMeAction.cbAuthorizationTerms.setOnCheckedChangeListener { _, isChecked ->
                                if (isChecked && includeShipToMeAction.tvErrorAcceptAuthorizationTerms.isVisible)
                                    includeShipToMeAction.tvErrorAcceptAuthorizationTerms.isGone = true
                            }
                        }
                    }
                }

                // The box is ticked if the product or the request already says online. For
                // example, a ship-only layout sets the request flag true first, so the box is
                // ticked even when the reservation itself does not participate online.
                if (onlineParticipating || submitReservationWS.data.attributes.onlineParticipating.nullSafe()) {
                    submitReservationWS.data.attributes.onlineParticipating = true
                    cbShipToMe.isChecked = true
                } else {
                    cbShipToMe.isChecked = false
                    submitReservationWS.data.attributes.onlineParticipating = false
                }
            }
        }
    }

    /**
     * Checking runs manageSelectedStores. Unchecking turns store participation off, restores the
     * info text and resets the button from "continue" to submit, update or restore. The initial
     * state, the removed-store errors and the change-store link are then set.
     */
    @SuppressLint("ClickableViewAccessibility", "StringFormatMatches")
    private fun manageStorePickUp(
        productId: String?,
        storeParticipating: Boolean,
        reasonCanceledWS: ReasonCanceledWS?,
    ) {
        if (isAttached()) {
            with(binding) {
                if (cbStorePickUp.visibility == View.VISIBLE) {
                    cbStorePickUp.setOnCheckedChangeListener { _, isChecked ->
                        if (isAttached()) {
                            if (isChecked) {
                                manageSelectedStores()
                                tvErrorChooseStoreOption.isGone = true
                            } else {
                                tvStorePickUpInfo.text =
                                    getString(R.string.entry_submission_store_pickup_info)
                                submitReservationWS.data.attributes.storeParticipating = false
                                btnSubmitEntry.text =
                                    if (reservationId.isNotNullOrBlank())
                                        if (statusCode == 4)
                                            getString(R.string.entry_submission_restore_entry)
                                        else
                                            getString(R.string.entry_submission_update_entry)
                                    else
                                        getString(R.string.entry_submission_submit_entry)
                            }
                        }
                    }
                }

                // manageSelectedStores runs while the box is still unchecked, so store
                // participation is set only if the box is hidden. Ticking the box afterwards fires
                // the listener, which runs it again and turns participation on.
                if (storeParticipating || submitReservationWS.data.attributes.storeParticipating.nullSafe()) {
                    manageSelectedStores()
                    cbStorePickUp.isChecked = true
                } else
                    cbStorePickUp.isChecked = false

                // No selected stores together with removed stores shows the "other stores
                // available" error. Otherwise, a removed participation of "instore" greys the
                // pickup label and shows the pickup-unavailable error.
                if (storesList?.isEmpty().nullSafe() && !reasonCanceledWS?.removedStores.isNullOrEmpty()) {
                    val message =
                        getString(R.string.entry_submission_error).formatWithMap(mapOf("adaMsg" to tvErrorStoreEffectedOtherAvailable.text.toString()))
                    tvErrorStoreEffectedOtherAvailable.isVisible = true
                    tvErrorStoreEffectedOtherAvailable.contentDescription = message
                    tvErrorStoreEffectedOtherAvailable.announceForAccessibility(message)
                } else if (reasonCanceledWS?.removedParticipating?.isNotEmpty()
                        .nullSafe() && reasonCanceledWS?.removedParticipating?.contains("instore")
                        .nullSafe()
                ) {
                    tvOnlyStorePickUp.setTextColor(
                        resources.getColor(R.color.text_color_button_disabled)
                    )
                    val message =
                        getString(R.string.entry_submission_error).formatWithMap(mapOf("adaMsg" to tvErrorPickUpStoreUnavailable.text.toString()))
                    tvErrorPickUpStoreUnavailable.isVisible = true
                    tvErrorPickUpStoreUnavailable.contentDescription = message
                    tvErrorPickUpStoreUnavailable.announceForAccessibility(message)
                }

                // The change-store link opens the store locator with the product id, and the
                // chosen stores return under request code 1.
                binding.includeSelectedStore.tvChangeStore.setOnClickListener {
                    navigateStoreLocator(productId)
                }
            }
        }
    }

    // Helper Methods
    private fun dismissPaymentDialog() {
        getValidatedActivity()?.supportFragmentManager?.let { SelectPaymentMethodBottomSheetFragment.dismiss(it) }
    }

    private fun dismissAddressDialog() {
        getValidatedActivity()?.supportFragmentManager?.let { SelectAddressBottomSheetFragment.dismiss(it) }
    }

    /**
     * With stores, it shows the selected-store card, sets the pickup info and button label, and
     * rebuilds storeIds. Without stores, the label becomes "continue", which the submit click maps
     * to the store locator, and store participation is cleared.
     */
    @SuppressLint("SetTextI18n")
    private fun manageSelectedStores() {
        getValidatedActivity()?.let { act ->
            with(binding.includeSelectedStore) {
                if (storesList?.isNotEmpty().nullSafe()) {
                    binding.tvStorePickUpInfo.text =
                        getString(R.string.entry_submission_store_pickup_selected_store_info)
                    // && binds tighter than ||, so this reads as GONE || (VISIBLE && checked).
                    // Participation is turned on when the checkbox is hidden, as in the store-only
                    // layout, or when it is visible and ticked.
                    if (binding.cbStorePickUp.visibility == View.GONE || binding.cbStorePickUp.visibility == View.VISIBLE && binding.cbStorePickUp.isChecked)
                        submitReservationWS.data.attributes.storeParticipating = true

                    binding.includeSelectedStore.clSelectedStore.isVisible = true
                    binding.btnSubmitEntry.text =
                        if (reservationId.isNotNullOrBlank())
                            if (statusCode == 4)
                                getString(R.string.entry_submission_restore_entry)
                            else
                                getString(R.string.entry_submission_update_entry)
                        else
                            getString(R.string.entry_submission_submit_entry)

                    with(rvSelectedStore) {
                        setHasFixedSize(true)
                        isVisible = true
                        layoutManager = LinearLayoutManager(act)
                        // A fresh list on each call keeps repeated calls from adding duplicate
                        // ids. Two selected stores give two entries, and a null id is replaced by
                        // ifNull().
                        submitReservationWS.data.attributes.storeIds = arrayListOf<String>()
                        storesList?.forEach { store ->
                            submitReservationWS.data.attributes.storeIds?.add(store.id.ifNull())
                        } ?: run { submitReservationWS.data.attributes.storeIds = null }

                        // The adapter is rebuilt from the current list on every call, so a new
                        // locator result replaces the shown stores.
                        adapter = UpcomingPDPStoreAdapter(
                            act, storesList,
                            SelectedStoreListener()
                        )
                    }
                } else {
                    binding.btnSubmitEntry.text = getString(R.string.generic_continue)
                    submitReservationWS.data.attributes.storeParticipating = false
                    clSelectedStore.isGone = true
                }
            }
        }
    }

    /**
     * The click requires a size first. It then requires a delivery mode when both modes are
     * eligible, records the event id, and checks that the saved info is complete, unless online
     * participation is off. Pre-authorization terms are checked next, and the action is finally
     * chosen by the button label.
     */
    @SuppressLint("StringFormatMatches")
    private fun manageSubmitEntry(product: ReleaseCalendarProductWS?) {
        if (isAttached()) {
            with(binding) {
                btnSubmitEntry.setOnClickListener {
                    if (isAttached()) {
                        includeShipToMeAction.tvErrorAcceptAuthorizationTerms.isGone = true
                        if (submitReservationWS.data.attributes.size != null) {
                            tvErrorNoSizeSelected.isGone = true
                            // Both modes eligible but neither box ticked stops the click with the
                            // choose-option error.
                            if (product?.reservation?.event?.onlineEligible?.isNotNullOrBlank()
                                    .nullSafe() && product?.reservation?.event?.storeEligible?.isNotNullOrBlank()
                                    .nullSafe()
                                && !cbStorePickUp.isChecked && !cbShipToMe.isChecked
                            ) {
                                val message =
                                    getString(R.string.entry_submission_error).formatWithMap(mapOf("adaMsg" to tvErrorChooseStoreOption.text.toString()))
                                tvErrorChooseStoreOption.isVisible = true
                                tvErrorChooseStoreOption.contentDescription = message
                                tvErrorChooseStoreOption.announceForAccessibility(message)
                                return@setOnClickListener
                            }

                            submitReservationWS.data.attributes.launchEventId =
                                product?.reservation?.productId
                            tvErrorChooseStoreOption.isGone = true
                            // Missing saved info is ignored when the entry does not ship online,
                            // so a pickup-only entry needs no address or card.
                            if ((savedBillingAddress && savedShippingAddress && savedPaymentCard) || !submitReservationWS.data.attributes.onlineParticipating.nullSafe()) {
                                tvErrorNoSavedInfo.isGone = true
                                getValidatedActivity()?.let {
                                    // The terms box is checked only when the feature is on and
                                    // ship-to-me is ticked. If it is unticked, the click stops
                                    // with the terms error.
                                    if (isFeaturePreAuth(it) && cbShipToMe.isChecked) {
                                        if (!includeShipToMeAction.cbAuthorizationTerms.isChecked) {
                                            val message =
                                                getString(R.string.entry_submission_error).formatWithMap(
                                                    mapOf("adaMsg" to includeShipToMeAction.tvErrorAcceptAuthorizationTerms.text.toString())
                                                )
                                            includeShipToMeAction.tvErrorAcceptAuthorizationTerms.isVisible = true
                                            includeShipToMeAction.tvErrorAcceptAuthorizationTerms.contentDescription =
                                                message
                                            includeShipToMeAction.tvErrorAcceptAuthorizationTerms.announceForAccessibility(
                                                message
                                            )
                                            return@setOnClickListener
                                        }
                                    }
                                }

                                // The action is chosen by the visible text, so these labels must
                                // stay distinct strings. Submit or update with online
                                // participation goes through the ship-to-me dialog first;
                                // "continue" opens the store locator instead.
                                if (btnSubmitEntry.text == getString(R.string.entry_submission_submit_entry))
                                    if (submitReservationWS.data.attributes.onlineParticipating.nullSafe())
                                        showShipToMeDialog(product)
                                    else
                                        submitReservation(product)
                                else if (btnSubmitEntry.text == getString(R.string.generic_continue)) {
                                    navigateStoreLocator(product?.reservation?.productId)
                                } else if (btnSubmitEntry.text == getString(R.string.entry_submission_update_entry) || btnSubmitEntry.text == getString(
                                        R.string.entry_submission_restore_entry
                                    )
                                ) {
                                    // Editing reuses the same request with the existing
                                    // reservation id added.
                                    submitReservationWS.data.id = reservationId
                                    if (submitReservationWS.data.attributes.onlineParticipating.nullSafe())
                                        showShipToMeDialog(product)
                                    else
                                        submitReservation(product)
                                }
                            } else if (statusCode == 1) {
                                val message =
                                    getString(R.string.entry_submission_error).formatWithMap(mapOf("adaMsg" to tvErrorNoSavedInfo.text.toString()))
                                tvErrorNoSavedInfo.isVisible = true
                                tvErrorNoSavedInfo.contentDescription = message
                                tvErrorNoSavedInfo.announceForAccessibility(message)
                            }
                        } else {
                            // Without a size, the size error is shown, and the choose-option error
                            // is also shown if neither mode box is ticked.
                            val message =
                                getString(R.string.entry_submission_error).formatWithMap(mapOf("adaMsg" to tvErrorNoSizeSelected.text.toString()))
                            tvErrorNoSizeSelected.isVisible = true
                            tvErrorNoSizeSelected.contentDescription = message
                            tvErrorNoSizeSelected.announceForAccessibility(message)

                            if (product?.reservation?.event?.onlineEligible?.isNotNullOrBlank()
                                    .nullSafe() && product?.reservation?.event?.storeEligible?.isNotNullOrBlank()
                                    .nullSafe()
                                && !cbStorePickUp.isChecked && !cbShipToMe.isChecked
                            ) {
                                val errorMessage =
                                    getString(R.string.entry_submission_error).formatWithMap(mapOf("adaMsg" to tvErrorChooseStoreOption.text.toString()))
                                tvErrorChooseStoreOption.isVisible = true
                                tvErrorChooseStoreOption.contentDescription = errorMessage
                                tvErrorChooseStoreOption.announceForAccessibility(errorMessage)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * If the request has neither participation flag, the product's flags are used instead. Store
     * ids are dropped when store participation is off. The label then picks a new entry, sent via
     * getUserInfo, or an edit via editEntry; any other label sends nothing.
     */
    private fun submitReservation(product: ReleaseCalendarProductWS?) {
        if (isAttached()) {
            with(binding) {
                if (!submitReservationWS.data.attributes.onlineParticipating.nullSafe() && !submitReservationWS.data.attributes.storeParticipating.nullSafe()) {
                    if (product?.reservation?.storeParticipating == true)
                        submitReservationWS.data.attributes.storeParticipating = true

                    if (product?.reservation?.onlineParticipating == true)
                        submitReservationWS.data.attributes.onlineParticipating = true
                }

                // A null list gives -1, which is not above 0, so nothing changes. For example,
                // storeParticipating false with two ids sets storeIds to null.
                if (!submitReservationWS.data.attributes.storeParticipating.nullSafe() && (submitReservationWS.data.attributes.storeIds?.size
                        ?: -1) > 0
                )
                    submitReservationWS.data.attributes.storeIds = null

                if (btnSubmitEntry.text == getString(R.string.entry_submission_submit_entry)) {
                    showProgressDialogWithMessage(getString(R.string.reservation_entry_submit_reservation_message))
                    presenter.getUserInfo(submitReservationWS, product)
                } else if (btnSubmitEntry.text == getString(R.string.entry_submission_update_entry) || btnSubmitEntry.text == getString(
                        R.string.entry_submission_restore_entry
                    )
                ) {
                    showProgressDialogWithMessage(getString(R.string.entry_submission_updating_reservation))
                    presenter.editEntry(submitReservationWS, product)
                }
            }
        }
    }

    /**
     * Both confirmation helpers run only while attached and show a long snackbar.
     */
    private fun showAddressSuccessfullySavedMessage() {
        if (isAttached())
            showMessage(getString(R.string.entry_submission_address_saved))
    }

    private fun showPaymentSuccessfullySavedMessage() {
        if (isAttached())
            showMessage(getString(R.string.entry_submission_credit_card_saved))
    }

    private fun showMessage(message: String) {
        // Without a view there is nothing to anchor the snackbar to, so no message is shown.
        view?.let { view ->
            Snackbar.make(
                view,
                message,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Both informational strings are joined with blank lines into one message. Agree tells the
     * presenter and then submits; Cancel only closes the dialog.
     */
    private fun showShipToMeDialog(product: ReleaseCalendarProductWS?) {
        if (isAttached())
            with(getString(R.string.entry_submission_store_pick_up_credit_card_dialog_information)) {
                showAlert(
                    title = getString(R.string.entry_submission_store_pick_up_dialog),
                    message = "\n$this\n\n${getString(R.string.entry_submission_store_pick_up_credit_card_win_dialog_information)}",
                    positiveText = getString(R.string.entry_submission_agree_dialog_button),
                    positiveClick = { _, _ ->
                        presenter.userAgreedShipToMe()
                        submitReservation(product)
                    },
                    negativeText = getString(R.string.generic_cancel).uppercase(),
                    negativeClick = { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            }
    }

    /**
     * Used when a ship-to-me-only size is picked. Store pickup is disabled and unticked, and
     * ship-to-me is ticked and locked, which fires its listener if the state changed. The address
     * shimmer shows and the other two grids are cleared.
     */
    private fun shipOnlyCheck() {
        if (isAttached())
            with(binding) {
                cbStorePickUp.apply {
                    isEnabled = false
                    isChecked = false
                }

                cbShipToMe.apply {
                    isClickable = false
                    isEnabled = true
                    isChecked = true
                }

                tvStorePickUpInfo.updateTextColor(R.color.color_tertiary_disabled_dark)
                tvOnlyStorePickUp.updateTextColor(R.color.color_tertiary_disabled_dark)
                tvShipToMe.updateTextColor(R.color.main_black)
                tvShipToMeInfo.updateTextColor(R.color.main_black)
                includeShipToMeAction.flShimmerShippingAddress.isVisible = true
                includeSelectedStore.clSelectedStore.isGone = true
            }

        // The adapters are cleared even when the view is not attached.
        shippingOptionStoreAdapter?.deselectAllOptions()
        shippingOptionFlexibleAdapter?.deselectAllOptions()
    }

    /**
     * Used when a store-only size is picked. Ship-to-me is disabled and unticked, and pickup is
     * ticked and locked, so its listener runs manageSelectedStores. The selected-store card shows
     * and the other two grids are cleared.
     */
    private fun storeOnlyCheck() {
        if (isAttached())
            with(binding) {
                cbShipToMe.apply {
                    isEnabled = false
                    isChecked = false
                }

                cbStorePickUp.apply {
                    isClickable = false
                    isEnabled = true
                    isChecked = true
                }

                tvShipToMeInfo.updateTextColor(R.color.color_tertiary_disabled_dark)
                tvShipToMe.updateTextColor(R.color.color_tertiary_disabled_dark)
                tvOnlyStorePickUp.updateTextColor(R.color.main_black)
                tvStorePickUpInfo.updateTextColor(R.color.main_black)
                includeShipToMeAction.flShimmerShippingAddress.isGone = true
                includeSelectedStore.clSelectedStore.isVisible = true
            }

        shippingOptionShipToMeAdapter?.deselectAllOptions()
        shippingOptionFlexibleAdapter?.deselectAllOptions()
    }

    // Lifecyle Methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new presenter is not kept here. The presenter field is assigned only through
        // setPresenter, which must have run before initView below calls the presenter.
        getApplication()?.let { EntrySubmissionPresenter(it, this) }
        // statusCode, storesList and reservationId are read before initView because its helpers
        // decide labels, errors and store ids from them.
        val product: ReleaseCalendarProductWS? = arguments?.getParcelable("RELEASE_CALENDAR_PRODUCT")
        statusCode = product?.reservation?.statusCode
        storesList = product?.reservation?.selectedStores
        reservationId = product?.reservation?.reservationId
        initView(product)
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The cast fails for any presenter that does not implement
        // EntrySubmissionContract.Presenter.
        this.presenter = presenter as EntrySubmissionContract.Presenter
    }

    override fun onDestroyView() {
        // Clearing the binding before super makes later view access through binding throw, and the
        // isAttached guards are meant to prevent such calls.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Makes the chosen address a default. A shipping choice also becomes the billing default if
     * isSameAddressAs matches it with the current billing address, and a billing choice likewise
     * also updates shipping.
     */
    override fun onSelectAddress(selectedAddress: AddressWS, isShipping: Boolean) {
        dismissAddressDialog()
        showProgressDialogWithMessage(getString(R.string.entry_submission_updating_default_address))
        if (isShipping)
            presenter.updateAddressToDefault(
                addressWS = selectedAddress,
                isShipping = true,
                isBilling = currentBillingAddress?.isSameAddressAs(selectedAddress).nullSafe()
            )
        else
            presenter.updateAddressToDefault(
                addressWS = selectedAddress,
                isShipping = currentShippingAddress?.isSameAddressAs(selectedAddress).nullSafe(),
                isBilling = true
            )
    }

    override fun onSelectPayment(
        selectedPayment: PaymentWS,
        cardErrors: List<String>?,
        cardAddressErrors: CCoreCartAddressWS?,
    ) {
        dismissPaymentDialog()
        showProgressDialogWithMessage(getString(R.string.entry_submission_updating_default_payment))
        // The card is marked as the default before the presenter gets it, together with the kept
        // address list.
        selectedPayment.defaultPayment = true
        presenter.setDefaultOptionsToPayment(selectedPayment, addressListWS)
    }

    /**
     * The address list is reloaded after any new address, but the saved message appears only for
     * request code 6.
     */
    override fun onNewAddress(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isAttached()) {
            dismissAddressDialog()
            presenter.loadAllAddresses()
            if (requestCode == 6)
                showAddressSuccessfullySavedMessage()
        }
    }

    /**
     * Payments reload after any result, and the saved message appears only on RESULT_OK.
     */
    override fun onNewPayment(resultCode: Int, data: Intent?) {
        dismissPaymentDialog()
        presenter.loadAllPayments(addressListWS)
        if (resultCode == Activity.RESULT_OK)
            showPaymentSuccessfullySavedMessage()
    }

    /**
     * Code 1 is the store locator: an OK result carrying a list replaces storesList and refreshes
     * the store card. Codes 5 and 6 reload payments and addresses whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (data != null && resultCode == Activity.RESULT_OK && data.hasExtra(
                        "SelectedStoreListKey"
                    )
                ) {
                    val storeList = data.getParcelableArrayListExtra<StoreWS>("SelectedStoreListKey")
                    if (storeList != null) {
                        storesList = storeList
                        manageSelectedStores()
                    }
                }
            }
            5 -> {
                presenter.loadAllPayments(addressListWS)
            }
            6 -> {
                presenter.loadAllAddresses()
            }
        }
    }

    /**
     * sizeType is the adapter tag: "store" and "online" lock the matching mode, and anything else,
     * including the flexible grid's null, re-enables and unticks both modes and clears the other
     * grids. The size errors are then cleared and the size is written into the request.
     */
    override fun onProductSizeSelected(productSystemSize: SizeBySizeSystemWS?, sizeType: String?) {
        when (sizeType) {
            "store" -> {
                storeOnlyCheck()
            }

            "online" -> {
                shipOnlyCheck()
            }

            else -> {
                enableShipToMeOption()
                enableStoreOption()
                shippingOptionStoreAdapter?.deselectAllOptions()
                shippingOptionShipToMeAdapter?.deselectAllOptions()
                binding.includeSelectedStore.clSelectedStore.isGone = true
                binding.includeShipToMeAction.flShimmerShippingAddress.isGone = true
            }
        }
        if (isAttached()) {
            with(binding) {
                tvErrorSizeRemoved.isGone = true
                tvErrorNoSizeSelected.isGone = true
                submitReservationWS.data.attributes.size = productSystemSize?.size
            }
        }
    }

    companion object {
        /**
         * The bundle should carry "RELEASE_CALENDAR_PRODUCT", which onViewCreated reads. It may
         * also carry "CurrentPurchaseOptionSearchLocation", which is forwarded to the store
         * locator.
         */
        fun newInstance(bundle: Bundle?) =
            EntrySubmissionFragment().apply {
                arguments = bundle
            }
    }

    /**
     * Resolves a color resource through the validated activity and does nothing when there is
     * none.
     */
    private fun TextView.updateTextColor(color: Int) {
        getValidatedActivity()?.let {
            setTextColor(
                ContextCompat.getColor(
                    it,
                    color
                )
            )
        }
    }
}
