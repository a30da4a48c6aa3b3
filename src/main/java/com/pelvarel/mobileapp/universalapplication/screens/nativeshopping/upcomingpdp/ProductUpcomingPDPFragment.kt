/*
 * Shows the detail page for an upcoming product release and lets the signed-in user manage a
 * reservation entry for it: agreement, status, store search, entry options, selected stores,
 * ship-to-me address and payment, and boost counts. onViewCreated builds the presenter, which must
 * reach setPresenter before any presenter call. It then either draws the product passed in the
 * arguments through initView or asks the presenter to fetch it by id. The presenter answers
 * through the overridden View methods (initView, updateReservationInfo, showAddress, showPayment,
 * the store-search callbacks), and manageStatus picks which sections to show from the reservation
 * status code. Activities started for a result bring the user back through onActivityResult, which
 * reloads the reservation. The view binding exists only between onCreateView and onDestroyView, so
 * the entry points check isAttached() or getValidatedActivity() before touching it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.PaymentTypeUtil
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.priceRemoveTrailingZeros
import com.pelvarel.mobileapp.core.utils.separateNameAndCategory
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentUpcomingProductPdpBinding
import com.pelvarel.mobileapp.universalapplication.extensions.shouldShowHeadStart
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.headstart.HeadStartActivity
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.adapters.UpcomingPDPStoreAdapter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.EntrySubmissionActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.learnmore.ProductUpcomingPDPLearnMoreActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess.addextraboosts.AddXtraBoostsActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservationresults.ReservationResultsActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.universalapplication.utils.Constants
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.LocationUtils
import com.pelvarel.mobileapp.universalapplication.utils.PDPUtils
import com.pelvarel.mobileapp.universalapplication.utils.ReleaseCalendarUtils
import com.pelvarel.mobileapp.universalapplication.utils.getFormattedPriceForReservation
import com.pelvarel.mobileapp.universalapplication.utils.getJoinFLXURL
import com.pelvarel.mobileapp.universalapplication.utils.isFeaturePreAuth
import com.pelvarel.mobileapp.universalapplication.utils.isLaunchLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isRevealTiming
import com.pelvarel.mobileapp.universalapplication.utils.isWebEnrollment
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenter
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogoNoPlaceholder
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.universalapplication.utils.svgRequestBuilder
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.EventWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.ReasonCanceledWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.RemovedSizeWS
import com.pelvarel.mobileapp.webservice.models.SizeBySizeSystemWS
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS
import com.pelvarel.mobileapp.webservice.models.StoreWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import io.realm.Realm

class ProductUpcomingPDPFragment : BaseFragment(), ProductUpcomingPDPContract.View {
    /**
     * Non-null view of _binding. Reading it before onCreateView or after onDestroyView throws a
     * NullPointerException, which is why the entry points below return early when the fragment is
     * not attached.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentUpcomingProductPdpBinding? = null
    /**
     * Shared with the host activity through activityViewModels(), so the shimmer it toggles
     * belongs to the activity rather than to this fragment's view.
     */
    private val listener: UpcomingPDPViewModelListener by activityViewModels()
    /**
     * Replaced with a fresh instance in each onResume and unbound in onPause. Click spans read
     * this property when clicked, not when built, so they always use the current instance.
     */
    private var customTabsManager = CustomTabsManager()

    /**
     * Set only through setPresenter, which the presenter constructor in onViewCreated reaches.
     * Every presenter call here assumes that has happened; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ProductUpcomingPDPPresenter

    companion object {
        /**
         * Either argument may be null. On every reload path below, the parcelled product is tried
         * first, and "product_id" is used only when no product was passed.
         */
        fun newInstance(productId: String?, product: ReleaseCalendarProductWS?) =
            ProductUpcomingPDPFragment().apply {
                arguments = Bundle().apply {
                    putString("product_id", productId)
                    putParcelable("RELEASE_CALENDAR_PRODUCT", product)
                }
            }
    }

    /**
     * Reloads the page after an activity this fragment started returns. The request code says
     * which flow returned and the result code says what happened there. When the fragment has lost
     * its activity the result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getValidatedActivity() ?: return

        when (requestCode) {
            // Request code 1 with RESULT_OK reloads and passes true as the second presenter
            // argument. Request codes 4 and 5 leave that argument out.
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    arguments?.getParcelable<ReleaseCalendarProductWS>("RELEASE_CALENDAR_PRODUCT")?.let {
                        // Without a parcelled product, the fallback looks the release up again by
                        // the stored "product_id".
                        presenter.getReservationByRelease(it, true)
                    } ?: presenter.getReleaseCalendarProductForProductId(
                        arguments?.getString(
                            "product_id"
                        ), true
                    )
                }
            }

            // Request code 4 is used by EntrySubmissionActivity, AddXtraBoostsActivity and
            // HeadStartActivity. Only result codes 3 and 4 cause a reload; any other result leaves
            // the page unchanged.
            4 -> {
                when (resultCode) {
                    // Result 3 shows the entry-canceled snackbar before reloading. Without an
                    // argument product, it reloads from the product the returning activity put
                    // under "RELEASE_CALENDAR_PRODUCT".
                    3 -> {
                        showMessage(getString(R.string.entry_submission_entry_canceled))
                        arguments?.getParcelable<ReleaseCalendarProductWS>("RELEASE_CALENDAR_PRODUCT")?.let {
                            presenter.getReservationByRelease(it)
                        } ?: presenter.getReservationByRelease(data?.getParcelableExtra("RELEASE_CALENDAR_PRODUCT"))
                    }

                    4 -> {
                        // Result 4 is passed on to the host activity's own result before the
                        // reload, so whatever opened the host also sees it.
                        getValidatedActivity()?.setResult(4)
                        arguments?.getParcelable<ReleaseCalendarProductWS>("RELEASE_CALENDAR_PRODUCT")?.let {
                            presenter.getReservationByRelease(it)
                        } ?: presenter.getReservationByRelease(data?.getParcelableExtra("RELEASE_CALENDAR_PRODUCT"))
                    }
                }
            }

            // Request code 5 comes from JoinLoyaltyActivity. It reloads only on RESULT_OK, so a
            // canceled join keeps the current state.
            5 -> {
                if (resultCode == Activity.RESULT_OK) {
                    arguments?.getParcelable<ReleaseCalendarProductWS>("RELEASE_CALENDAR_PRODUCT")?.let {
                        presenter.getReservationByRelease(it)
                    } ?: presenter.getReleaseCalendarProductForProductId(arguments?.getString("product_id"))
                }
            }
        }
    }

    /**
     * First half of the ship-to-me chain started by manageShipToMe. It hides the address shimmer
     * and fills in or asks for a shipping address. It then passes both addresses on to
     * loadAllPayments, because the payment step compares their ids.
     */
    override fun showAddress(shippingAddress: AddressWS?, billingAddress: AddressWS?) {
        if (!isAttached()) return
        binding.includeReservationYourEntry.includeShipToMeAction.flShimmerShippingAddress.gone()
        shippingAddress?.let {
            manageShippingAddress(shippingAddress)
        } ?: run {
            manageAddShippingAddress()
        }
        // Called even when shippingAddress is null, so the payment part still replaces its shimmer
        // when no address is saved.
        presenter.loadAllPayments(shippingAddress, billingAddress)
    }

    /**
     * Second half of the ship-to-me chain. A null payment shows the add-card state, and
     * shouldRedirect matters only for which no-card message manageAddPaymentCard picks.
     */
    override fun showPayment(
        payment: PaymentWS?,
        billingAddress: AddressWS?,
        shippingAddress: AddressWS?,
        shouldRedirect: Boolean
    ) {
        getValidatedActivity() ?: return

        binding.includeReservationYourEntry.includeShipToMeAction.flShimmerCreditCard.gone()
        payment?.let {
            // The argument order changes here: managePaymentCard takes shipping before billing,
            // while this method receives billing first.
            managePaymentCard(payment, shippingAddress, billingAddress)
        } ?: run {
            manageAddPaymentCard(shouldRedirect)
        }
    }

    /**
     * Draws the whole page for a product. The order matters: manageStatus hides and shows sections
     * after the image, date, info and agreement sheet are set. manageEntrySubmission runs after
     * manageStatus so the submit button matches the same status. startSubmission true opens the
     * entry flow right away.
     */
    override fun initView(
        product: ReleaseCalendarProductWS?,
        isFromLR: Boolean,
        startSubmission: Boolean?
    ) {
        if (!isAttached()) return

        // Ends a pull-to-refresh started in onViewCreated, since a refresh comes back here through
        // the presenter.
        binding.swipeContainer.apply {
            isRefreshing = false
        }
        manageImage(product?.image, product?.brandImage)
        manageDropDate(product?.skuLaunchDate)
        manageProductInfo(product)
        manageAgreementBottomSheet(product)
        manageStatus(product, isFromLR)
        manageEntrySubmission(product)
        if (startSubmission.nullSafe()) {
            startEntrySubmission(product)
        }
        // The activity's shimmer is hidden 500 ms after drawing, so it covers the first layout
        // passes. The delayed call posts to the Handler of the current thread's looper.
        Handler().postDelayed({ listener.showShimmer(false) }, 500)
    }

    /**
     * Shown when the launch-store search fails: the no-stores view replaces the whole results
     * block.
     */
    override fun showLaunchStoreFailure() {
        if (!isAttached()) return
        binding.includeStoreSearch.apply {
            clNoStoresView.visible()
            includeStoreSearchResults.root.gone()
        }
    }

    /**
     * Ends the loading state once results are in, keeping the results container visible.
     */
    override fun disableLaunchStoreShimmerLayout() {
        if (!isAttached()) return
        binding.includeStoreSearch.includeStoreSearchResults.apply {
            clSearchStoreResults.visible()
            flShimmerLoading.gone()
        }
    }

    /**
     * Loading state for a new store search. It hides the no-stores view and the first-come and
     * reservation groups, so stale groups from an earlier search don't show behind the shimmer.
     */
    override fun enableLaunchStoreShimmerLayout() {
        if (!isAttached()) return
        binding.includeStoreSearch.apply {
            clNoStoresView.gone()
            includeStoreSearchResults.apply {
                clSearchStoreResults.visible()
                clgFcfs.gone()
                clgReservations.gone()
                flShimmerLoading.visible()
            }
        }
    }

    /**
     * Splits one store search result into first-come, app-reservation and sweepstakes lists with
     * PDPUtils and gives each its own adapter and list. A group is made visible only when its list
     * has stores, but every adapter is attached even for an empty list. If all three lists are
     * empty, the results block is hidden and the no-stores view shown.
     */
    override fun showLaunchStoresResults(
        result: StoreFinderSearchPageWS,
        statusCode: Int?,
        sweepstakes: Map<String, String>?
    ) {
        val activity = getValidatedActivity() ?: return
        // This local binding hides the fragment property for the rest of the method, so every
        // binding reference below means the store-search include.
        val binding = binding.includeStoreSearch

        binding.includeStoreSearchResults.clSearchStoreResults.visible()

        val firstComeFirstStoreList = PDPUtils.getFirstComeFirstStoreList(result)
        val appReservationStoreList = PDPUtils.getAppReservationStoreList(result)
        val sweepStakesStoreList = PDPUtils.getSweepStakesStoreList(result)

        if (firstComeFirstStoreList.isNotEmpty()) {
            binding.clNoStoresView.gone()
            binding.includeStoreSearchResults.clgFcfs.visible()
        }

        val storeAdapter =
            UpcomingPDPStoreAdapter(
                activity,
                firstComeFirstStoreList,
                FcfsAdapterCallback()
            )
        binding.includeStoreSearchResults.rvFcfsStoresList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = storeAdapter
        }

        // The reservation group also needs a status code other than 0. For example, statusCode 0
        // with three reservation stores leaves the group hidden, though its adapter is still
        // built.
        if (statusCode != 0 && appReservationStoreList.isNotEmpty()) {
            binding.clNoStoresView.gone()
            binding.includeStoreSearchResults.clgReservations.visible()
        }

        val reservationsAdapter =
            UpcomingPDPStoreAdapter(
                activity,
                appReservationStoreList,
                ReservationAdapterCallback()
            )
        binding.includeStoreSearchResults.rvReservationsStoresList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = reservationsAdapter
        }

        if (sweepStakesStoreList.isNotEmpty()) {
            binding.clNoStoresView.gone()
            binding.includeStoreSearchResults.clgSweepstakes.visible()
            // The sweepstakes info text is set up only when sweepstakes stores exist and the map
            // is not null.
            sweepstakes?.let { sweepstakesTextDialog(it) }
        }

        val sweepstakesAdapter =
            UpcomingPDPStoreAdapter(
                activity,
                sweepStakesStoreList,
                SweepstakesAdapterCallback()
            )
        binding.includeStoreSearchResults.rvSweepstakesStoresList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = sweepstakesAdapter
        }

        if (appReservationStoreList.isEmpty() && firstComeFirstStoreList.isEmpty() && sweepStakesStoreList.isEmpty()) {
            binding.includeStoreSearchResults.root.gone()
            binding.clNoStoresView.visible()
        }
    }

    /**
     * Switches the page from the pre-entry layout to the your-entry layout for a product with a
     * reservation. It hides store search and entry options and fills name, size, boosts, selected
     * stores and ship-to-me. It then re-runs submission and status handling.
     */
    override fun updateReservationInfo(product: ReleaseCalendarProductWS?, startSubmission: Boolean?) {
        if (!isAttached()) return
        // The user record comes from the default Realm instance. Every user field below is read
        // with ?. so a missing user leaves name, loyalty and contact values null.
        val user = UserTransactions.getUserDB(Realm.getDefaultInstance())
        // The size shown is the entry in reservation.sizes whose size equals selectedSize. If none
        // matches, the raw value is wrapped in a new SizeBySizeSystemWS. For example, sizes "9"
        // and "10" with selectedSize "11" gives SizeBySizeSystemWS(size = "11"); a null
        // selectedSize gives null.
        manageUserNameSize(
            user?.firstName,
            user?.lastName,
            product?.reservation?.run { sizes?.firstOrNull { it.size == selectedSize } ?: selectedSize?.let { SizeBySizeSystemWS(size = it) } },
            product?.reservation?.reasonCanceled?.removedSize
        )
        binding.apply {
            includeStoreSearch.clSearchStoreContainer.gone()
            includeStoreSearch.includeStoreSearchResults.clSearchStoreResults.gone()
            includeEntryOptions.clEntryOptions.gone()

            includeReservationYourEntry.clReservationEntry.visible()
            includeReservationYourEntry.cvProductInfo.gone()
            includeReservationYourEntry.flShimmerProductInfo.gone()

            manageYourEntryHeadStartsSection(
                product,
                user?.loyaltyStatus.nullSafe(),
                user?.phoneNumber,
                user?.postalCode,
                user?.gender
            )

            manageSelectedStores(
                product?.reservation?.storeParticipating.nullSafe(),
                product?.reservation?.selectedStores,
                product?.reservation?.reasonCanceled
            )

            manageShipToMe(product?.reservation?.onlineParticipating.nullSafe())
        }
        manageEntrySubmission(product)
        // Passing false keeps the status 2, 4 and 12 branches of manageStatus from calling
        // presenter.getReservationByRelease again.
        manageStatus(product, false)
        // Runs after manageUserNameSize and manageSelectedStores, so the size and store
        // unavailable flags they set on the presenter are already current.
        presenter.sendSizeandStoreUnavailableLRError()
        if (startSubmission.nullSafe()) {
            startEntrySubmission(product)
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Unchecked cast: any other presenter type throws ClassCastException here.
        this.presenter = presenter as ProductUpcomingPDPPresenter
    }

    /**
     * Opens the results screen for finished or result-phase statuses (see manageStatus). It is
     * started without a request code, so its return does not go through onActivityResult.
     */
    override fun goToResults(product: ReleaseCalendarProductWS?) {
        val activity = getValidatedActivity() ?: return
        val intent = ReservationResultsActivity.newIntent(activity, product)
        startActivity(intent)
    }

    /**
     * Shows which stores were kept for pickup and which store problems to flag. There are two
     * error cases. An empty selection with stores removed sets "some stores unavailable". Store
     * removed from participation sets "all stores unavailable". A participating reservation then
     * clears both flags and errors whatever was set before.
     */
    private fun manageSelectedStores(
        isStoreParticipating: Boolean,
        selectedStores: List<StoreWS>?,
        reasonCanceled: ReasonCanceledWS?
    ) {
        val activity = getValidatedActivity() ?: return
        val binding = binding.includeReservationYourEntry
        // Case one needs a non-null empty selectedStores and at least one removed store. A null
        // selectedStores never enters it, because isEmpty() is then never called.
        if (selectedStores?.isEmpty().nullSafe()
            && !reasonCanceled?.removedStores.isNullOrEmpty()
        ) {
            binding.tvErrorPickUpStoreUnavailable.gone()
            if (selectedStores.isNullOrEmpty()) {
                binding.tvErrorSelectStores.apply {
                    val accessibilityError = getString(R.string.reservation_entry_error_message)
                        .formatWithMap(mapOf("adaMsg" to text.toString()))
                    visible()
                    contentDescription = accessibilityError
                    announceForAccessibility(accessibilityError)
                }
                presenter.setSomeStoresUnavailableValue(true)
                presenter.setAllStoresUnavailableValue(false)
                presenter.sendAnalyticsLRError("LR-Stores Selected Not Participating Any Longer")
            }
        } else if (!reasonCanceled?.removedParticipating.isNullOrEmpty()
            && reasonCanceled?.removedParticipating?.contains("store").nullSafe()
        ) {
            binding.tvErrorPickUpStoreUnavailable.apply {
                val accessibilityError = getString(R.string.reservation_entry_error_message)
                    .formatWithMap(mapOf("adaMsg" to text.toString()))
                visible()
                contentDescription = accessibilityError
                announceForAccessibility(accessibilityError)
            }
            presenter.setSomeStoresUnavailableValue(false)
            presenter.setAllStoresUnavailableValue(true)
            presenter.sendAnalyticsLRError("LR-Stores Pickup Unavailable, Ship To Me Available")
            binding.tvErrorSelectStores.gone()
        }

        // Overrides the error handling above. For example, storeParticipating true with
        // removedStores ["A"] and no selected stores first shows the select-stores error, then
        // hides it here and resets both presenter flags to false.
        if (isStoreParticipating) {
            presenter.setSomeStoresUnavailableValue(false)
            presenter.setAllStoresUnavailableValue(false)
            binding.tvErrorPickUpStoreUnavailable.gone()
            binding.tvErrorSelectStores.gone()
            binding.rvStorePickupList.visible()
            binding.clgStorePickup.visible()
            binding.rvStorePickupList.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = UpcomingPDPStoreAdapter(
                    activity,
                    selectedStores,
                    ManageSelectedStoresAdapterCallback()
                )
            }
        } else {
            binding.clgStorePickup.gone()
        }
    }

    /**
     * Shows or hides the ship-to-me block. When online participation holds, both shimmers go up
     * first and loadAllAddresses starts the chain that ends in showAddress and showPayment, which
     * hide them.
     */
    private fun manageShipToMe(isOnlineParticipating: Boolean) {
        if (!isAttached()) return

        binding.includeReservationYourEntry.apply {
            if (isOnlineParticipating) {
                clgShipToMe.visible()
                includeShipToMeAction.flShimmerShippingAddress.visible()
                includeShipToMeAction.flShimmerCreditCard.visible()
                includeShipToMeAction.clShipToMeAction.visible()
                presenter.loadAllAddresses()
            } else {
                clgShipToMe.gone()
                includeShipToMeAction.clShipToMeAction.gone()
            }
        }
    }

    /**
     * Fills the saved shipping address card. The visible text uses the title-cased town, the short
     * region iso code and the raw postal code. The contentDescription uses the plain town, the
     * full region name and the postal code passed through formatSpacingNumbers.
     */
    private fun manageShippingAddress(shippingAddress: AddressWS?) {
        if (!isAttached()) return

        binding.includeReservationYourEntry.includeShipToMeAction.apply {
            tvErrorNoSavedShippingAddress.gone()
            clgNoDefaultAddress.gone()
            clgDefaultShippingAddress.visible()

            tvShippingUserName.text = getString(R.string.generic_localized_name).formatWithMap(
                mapOf(
                    "firstName" to shippingAddress?.firstName,
                    "lastName" to shippingAddress?.lastName
                )
            ).uppercase()
            tvShippingStreetAddress.text = shippingAddress?.line1.toTitleCase()
            if (shippingAddress?.line2.isNotNullOrBlank()) {
                tvShippingStreetAddressLine2.text = shippingAddress?.line2.toTitleCase()
                tvShippingStreetAddressLine2.visible()
            } else {
                tvShippingStreetAddressLine2.gone()
            }
            tvShippingCityStateZip.text = getString(R.string.generic_city_state_zipcode).formatWithMap(
                mapOf(
                    "city" to shippingAddress?.town.toTitleCase(),
                    "state" to shippingAddress?.region?.isocodeShort,
                    "zipCode" to shippingAddress?.postalCode
                )
            )
            tvShippingCityStateZip.contentDescription = getString(R.string.generic_city_state_zipcode).formatWithMap(
                mapOf(
                    "city" to shippingAddress?.town,
                    "state" to shippingAddress?.region?.name,
                    "zipCode" to shippingAddress?.postalCode.formatSpacingNumbers()
                )
            )
        }
    }

    /**
     * No shipping address: shows and announces the error, reports it to analytics and shows the
     * add-address group in place of the card.
     */
    private fun manageAddShippingAddress() {
        if (!isAttached()) return

        binding.includeReservationYourEntry.includeShipToMeAction.apply {
            tvErrorNoSavedShippingAddress.apply {
                // The accessibility message wraps the error view's current text in the shared
                // reservation_entry_error_message template under "adaMsg".
                val accessibilityError = getString(R.string.reservation_entry_error_message)
                    .formatWithMap(mapOf("adaMsg" to text.toString()))
                visible()
                contentDescription = accessibilityError
                announceForAccessibility(accessibilityError)
            }
            presenter.sendAnalyticsLRError("LR-Ship to Me is Not Available")
            clgNoDefaultAddress.visible()
            clgDefaultShippingAddress.gone()
            tvShippingStreetAddressLine2.gone()
        }
    }

    /**
     * Fills the saved card: last four digits, expiry, card-type icon, then one of three billing
     * states. Billing is "same as shipping" when both addresses are present with equal ids.
     * Otherwise a non-null billing address is drawn in full, and a null one shows the add-billing
     * state.
     */
    private fun managePaymentCard(
        payment: PaymentWS,
        shippingAddress: AddressWS? = null,
        billingAddress: AddressWS? = null
    ) {
        val activity = getValidatedActivity() ?: return

        binding.includeReservationYourEntry.includeShipToMeAction.apply {
            tvErrorNoSavedBillingAddressCard.gone()
            clgHasDefaultPayment.visible()
            clgNoDefaultPayment.gone()

            // A null cardNumber leaves the card number text and description as they were. For
            // example, "4111111111111111" gives "1111", and the description passes those digits
            // through formatSpacingNumbers.
            payment.cardNumber?.let { cardNumber ->
                tvCreditCardNumber.text = getString(R.string.generic_payment_card_ending_number)
                    .formatWithMap(mapOf("cardLastFourDigits" to cardNumber.takeLast(4)))
                tvCreditCardNumber.contentDescription = getString(R.string.generic_payment_card_ending_number)
                    .formatWithMap(mapOf("cardLastFourDigits" to cardNumber.takeLast(4).formatSpacingNumbers()))
            }

            // Blank values become "", so the check below shows expiry only when both month and
            // year are present.
            val expiryMonth = if (payment.expiryMonth.isNotNullOrBlank()) payment.expiryMonth else ""
            val expiryYear = if (payment.expiryYear.isNotNullOrBlank()) payment.expiryYear else ""

            if (expiryMonth.isNotNullOrBlank() && expiryYear.isNotNullOrBlank()) {
                tvCreditCardExp.visible()
                // The visible year keeps only its last two characters, so "2027" shows as "27".
                // The accessibility text uses the full year and puts spaces around each "/".
                tvCreditCardExp.text = getString(R.string.payment_method_bottom_sheet_card_expires).formatWithMap(
                    mapOf(
                        "expiryMonth" to expiryMonth,
                        "expiryYear" to expiryYear?.takeLast(2)
                    )
                )
                tvCreditCardExp.contentDescription =
                    getString(R.string.payment_method_bottom_sheet_expires_date_a11y).formatWithMap(
                        mapOf(
                            "expiryMonth" to expiryMonth,
                            "expiryYear" to expiryYear
                        )
                    ).replace("/", " / ")
            } else {
                tvCreditCardExp.gone()
            }

            ivCardTypeIcon.setImageDrawable(
                PaymentTypeUtil.getCardDrawable(activity, payment.cardTypeCode.ifNull())
            )
            ivCardTypeIcon.contentDescription =
                PaymentTypeUtil.getPaymentTypeDescription(activity, payment.cardTypeCode.ifNull())

            // All billing views are reset before the branch below, so only the chosen state stays
            // visible.
            clgNoBillingAddress.gone()
            clgDefaultBillingAddress.gone()
            tvBillingStreetAddressLine2.gone()

            // Compares ids only. Two addresses whose ids are both null also count as the same
            // address.
            if (billingAddress != null && shippingAddress != null && billingAddress.id == shippingAddress.id) {
                tvBillingSameAsShipping.visible()
            } else if (billingAddress != null) {
                tvBillingSameAsShipping.gone()
                manageBillingAddress(billingAddress)
            } else {
                tvBillingSameAsShipping.gone()
                manageAddBillingAddress()
            }
        }
    }

    /**
     * Same layout rules as manageShippingAddress, applied to the billing card: title-cased visible
     * text, and full region name plus spaced postal code for accessibility.
     */
    private fun manageBillingAddress(billingAddress: AddressWS?) {
        if (!isAttached()) return

        binding.includeReservationYourEntry.includeShipToMeAction.apply {
            tvErrorNoSavedBillingAddressCard.gone()
            clgDefaultBillingAddress.visible()
            clgNoBillingAddress.gone()

            tvBillingUserName.text = getString(R.string.generic_localized_name).formatWithMap(
                mapOf(
                    "firstName" to billingAddress?.firstName,
                    "lastName" to billingAddress?.lastName
                )
            ).uppercase()
            tvBillingStreetAddress.text = billingAddress?.line1.toTitleCase()
            if (billingAddress?.line2.isNotNullOrBlank()) {
                tvBillingStreetAddressLine2.text = billingAddress?.line2.toTitleCase()
                tvBillingStreetAddressLine2.visible()
            } else {
                tvBillingStreetAddressLine2.gone()
            }
            tvBillingCityStateZip.text = getString(R.string.generic_city_state_zipcode).formatWithMap(
                mapOf(
                    "city" to billingAddress?.town.toTitleCase(),
                    "state" to billingAddress?.region?.isocodeShort,
                    "zipCode" to billingAddress?.postalCode
                )
            )
            tvBillingCityStateZip.contentDescription = getString(R.string.generic_city_state_zipcode).formatWithMap(
                mapOf(
                    "city" to billingAddress?.town,
                    "state" to billingAddress?.region?.name,
                    "zipCode" to billingAddress?.postalCode.formatSpacingNumbers()
                )
            )
        }
    }

    /**
     * No billing address for a saved card: shows and announces the billing error and the
     * add-billing group.
     */
    private fun manageAddBillingAddress() {
        if (!isAttached()) return

        binding.includeReservationYourEntry.includeShipToMeAction.apply {
            tvErrorNoSavedBillingAddressCard.visible()
            tvErrorNoSavedBillingAddressCard.text =
                getString(R.string.reservation_ship_to_me_no_saved_billing_address)
            tvErrorNoSavedBillingAddressCard.announceForAccessibility(tvErrorNoSavedBillingAddressCard.text)
            clgNoBillingAddress.visible()
            clgDefaultBillingAddress.gone()
            tvBillingStreetAddressLine2.gone()
        }
    }

    /**
     * No saved card. shouldRedirect picks the error string rather than the plain one. The
     * has-payment and every billing group are hidden, since billing only applies once a card
     * exists.
     */
    private fun manageAddPaymentCard(shouldRedirect: Boolean) {
        if (!isAttached()) return

        binding.includeReservationYourEntry.includeShipToMeAction.apply {
            val accessibilityError = getString(R.string.reservation_entry_error_message)
                .formatWithMap(mapOf("adaMsg" to tvErrorNoSavedBillingAddressCard.text.toString()))
            tvErrorNoSavedBillingAddressCard.text = if (shouldRedirect) {
                getString(R.string.reservation_ship_to_me_no_saved_credit_card_error)
            } else {
                getString(R.string.reservation_ship_to_me_no_saved_credit_card)
            }
            tvErrorNoSavedBillingAddressCard.visible()
            tvErrorNoSavedBillingAddressCard.contentDescription = accessibilityError
            tvErrorNoSavedBillingAddressCard.announceForAccessibility(accessibilityError)
            clgHasDefaultPayment.gone()
            clgNoDefaultPayment.visible()
            clgDefaultBillingAddress.gone()
            tvBillingStreetAddressLine2.gone()
            clgNoBillingAddress.gone()
        }
    }

    /**
     * Sets up the submit button only after the user has accepted the agreement stored in
     * PrefManager; otherwise the button is hidden. Status 1 labels it start-entry, and statuses 2
     * and 4 label it edit-entry. Any other status leaves visibility and text as they were, though
     * the click handler is still set.
     */
    private fun manageEntrySubmission(product: ReleaseCalendarProductWS?) {
        val activity = getValidatedActivity() ?: return
        val binding = binding

        if (PrefManager(activity).getUpcomingPdpAgreement()) {
            when (product?.reservation?.statusCode) {
                1 -> {
                    binding.btnSubmitEntry.visible()
                    binding.btnSubmitEntry.text = getString(R.string.reservation_entry_start_entry)
                }
                2, 4 -> {
                    binding.btnSubmitEntry.visible()
                    binding.btnSubmitEntry.text = getString(R.string.upcoming_pdp_edit_entry)
                }
            }
            // Signed-in users go straight to the entry flow. Others are sent to sign-in with
            // "shouldNavigateToAppReservation" set so the flow can resume after sign-in.
            binding.btnSubmitEntry.setOnClickListener {
                val validatedActivity = getValidatedActivity() ?: return@setOnClickListener
                if (WebService.isAuthenticated(validatedActivity)) {
                    startEntrySubmission(product)
                } else {
                    val bundle = Bundle().apply {
                        putBoolean("shouldNavigateToAppReservation", true)
                    }

                    showSignInView(bundle)
                }
            }
        } else {
            binding.btnSubmitEntry.gone()
        }
    }

    /**
     * Opens EntrySubmissionActivity with request code 4. It passes the current store-search text,
     * the product and whether this is a launch-loyalty reservation for a user without loyalty
     * status. The result comes back in onActivityResult under request code 4.
     */
    private fun startEntrySubmission(product: ReleaseCalendarProductWS?) {
        val activity = getValidatedActivity() ?: return

        val intent = Intent(activity, EntrySubmissionActivity::class.java)
        intent.putExtra("CurrentPurchaseOptionSearchLocation", binding.includeStoreSearch.ffvSearch.text)
        intent.putExtra("RELEASE_CALENDAR_PRODUCT", product)
        val user = UserTransactions.getUserDB(Realm.getDefaultInstance())
        // True only when the launch-loyalty feature is on and the stored user has no loyalty
        // status.
        intent.putExtra(
            "FLX_LAUNCH_RESERVATION",
            isLaunchLoyalty(activity) && !user?.loyaltyStatus.nullSafe()
        )
        startActivityForResult(intent, 4)
    }

    /**
     * Fills the entrant's name and size. When the reservation lists a removed size, it also shows
     * and announces the size-unavailable error naming the selected size, sets the presenter's size
     * flag and sends analytics. Otherwise the flag is cleared and the error hidden.
     */
    private fun manageUserNameSize(
        firstName: String?,
        lastName: String?,
        selectedSize: SizeBySizeSystemWS?,
        removedSize: RemovedSizeWS?
    ) {
        val activity = getValidatedActivity() ?: return

        binding.apply {
            removedSize?.let {
                binding.includeReservationYourEntry.tvErrorSizeRemoved.apply {
                    val accessibilityError = getString(R.string.reservation_entry_error_message)
                        .formatWithMap(mapOf("adaMsg" to text.toString()))
                    text = getString(R.string.reservation_entry_size_unavailable)
                        .formatWithMap(mapOf("size" to PDPUtils.getProductSelectedSize(activity, selectedSize)))
                    visible()
                    contentDescription = accessibilityError
                    announceForAccessibility(accessibilityError)
                }
                // This flag is read later, after updateReservationInfo calls
                // sendSizeandStoreUnavailableLRError.
                presenter.setSizeUnavailableValue(true)
                presenter.sendAnalyticsLRError("LR-Size No Longer Available")
            } ?: run {
                presenter.setSizeUnavailableValue(false)
                binding.includeReservationYourEntry.tvErrorSizeRemoved.gone()
            }

            includeReservationYourEntry.tvName.text =
                getString(R.string.generic_localized_name).formatWithMap(mapOf(
                    "firstName" to firstName.toTitleCase(),
                    "lastName" to lastName.toTitleCase()))
            includeReservationYourEntry.tvSize.text =
                PDPUtils.getProductSelectedSize(activity, selectedSize)
        }
    }

    /**
     * Shows the boosts card for the entry. With loyalty status and shouldShowHeadStart, launch
     * loyalty shows an xtra-boosts total, and otherwise the head-starts added and still available.
     * Without them, launch loyalty hides both cards, and otherwise users without loyalty get a
     * zero count and a join prompt. Add and join buttons appear only for status 2, the submitted
     * state.
     */
    private fun manageYourEntryHeadStartsSection(
        product: ReleaseCalendarProductWS?,
        hasLoyaltyStatus: Boolean,
        phoneNumber: String? = null,
        postalCode: String? = null,
        gender: String? = null
    ) {
        getValidatedActivity() ?: return

        binding.includeReservationYourEntry.apply {
            // The info icon always opens the same alert, whichever branch below runs.
            ivHeadStartsIcon.setOnClickListener {
                if (isAttached()) {
                    showAlert(null, getString(R.string.reservation_entry_head_stats_info))
                }
            }

            if (hasLoyaltyStatus && product?.reservation.shouldShowHeadStart()) {
                if (isLaunchLoyalty(requireContext())) {
                    // Boosts added are head starts from tier plus those redeemed. For example, 2
                    // from tier and 1 redeemed shows 3.
                    val xtraBoostsAdded = product?.reservation?.headStartsFromTier.checkForNull() +
                        product?.reservation?.headStartsRedeemed.checkForNull()
                    cvHeadStarts.gone()
                    cvXtraBoostsAdded.visible()
                    tvNumberXtraBoostsAdded.text = xtraBoostsAdded.toString()
                    tvXtraBoostsAdded.contentDescription =
                        requireContext().getString(R.string.release_calendar_number_xtra_boosts_added)
                            .formatWithMap(mapOf("appliedHeadStart" to xtraBoostsAdded.toString()))

                    if (product?.reservation?.statusCode == 2) {
                        btnAddMoreXtraBoosts.visible()
                        // Opens AddXtraBoostsActivity with request code 4, so returning with
                        // result code 3 or 4 reloads the reservation.
                        btnAddMoreXtraBoosts.setOnClickListener {
                            val activity = getValidatedActivity() ?: return@setOnClickListener
                            presenter.userAddedHeadStarts()
                            val intent = Intent(activity, AddXtraBoostsActivity::class.java)
                            intent.putExtra("RELEASE_CALENDAR_PRODUCT", product)
                            intent.putExtra("event_reservation_info", product?.reservation)
                            startActivityForResult(intent, 4)
                        }
                    } else {
                        btnAddMoreXtraBoosts.gone()
                    }
                } else {
                    cvHeadStarts.visible()
                    val headStartsAdded = product?.reservation?.headStartsFromTier.checkForNull() +
                        product?.reservation?.headStartsRedeemed.checkForNull()
                    // Total is tier head starts plus the redeemable maximum, and available is
                    // total minus added. For example, tier 2, redeemed 1 and max 3 gives added 3,
                    // total 5, available 2.
                    val headStartsTotal = product?.reservation?.headStartsFromTier.checkForNull() +
                        product?.reservation?.maxHeadStartsRedeemable.checkForNull()
                    tvNumberHeadStartsAdded.text = headStartsAdded.toString()
                    tvJoinFlxHeadStarts.gone()
                    tvNumberHeadStartsAvailable.text = (headStartsTotal - headStartsAdded).toString()
                    btnJoinFlx.gone()

                    if (product?.reservation?.statusCode == 2) {
                        clgHeadStartsAvailable.visible()
                        btnAddMoreHeadStarts.visible()
                        // Same flow as the xtra-boosts button, using HeadStartActivity and the
                        // same request code 4.
                        btnAddMoreHeadStarts.setOnClickListener {
                            val activity = getValidatedActivity() ?: return@setOnClickListener
                            presenter.userAddedHeadStarts()
                            val intent = Intent(activity, HeadStartActivity::class.java)
                            intent.putExtra("RELEASE_CALENDAR_PRODUCT", product)
                            intent.putExtra("event_reservation_info", product?.reservation)
                            startActivityForResult(intent, 4)
                        }
                    } else {
                        clgHeadStartsAvailable.gone()
                        btnAddMoreHeadStarts.gone()
                    }
                }
            } else {
                if (isLaunchLoyalty(requireContext())) {
                    cvHeadStarts.gone()
                    cvXtraBoostsAdded.gone()
                } else {
                    // Non-loyalty users see a zero count, with a join option only while the entry
                    // is submitted (status 2).
                    if (!hasLoyaltyStatus) {
                        tvNumberHeadStartsAdded.text = "0"
                        clgHeadStartsAvailable.gone()
                        cvHeadStarts.visible()
                        btnAddMoreHeadStarts.gone()

                        if (product?.reservation?.statusCode == 2) {
                            tvJoinFlxHeadStarts.visible()
                            btnJoinFlx.visible()
                            btnJoinFlx.setOnClickListener {
                                val activity = getValidatedActivity() ?: return@setOnClickListener
                                // Web enrollment opens the join page in a web view with no result.
                                // Otherwise JoinLoyaltyActivity gets the user's phone, postal code
                                // and gender and returns under request code 5.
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
                                    val intent = Intent(activity, JoinLoyaltyActivity::class.java)
                                    intent.putExtra("ORDER_SUMMARY_PHONE_NUMBER", phoneNumber)
                                    intent.putExtra("ORDER_SUMMARY_POSTAL_CODE", postalCode)
                                    intent.putExtra("ORDER_SUMMARY_GENDER", gender)
                                    startActivityForResult(intent, 5)
                                }
                            }
                        } else {
                            tvJoinFlxHeadStarts.gone()
                            btnJoinFlx.gone()
                        }
                    }
                    // Runs after the branch above, so it hides the card even after the no-loyalty
                    // path made it visible.
                    if (!product?.reservation.shouldShowHeadStart()) {
                        cvHeadStarts.gone()
                    }
                }
            }
        }
    }

    /**
     * Shows the entry-options block: which of store pickup and ship-to-me the event offers, the
     * enter-by date, and a learn-more link. The title and link text use the plural strings only
     * when both options are non-blank.
     */
    private fun manageYourEntryOptions(reservation: EventReservationInfoWS?) {
        if (!isAttached()) return

        binding.includeEntryOptions.apply {
            clEntryOptions.visible()

            tvStorePickup.isVisible =
                reservation?.event?.storeEligible.isNotNullOrBlank()
            tvShipOptions.isVisible =
                reservation?.event?.onlineEligible.isNotNullOrBlank()

            // The enter-by date and time both come from assignmentStartsAt, with the time
            // formatter's final flag false.
            val date = TimeUtils.getDateFromGMT(reservation?.event?.assignmentStartsAt)
            tvEnterByDate.text = getString(R.string.upcoming_pdp_enter_by_date)
                .formatWithMap(
                    mapOf(
                        "assignmentStartsAtDate" to TimeUtils.getMonthDayString(
                            context,
                            date
                        ),
                        "assignmentStartsAtTime" to TimeUtils.getTimeFormatWithHourMinuteTimeZone(
                            context,
                            date,
                            false
                        )
                    )
                )

            if (reservation?.event?.storeEligible.isNotNullOrBlank() && reservation?.event?.onlineEligible.isNotNullOrBlank()) {
                tvEntryOptions.text = getString(R.string.upcoming_pdp_title_options)
                btnEntryOptionsLearnMore.text = getString(R.string.upcoming_pdp_learn_about_your_options)
            } else {
                tvEntryOptions.text = getString(R.string.upcoming_pdp_title_option)
                btnEntryOptionsLearnMore.text = getString(R.string.upcoming_pdp_learn_about_this_option)
            }

            btnEntryOptionsLearnMore.setOnClickListener {
                // The learn-more screen gets the two eligibility values as they are, and is
                // started from the activity without a result.
                getValidatedActivity()?.let {
                    presenter.sendAnalyticsLearnAboutYourOptions()
                    val intent =
                        Intent(
                            it,
                            ProductUpcomingPDPLearnMoreActivity::class.java
                        )
                    intent.putExtra(
                        "online_eligible",
                        reservation?.event?.onlineEligible
                    )
                    intent.putExtra("store_eligible", reservation?.event?.storeEligible)
                    it.startActivity(intent)
                }
            }
        }
    }

    /**
     * Central dispatcher on reservation.statusCode. It first resets deadline, locked, options,
     * winners and canceled views and the default pill style, then draws the state for the code. 1
     * is open, 0 and 12 are locked, 2 is submitted and 4 is canceled. 3, 5 to 11 and
     * Constants.USER_STATUS_ONLINE_RESULT_RANGE go to results. Anything else, including a null
     * product, counts as a non-launch event. isFromLR true lets 2, 4 and 12 refetch the
     * reservation.
     */
    private fun manageStatus(
        product: ReleaseCalendarProductWS?,
        isFromLR: Boolean
    ) {
        val activity = getValidatedActivity() ?: return

        binding.apply {
            clgSubmittedDeadline.gone()
            tvDeadlineRestoreInstructions.gone()
            tvDeadlineDateTime.gone()
            includeUpcomingPdpImage.tvPdpPill.visible()
            includeEntryLocked.clEntryLocked.gone()
            includeEntryOptions.clEntryOptions.gone()
            clSelectedWinners.gone()
            includeReservationYourEntry.tvErrorEntryCanceled.gone()

            includeUpcomingPdpImage.tvPdpPill.background =
                ContextCompat.getDrawable(activity, R.drawable.pill_shape_background_filled)
            includeUpcomingPdpImage.tvPdpPill.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_primary_active_light
                )
            )
        }
        // The top alert is drawn only when the reservation has a reasonCanceled. It runs before
        // the status branches, which don't touch it.
        product?.reservation?.reasonCanceled?.let {
            manageTopInfo(product.reservation?.reasonCanceled, product.reservation?.statusCode)
        }

        when (product?.reservation?.statusCode) {
            1 -> {
                binding.includeUpcomingPdpImage.tvPdpPill.text = getString(R.string.release_calendar_launch_status_open)
                binding.includeReservationYourEntry.clReservationEntry.gone()
                // Store search is offered in the open state for first-come events, or for
                // store-eligible events that use reservations.
                val isStoreSearchEligible =
                    product.reservation?.event?.storeProcedures?.fcfs.nullSafe() || (
                        product.reservation?.event?.storeEligible.isNotNullOrBlank()
                                && product.reservation?.event?.storeProcedures?.reservations.nullSafe()
                        )
                if (isStoreSearchEligible) {
                    manageStoreSearch(
                        product.reservation?.productId,
                        product.reservation?.statusCode,
                        product.reservation?.event?.sweepstakes
                    )
                }
                // Kotlin gives && higher precedence than ||, so this reads (storeEligible and
                // reservations) or onlineEligible. For example, a blank storeEligible with
                // non-blank onlineEligible still shows entry options.
                if (product.reservation?.event?.storeEligible.isNotNullOrBlank()
                    && product.reservation?.event?.storeProcedures?.reservations.nullSafe()
                    || product.reservation?.event?.onlineEligible.isNotNullOrBlank()
                ) {
                    manageYourEntryOptions(product.reservation)
                }
            }
            0 -> {
                binding.includeReservationYourEntry.clReservationEntry.gone()
                binding.includeUpcomingPdpImage.tvPdpPill.text =
                    getString(R.string.release_calendar_launch_status_locked)
                binding.clSelectedWinners.visible()

                // Status 0 offers store search only for first-come events, and shows the
                // selected-winners block.
                if (product.reservation?.event?.storeProcedures?.fcfs.nullSafe()) {
                    manageStoreSearch(
                        product.reservation?.productId,
                        product.reservation?.statusCode,
                        product.reservation?.event?.sweepstakes
                    )
                }
                if (product.reservation?.event?.storeEligible.isNotNullOrBlank()
                    && product.reservation?.event?.storeProcedures?.reservations.nullSafe()
                    || product.reservation?.event?.onlineEligible.isNotNullOrBlank()
                ) {
                    manageYourEntryOptions(product.reservation)
                }
            }
            2 -> {
                binding.includeUpcomingPdpImage.tvPdpPill.text =
                    getString(R.string.release_calendar_launch_status_submitted)
                // The submitted state shows the deadline and, with reveal timing, the announcement
                // dates.
                manageSubmittedState(product.reservation?.event)
                if (isFromLR) {
                    presenter.getReservationByRelease(product)
                }
            }
            // The canceled state restyles the pill with the rounded primary background and dark
            // text, overriding the default set above.
            4 -> {
                binding.includeUpcomingPdpImage.tvPdpPill.text =
                    getString(R.string.release_calendar_launch_status_canceled)
                binding.includeReservationYourEntry.tvErrorEntryCanceled.apply {
                    visible()
                    announceForAccessibility(
                        getString(R.string.reservation_entry_error_message).formatWithMap(
                            mapOf(
                                "adaMsg" to text.toString()
                            )
                        )
                    )
                }
                binding.includeReservationYourEntry.tvErrorEntryCanceled.contentDescription =
                    getString(R.string.reservation_entry_error_message).formatWithMap(
                        mapOf(
                            "adaMsg" to binding.includeReservationYourEntry.tvErrorEntryCanceled.text.toString()
                        )
                    )
                binding.includeUpcomingPdpImage.tvPdpPill.background =
                    ContextCompat.getDrawable(activity, R.drawable.button_rounded_pill_primary)
                binding.includeUpcomingPdpImage.tvPdpPill.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_primary_active_dark
                    )
                )
                manageCanceledState(product.reservation?.event?.assignmentStartsAt)
                if (isFromLR) {
                    presenter.getReservationByRelease(product)
                }
                presenter.sendAnalyticsLRError("lr-cancel-entry")
            }
            12 -> {
                binding.includeUpcomingPdpImage.tvPdpPill.text =
                    getString(R.string.release_calendar_launch_status_locked)
                binding.includeEntryLocked.clEntryLocked.visible()

                // A non-blank reservationId means the user already has an entry, so the locked
                // view offers notifications and, with reveal timing, the winners announcement.
                // Without one, the user may still use first-come store search and see the entry
                // options.
                if (product.reservation?.reservationId.isNotNullOrBlank()) {
                    binding.includeEntryLocked.ivBell.visible()
                    binding.includeEntryLocked.tvTurnOnNotificationsWinners.visible()
                    if (isRevealTiming(activity)) {
                        binding.includeEntryLocked.tvWinnersAnnouncement.visible()
                        updateEntryLockedWinnersAnnouncement(product)
                    }
                    if (isFromLR) {
                        presenter.getReservationByRelease(product)
                    }
                } else {
                    if (product.reservation?.event?.storeProcedures?.fcfs.nullSafe()) {
                        manageStoreSearch(
                            product.reservation?.productId,
                            product.reservation?.statusCode,
                            product.reservation?.event?.sweepstakes
                        )
                    }

                    binding.includeReservationYourEntry.clReservationEntry.gone()
                    binding.includeEntryLocked.tvWinnersAnnouncement.gone()
                    binding.includeEntryLocked.ivBell.gone()
                    binding.includeEntryLocked.tvTurnOnNotificationsWinners.gone()

                    if (product.reservation?.event?.storeEligible.isNotNullOrBlank()
                        && product.reservation?.event?.storeProcedures?.reservations.nullSafe()
                        || product.reservation?.event?.onlineEligible.isNotNullOrBlank()
                    ) {
                        manageYourEntryOptions(product.reservation)
                    }
                }
            }
            // Each of these codes leaves this page for the results screen.
            3, in 5..11, in Constants.USER_STATUS_ONLINE_RESULT_RANGE -> {
                goToResults(product)
            }
            else -> manageNonLaunchEvent()
        }
    }

    /**
     * Fallback layout for events that are not launches: it shows the non-launch block and hides
     * the pill and every reservation section.
     */
    private fun manageNonLaunchEvent() {
        binding.apply {
            includeNonLaunchEvent.clNonLaunchEvent.visible()
            includeUpcomingPdpImage.tvPdpPill.gone()
            includeEntryOptions.clEntryOptions.gone()
            includeReservationYourEntry.clReservationEntry.gone()
            includeStoreSearch.clSearchStoreContainer.gone()
            includeStoreSearch.includeStoreSearchResults.clSearchStoreResults.gone()
        }
    }

    /**
     * Builds the locked-state winners text: the base string, then one bullet line per available
     * channel. A line is added for store pickup when storeEligible and awardingStartsAt are
     * present, and for ship-to-me when onlineEligible and onlineRevealAt are present. With both,
     * the text has three lines; with neither, only the base string.
     */
    private fun updateEntryLockedWinnersAnnouncement(product: ReleaseCalendarProductWS) {
        val event = product.reservation?.event ?: return

        val announcement = SpannableStringBuilder(getString(R.string.upcoming_pdp_entry_locked_winners))
        val bulletLines = ArrayList<String>()
        if (event.storeEligible.isNotNullOrBlank() && event.awardingStartsAt.isNotNullOrBlank()) {
            bulletLines.add(
                getString(R.string.upcoming_pdp_entry_locked_winners_store_pickup).formatWithMap(
                    mapOf(
                        "awardingStartsAtDateTime" to TimeUtils.formatReleaseDateAtTime(
                            context,
                            event.awardingStartsAt
                        )
                    )
                )
            )
        }
        if (event.onlineEligible.isNotNullOrBlank() && event.onlineRevealAt.isNotNullOrBlank()) {
            bulletLines.add(
                getString(R.string.upcoming_pdp_entry_locked_winners_ship_to_me).formatWithMap(
                    mapOf(
                        "onlineRevealAtDateTime" to TimeUtils.formatReleaseDateAtTime(
                            context,
                            event.onlineRevealAt
                        )
                    )
                )
            )
        }
        for (line in bulletLines) {
            val bulletLine = SpannableString(line)
            // Each line is indented by 20 px and given a bullet with a 25 px gap. The spans cover
            // the whole line, so they apply to it alone once appended after its "\n".
            bulletLine.setSpan(LeadingMarginSpan.Standard(20), 0, bulletLine.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            bulletLine.setSpan(BulletSpan(25), 0, bulletLine.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            announcement.append("\n")
            announcement.append(bulletLine)
        }
        binding.includeEntryLocked.tvWinnersAnnouncement.text = announcement
    }

    /**
     * The release date text and its contentDescription come from the same helper, differing only
     * in the third argument (false for text, true for description). A null date leaves both
     * untouched.
     */
    private fun manageDropDate(skuLaunchDate: String?) {
        val activity = getValidatedActivity() ?: return

        skuLaunchDate?.let {
            binding.includeUpcomingPdpImage.apply {
                tvReleaseDate.text =
                    ReleaseCalendarUtils.getStringSkuLaunchDate(
                        activity,
                        skuLaunchDate,
                        false,
                        false
                    )
                tvReleaseDate.contentDescription =
                    ReleaseCalendarUtils.getStringSkuLaunchDate(
                        activity,
                        skuLaunchDate,
                        true,
                        false
                    )
            }
        }
    }

    /**
     * Drives the agreement bottom sheet. Before agreement, the sheet sits collapsed with preauth
     * or older wording and a tappable terms link. Agreeing saves the choice, notifies the
     * presenter, hides the sheet and re-runs manageEntrySubmission so the submit button appears.
     * Once agreed, the sheet is hidden at once. In both cases a callback keeps the arrow in step
     * with the sheet state.
     */
    private fun manageAgreementBottomSheet(product: ReleaseCalendarProductWS?) {
        val activity = getValidatedActivity() ?: return
        val binding = binding.includePdpAgreement
        val sheetBehavior = BottomSheetBehavior.from(binding.clPdpAgreementSheet)
        if (!PrefManager(activity).getUpcomingPdpAgreement()) {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            val isPreauth = isFeaturePreAuth(activity)
            binding.groupReservationAgreementOld.isVisible = !isPreauth

            binding.tvAgreementSheetTitle.text = if (isPreauth) {
                getString(R.string.upcoming_pdp_agreement_title)
            } else {
                getString(R.string.upcoming_pdp_agreement_title_old)
            }
            binding.tvReservationAgreementBullet1.text = if (isPreauth) {
                getString(R.string.upcoming_pdp_agreement_bullet1)
            } else {
                getString(R.string.upcoming_pdp_agreement_bullet1_old)
            }
            // The lowercased terms phrase is put into the bullet template under "termsOfUse" and
            // then found again with indexOf to place the link span. This relies on the formatted
            // paragraph containing that phrase.
            val textToFind = getString(R.string.generic_terms_and_conditions).lowercase()
            val paragraphWithStyleTsAndCs = if (isPreauth) {
                getString(R.string.upcoming_pdp_agreement_bullet3)
            } else {
                getString(R.string.upcoming_pdp_agreement_bullet3_old)
            }.formatWithMap(
                mapOf(
                    "termsOfUse" to textToFind
                )
            )

            val spanned = SpannableStringBuilder(paragraphWithStyleTsAndCs)
            spanned.setSpan(
                getClickableSpan(
                    clickableStringURL = HelpURL.getTermsOfUse(activity),
                    title = textToFind
                ),
                paragraphWithStyleTsAndCs.indexOf(textToFind),
                paragraphWithStyleTsAndCs.indexOf(textToFind) + textToFind.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )

            binding.tvReservationAgreementBullet3.text = spanned
            // LinkMovementMethod is what makes the ClickableSpan receive taps.
            binding.tvReservationAgreementBullet3.movementMethod = LinkMovementMethod.getInstance()

            binding.btnReservationAgree.setOnClickListener {
                if (!isAttached()) return@setOnClickListener
                PrefManager(activity).setUpcomingPdpAgreement(true)
                presenter.userAgreedToTC()
                // The sheet is made hideable before STATE_HIDDEN is requested, because
                // BottomSheetBehavior only hides a hideable sheet.
                sheetBehavior.isHideable = true
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                manageEntrySubmission(product)
            }

            // Both descriptions share the sheet's accessibility text and differ only in the
            // leading expanded or collapsed prefix.
            val accessibilityStatesMsgForExpanded = "${getString(R.string.generic_view_expanded_a11y)}\n${
                getString(
                    R.string.upcoming_pdp_bottom_sheet_a11y
                )
            }"
            val accessibilityStatesMsgForCollapsed = "${getString(R.string.generic_view_collapsed_a11y)}\n${
                getString(
                    R.string.upcoming_pdp_bottom_sheet_a11y
                )
            }"

            when (sheetBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> { // 3
                    binding.clTitle.contentDescription = accessibilityStatesMsgForExpanded
                }
                BottomSheetBehavior.STATE_COLLAPSED -> { // 4
                    binding.clTitle.contentDescription = accessibilityStatesMsgForCollapsed
                }
            }

            // Tapping the title toggles between the two states and updates the description and
            // announcement. Other states, such as dragging, are ignored.
            binding.clTitle.setOnClickListener {
                if (!isAttached()) return@setOnClickListener
                when (sheetBehavior.state) {
                    BottomSheetBehavior.STATE_EXPANDED -> { // 3
                        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        binding.clTitle.contentDescription = accessibilityStatesMsgForCollapsed
                        view?.announceForAccessibility(getString(R.string.generic_view_collapsed_a11y))
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> { // 4
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        binding.clTitle.contentDescription = accessibilityStatesMsgForExpanded
                        view?.announceForAccessibility(getString(R.string.generic_view_expanded_a11y))
                    }
                }
            }
        } else {
            sheetBehavior.isHideable = true
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Registered on every call, whether or not the agreement was accepted.
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                agreementSheetBehavior(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Link span for the agreement text: medium bold sans-serif in the accent colour, without
     * underline. A tap opens the URL in a custom tab through the current customTabsManager.
     * Styling is skipped when the fragment has no valid activity.
     */
    private fun getClickableSpan(title: String, clickableStringURL: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                customTabsManager.showUrl(context, clickableStringURL, title)
            }

            override fun updateDrawState(ds: TextPaint) {
                val activity = getValidatedActivity() ?: return
                ds.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
                ds.color = ContextCompat.getColor(activity, R.color.borderless_button_accent)
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * Arrow up when collapsed and down when expanded. Other states keep the previous arrow.
     */
    private fun agreementSheetBehavior(state: Int) {
        val activity = getValidatedActivity() ?: return

        when (state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                binding.includePdpAgreement.ivArrow.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_arrow_up_24dp)
                )
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                binding.includePdpAgreement.ivArrow.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_arrow_down_24dp)
                )
            }
        }
    }

    /**
     * Submitted-state deadline. It is drawn only when assignmentStartsAt is non-empty, in which
     * case it also shows the notifications prompt and, with reveal timing, the announcement dates.
     * The text and description differ only in the time formatter's final flag, false for text and
     * true for description.
     */
    private fun manageSubmittedState(event: EventWS?) {
        val activity = getValidatedActivity() ?: return

        if (!event?.assignmentStartsAt.isNullOrEmpty()) {
            binding.tvTurnOnNotifications.visible()

            if (isRevealTiming(activity)) {
                manageEntriesOpenMessage(event)
            }

            binding.apply {
                clgSubmittedDeadline.visible()
                tvDeadlineDateTime.visible()

                tvDeadlineDateTime.text = getString(R.string.upcoming_pdp_deadline).formatWithMap(
                    mapOf(
                        "assignmentStartsAtDate" to TimeUtils.getMonthDayString(
                            activity,
                            TimeUtils.getDateFromGMT(event?.assignmentStartsAt)
                        ),
                        "assignmentStartsAtTime" to TimeUtils.getTimeFormatWithHourMinuteTimeZone(
                            activity,
                            TimeUtils.getDateFromGMT(
                                event?.assignmentStartsAt
                            ),
                            false
                        )
                    )
                )

                tvDeadlineDateTime.contentDescription = getString(R.string.upcoming_pdp_deadline)
                    .formatWithMap(
                        mapOf(
                            "assignmentStartsAtDate" to TimeUtils.getMonthDayString(
                                activity,
                                TimeUtils.getDateFromGMT(event?.assignmentStartsAt)
                            ),
                            "assignmentStartsAtTime" to TimeUtils.getTimeFormatWithHourMinuteTimeZone(
                                activity,
                                TimeUtils.getDateFromGMT(
                                    event?.assignmentStartsAt
                                ),
                                true
                            )
                        )
                    )
            }
        }
    }

    /**
     * Shows the store-pickup line when storeEligible and awardingStartsAt are both non-empty, and
     * the ship-to-me line when onlineEligible and onlineRevealAt are. Each can show alone.
     */
    private fun manageEntriesOpenMessage(event: EventWS?) {
        if (!event?.storeEligible.isNullOrEmpty() &&
            !event?.awardingStartsAt.isNullOrEmpty()
        ) {
            binding.tvPickupAnnounce.visible()
            binding.tvPickupAnnounce.text = event?.awardingStartsAt?.let {
                formatDateToMonthDay(
                    R.string.upcoming_pdp_store_pickup_announce,
                    "awardingStartDate",
                    it
                )
            }
        }

        if (!event?.onlineEligible.isNullOrEmpty() &&
            !event?.onlineRevealAt.isNullOrEmpty()
        ) {
            binding.tvShipAnnounce.visible()
            binding.tvShipAnnounce.text = event?.onlineRevealAt?.let {
                formatDateToMonthDay(
                    R.string.upcoming_pdp_ship_to_me_announce,
                    "onlineRevealDate",
                    it
                )
            }
        }
    }

    /**
     * Puts one date, as month and day, into a string resource under the given key. For example,
     * key "awardingStartDate" with a GMT date string fills that placeholder with the localized
     * month-day text.
     */
    private fun formatDateToMonthDay(stringRes: Int, key: String, date: String): String {
        return getString(stringRes).formatWithMap(
            mapOf(
                key to TimeUtils.getMonthDayString(requireContext(), TimeUtils.getDateFromGMT(date))
            )
        )
    }

    /**
     * Canceled-state deadline with restore instructions. It has the same text and description
     * rules as manageSubmittedState but no empty-date check, so a null date is passed on to
     * TimeUtils.
     */
    private fun manageCanceledState(assignmentStartsAt: String?) {
        val activity = getValidatedActivity() ?: return

        binding.apply {
            tvDeadlineRestoreInstructions.visible()
            tvDeadlineDateTime.visible()
            tvDeadlineDateTime.text = getString(R.string.upcoming_pdp_deadline).formatWithMap(
                mapOf(
                    "assignmentStartsAtDate" to TimeUtils.getMonthDayString(
                        activity,
                        TimeUtils.getDateFromGMT(assignmentStartsAt)
                    ),
                    "assignmentStartsAtTime" to TimeUtils.getTimeFormatWithHourMinuteTimeZone(
                        activity,
                        TimeUtils.getDateFromGMT(
                            assignmentStartsAt
                        ),false
                    )
                )
            )

            tvDeadlineDateTime.contentDescription = getString(R.string.upcoming_pdp_deadline).formatWithMap(
                mapOf(
                    "assignmentStartsAtDate" to TimeUtils.getMonthDayString(
                        activity,
                        TimeUtils.getDateFromGMT(assignmentStartsAt)
                    ),
                    "assignmentStartsAtTime" to TimeUtils.getTimeFormatWithHourMinuteTimeZone(
                        activity,
                        TimeUtils.getDateFromGMT(
                            assignmentStartsAt
                        ),true
                    )
                )
            )
        }

    }

    /**
     * Fills the dismissible top alert from reasonCanceled. Statuses other than 4 check removed
     * stores first (singular or plural title by count), then online-only removal; otherwise the
     * alert is hidden. For status 4 the order is: size and stores both removed, size only,
     * store-only participation, stores only; otherwise hidden. The first match wins.
     */
    private fun manageTopInfo(reasonCanceled: ReasonCanceledWS?, statusCode: Int?) {
        binding.clPdpAlert.visible()

        // The close button only hides the alert; the next manageStatus call shows it again.
        binding.ibCloseAlert.setOnClickListener {
            binding.clPdpAlert.gone()
        }

        // For example, removedStores with one entry uses the singular title, and two or more use
        // the plural one.
        if (statusCode != 4) {
            when {
                !reasonCanceled?.removedStores.isNullOrEmpty() -> {
                    binding.tvWarningTitle.text =
                        if (reasonCanceled?.removedStores?.size == 1) {
                            getText(R.string.upcoming_pdp_store_no_longer_participate_alert)
                        } else {
                            getText(R.string.upcoming_pdp_stores_no_longer_participate_alert).drop(0)
                        }

                    changeTopAlertText(
                        R.string.upcoming_pdp_we_removed_your_stores,
                        R.string.upcoming_pdp_edit_your_store_selection
                    )

                    generateRemovedStoresView(reasonCanceled)
                }
                // Matches when online was removed but store was not, so the entry falls back to
                // store pickup.
                reasonCanceled?.removedParticipating?.contains("online").nullSafe()
                        && reasonCanceled?.removedParticipating?.contains("store")
                    .nullSafe().not() -> {
                    binding.tvWarningTitle.text =
                        getString(R.string.upcoming_pdp_ship_to_me_not_available_for_size)
                    changeTopAlertText(
                        R.string.upcoming_pdp_ship_entry_updated_to_store_pickup,
                        null
                    )
                }
                else -> binding.clPdpAlert.gone()
            }
        } else {
            when {
                // With both a removed size and removed stores, the two numbered sections and the
                // points line are shown, and the removed stores are listed below.
                !reasonCanceled?.removedSize?.removedParticipating.isNullOrEmpty()
                        && !reasonCanceled?.removedStores.isNullOrEmpty() -> {
                    binding.apply {
                        tvNumberedTitle1.visible()
                        tvThisMeans1.visible()
                        tvBulletThisMeans1Entry1.visible()
                        tvThisMeans1Entry1.visible()

                        tvNumberedTitle2.visible()
                        tvThisMeans2.visible()
                        tvBulletThisMeans2Entry2.visible()
                        tvThisMeans2Entry2.visible()

                        tvYoullGetAllXPoints.visible()
                    }

                    generateRemovedStoresView(reasonCanceled)
                }
                !reasonCanceled?.removedSize?.removedParticipating.isNullOrEmpty() -> {
                    binding.tvWarningTitle.text =
                        getText(R.string.upcoming_pdp_entry_canceled_size_no_longer_available)
                    changeTopAlertText(
                        R.string.upcoming_pdp_get_all_xpoints,
                        R.string.upcoming_pdp_restore_your_entry_and_select_size
                    )
                }
                // Matches when store was removed but online was not, so the message points the
                // user to ship-to-me.
                reasonCanceled?.removedParticipating?.contains("store").nullSafe()
                        && reasonCanceled?.removedParticipating?.contains("online")
                    .nullSafe().not() -> {
                    binding.tvWarningTitle.text =
                        getText(R.string.upcoming_pdp_restore_all_stores_no_longer_participating)

                    changeTopAlertText(
                        R.string.upcoming_pdp_get_all_xpoints,
                        R.string.upcoming_pdp_submit_a_ship_to_me
                    )
                }
                !reasonCanceled?.removedStores.isNullOrEmpty() -> {
                    binding.tvWarningTitle.text =
                        getText(R.string.upcoming_pdp_stores_no_longer_participate_alert).drop(
                            0
                        )
                    changeTopAlertText(null, R.string.upcoming_pdp_get_all_xpoints)

                    binding.tvThisMeans2Entry3.visible()
                    binding.tvBulletThisMeans2Entry3.visible()

                    generateRemovedStoresView(reasonCanceled)
                }
                else -> binding.clPdpAlert.gone()
            }
        }
    }

    /**
     * Sets up to two bullet rows of the alert. A null resource leaves that row as it was, so
     * callers can change one row only.
     */
    private fun changeTopAlertText(firstMeansMessageRes: Int?, secondMeansMessageRes: Int?) {
        firstMeansMessageRes?.let {
            binding.tvThisMeans2Entry1.visible()
            binding.tvBulletThisMeans2Entry1.visible()
            binding.tvThisMeans2Entry1.text = getString(it)
        }

        secondMeansMessageRes?.let {
            binding.tvThisMeans2Entry2.visible()
            binding.tvBulletThisMeans2Entry2.visible()
            binding.tvThisMeans2Entry2.text = getString(it)
        }
    }

    /**
     * Lists each removed store as an uppercase one-line chip. The container is emptied first, so
     * repeat calls don't stack duplicates.
     */
    private fun generateRemovedStoresView(reasonCanceled: ReasonCanceledWS?) {
        binding.linearLayoutRemovedCities.removeAllViews()
        binding.linearLayoutRemovedCities.visible()

        // One LayoutParams instance is shared by every chip, so setBottomMargin writes the same
        // margin onto it for each one.
        val linearLayoutParam = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )

        reasonCanceled?.removedStores?.forEach {
            val textView = AppCompatTextView(requireContext())
            textView.layoutParams = linearLayoutParam

            setBottomMargin(textView, R.dimen.default_margin_large)

            // getDimension already returns pixels with density and font scale applied, so the size
            // is set in COMPLEX_UNIT_PX to avoid scaling it twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(R.dimen.text_size_12sp))
            textView.setTextColor(requireContext().getColor(R.color.icon_fill_primary_dark))
            textView.typeface = Typeface.DEFAULT_BOLD
            textView.setPadding(
                textView.resources.getDimensionPixelOffset(R.dimen.pdp_alert_removed_city_start_padding),
                textView.resources.getDimensionPixelOffset(R.dimen.pdp_alert_removed_city_top_padding),
                textView.resources.getDimensionPixelOffset(R.dimen.pdp_alert_removed_city_start_padding),
                textView.resources.getDimensionPixelOffset(R.dimen.pdp_alert_removed_city_top_padding)
            )
            textView.setBackgroundResource(R.drawable.border_squared_light)
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END

            textView.text = it.uppercase()

            binding.linearLayoutRemovedCities.addView(textView)
        }
    }

    /**
     * The cast needs MarginLayoutParams; LinearLayoutCompat.LayoutParams is one. The pixel
     * dimension is truncated to an int.
     */
    private fun setBottomMargin(view: View, @DimenRes bottomMargin: Int) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            view.resources.getDimension(bottomMargin).toInt()
    }

    /**
     * Shows the store search, starts a location-based search at once, and wires the search field.
     * The end button searches by location again, the keyboard action goes to
     * StoreSearchEditorActionListener, and touching a field that holds the current-location label
     * clears it for typing.
     */
    private fun manageStoreSearch(
        productId: String?,
        statusCode: Int?,
        sweepstakesInfo: Map<String, String>?
    ) {
        if (!isAttached()) return

        val binding = binding.includeStoreSearch
        binding.clSearchStoreContainer.visible()

        getLocation(productId, sweepstakesInfo)

        binding.ffvSearch.setEndButtonListener { getLocation(productId, sweepstakesInfo) }

        binding.ffvSearch.setEditorActionListener(
            StoreSearchEditorActionListener(
                binding,
                this,
                productId,
                statusCode,
                sweepstakesInfo
            )
        )

        binding.ffvSearch.setTextInputEditTextOnTouchListener { view, event ->
            getView()?.performClick()
            if (event?.action == MotionEvent.ACTION_DOWN && binding.ffvSearch.text.isNotNullOrBlank() &&
                binding.ffvSearch.text == getString(
                    R.string.generic_current_location
                )
            ) {
                // The field is cleared only on ACTION_DOWN, and only while it holds exactly the
                // current-location string, so typed text is never erased.
                binding.ffvSearch.setText("")
            }
            // The touch still reaches the field's own handling; with no view it counts as handled.
            view?.onTouchEvent(event) ?: true
        }
    }

    /**
     * Asks LocationUtils for the last location with the activity cast to BaseActivity.
     * GetLocationCallback keeps productId and the sweepstakes map for the search that follows.
     */
    private fun getLocation(productId: String?, sweepstakes: Map<String, String>?) {
        val activity = getValidatedActivity() ?: return

        LocationUtils.getInstance().getLastLocation(
            activity as BaseActivity, true, GetLocationCallback(
                this,
                productId,
                sweepstakes
            )
        )
    }

    /**
     * Looks up the sweepstakes text for the app's locale code, taken from the site id. The info
     * button is shown only when that text is non-blank; its click shows the text in an alert.
     */
    private fun sweepstakesTextDialog(sweepstakes: Map<String, String>) {
        var sweepStakesInfo = ""
        val localeCode = LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(requireContext()))
        sweepstakes.forEach {
            if (it.key == localeCode && it.value.isNotNullOrBlank()) {
                sweepStakesInfo = it.value
            } else if (it.key == "en") {
                it.value.isNotNullOrBlank()
            }
        }

        if (sweepStakesInfo.isNotBlank()) {
            binding.includeStoreSearch.includeStoreSearchResults.ibSweepstakesInfo.visible()
        }
        binding.includeStoreSearch.includeStoreSearchResults.ibSweepstakesInfo.setOnClickListener {
            showAlert("", sweepStakesInfo, getString(R.string.generic_ok))
        }
    }

    /**
     * Fills title, description, share and price. Sharing is wired only for a non-blank product id.
     * The price comes from the reservation's formatted prices for the site's country, with
     * trailing zeros removed.
     */
    private fun manageProductInfo(product: ReleaseCalendarProductWS?) {
        val activity = getValidatedActivity() ?: return

        binding.includeUpcomingProductInfo.apply {
            manageNameColorGender(product?.name, product?.style, product?.gender)

            if (product?.id.isNotNullOrBlank()) {
                imgPdpShare.setOnClickListener {
                    getValidatedActivity()?.let {
                        presenter.shareProduct(
                            it,
                            product?.name.ifNull(),
                            product?.id.ifNull(),
                            product?.reservation?.productId.ifNull()
                        )
                    }
                }
            }

            tvProductPrice.text = getFormattedPriceForReservation(
                product?.reservation?.pricesFormatted,
                CountryUtils.countryCodeFromSiteId(activity, ManifestUtils.getSiteId(activity))
            ).priceRemoveTrailingZeros()
        }
    }

    /**
     * Announces the full name, then shows only the first part from separateNameAndCategory as the
     * title. The description joins the parts present, with the bullet string only when both exist.
     * For example, gender "men" and style "Black" give "Men", bullet, "Black"; style alone gives
     * just "Black".
     */
    private fun manageNameColorGender(name: String?, style: String?, gender: String?) {
        if (!isAttached()) return

        binding.includeUpcomingProductInfo.apply {
            view?.announceForAccessibility(name)

            tvProductTitle.text = name.separateNameAndCategory().first

            val productDescription = StringBuilder()

            if (gender.isNotNullOrBlank()) productDescription.append(gender?.toTitleCase())
            if (style.isNotNullOrBlank() && gender.isNotNullOrBlank())
                productDescription.append(" ${context?.getString(R.string.generic_bullet)} ")
            if (style.isNotNullOrBlank()) productDescription.append(style)

            tvProductDescription.text = productDescription
        }
    }

    /**
     * Loads the product image. URLs ending in ".svg" go through the SVG request builder; others go
     * through Glide, with the brand image as the error fallback. A null image loads nothing and
     * keeps the current drawable.
     */
    private fun manageImage(image: String?, brandImage: String?) {
        val activity = getValidatedActivity() ?: return

        image?.let {
            val svgRequestBuilder = activity.svgRequestBuilder()
            if (image.endsWith(".svg")) {
                svgRequestBuilder.load(Uri.parse(image))
                    .into(binding.includeUpcomingPdpImage.ivUpcomingPdpImage)
            } else {
                Glide.with(activity)
                    .load(image)
                    .apply(optionsFitCenter())
                    .error(Glide.with(activity).load(brandImage).apply(optionsFitCenterLogoNoPlaceholder()))
                    .into(binding.includeUpcomingPdpImage.ivUpcomingPdpImage)
            }
        }
    }

    /**
     * Long snackbar on the fragment's root view; skipped when there is no valid activity or no
     * view.
     */
    private fun showMessage(message: String) {
        getValidatedActivity() ?: return
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Unbinds the custom tabs service while paused; onResume binds a new manager.
     */
    override fun onPause() {
        getValidatedActivity()?.let { customTabsManager.unbindService(it) }
        super.onPause()
    }

    /**
     * On each resume it refreshes the final-sale message, logs a page view with the argument
     * product's id and price, and sets up a new CustomTabsManager.
     */
    override fun onResume() {
        super.onResume()
        val activity = getValidatedActivity() ?: return
        showFinalSaleMessageForEB()
        val productWS = arguments?.getParcelable<ReleaseCalendarProductWS>("RELEASE_CALENDAR_PRODUCT")
        presenter.upcomingPDPPageView(productWS?.id, productWS?.price)
        customTabsManager = CustomTabsManager()
        customTabsManager.setupCustomTab(activity)
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view can be freed; binding throws from here until the
        // next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Turns on the activity shimmer that initView later turns off, then draws from the argument
     * product or asks the presenter to fetch by "product_id". Pull-to-refresh is wired only when a
     * product was passed. It reloads by reservation.productId rather than the argument id, and
     * initView stops the spinner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creating the presenter binds it to this view
        getApplication()?.let { ProductUpcomingPDPPresenter(it, this) }

        listener.showShimmer(true)

        val productWS = arguments?.getParcelable<ReleaseCalendarProductWS>("RELEASE_CALENDAR_PRODUCT")

        if (productWS == null) {
            presenter.getReleaseCalendarProductForProductId(
                arguments?.getString("product_id")
            )
        } else {
            initView(productWS, true)

            binding.swipeContainer.apply {
                setColorSchemeResources(R.color.swipe_refresh_color)

                setOnRefreshListener {
                    if (isAttached()) {
                        presenter.getReleaseCalendarProductForProductId(
                            productWS.reservation?.productId
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root.
        _binding = FragmentUpcomingProductPdpBinding.inflate(inflater, container, false)
        return binding.root
    }
}

/**
 * Visibility helpers local to this file, used in place of assigning visibility directly.
 */
private fun View.visible() {
    visibility = View.VISIBLE
}

private fun View.gone() {
    visibility = View.GONE
}
