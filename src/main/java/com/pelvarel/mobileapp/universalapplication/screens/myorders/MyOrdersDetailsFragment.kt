/*
 * Shows the details of a single order that arrives as a parcelable fragment argument: dated order
 * number and total, line items grouped by display status in a RecyclerView, payment methods,
 * billing address, an order summary with derived totals and, in some markets, an order-number
 * barcode for in-store returns. After the view is created, initView reads the order. It labels and
 * sorts the line items through setGroupStatus and sortGroupItems, attaches tracking links and
 * delivery addresses to them, then fills the payment and summary sections. A CustomTabsManager is
 * created in onResume and unbound in onPause, and every link-opening click handler goes through
 * it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myorders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.extensions.isNotNullAndGreaterThanZero
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.extensions.toMinus
import com.pelvarel.mobileapp.core.utils.PaymentTypeUtil
import com.pelvarel.mobileapp.core.utils.currentCurrencyFormat
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.core.utils.UnitConversionUtil
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentMyOrderDetailsBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCash
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashDiscount
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCountry
import com.pelvarel.mobileapp.universalapplication.utils.isFeatureOrderNumberBarcodeCountries
import com.pelvarel.mobileapp.webservice.models.AuthAmountWS
import com.pelvarel.mobileapp.webservice.models.LineItemWS
import com.pelvarel.mobileapp.webservice.models.MyOrderDetailsAddress
import com.pelvarel.mobileapp.webservice.models.OrderDetailsWS
import com.pelvarel.mobileapp.webservice.models.PaymentAuthorizationWS
import com.gimbal.sdk.i.d
import com.google.zxing.BarcodeFormat

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale

import kotlin.Pair
import timber.log.Timber

/**
 * The order is read once in onCreate and is not reloaded. Line items are mutated in place while
 * building the list, so running initView again on the same arguments reassigns the same fields
 * from the same source data.
 */
