package com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.extensions.unEscapeString
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.core.utils.UnitConversionUtil
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isBlankOrNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentLaunchReservationResultBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutLaunchReservationResultConfirmedBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutLaunchReservationResultDeclinedBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutLaunchReservationResultExpiredBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutLaunchReservationResultLoserBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutLaunchReservationResultMissedBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutLaunchReservationResultPurchasedBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutLaunchReservationResultWaitlistedBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutLaunchReservationResultWinnerBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult.models.LaunchReservationResultModel
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.utils.PDPUtils
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.ReleaseCalendarUtils
import com.pelvarel.mobileapp.universalapplication.utils.getFormattedPriceForReservation
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenter
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogoNoPlaceholder
import com.pelvarel.mobileapp.universalapplication.utils.svgRequestBuilder
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.widgets.ViewUtil

class LaunchReservationResultFragment : BaseFragment(), LaunchReservationResultContract.View {
    private lateinit var presenter: LaunchReservationResultContract.Presenter
    private lateinit var callbacks: LaunchReservationResultCallbacks
    private var requestBuilder: RequestBuilder<*>? = null
    private var product: LaunchReservationResultModel? = null
    private lateinit var passAlertDialog: AlertDialog
    private var reservationScreenSelection: Int = 0
    private var _binding: FragmentLaunchReservationResultBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any call outside that window throws,
     * which is why the async view callbacks check isAttached() first.
     */
    private fun getBinding(): FragmentLaunchReservationResultBinding = _binding!!