class MyOrdersDetailsFragment : BaseFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter below
     * throws if it is used outside that window.
     */
    private var _binding: FragmentMyOrderDetailsBinding? = null
    private val binding get() = _binding!!
    /**
     * Null when the argument is missing; initView then skips every order section and only wires
     * the return buttons and the barcode check.
     */
    private var myOrderItemWS: OrderDetailsWS? = null
    /**
     * Rebuilt on every resume and unbound on every pause, so it is null before the first onResume;
     * the click handlers call it through ?. and do nothing in that case.
     */
    private var customTabsManager: CustomTabsManager? = null
    private var userEmail: String? = null

    companion object {
        const val ARGUMENT_MYORDER = "ARGUMENT_MYORDER"
        const val USER_EMAIL = "USER_EMAIL"
        /**
         * Packs the order as a parcelable and the email as a plain string, which may be null,
         * under the two keys above. This is the only shown way the arguments read in onCreate get
         * populated.
         */
        fun newInstance(orderDetailsWS: OrderDetailsWS, userEmail:String?): MyOrdersDetailsFragment {
            val myOrdersDetailsFragment = MyOrdersDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARGUMENT_MYORDER, orderDetailsWS)
            bundle.putString(USER_EMAIL, userEmail)
            myOrdersDetailsFragment.arguments = bundle
            return myOrdersDetailsFragment
        }
    }

    /**
     * Rebuilt from localized strings on each sortGroupItems call, so its keys always match the
     * labels setGroupStatus writes in the current locale.
     */
    private var sortOrder = hashMapOf<String, Int>()

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // getParcelable returns null if the key is absent, which leaves myOrderItemWS null.
        myOrderItemWS = arguments?.getParcelable<OrderDetailsWS>(ARGUMENT_MYORDER)
        userEmail = arguments?.getString(USER_EMAIL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        _binding = FragmentMyOrderDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops referencing views that are being torn down;
        // any binding access after this point throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Pairs with setupCustomTab in onResume, so the service is bound only while the fragment
        // is in the foreground.
        customTabsManager?.unbindService(context)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        customTabsManager = CustomTabsManager()
        customTabsManager?.setupCustomTab(context)
        // The screen_view event is sent to Firebase only when a validated activity is available;
        // its screen name comes from getTagWithPrefix for the given key.
        getValidatedActivity()?.let { activity ->
            AppAnalytics.getInstance(activity).trackPageView(
                "screen_view",
                mapOf("screen_name" to AppAnalytics.getInstance(activity)
                    .getTagWithPrefix("check_out_flow_shipping")), AppAnalyticsVendor.Firebase
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateToolbar(
            R.string.my_orders_details
        )

        // Runs here rather than in onCreateView so the binding and its views already exist when
        // initView writes to them.
        initView()
    }

    /**
     * Renders the order number as a CODE_93 barcode into the in-store return section and puts the
     * same number as a caption under it.
     */
    private fun generateBarCode(orderNumber: String) {
        // Any exception thrown while rendering or assigning the bitmap is logged, and the image is
        // cleared so no stale barcode stays on screen.
        try {
            context?.let { context ->
                UnitConversionUtil.run {
                    // The target size is 328 by 55 dp, converted to pixels for the current context
                    // and truncated to whole pixels.
                    val barcodeBitmap = d.encodeBitmap(
                        orderNumber,
                        BarcodeFormat.CODE_93,
                        getPixelsFromDPs(context,328f).toInt(),
                        getPixelsFromDPs(context,55f).toInt()
                    )
                    binding.ivReturnOrderInPersonBarcode.setImageBitmap(barcodeBitmap)
                    binding.tvOrderNumUnderBarcodeTitle.text = orderNumber
                    // The caption's content description prefixes the number with "Order Number" so
                    // a screen reader announces it in context.
                    binding.tvOrderNumUnderBarcodeTitle.contentDescription = "Order Number $orderNumber"
                    binding.ivReturnOrderInPersonBarcode.contentDescription = "Barcode"
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            binding.ivReturnOrderInPersonBarcode.setImageBitmap(null)
        }
    }
    /**
     * Fills the order sections when both a validated activity and the order are present, wires the
     * two return buttons, then shows or hides the barcode section by market.
     */
    private fun initView() {
        getValidatedActivity()?.let { activity ->
            if (myOrderItemWS != null) {
                with(binding) {
                    // The !! is needed because myOrderItemWS is a mutable property, so the null
                    // check above does not smart-cast it.
                    with(myOrderItemWS!!) {
                        tvOrderDate.text = orderDate
                        // The template has myorderNumber and myorderTotal placeholders;
                        // formatWithMap substitutes them from the map.
                        tvOrderNumberAndTotal.text = getString(R.string.my_orders_order_number_order_total)
                                .formatWithMap(
                                        mapOf(
                                                Pair("myorderNumber", orderNumber),
                                                Pair("myorderTotal", orderTotalFormatted)
                                        )
                                )
                        // Differs from the visible text only in passing the order number through
                        // formatSpacingNumbers for the content description.
                        tvOrderNumberAndTotal.contentDescription = getString(R.string.my_orders_order_number_order_total)
                                .formatWithMap(
                                        mapOf(
                                                Pair("myorderNumber", orderNumber.formatSpacingNumbers()),
                                                Pair("myorderTotal", orderTotalFormatted)
                                        )
                                )
                        // With no line items, the list section gets neither a layout manager nor
                        // an adapter.
                        lineItems?.let { lineItems ->
                            val orders: List<LineItemWS> = setGroupStatus(lineItems)
                            val groupedItems = orders.groupBy { it.itemGroupStatus }
                            // The sorted copy holds references to the same LineItemWS objects, so
                            // the tracking links and addresses set here also show up through
                            // groupedItems, even though the grouping was built first.
                            lineItems.forEach { lineItem ->
                                myOrderItemWS?.shipments?.forEach {
                                    if (lineItem.lineItemIndex == it.lineItemIndex)
                                        lineItem.trackingLink = it.trackingLink
                                }
                                // A home-delivery address applies only to SHIP or BOSS items that
                                // are not s2s and have no storeFulfillment. The address whose
                                // index equals shipToIndex is used; for example, shipToIndex 1
                                // picks the ship address with index 1.
                                myOrderItemWS?.shipAddresses?.forEach { address ->
                                    if ((lineItem.fullfillmentType == "SHIP" || lineItem.fullfillmentType == "BOSS")) {
                                        if (!lineItem.s2s.nullSafe() && lineItem.storeFulfillment == null) {
                                            if (lineItem.shipToIndex == address.index) {
                                                // The final argument concatenates street, city,
                                                // state and zip with no separators. companyName is
                                                // null because ship addresses carry none here.
                                                lineItem.addressLocation = MyOrderDetailsAddress(
                                                        address.firstName,
                                                        address.lastName,
                                                        address.street1,
                                                        address.street2,
                                                        address.city,
                                                        address.state,
                                                        address.zip,
                                                        address.countryName,
                                                        address.countryCode,
                                                        address.phone,
                                                        companyName = null,
                                                        address.street1 + address.street2 + address.city + address.state + address.zip
                                                )
                                            }
                                        }
                                    }
                                }
                                // Store addresses are used for PICK items and for SHIP items
                                // flagged s2s. Because the branch above requires s2s to be false,
                                // a SHIP item takes at most one of the two address sources.
                                if ((lineItem.fullfillmentType == "SHIP" && lineItem.s2s.nullSafe()) ||
                                    lineItem.fullfillmentType == "PICK"
                                ) {
                                    // Nothing is assigned if storeFulfillment or its storeAddress
                                    // is null, so a pickup item may be left without an
                                    // addressLocation.
                                    lineItem.storeFulfillment?.let { storeFulfillment ->
                                        storeFulfillment.storeAddress?.let { storeAddress ->
                                            lineItem.addressLocation = MyOrderDetailsAddress(
                                                firstName = storeAddress.firstName,
                                                lastName = storeAddress.lastName,
                                                streetOne = storeAddress.addressLine1,
                                                streetTwo = null,
                                                city = storeAddress.city,
                                                state = storeAddress.state,
                                                zip = storeAddress.postalCode,
                                                countryName = null,
                                                countryCode = null,
                                                phone = storeAddress.phoneNumber,
                                                companyName = storeAddress.companyName?.uppercase(Locale.ROOT),
                                                addressFormat = storeAddress.companyName?.uppercase(Locale.ROOT) +
                                                        storeAddress.addressLine1 +
                                                        storeAddress.city +
                                                        storeAddress.state +
                                                        storeAddress.postalCode,
                                                isShipAddress = true
                                            )
                                        }
                                    }
                                }
                            }

                            // The listener handed to the adapter opens a tracking URL in a custom
                            // tab, but only while the activity is still validated at click time.
                            object : MyOrdersDetailsGroupAdapter.MyOrderDetailsTrackGroupAdapterListener {
                                override fun onTrackPackageClicked(url: String) {
                                    getValidatedActivity()?.let { safeActivity ->
                                        customTabsManager?.showUrl(safeActivity, url)
                                    }
                                }
                            }.let {
                                rvMyOrdersDetails.layoutManager = LinearLayoutManager(context)
                                // The adapter receives the map of status label to items, in the
                                // order the sort produced.
                                rvMyOrdersDetails.adapter = MyOrdersDetailsAdapter(
                                    activity,
                                    groupedItems,
                                    myOrdersDetailsTrackGroupAdapter = it
                                )
                            }
                        }

                        // The payment card section is hidden when there are no authorizations;
                        // otherwise each one is rendered by setPaymentInformation.
                        if (!payment.authorizations.isNullOrEmpty()) {
                            payment.authorizations?.let { setPaymentInformation(activity, it) }
                        } else {
                            clOrderDetailsPayment.visibility = View.GONE
                        }

                        // Runs after the line items have been processed; it reads lineItems only
                        // for the item count.
                        setOrderSummaryData(this)
                    }
                }
            }

            // The guidelines button gets a handler that opens the return guidelines URL with its
            // title, but it is set to GONE right away, so it never appears.
            with(binding.btnSeeGuidelines) {
                setOnClickListener {
                    getValidatedActivity()?.let { activity ->
                        customTabsManager?.showUrl(
                            activity,
                            HelpURL.getReturnGuideLinesUrl(activity),
                            getString(R.string.my_orders_returns_guidelines)
                        )
                    }
                }
                visibility = View.GONE
            }

            // Opens the return FAQ URL with its title string in a custom tab, using the fragment's
            // context and the activity resolved at click time.
            with(binding.btnStartReturnExchange) {
                setOnClickListener {
                    getValidatedActivity()?.let { activity ->
                        customTabsManager?.showUrl(
                            this@MyOrdersDetailsFragment.context,
                            HelpURL.getReturnFAQFLEU(activity),
                            getString(R.string.my_orders_returns_return_faq_title)
                        )
                    }
                }
            }
        }
        // Runs whether or not initView had an activity; requireContext throws if the fragment is
        // not attached at this point.
        if (isFeatureOrderNumberBarcodeCountries(requireContext())) {
            // A barcode is drawn only when the order and its orderNumber are both non-null;
            // otherwise the in-store section keeps its default visibility.
            myOrderItemWS?.let { it -> myOrderItemWS?.orderNumber?.let { it -> generateBarCode(it) } }
        } else {
            binding.clInStoreReturn.visibility = View.GONE
        }

    }

    /**
     * Returns a new list sorted by display-status rank; the input list is not reordered.
     */
    fun sortGroupItems(lineItemList: List<LineItemWS>): ArrayList<LineItemWS> {
        // Ranks follow the order lifecycle, from submitted at 0 through cancelled at 6 and the
        // gift card states at 7 to 9. The keys are the localized labels that setGroupStatus
        // assigns.
        sortOrder = hashMapOf(
            getString(R.string.my_orders_item_status_submitted) to 0,
            getString(R.string.my_orders_item_status_processing) to 1,
            getString(R.string.my_orders_item_status_package_shipped) to 2,
            getString(R.string.my_orders_item_status_ready_for_pick_up) to 3,
            getString(R.string.my_orders_item_status_package_picked_up) to 4,
            getString(R.string.my_orders_item_status_cancellation_requested) to 5,
            getString(R.string.my_orders_order_status_cancelled) to 6,
            getString(R.string.my_orders_item_status_gift_card_processing) to 7,
            getString(R.string.my_orders_item_status_gift_card_activated) to 8,
            getString(R.string.my_orders_item_status_gift_card_issued) to 9
        )

        // Example: "Shipped" (2) against "Submitted" (0) gives 2, so the shipped item sorts after.
        // If either label is missing from the map, such as an unmapped raw status or null, the
        // result is -1 regardless of argument order.
        val comparator = kotlin.Comparator { o1: LineItemWS, o2: LineItemWS ->
            if (sortOrder.containsKey(o1.itemGroupStatus) && sortOrder.containsKey(o2.itemGroupStatus)) {
                sortOrder[o1.itemGroupStatus]!! - sortOrder[o2.itemGroupStatus]!!
            } else {
                -1
            }
        }

        val sortedItemList = arrayListOf<LineItemWS>()
        sortedItemList.addAll(lineItemList)
        sortedItemList.sortWith(comparator)

        return sortedItemList
    }

    /**
     * Maps each raw itemStatus to a display label, then sorts. Several raw codes share a label:
     * SUBMITTED and the three failure codes all become "processing" and land in one group. Unknown
     * codes keep their raw text, and a null status stays null.
     */
    private fun setGroupStatus(lineItems: List<LineItemWS>): ArrayList<LineItemWS> {
        lineItems.forEach { lineItem ->
            lineItem.itemGroupStatus = lineItem.itemStatus?.let { status ->

                when (status) {
                    "CREATED" -> getString(R.string.my_orders_item_status_submitted)
                    "SUBMITTED" -> getString(R.string.my_orders_item_status_processing)
                    "ASSIGNMENT_FAILED", "ACTIVATION_FAILED", "SUBMIT_FAILED" ->
                        getString(R.string.my_orders_item_status_processing)
                    "SHIPPED" -> getString(R.string.my_orders_item_status_package_shipped)
                    "PICKED" -> getString(R.string.my_orders_item_status_ready_for_pick_up)
                    "PICKED_BY_CUST" -> getString(R.string.my_orders_item_status_package_picked_up)
                    "CANCEL_INITIATED" -> getString(R.string.my_orders_item_status_cancellation_requested)
                    "CANCELLED" -> getString(R.string.my_orders_order_status_cancelled)
                    "ASSIGNED" -> getString(R.string.my_orders_item_status_gift_card_processing)
                    "ACTIVATED" -> getString(R.string.my_orders_item_status_gift_card_activated)
                    "FULFILLED" -> getString(R.string.my_orders_item_status_gift_card_issued)
                    else -> lineItem.itemStatus
                }
            } ?: lineItem.itemStatus

        }
        return sortGroupItems(lineItems)
    }

    /**
     * Skipped entirely when the fragment is not attached, since every branch reads views and
     * resources.
     */
    private fun setOrderSummaryData(orderDetailsWS: OrderDetailsWS) {
        if (isAttached()){
            with(binding) {
                0.0.currentCurrencyFormat(
                    activity = activity
                )

                with(orderDetailsWS) {
                    // If the net amount text is blank or null, both the subtotal label and its
                    // value are hidden.
                    with(netAmountFormatted) {
                        if (isNotNullOrBlank(this)) {
                            tvProductSubTotalValue.text = this
                        } else {
                            tvProductSubTotalValue.visibility = View.GONE
                            tvProductSubTotal.visibility = View.GONE
                        }
                    }

                    // street1 is required to show the street line, and street2 is added through
                    // the order_details_street template only when present.
                    billContact?.let { billContact ->
                        if (isNotNullOrBlank(billContact.street1)) {
                            tvBillingInfoAddressLine.visibility = View.VISIBLE
                            tvBillingInfoAddressLine.text = billContact.street1
                            if (isNotNullOrBlank(billContact.street2)) {
                                tvBillingInfoAddressLine.text = getString(
                                    R.string.order_details_street
                                ).formatWithMap(
                                    mapOf(
                                        Pair("addressLineOne", billContact.street1),
                                        Pair("addressLineTwo", billContact.street2)
                                    )
                                )
                            }
                        } else {
                            tvBillingInfoAddressLine.visibility = View.GONE
                        }

                        // Uses the city/state/zip template when all three are present. Otherwise
                        // it uses city/zip when those two are present, and hides the line if not.
                        // For example, city "paris", no state and zip "75001" takes the second
                        // branch.
                        if (isNotNullOrBlank(billContact.city) && isNotNullOrBlank(billContact.state) && isNotNullOrBlank(
                                billContact.zip
                            )
                        ) {
                            tvBillingInfoAddressCity.visibility = View.VISIBLE
                            tvBillingInfoAddressCity.text =
                                getString(R.string.generic_city_state_zipcode).formatWithMap(
                                    mapOf(
                                        Pair("city", billContact.city.toTitleCase()),
                                        Pair("state", billContact.state?.uppercase(Locale.ROOT)),
                                        Pair("zipCode", billContact.zip.toString())
                                    )
                                )
                            // Same template as the text, but the zip goes through
                            // formatSpacingNumbers for the content description.
                            tvBillingInfoAddressCity.contentDescription =
                                getString(R.string.generic_city_state_zipcode).formatWithMap(
                                    mapOf(
                                        Pair("city", billContact.city.toTitleCase()),
                                        Pair("state", billContact.state?.uppercase(Locale.ROOT)),
                                        Pair(
                                            "zipCode",
                                            billContact.zip.formatSpacingNumbers()
                                        )
                                    )
                                )
                        } else if (isNotNullOrBlank(billContact.city) && isNotNullOrBlank(billContact.zip)) {
                            tvBillingInfoAddressCity.visibility = View.VISIBLE
                            tvBillingInfoAddressCity.text =
                                getString(R.string.generic_city_zip).formatWithMap(
                                    mapOf(
                                        Pair("city", billContact.city.toTitleCase()),
                                        Pair("zipCode", billContact.zip.toString())
                                    )
                                )
                            tvBillingInfoAddressCity.contentDescription =
                                getString(R.string.generic_city_zip).formatWithMap(
                                    mapOf(
                                        Pair("city", billContact.city.toTitleCase()),
                                        Pair("zipCode", billContact.zip.formatSpacingNumbers())
                                    )
                                )
                        } else {
                            tvBillingInfoAddressCity.visibility = View.GONE
                        }
                    } ?: run {
                        //billContact == null
                        cvBillingAddress.visibility = View.GONE
                        tvBillingAddress.visibility = View.GONE
                    }

                    with(discountAmount) {
                        // The discount row appears only when the raw amount is above zero and a
                        // formatted string exists; the formatted value is shown through toMinus.
                        if (this?.toDouble()?.isNotNullAndGreaterThanZero().nullSafe() && isNotNullOrBlank(
                                discountAmountFormatted
                            )
                        ) {
                            tvProductDiscountsValue.text =
                                discountAmountFormatted.toMinus()
                        } else {
                            tvProductDiscountsValue.visibility = View.GONE
                            tvProductDiscounts.visibility = View.GONE
                        }
                    }

                    // The item count is set only for a non-empty list; otherwise the view keeps
                    // its layout text.
                    if (lineItems != null) {
                        if (lineItems?.size != 0) {

                            tvProductItems.text = context?.getString(R.string.my_orders_items_number)
                                    ?.formatWithMap(mapOf(Pair("items", lineItems?.size.toString())))
                        }
                    }


                    // The loyalty cash row needs one of the three market checks to pass and a
                    // positive loyaltyCashAmount; in every other case both its label and value are
                    // hidden.
                    if (context?.let { isFLXCash(it) || isFLXCountry(it) || isFLXCashDiscount(it) }.nullSafe()) {
                        with(loyaltyCashAmount) {
                            if (this?.toDouble()?.isNotNullAndGreaterThanZero().nullSafe()) {
                                tvProductFlxCashAppliedValue.text =
                                    loyaltyCashAmountFormatted?.toMinus()
                            } else {
                                tvProductFlxCashAppliedValue.visibility = View.GONE
                                tvProductFlxCashApplied.visibility = View.GONE
                            }
                        }
                    } else {
                        tvProductFlxCashAppliedValue.visibility = View.GONE
                        tvProductFlxCashApplied.visibility = View.GONE
                    }

                    // Same rule as discounts: the gift card row needs a positive raw amount and a
                    // non-blank formatted amount.
                    with(giftCardAmount) {
                        if (this?.toDouble()?.isNotNullAndGreaterThanZero().nullSafe() && isNotNullOrBlank(
                                giftCardAmountFormatted
                            )
                        ) {
                            tvProductGiftCardsValue.text =
                                giftCardAmountFormatted.toMinus()
                        } else {
                            tvProductGiftCardsValue.visibility = View.GONE
                            tvProductGiftCards.visibility = View.GONE
                        }
                    }

                    // Shipping is shown as the formatted string when present.
                    with(shipAmountFormatted) {
                        if (isNotNullOrBlank(this)) {
                            tvProductShippingHandlingValue.text = this
                        } else {
                            tvProductShippingHandlingValue.visibility = View.GONE
                            tvProductShippingHandlingValue.visibility = View.GONE
                        }
                    }

                    // Either branch sets the generic VAT-included label, so taxAmountFormatted
                    // only selects a branch and is not displayed.
                    with(taxAmountFormatted) {
                        if (isNotNullOrBlank(this)) {
                            tvProductTaxValue.text = getString(R.string.generic_vat_included)
                        } else {
                            tvProductTaxValue.text = getString(R.string.generic_vat_included)
                        }
                    }

                    // In loyalty-cash-discount markets, the recomputed getTotalPrice is shown only
                    // if paymentAuth contains a loyaltyCash authorization; otherwise the server's
                    // orderTotalFormatted is shown. In all other markets the recomputed total is
                    // always used.
                    with(orderTotalFormatted) {
                        if (isNotNullOrBlank(this)) {
                            requireContext().apply {
                                if (isFLXCashDiscount(this)) {
                                    val paymentTypeList: MutableList<AuthAmountWS>? =
                                        mutableListOf()
                                    // A missing paymentAuth falls through to the else-let and
                                    // shows orderTotalFormatted.
                                    orderDetailsWS.paymentAuth?.let {
                                        it.authAmounts?.forEach {
                                            if (it.paymentType == "loyaltyCash") {
                                                paymentTypeList!!.add(it)
                                            }
                                        }
                                        if (paymentTypeList?.isNullOrEmpty() == false) {
                                            tvProductTotalValue.text = getTotalPrice(orderDetailsWS)
                                        } else {
                                            tvProductTotalValue.text = orderTotalFormatted
                                        }
                                    } ?: let {
                                        tvProductTotalValue.text = orderTotalFormatted
                                    }
                                } else {
                                    tvProductTotalValue.text = getTotalPrice(orderDetailsWS)
                                }
                            }
                        } else {
                            tvProductTotalValue.visibility = View.GONE
                            tvProductTotalValue.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Sums every authorization amount except loyaltyCash and giftCard, then subtracts the order's
     * loyalty cash and gift card amounts. Example: creditCard 50 and loyaltyCash 10, with
     * loyaltyCashAmount 10 and giftCardAmount 0, gives 50 − 10 − 0 = 40. Null amounts count as 0,
     * and with no authorizations the result can be negative, for example −10.
     */
    private fun getTotalPrice(orderDetailsWS: OrderDetailsWS?): String? {
        var paymentAuthList: MutableList<AuthAmountWS>? = null
        orderDetailsWS?.paymentAuth?.authAmounts?.let { list ->
            paymentAuthList = mutableListOf()
            list.forEach {
                if (it.paymentType != "loyaltyCash" && it.paymentType != "giftCard") {
                    paymentAuthList!!.add(it)
                }
            }
        }
        var totalAmount = 0.0
        paymentAuthList?.forEach {
            totalAmount += it.authAmount?.toDouble() ?: 0.0
        }
        val flyCash = orderDetailsWS?.loyaltyCashAmount?.toDouble() ?: 0.0
        val giftCard = orderDetailsWS?.giftCardAmount?.toDouble() ?: 0.0
        val calculatedTotalPrice = totalAmount - flyCash - giftCard
        // The total is formatted with the app's current currency format for this market.
        return calculatedTotalPrice.currentCurrencyFormat(
            activity = activity
        )
    }

    /**
     * paymentType selects the icon and its accessibility description through PaymentTypeUtil, and
     * cardNumberType becomes the visible card text. There is a single card view, so each call
     * overwrites the previous one.
     */
    private fun setPaymentData(context: Context, paymentType: String?, cardNumberType: String?) {
        binding.ivCardTypeIcon.run {
            with(cardNumberType) {
                setImageDrawable(
                    PaymentTypeUtil.getCardDrawable(
                        context,
                        paymentType
                    )
                )
                setContentDescription(
                    PaymentTypeUtil.getPaymentTypeDescription(
                        context,
                        paymentType
                    )
                )

                binding.tvPaymentCardNumberType.text =  this
            }
        }
    }

    /**
     * Matches payment types case-insensitively by lowercasing both sides; types not listed are
     * ignored. Authorizations are processed in list order, so when several card-style payments
     * exist, the last one is what the card view shows.
     */
    private fun setPaymentInformation(context: Context, authorizationWS: List<PaymentAuthorizationWS>) {
        authorizationWS.forEach { payment ->
            binding.apply {
                val paymentType = payment.paymentType?.lowercase(Locale.ROOT)
                when (paymentType) {
                    "CREDITCARD".lowercase(Locale.ROOT) -> {
                        // The card text uses the card-ending template with cardLast4. The card
                        // view is shown only when a cardType exists, and that cardType,
                        // lowercased, selects the icon instead of "creditcard".
                        val cardLast4 = getString(R.string.generic_payment_card_ending_number).formatWithMap(mapOf(Pair("cardLastFourDigits", payment.attributes?.cardLast4)))
                        payment.attributes?.cardType?.run {
                            cvCardPayment.visibility = View.VISIBLE
                            setPaymentData(context, lowercase(Locale.ROOT), cardLast4)
                        }
                    }

                    "PAYPAL".lowercase(Locale.ROOT) -> {
                        cvCardPayment.visibility = View.VISIBLE
                        setPaymentData(context, paymentType, getString(R.string.order_details_paypal))
                    }

                    "paywithgoogle".lowercase(Locale.ROOT) -> {
                        cvCardPayment.visibility = View.VISIBLE
                        setPaymentData(context, paymentType, getString(R.string.order_details_gpay))
                    }

                    "klarna_account".lowercase(Locale.ROOT) -> {
                        cvCardPayment.visibility = View.VISIBLE
                        setPaymentData(context, paymentType, getString(R.string.order_details_klarna))
                    }

                    "APPLEPAY".lowercase(Locale.ROOT) -> {
                        cvCardPayment.visibility = View.VISIBLE
                        setPaymentData(context, paymentType, getString(R.string.order_details_applepay))
                    }

                    "GIFTCARD".lowercase(Locale.ROOT) -> {
                        // Gift card authorizations only make the gift card section visible; no
                        // values are written into it here.
                        cvGiftCardPayment.visibility = View.VISIBLE
                    }

                    "clearpay".lowercase(Locale.ROOT) -> {
                        cvCardPayment.visibility = View.VISIBLE
                        setPaymentData(context, paymentType, getString(R.string.order_details_clearpay))
                    }

                    "ideal".lowercase(Locale.ROOT) -> {
                        cvCardPayment.visibility = View.VISIBLE
                        setPaymentData(context, paymentType, getString(R.string.order_details_ideal_pay))
                    }

                    "directEbanking".lowercase(Locale.ROOT) -> {
                        cvCardPayment.visibility = View.VISIBLE
                        // The literal passed here lowercases to "directebanking", the same value
                        // as paymentType in this branch.
                        setPaymentData(
                            context,
                            "directEbanking".lowercase(Locale.ROOT),
                            getString(R.string.order_details_klarna_sofort)
                        )
                    }
                }
            }
        }
    }
}