    companion object {
        fun newInstance(product: LaunchReservationResultModel): LaunchReservationResultFragment {
            return LaunchReservationResultFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("reserved_product_for_launch_reservation_result", product)
                }
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as LaunchReservationResultContract.Presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLaunchReservationResultBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onResume() {
        super.onResume()

        presenter.subscribe()

        // Runs on every resume, so the header is first drawn from the model in the arguments and
        // redrawn once fresh data arrives through setReleaseAndReservationResult.
        setDataForLaunchReservation()
        getReleaseAndReservationInfo()

        validatedActivity?.let {
            val analytics = AppAnalytics.getInstance(it)

            AppAnalytics.getInstance(it).trackPageView(
                "screen_view",
                hashMapOf(
                    "screen_name" to analytics.getTagWithPrefix("launch_reservation_result")
                ), AppAnalyticsVendor.Firebase
            )
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that nothing keeps views that are being torn down; a later
        // getBinding() fails fast.
        _binding = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 is treated as a return from a screen that may have changed the
        // reservation, so the release and reservation info is fetched again.
        if (requestCode == 1) {
            getReleaseAndReservationInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes this fragment is hosted only by LaunchReservationResultActivity; any other host
        // makes this cast throw.
        callbacks = activity as LaunchReservationResultActivity
        val arguments = arguments
        validatedActivity?.let {
            requestBuilder = it.svgRequestBuilder()
        }

        // The same key must be used in newInstance; if they differ, product stays null and no
        // reservation info is ever requested.
        product = arguments?.getParcelable("reserved_product_for_launch_reservation_result")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is expected to register itself through setPresenter; nothing here keeps
        // the created instance.
        application?.let { LaunchReservationResultPresenter(it, this) }
    }

    private fun setDataForLaunchReservation() {
        val activity = validatedActivity ?: return

        // Both dimensions pass the same 2000F limit to the conversion; the results are used as the
        // requested image size.
        val brandImageSize = UnitConversionUtil.getPixelsFromDPs(activity, activity.resources.getInteger(R.integer.launch_result_image_height_int), 2000F).toInt()
        val brandImageWidth = UnitConversionUtil.getPixelsFromDPs(activity, activity.resources.getInteger(R.integer.launch_result_image_width_int), 2000F).toInt()

        val getImageUrl = ProductImageUtils.getImageUrl(context, product?.currentProductImage, brandImageWidth, brandImageSize)
        val getBrandImageUrl = ProductImageUtils.getImageUrl(context, product?.currentBrandImage, brandImageWidth, brandImageSize)

        getBinding().let {
            // SVG URLs go through the SVG request builder because the default Glide pipeline is
            // not set up to decode them here; any other format falls back to the brand logo when
            // loading fails.
            if (getImageUrl?.endsWith(".svg") == true) {
                requestBuilder?.load(Uri.parse(getImageUrl))?.into(it.ivShoeImage)
            } else {
                Glide.with(activity)
                    .load(getImageUrl)
                    .apply(optionsFitCenter())
                        .error(Glide.with(activity).load(getBrandImageUrl).apply(optionsFitCenterLogoNoPlaceholder()))
                    .into(it.ivShoeImage)
            }

            // Every optional header view starts hidden and is shown only when its data is present,
            // so a redraw with less data does not leave stale text visible.
            it.tvShoeSubDetailPrice.visibility = View.GONE
            it.tvShoeSubDetailSelectedSizeTitle.visibility = View.GONE
            it.tvShoeSubDetailSelectedSizeValue.visibility = View.GONE
            it.tvShoeTitle.visibility = View.GONE
            it.tvShoeDetail.visibility = View.GONE

            if (product?.currentProductName.isNotNullOrBlank()) {
                it.tvShoeTitle.text = product?.currentProductName
                it.tvShoeTitle.visibility = View.VISIBLE
            }

            val gender = product?.currentProductGender
            val style = product?.currentProductStyle

            val getQuantityFormat = getString(R.string.launch_reservation_result_product_gender_style)

            // if we have both values show the view with correct text format
            if (gender.isNotNullOrBlank() && style.isNotNullOrBlank()) {
                it.tvShoeDetail.text = getQuantityFormat
                    .formatWithMap(
                        mapOf(
                            "productGender" to gender,
                            "productStyle" to style
                        )
                    )
                it.tvShoeDetail.visibility = View.VISIBLE
            } else if (gender.isNotNullOrBlank() || style.isNotNullOrBlank()) {
                if (gender.isBlankOrNull() && style.isNotNullOrBlank())
                    it.tvShoeDetail.text = "$style"
                else if (style.isBlankOrNull() && gender.isNotNullOrBlank())
                    it.tvShoeDetail.text = "$gender"
                it.tvShoeDetail.visibility = View.VISIBLE
            }

            val countryCode = CountryUtils.countryCodeFromSiteId(activity, ManifestUtils.getSiteId(activity))
            val getFormattedPriceForReservationText =
                getFormattedPriceForReservation(product?.eventReservationInfo?.pricesFormatted, countryCode)

            // toString() turns a null result into the text "null", which is not blank, so this
            // check is true whenever a result object exists.
            val isPriceExist = getFormattedPriceForReservationText.toString().isNotNullOrBlank()

            if (isPriceExist) {
                it.tvShoeSubDetailPrice.text =
                    "${getString(R.string.launch_reservation_result_product_price).formatWithMap(mapOf("productPrice" to getFormattedPriceForReservationText.toString()))}"

                it.tvShoeSubDetailPrice.visibility = View.VISIBLE
            }

            // The entry names its size; the release's size list gives that size's region (size system).
            val selectedSize = product?.eventReservationInfo?.run { sizes?.firstOrNull { it.size == selectedSize } }
            // A size is shown only when it has a region, because the size text is built from the
            // size together with its region.
            if (selectedSize != null && selectedSize.sizeSystem != null) {
                val selectedSizeText =
                    " ${getString(R.string.generic_colon)}  ${getString(R.string.launch_reservation_result_product_selected_size_detail)
                        .formatWithMap(mapOf("productSelectedSize" to PDPUtils.getProductSelectedSize(activity, selectedSize)))} "

                val selectedSizeContentDescription =
                    getString(R.string.launch_reservation_result_product_selected_size_detail)
                        .formatWithMap(mapOf("productSelectedSize" to PDPUtils.getProductSelectedSizeContentDescription(activity, selectedSize)))

                val getSelectedSizeContentDescriptionText = selectedSizeContentDescription
                    .let { if (isPriceExist) " ${getString(R.string.generic_dot)} $selectedSizeContentDescription" else it }

                it.tvShoeSubDetailSelectedSizeValue.text = selectedSizeText
                it.tvShoeSubDetailSelectedSizeValue.contentDescription = getSelectedSizeContentDescriptionText

                it.tvShoeSubDetailSelectedSizeTitle.visibility = View.VISIBLE
                it.tvShoeSubDetailSelectedSizeValue.visibility = View.VISIBLE
            }
        }
    }

    override fun setReleaseAndReservationResult(launchReservationResultModel: LaunchReservationResultModel) {
        val activity = validatedActivity ?: return
        // Replaces the model from the arguments, so later navigation, analytics and
        // confirm/decline calls use the freshly fetched data.
        product = launchReservationResultModel

        setDataForLaunchReservation()

        val inflater = LayoutInflater.from(activity)

        initLayoutControls(activity, inflater)

        ViewUtil.scrollToTop(getBinding().svLaunchReservationResult)
    }

    override fun setResultConfirmReservationById(eventReservationInfoWS: EventReservationInfoWS) {
        // Presenter callbacks can arrive after the view is destroyed; the guard keeps them from
        // touching a null binding.
        if (isAttached()) {
            product?.eventReservationInfo = eventReservationInfoWS

            setDataForConfirmed()

            ViewUtil.scrollToTop(getBinding().svLaunchReservationResult)
        }
    }

    private fun getReleaseAndReservationInfo() {
        product?.currentProductId?.let { presenter.getReleaseAndReservationInfo(it) }
    }

    private fun initLayoutControls(context: Context, layoutInflater: LayoutInflater) {
        with(getBinding()) {
            // The status code picks which result layout is inflated. The cast is unchecked, so a
            // null statusCode or a missing eventReservationInfo throws here rather than falling
            // through; any code not listed below leaves the content card empty with no toolbar
            // title.
            reservationScreenSelection = product?.eventReservationInfo?.statusCode as Int

            groupReservationConfirmationDetails.visibility = View.GONE
            cvContent.visibility = View.VISIBLE

            when (reservationScreenSelection) {
                // Awarded
                6 -> {
                    AppAnalytics.getInstance(context).trackPageView("launch_reservation_awarded_congratulations")
                    // Built only for the awarded state, because the pass button is the only caller
                    // of show(). declineReservationSucceed() dismisses it, so it must have been
                    // created before a decline can succeed.
                    passAlertDialog = initPassAlertDialog()
                    LayoutLaunchReservationResultWinnerBinding.inflate(
                        layoutInflater,
                        cvContent,
                        false
                    )
                        .let { v ->
                            setLayout(v, 6)
                            setDataForAwarded(v)
                            v.btnWinnerConfirmReservation.setOnClickListener {
                                val eventAttributes = hashMapOf<String, String>()
                                product?.currentProductSku?.let { sku ->
                                    eventAttributes["attr_launch_reservation_confirm_product_sku"] = sku
                                    AppAnalytics
                                        .getInstance(context)
                                        .trackPageView("launch_reservation_awarded_confirm_reservation", eventAttributes)
                                }

                                // Confirming goes through the presenter; the result returns
                                // through setResultConfirmReservationById, which swaps in the
                                // confirmed layout.
                                product?.eventReservationInfo?.reservationId?.let { presenter.confirmReservationById(it) }
                            }

                            v.btnWinnerPassReservation.setOnClickListener {
                                passAlertDialog.show()
                            }
                        }
                }
                // Declined
                8 -> {
                    LayoutLaunchReservationResultDeclinedBinding.inflate(
                        layoutInflater,
                        cvContent,
                        false
                    )
                        .let { v ->
                            setLayout(v, 8)

                            val eventAttributes = hashMapOf<String, String>()
                            product?.currentProductSku?.let { sku ->
                                eventAttributes["attr_launch_reservation_decline_product_sku"] = sku
                                AppAnalytics
                                    .getInstance(context)
                                    .trackPageView("launch_reservation_declined", eventAttributes)
                            }

                            v.btnPurchaseOption.setOnClickListener {
                                navigateToReleasePDP()
                            }
                        }
                }
                // Missed
                11 -> {
                    LayoutLaunchReservationResultMissedBinding.inflate(
                        layoutInflater,
                        cvContent,
                        false
                    )
                        .let { v ->
                            setLayout(v, 11)
                            v.btnPurchaseOption.setOnClickListener {
                                navigateToReleasePDP()
                            }
                        }
                }
                // Expired
                7 -> {
                    LayoutLaunchReservationResultExpiredBinding.inflate(
                        layoutInflater,
                        cvContent,
                        false
                    )
                        .let { v ->
                            setLayout(v, 7)
                            v.btnPurchaseOption.setOnClickListener {
                                navigateToReleasePDP()
                            }
                        }
                }
                // Confirmed
                9 -> {
                    // Confirmed has no inflation of its own here; setDataForConfirmed inflates the
                    // confirmed layout and also reveals the confirmation-detail and QR groups
                    // hidden above.
                    setDataForConfirmed()

                    val eventAttributes = hashMapOf<String, String>()
                    product?.currentProductSku?.let { sku ->
                        eventAttributes["attr_launch_reservation_confirm_product_sku"] = sku
                        AppAnalytics
                            .getInstance(context)
                            .trackPageView("launch_reservation_awarded_confirm_reservation", eventAttributes)
                    }
                }
                // Lost
                3 -> {
                    LayoutLaunchReservationResultLoserBinding.inflate(
                        layoutInflater,
                        cvContent,
                        false
                    )
                        .let { v ->
                            setLayout(v, 3)
                            v.btnLoserReturnToReleases.setOnClickListener {
                                callbacks.onBackPressed()
                            }
                        }
                }

                // Purchased
                10 -> {
                    LayoutLaunchReservationResultPurchasedBinding.inflate(
                        layoutInflater,
                        cvContent,
                        false
                    )
                        .let { v ->
                            setLayout(v, 10)
                        }
                }
                // Waitlisted
                5 -> {
                    LayoutLaunchReservationResultWaitlistedBinding.inflate(
                        layoutInflater,
                        cvContent,
                        false
                    )
                        .let { v ->
                            setLayout(v, 5)
                        }
                }
            }
        }
    }

    private fun setLayout(binding: ViewBinding, reservationCode: Int) {
        getBinding().let {
            val view = binding.root
            // Also undoes the hidden content state that shouldLoadingShimmerShown(true) sets.
            it.cvContent.visibility = View.VISIBLE

            // Remove any shimmer view from screen
            it.clLoading.visibility = View.GONE

            // The content card holds exactly one result layout at a time, so each state swap
            // clears the previous child before adding the new one.
            it.cvContent.removeAllViewsInLayout()
            it.cvContent.addView(view)

            // Stays null for a code that has no case, and then the toolbar keeps its title.
            var mTitle: Int? = null
            when (reservationCode) {
                // Awarded
                6 -> mTitle = R.string.generic_congratulations
                // Confirmed
                9 -> mTitle = R.string.launch_reservation_result_confirm_reservation
                10 -> mTitle = R.string.launch_reservation_result_purchased
                // The user did not win the reservation
                3 -> mTitle = R.string.launch_reservation_result_lost
                7 -> mTitle = R.string.launch_reservation_result_expired
                11 -> mTitle = R.string.launch_reservation_result_missed
                // This is if the user declined the reservation
                8 -> mTitle = R.string.launch_reservation_result_declined
                5 -> mTitle = R.string.launch_reservation_result_waitlisted
            }
            showTitle(mTitle)
        }
    }

    private fun showTitle(mTitle: Int?) {
        mTitle?.let { updateToolbar(it) }
    }

    private fun setDataForAwarded(binding: LayoutLaunchReservationResultWinnerBinding) {
        if (isAttached()) {
            product?.eventReservationInfo?.let { events ->
                val reservationPickupStoreId = events.pickupStoreId
                val reservationStores = events.selectedStores
                if (reservationPickupStoreId != null && reservationStores != null) {
                    for (storeWS in reservationStores.iterator()) {
                        val storeId = storeWS.id
                        val storeAddress = storeWS.address?.line1
                        val storePostalCode = storeWS.address?.postalCode
                        val storeTown = storeWS.address?.town
                        if (storeId != null && storeAddress != null) {
                            // The pickup store is found by id among the selected stores. There is
                            // no break, so if several stores share the id, the last one wins.
                            if (storeId.contentEquals(reservationPickupStoreId)) {
                                binding.tvWinnerAddress.text = storeAddress.toTitleCase()
                                if (storePostalCode != null && storeTown != null) {
                                    binding.tvWinnerAddress2.text = getString(R.string.launch_reservation_result_confirmed_store_postal_code_town)
                                        .formatWithMap(
                                            mapOf(
                                                "postalCode" to storePostalCode,
                                                "town" to storeTown.toTitleCase()
                                            )
                                        )
                                }
                            }
                        }
                    }
                }

                // Times arrive as GMT strings; the text and the spoken content description use
                // separate formats from the same date.
                events.confirmBy?.run {
                    val getGMTDate = TimeUtils.getDateFromGMT(this)
                    with(binding.tvWinnerTime) {
                        text = TimeUtils.getTimeFormatWithHourMinuteTimeZone(requireContext(), getGMTDate, false)
                        contentDescription = TimeUtils.getTimeFormatWithHourMinuteTimeZone(requireContext(), getGMTDate, true)
                    }
                }

                events.event?.pickupTimes?.endsAt?.run {
                    val getGMTDate = TimeUtils.getDateFromGMT(this)
                    binding.tvWinnerReserveInfo.text = getString(R.string.launch_reservation_result_reserve_info)
                        .formatWithMap(
                            mapOf(
                                "datePickUp" to TimeUtils.getDateFormatWithYearString(context, getGMTDate),
                                "timePickUp" to TimeUtils.getTimeFormatWithHourMinute(context, getGMTDate)
                            )
                        )
                    binding.tvWinnerReserveInfo.contentDescription = getString(R.string.launch_reservation_result_reserve_info)
                        .formatWithMap(
                            mapOf(
                                "datePickUp" to TimeUtils.getDateFormatWithYearString(context, getGMTDate),
                                "timePickUp" to TimeUtils.getTimeFormatWithHourMinute(context, getGMTDate)
                            )
                        )
                }
            }
        }
    }

    private fun setDataForConfirmed() {
        if (isAttached()) {
            LayoutLaunchReservationResultConfirmedBinding.inflate(
                LayoutInflater.from(activity),
                getBinding().cvContent,
                false
            )
                .let { v ->
                    setLayout(v, 9)
                    ViewUtil.scrollToTop(getBinding().svLaunchReservationResult)
                    getBinding().groupReservationConfirmationDetails.visibility = View.VISIBLE

                    product?.eventReservationInfo?.let { events ->
                        val reservationPickupStoreId = events.pickupStoreId
                        val reservationStores = events.selectedStores
                        if (reservationPickupStoreId != null && reservationStores != null) {
                            for (storeWS in reservationStores.iterator()) {
                                val storeId = storeWS.id
                                val storeAddress = storeWS.address?.line1
                                val storePostalCode = storeWS.address?.postalCode
                                val storeTown = storeWS.address?.town
                                if (storeId != null && storeAddress != null) {
                                    if (storeId.contentEquals(reservationPickupStoreId)) {
                                        v.tvReservedStoreAddress.text = storeAddress.toTitleCase()
                                        // The banner logo is hidden only once a matching pickup
                                        // store address is shown.
                                        v.ivBannerLogo.visibility = View.GONE
                                        if (storePostalCode != null && storeTown != null) {
                                            v.tvReservedStoreZipTown.text = getString(R.string.launch_reservation_result_confirmed_store_postal_code_town)
                                                .formatWithMap(
                                                    mapOf(
                                                        "postalCode" to storePostalCode,
                                                        "town" to storeTown.toTitleCase()
                                                    )
                                                )
                                        }
                                    }
                                }
                            }
                        }

                        events.event?.pickupTimes?.startsAt?.run {
                            val getGMTDate = TimeUtils.getDateFromGMT(this)
                            v.tvReservedPickupStartTime.text = getString(R.string.launch_reservation_result_confirmed_pick_up_time)
                                .formatWithMap(
                                    mapOf(
                                        "timePickUp" to TimeUtils.getTimeFormatWithHourMinute(context, getGMTDate),
                                        "datePickUp" to TimeUtils.getMonthDayString(context, getGMTDate)
                                    )
                                )
                            v.tvReservedPickupStartTime.contentDescription = getString(R.string.launch_reservation_result_confirmed_pick_up_time)
                                .formatWithMap(
                                    mapOf(
                                        "timePickUp" to TimeUtils.getTimeFormatWithHourMinute(context, getGMTDate),
                                        "datePickUp" to TimeUtils.getMonthDayString(context, getGMTDate)
                                    )
                                )
                        }

                        if (events.firstName.isNotNullOrBlank() || events.lastName.isNotNullOrBlank()) {
                            v.tvPickUpPerson.visibility = View.VISIBLE
                            v.tvPickUpPersonLabel.visibility = View.VISIBLE
                            // Either name may be missing; trim() drops the leading or trailing
                            // space, so "Ann" plus null gives "Ann".
                            v.tvPickUpPersonLabel.text = "${events.firstName.orEmpty()} ${events.lastName.orEmpty()}".trim()
                        }

                        events.event?.pickupTimes?.endsAt?.run {
                            val getGMTDate = TimeUtils.getDateFromGMT(this)
                            v.tvReservedPickupEndTime.text = getString(R.string.launch_reservation_result_confirmed_pick_up_time)
                                .formatWithMap(
                                    mapOf(
                                        "timePickUp" to TimeUtils.getTimeFormatWithHourMinute(context, getGMTDate),
                                        "datePickUp" to TimeUtils.getMonthDayString(context, getGMTDate)
                                    )
                                )
                            v.tvReservedPickupEndTime.contentDescription = getString(R.string.launch_reservation_result_confirmed_pick_up_time)
                                .formatWithMap(
                                    mapOf(
                                        "timePickUp" to TimeUtils.getTimeFormatWithHourMinute(context, getGMTDate),
                                        "datePickUp" to TimeUtils.getMonthDayString(context, getGMTDate)
                                    )
                                )
                        }
                    }

                    // The full name arrives asynchronously through setUserFullName.
                    presenter.getUserFullName(product?.eventReservationInfo)

                    product?.eventReservationInfo?.confirmationCode?.let { confirmationCode ->
                        getBinding().apply {
                            groupReservationViewQrCode.visibility = View.VISIBLE
                            groupReservationCloseQrCode.visibility = View.GONE

                            this.btnViewQrCode.setOnClickListener {
                                groupReservationViewQrCode.visibility = View.GONE
                                groupReservationCloseQrCode.visibility = View.VISIBLE
                                // The QR image is produced by the presenter on each tap and comes
                                // back through setBarCodeBitmap.
                                initBarcode(confirmationCode.unEscapeString())
                            }

                            this.btnCloseQrCode.setOnClickListener {
                                groupReservationViewQrCode.visibility = View.VISIBLE
                                groupReservationCloseQrCode.visibility = View.GONE
                            }
                        }
                    }
                }
        }
    }

    override fun setUserFullName(userFullName: String) {
        if (isAttached()) {
            val userFullNameFormat = " ${getString(R.string.generic_colon)} $userFullName"
            getBinding().tvConfirmedPickupPersonDetail.text = userFullNameFormat
        }
    }

    private fun initBarcode(scanData: String) {
        presenter.getBarCode(scanData)
    }

    override fun setBarCodeBitmap(bitmap: Bitmap?) {
        if (isAttached()) {
            with(getBinding()) {
                if (bitmap != null) {
                    this.ivQrCode.setImageBitmap(bitmap)
                } else {
                    // If no bitmap could be produced, the image view is hidden rather than left
                    // empty.
                    this.ivQrCode.visibility = View.GONE
                }
            }
        }
    }

    override fun shouldLoadingShimmerShown(b: Boolean) {
        if (isAttached()) {
            if (b) {
                getBinding().let {
                    it.clLoading.visibility = View.VISIBLE
                    it.cvShimmer.cvShimmerRootCartItem.visibility = View.VISIBLE
                    it.cvContent.visibility = View.GONE
                }
            } else {
                getBinding().let {
                    it.clLoading.visibility = View.GONE
                    it.cvShimmer.cvShimmerRootCartItem.visibility = View.GONE
                    it.cvContent.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun shouldProgressDialogShown(show: Boolean, text: String?) {
        if (isAttached()) {
            if (show) {
                showProgressDialogWithMessage(text)
            } else {
                dismissProgressDialog()
            }
        }
    }

    override fun showErrorCard(errorMessage: String, visible: Boolean) {
        if (isAttached()) {
            with(getBinding()) {
                infoCardError.visibility = View.VISIBLE
                // When visible is true a generic message with a retry button and image is shown;
                // otherwise the given message is shown on its own.
                infoCardError.setText(if (visible) getString(R.string.generic_error_message) else errorMessage)
                infoCardError.setButtonVisibility(if (visible) View.VISIBLE else View.GONE)
                infoCardError.setImageVisibility(if (visible) View.VISIBLE else View.GONE)
                // Tapping the card hides it and retries the same fetch made on resume.
                infoCardError.setOnClickListener {
                    if (isAttached()) {
                        infoCardError.visibility = View.GONE
                        getReleaseAndReservationInfo()
                    }
                }
            }
        }
    }

    override fun declineReservationSucceed() {
        if (isAttached()) {
            passAlertDialog.dismiss()
            callbacks.onBackPressed()
        }
    }

    private fun navigateToReleasePDP() {
        val activity = validatedActivity ?: return

        PDPModel.PDPModelBuilder(ifNull(product?.currentProductSku))
            .run {
                // With no SKU, nothing is built and no screen is opened.
                if (ifNull(product?.currentProductSku).isNotEmpty()) {
                    val getSkuLaunchDate = ifNull(product?.skuLaunchDate)
                    val getIsLaunched = nullSafe(product?.isProductLaunched)

                    skuLaunchDate(getSkuLaunchDate)

                    if (product?.isProductOnlyInStore == true) {
                        isProductInStoreOnly(true)
                    } else {
                        isProductLaunched(false)
                    }

                    upcomingReleaseDate(
                        ReleaseCalendarUtils.getStringSkuLaunchDate(
                            activity,
                            getSkuLaunchDate,
                            false,
                            getIsLaunched
                        )
                    )

                    upcomingProductReleaseDateContentDescription(
                        ReleaseCalendarUtils.getStringSkuLaunchDate(
                            activity,
                            getSkuLaunchDate,
                            true,
                            getIsLaunched
                        )
                    )

                    upcomingProductImage(ifNull(product?.currentProductImage))
                    productId(ifNull(product?.eventReservationInfo?.productId))
                    productName(ifNull(product?.currentProductName))
                    style(ifNull(product?.currentProductStyle))
                    pdpLink(ifNull(product?.pdpLink))
                    gender(ifNull(product?.currentProductGender))
                    eventReservationInfo(product?.eventReservationInfo)
                    isProductReserved(product?.isProductReserved == false)
                    build()

                    // The PDP screen opens with only the SKU; the builder above is built but its
                    // result is not passed on.
                    ProductCorePDPActivity.newIntent(context, product?.currentProductSku ?: "", false, false, null)
                        .also { startActivity(it) }
                }
            }
    }

    private fun initPassAlertDialog(): AlertDialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

        builder.setMessage(R.string.launch_reservation_result_pass_alert_message)
        val eventAttributes = hashMapOf<String, String>()
        // Without a SKU, neither button gets a handler, so both buttons only close the dialog with
        // no analytics and no decline.
        product?.currentProductSku?.let { sku ->
            eventAttributes["attr_launch_reservation_decline_product_sku"] = sku
            with(builder) {
                setPositiveButton(R.string.generic_yes) { _, _ ->
                    AppAnalytics.getInstance(builder.context)
                        .trackEvent("launch_reservation_awarded_no_thanks_i_will_pass_reservation", eventAttributes)
                    product?.eventReservationInfo?.let { events ->
                        events.reservationId?.let { reservationId ->
                            presenter.declineReservationById(reservationId)
                        }
                    }
                }
                setNegativeButton(R.string.generic_no) { dialog, _ ->
                    AppAnalytics.getInstance(builder.context)
                        .trackEvent("launch_reservation_awarded_no_i_will_not_pass_reservation", eventAttributes)
                    dialog.dismiss()
                }
            }
        }

        return builder.create()
    }
}
