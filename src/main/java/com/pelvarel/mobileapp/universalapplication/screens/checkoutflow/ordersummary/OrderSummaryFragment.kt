/*
 * Builds the post-purchase confirmation screen from the OrderSummaryWS handed in through
 * newInstance's arguments bundle. onCreate reads that object and creates the presenter, and
 * onViewCreated sets up the toolbar and the product list. Each onResume creates a fresh custom-tab
 * helper and reruns updateOrderSummaryScreen. That method passes the order to helpers for the
 * guest or loyalty banner, product rows, order number and date, shipping and payment addresses,
 * price breakdown and, when the activity reports isBopis, the pickup and ship-to-store groups. The
 * entry lists and the product adapter are fields that outlive a resume, so those helpers clear or
 * reuse them instead of adding to them again.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.ordersummary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvarel.mobileapp.cart.CartUtils
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.isNotNullAndGreaterThanZero
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.extensions.toMinus
import com.pelvarel.mobileapp.core.utils.CreditCardTypeUtil
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.currentCurrencyFormat
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.productentries.ProductEntriesAdapter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingform.ShippingFormBopisItemRecyclerViewAdapter
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyaltydashboard.DashboardActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.LoyaltyMergeActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.CheckoutFlowUtil
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.ADDRESS_LINE_ONE
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.ADDRESS_LINE_TWO
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.CART_EXPECTED_TO_SHIP_IN
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.FIRST_NAME
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.LANG
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.LAST_NAME
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.ORDERED_CREATION_DATE
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.ORDER_NUMBER
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.ORDER_SUMMARY_FLX_POINTS_EARNED
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.POSTAL_CODE
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.REGION
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.TOWN
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.universalapplication.utils.isBopis
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.EntryWS
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.PaymentInfoWS
import com.pelvarel.mobileapp.webservice.services.WebService
import kotlinx.android.synthetic.main.fragment_order_summary.*
import java.util.ArrayList

/**
 * Fragment for the order confirmation screen; it reads its order only from arguments and pulls the
 * signed-in user from UserDB only when the order was not placed as a guest.
 */
class OrderSummaryFragment : BaseFragment(), OrderSummaryContract.View {

    /**
     * lateinit, so reading it before setPresenter runs throws
     * UninitializedPropertyAccessException; in this class it is read only in the gift card branch
     * of updatePriceInformation.
     */
    private lateinit var presenter: OrderSummaryContract.Presenter

    /**
     * Set once in onCreate from the arguments bundle and then re-rendered on every onResume; it
     * stays null if the fragment was created without the ORDER_SUMMARY argument.
     */
    private var orderSummaryWS: OrderSummaryWS? = null
    /**
     * Created on the first updateProductEntryRV call while the fragment is added, then reused;
     * later calls swap its data instead of building a new adapter.
     */
    private var productEntriesAdapter: ProductEntriesAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Filled from UserDB.getDefaultInstance() only on the signed-in loyalty path; the join-button
     * click listener reads it again at click time.
     */
    private var currentUser: UserDB? = null
    private var pickupTodayBopisRecyclerViewAdapter: ShippingFormBopisItemRecyclerViewAdapter? = null
    private var s2sBopisRecyclerViewAdapter: ShippingFormBopisItemRecyclerViewAdapter? = null
    /**
     * Ship-to-home entries, whose delivery mode code contains "-standard"; these three lists are
     * fields so getProductStoresInformation clears them before refilling on each resume.
     */
    private val productS2hList: ArrayList<Entry> = ArrayList()
    /**
     * Entries whose delivery mode code contains "-today"; this test runs first, so such an entry
     * never lands in another list.
     */
    private val pickupTodayList: ArrayList<Entry> = ArrayList()
    /**
     * Entries whose delivery mode code contains "-s2s" but not "-today".
     */
    private val s2sList: ArrayList<Entry> = ArrayList()

    /**
     * Replaced with a new instance in every onResume and unbound in onPause; onLearnMoreClicked
     * uses it only for signed-out users.
     */
    private var customTabsManager: CustomTabsManager? = null

    companion object {
        /**
         * Bundle key used by newInstance to store the order and by onCreate to read it back.
         */
        const val ORDER_SUMMARY = "order_summary"

        /**
         * Accepts a null order; the fragment then shows no order data, but
         * updateOrderSummaryScreen still hides the loading shimmer.
         */
        fun newInstance(orderSummaryWS: OrderSummaryWS?): OrderSummaryFragment =
            OrderSummaryFragment().apply {
                arguments = Bundle().apply {
                    // The order travels as a Parcelable in arguments, so the fragment can read it
                    // again if the system recreates it.
                    putParcelable(ORDER_SUMMARY, orderSummaryWS)
                }
            }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The unchecked cast throws ClassCastException if any other presenter type is passed in.
        this.presenter = presenter as OrderSummaryContract.Presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Missing arguments leave orderSummaryWS null, which every update helper tolerates
            // through safe calls.
            orderSummaryWS = getParcelable(ORDER_SUMMARY)
        }
        // The new presenter is not stored here; the presenter field is filled only through
        // setPresenter, so that call has to happen before updatePriceInformation reads it.
        this.application?.let { OrderSummaryPresenter(it, this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_order_summary, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Matches the setupCustomTab call in onResume; each pause unbinds the instance that the
        // last resume created.
        customTabsManager?.unbindService(this.context)
    }

    override fun onResume() {
        super.onResume()
        // A new manager on every resume, because onPause unbinds the old one.
        customTabsManager = CustomTabsManager()
        customTabsManager?.setupCustomTab(this.context)
        // Rendering runs here, not in onViewCreated, so the whole screen is rebuilt on each return
        // to the fragment; the helpers below must therefore be safe to run more than once.
        updateOrderSummaryScreen(orderSummaryWS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        // Must run before updateOrderSummaryScreen (called from onResume), so the layout manager
        // and divider already exist when the adapter is attached.
        setUpProductEntriesRV()
        // This screen adds no options menu items; the only toolbar action is the close navigation
        // icon set in initToolbar.
        setHasOptionsMenu(false)
    }

    /** Updates the order summary screen UI with the order summary WS data provided to this fragment
     * @param orderSummaryWS - POST order summary WS
     */
    private fun updateOrderSummaryScreen(orderSummaryWS: OrderSummaryWS?) {
        // Every step in this block is skipped for a null order; the store grouping and shimmer
        // calls after it still run.
        orderSummaryWS?.apply {
            // The guest sign-up form is prefilled from the delivery address when there is one, and
            // otherwise from the payment address, for example on an order with no delivery
            // address.
            if (deliveryAddress != null) {
                updateLoginRecommendation(guestCustomer, deliveryAddress)
            } else {
                updateLoginRecommendation(guestCustomer, paymentAddress)
            }

            // The delivery mode name of the order as a whole is passed along for the adapter to
            // show.
            if (entries != null) updateProductEntryRV(entries, deliveryMode?.name)

            orderCreationDate?.apply {
                // The date text is set only when the date passes isNotNullOrBlank, so an empty
                // date leaves the layout's default text.
                if (isNotNullOrBlank()) {
                    tv_order_details.text =
                        getString(R.string.checkout_order_summary_details_date)
                            .formatWithMap(mapOf(ORDERED_CREATION_DATE to orderCreationDate))
                }
            }

            code?.apply {
                if (isNotNullOrBlank()) {
                    tv_order_number.text =
                        getString(R.string.checkout_order_summary_order_number)
                            .formatWithMap(mapOf(ORDER_NUMBER to code))

                    // The screen reader hears the order number through formatSpacingNumbers
                    // instead of the visible text.
                    tv_order_number.contentDescription =
                        getString(R.string.checkout_order_number_a11y) + " : " + code.formatSpacingNumbers()
                }
            }

            // Shipping details are filled only when a delivery address exists; the BOPIS grouping
            // below may then change the section header and visibility.
            deliveryAddress?.apply { updateShippingInformation(deliveryAddress) }
            // The user's uid is passed as the email argument and appears as the payment line for
            // PayPal and Google Pay codes; paymentAddress is the cached address, which overrides
            // the billing address in that method.
            paymentInfo?.apply { updatePaymentInformation(paymentInfo,user?.uid, paymentAddress) }
            updatePriceInformation(orderSummaryWS)
        }
        // Called even for a null order; that method returns early unless the activity reports
        // isBopis.
        getProductStoresInformation(orderSummaryWS)
        // Only false is passed in this class, so the call hides the shimmer frame and reveals the
        // scroll view once the data is in place.
        showLoadingShimmer(false)
    }

    /**
    To identify product entries the user opted from
     */
    private fun getProductStoresInformation(orderSummaryWS: OrderSummaryWS?) {
        // validatedActivity supplies the context for the BOPIS check, adapters and item-count
        // text; without it nothing changes.
        val context = validatedActivity ?: return
        // Outside BOPIS the shipping section keeps whatever updateShippingInformation set and the
        // pickup views keep their layout defaults.
        if (context.isBopis()) {
            orderSummaryWS?.let {
                // The lists are cleared only when there are entries, so a repeat resume rebuilds
                // them instead of appending duplicates.
                if (it.entries?.isNotEmpty() == true) {
                    productS2hList.clear()
                    s2sList.clear()
                    pickupTodayList.clear()
                    // Entry.parseList converts the web-service entries to cart Entry models before
                    // sorting. The code is matched by substring in a fixed order: "-today", then
                    // "-s2s", then "-standard". An entry whose code matches none of them, or has
                    // no delivery mode, is left out of all three lists.
                    for (item in Entry.parseList(orderSummaryWS.entries)) {
                        if (item.deliveryMode?.code?.contains("-today") == true) {
                            pickupTodayList.add(item)
                        } else {
                            if (item.deliveryMode?.code?.contains("-s2s") == true) {
                                s2sList.add(item)
                            } else {
                                if (item.deliveryMode?.code?.contains("-standard") == true) {
                                    productS2hList.add(item)
                                }
                            }
                        }
                    }
                }
            }

            // Counts units, not lines: two standard entries with quantities 2 and 3 give
            // productS2hItems = 5.
            var productS2hItems = 0
            if (productS2hList.isNotEmpty()) {
                for (item in productS2hList) {
                    productS2hItems += item.quantity
                }
            }

            // A ship-to-home group with at least one unit gets the ship-to-home header and count.
            // Otherwise a delivery address alone gets the generic header, and with neither the
            // whole shipping block is hidden.
            if(productS2hList.isNotEmpty() && productS2hItems != 0) {
                tv_shipping_information.text = this.context?.getString(R.string.delivery_ship_to_home)
                tv_ship_to_home_items.text = CheckoutFlowUtil.numberofItems(context, productS2hItems)
                clg_shipping_address_info.visibility = View.VISIBLE
            } else {
                if (orderSummaryWS?.deliveryAddress != null) {
                    tv_shipping_information.text = this.context?.getString(R.string.generic_shipping_info)
                    clg_shipping_address_info.visibility = View.VISIBLE
                } else {
                    clg_shipping_address_info.visibility = View.GONE
                }
            }

            // Unit totals for the two store groups, used in their item-count labels.
            var s2sItems = 0
            for (item in s2sList) {
                s2sItems += item.quantity
            }

            var pickupTodayItems = 0
            for (item in pickupTodayList) {
                pickupTodayItems += item.quantity
            }

            // The pickup section changes only when at least one store group exists; otherwise
            // these views keep their layout defaults.
            if (s2sList.isNotEmpty() || pickupTodayList.isNotEmpty()) {
                tv_pickup_store_information.visibility = View.VISIBLE
                if (pickupTodayList.isNotEmpty()) {
                    if (pickupTodayList.first().deliveryMode != null) {
                        tv_available_today_timeframe.text =
                            this.context?.getString(R.string.generic_bopis_available_24_hours)
                    }
                    // A new adapter is built on every pass over the list that was just refilled,
                    // with a vertical LinearLayoutManager.
                    pickupTodayBopisRecyclerViewAdapter =
                        ShippingFormBopisItemRecyclerViewAdapter(pickupTodayList, context)
                    rv_pickup_today.adapter = pickupTodayBopisRecyclerViewAdapter
                    rv_pickup_today.layoutManager = LinearLayoutManager(context)
                    tv_pickup_today_items.text = CheckoutFlowUtil.numberofItems(context, pickupTodayItems)
                    clg_pickup_in_store_today.visibility = View.VISIBLE
                } else {
                    clg_pickup_in_store_today.visibility = View.GONE
                }

                if (s2sList.isNotEmpty()) {
                    // The first ship-to-store entry's delivery mode name fills the
                    // CART_EXPECTED_TO_SHIP_IN token for the whole group's timeframe text.
                    s2sList.first().deliveryMode?.let {
                        tv_available_timeframe.text = this.context?.getString(R.string.cart_available_for_pickup_in)
                            ?.formatWithMap(mapOf(
                                CART_EXPECTED_TO_SHIP_IN to
                                        it.name)
                            )
                    }
                    s2sBopisRecyclerViewAdapter =
                        ShippingFormBopisItemRecyclerViewAdapter(s2sList, context)
                    rv_ship_to_store.adapter = s2sBopisRecyclerViewAdapter
                    rv_ship_to_store.layoutManager = LinearLayoutManager(context)

                    tv_store_to_home_items.text =
                        CheckoutFlowUtil.numberofItems(
                            context,
                            s2sItems
                        )
                    clg_s2s_items.visibility = View.VISIBLE
                } else {
                    clg_s2s_items.visibility = View.GONE
                }

                // With both a same-day group and a ship-to-store group the order arrives as two
                // pickup packages, so the second package block is shown.
                if (s2sList.isNotEmpty() && pickupTodayList.isNotEmpty()) {
                    clg_pickup_in_store_package.visibility = View.VISIBLE
                    tv_available_package_two.text =
                        this.context?.getString(R.string.checkout_order_summary_bopis_pickup_package_two)
                } else {
                    clg_pickup_in_store_package.visibility = View.GONE
                }

                // Per-group item counts are made visible only when at least two groups are
                // present; with a single group they keep their layout visibility. A pure
                // ship-to-home order never reaches these checks because of the enclosing
                // condition.
                if (productS2hList.isNotEmpty() && s2sList.isNotEmpty()) {
                    tv_ship_to_home_items.visibility = View.VISIBLE
                    tv_store_to_home_items.visibility = View.VISIBLE
                }

                if (productS2hList.isNotEmpty() && pickupTodayList.isNotEmpty()) {
                    tv_ship_to_home_items.visibility = View.VISIBLE
                    tv_pickup_today_items.visibility = View.VISIBLE
                }

                if (s2sList.isNotEmpty() && pickupTodayList.isNotEmpty()) {
                    tv_store_to_home_items.visibility = View.VISIBLE
                    tv_pickup_today_items.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
    Initialize the toolbar controls, title, visibility
     */
    private fun initToolbar() {
        // Making the toolbar the action bar first lets toolbarEnableTitle set the title through
        // the activity.
        baseActivity?.setSupportActionBar(toolbar)
        toolbar?.setNavigationIcon(R.drawable.ic_close_primary_24dp)
        toolbar?.setNavigationContentDescription(getString(R.string.generic_close_a11y))
        toolbarEnableTitle(R.string.generic_thank_you)
    }

    /**
     *  Configure the recycler view for products
     */

    private fun setUpProductEntriesRV() {
        // Nothing is configured if the activity is gone; the adapter is attached later by
        // updateProductEntryRV.
        validatedActivity?.let { context ->
            linearLayoutManager = LinearLayoutManager(context)
            recycler_view_product_entries.layoutManager = linearLayoutManager
            recycler_view_product_entries.itemAnimator = DefaultItemAnimator()
            // Fixed size tells RecyclerView that adapter content changes do not resize it, which
            // spares a layout pass on notifyDataSetChanged.
            recycler_view_product_entries.setHasFixedSize(true)
            // The list sits inside the screen's scroll view, so nested scrolling is turned off and
            // the outer view does all the scrolling.
            recycler_view_product_entries.isNestedScrollingEnabled = false

            val dividerItemDecoration = DividerItemDecoration(context, linearLayoutManager?.orientation ?: return)
            val dividerDrawable = AppCompatResources.getDrawable(context, R.drawable.divider_list)
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            if (dividerDrawable != null) {
                dividerItemDecoration.setDrawable(dividerDrawable)
            }
            recycler_view_product_entries.addItemDecoration(dividerItemDecoration)
        }
    }

    /**
     * Show or hide the screen loading shimmer animation
     * @param isTransactionActive Boolean value indicating if the transaction is currently pending
     */
    private fun showLoadingShimmer(isTransactionActive: Boolean) {
        // Skipped once the fragment is detached, since the synthetic view lookups below need a
        // live view.
        if (isAttached()) {
            if (isTransactionActive) {
                // The three ids are looked up on the root view first, so the synthetic accessors
                // below run only when this layout actually holds those views.
                if (view?.findViewById<View>(
                        R.id.shimmer_view_container
                    ) != null && view?.findViewById<View>(
                        R.id.frame_layout_shimmer
                    ) != null && view?.findViewById<View>(
                        R.id.scroll_view_order_summary
                    ) != null) {
                    // Loading state: content and error card hidden, shimmer frame shown.
                    scroll_view_order_summary.visibility = View.GONE
                    info_card_error.visibility = View.GONE
                    frame_layout_shimmer.visibility = View.VISIBLE
                }

            } else {
                if (view?.findViewById<View>(
                        R.id.shimmer_view_container
                    ) != null && view?.findViewById<View>(
                        R.id.frame_layout_shimmer
                    ) != null && view?.findViewById<View>(
                        R.id.scroll_view_order_summary
                    ) != null) {
                    // Loaded state: shimmer hidden and content shown; the error card is not
                    // touched here.
                    frame_layout_shimmer.visibility = View.GONE
                    scroll_view_order_summary.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * Updates the UI depending on how the user made the purchase from
     */
    private fun updateLoginRecommendation(isGuest: Boolean?, addressWS: AddressWS?) {
        // Decides between the guest sign-up prompt, the loyalty join or upgrade banner and the
        // member points banner, based on the guest flag, the isLoyalty check on the activity and
        // the stored user.
        validatedActivity?.let { context ->
            if (isGuest.nullSafe()) {
                // For guests the create-account screen is prefilled from the order address under
                // fixed ORDER_SUMMARY_* extra keys, and every field may be null.
                val intentCreateAccount = Intent(context, CreateAccountActivity::class.java)
                val createAccountBundle = Bundle().apply {
                    putString("ORDER_SUMMARY_EMAIL", addressWS?.email)
                    putString("ORDER_SUMMARY_FIRST_NAME", addressWS?.firstName)
                    putString("ORDER_SUMMARY_LAST_NAME", addressWS?.lastName)
                    putString("ORDER_SUMMARY_PHONE_NUMBER", addressWS?.phone)
                    putString("ORDER_SUMMARY_POSTAL_CODE", addressWS?.postalCode)
                }
                intentCreateAccount.putExtras(createAccountBundle)
                // In loyalty builds the join button on the non-member banner opens account
                // creation. Other builds show the email field and create-account button instead.
                if (context.isLoyalty()) {
                    layout_non_loyalty_banner.visibility = View.VISIBLE
                    tv_recommend_guest.visibility = View.GONE
                    ll_create_account.visibility = View.GONE
                    button_join_loyalty.setOnClickListener { startActivity(intentCreateAccount) }
                    btn_vip_learn_more.setOnClickListener { onLearnMoreClicked() }
                } else {
                    layout_non_loyalty_banner.visibility = View.GONE
                    tv_recommend_guest.visibility = View.VISIBLE
                    ll_create_account.visibility = View.VISIBLE
                    ffv_email.setText(addressWS?.email)
                    btn_create_account.setOnClickListener { startActivity(intentCreateAccount) }
                }
                // A guest never sees the member banner.
                layout_loyalty_member_banner.visibility = View.GONE
            } else {
                tv_recommend_guest.visibility = View.GONE
                ll_create_account.visibility = View.GONE
                if (context.isLoyalty()) {
                    // Read from local storage when this runs; a null user or a null loyaltyStatus
                    // leaves both loyalty banners unchanged.
                    currentUser = UserDB.getDefaultInstance()
                    currentUser?.loyaltyStatus?.let {
                        // loyaltyStatus false means not yet a member: the non-member banner is
                        // shown, and the button depends on isVipUser.
                        if (!it) {
                            layout_loyalty_member_banner.visibility = View.GONE
                            layout_non_loyalty_banner.visibility = View.VISIBLE
                            if (currentUser?.isVipUser.nullSafe()) {
                                // VIP users get an upgrade button that opens the loyalty merge
                                // screen.
                                button_join_loyalty.text = getString(R.string.generic_flx_upgrade_now)
                                button_join_loyalty.setOnClickListener {
                                    // The intent is built inside the click handler, so it uses
                                    // currentUser as it is at tap time; name, birthday and email
                                    // come from the user, phone and postal code from the order
                                    // address.
                                    val intentLoyaltyMerge = Intent(this.context, LoyaltyMergeActivity::class.java)
                                    currentUser?.let {
                                        intentLoyaltyMerge.putExtra("SSO_FIRST_NAME", it.firstName)
                                        intentLoyaltyMerge.putExtra("SSO_LAST_NAME", it.lastName)
                                        intentLoyaltyMerge.putExtra("SSO_DATE_OF_BIRTH", it.birthday)
                                        intentLoyaltyMerge.putExtra("SSO_EMAIL", it.emailAddress)
                                        intentLoyaltyMerge.putExtra("SSO_PHONE_NUMBER", addressWS?.phone)
                                        intentLoyaltyMerge.putExtra("SSO_POSTAL_CODE", addressWS?.postalCode)
                                    }

                                    startActivity(intentLoyaltyMerge)
                                }
                            } else {
                                // Non-VIP users get a join button that passes only the order's
                                // phone and postal code to the join screen.
                                button_join_loyalty.text = getString(R.string.generic_flx_join_now)
                                button_join_loyalty.setOnClickListener {
                                    val intent = Intent(activity, JoinLoyaltyActivity::class.java)

                                    val extras =
                                        Bundle()
                                    extras.putString("ORDER_SUMMARY_PHONE_NUMBER", addressWS?.phone)
                                    extras.putString("ORDER_SUMMARY_POSTAL_CODE", addressWS?.postalCode)
                                    intent.putExtras(extras)
                                    startActivity(intent)
                                }
                            }
                            // The learn-more button works the same for VIP and non-VIP
                            // non-members.
                            btn_vip_learn_more.setOnClickListener { onLearnMoreClicked() }
                        } else {
                            layout_non_loyalty_banner.visibility = View.GONE
                            layout_loyalty_member_banner.visibility = View.VISIBLE
                            // Members see points text and a working dashboard button only when the
                            // order carries points; otherwise the banner shows its layout defaults
                            // and the button keeps any earlier listener.
                            if (orderSummaryWS?.points.isNotNullOrBlank()) {
                                tv_flx_banner_points_earned.text =
                                    getString(R.string.checkout_order_summary_flx_points_earned)
                                        .formatWithMap(mapOf(ORDER_SUMMARY_FLX_POINTS_EARNED to orderSummaryWS?.points))
                                btn_flx_dashboard?.setOnClickListener {
                                    navigateToViewFlxDashBoard()
                                }
                            }
                        }
                    }
                } else {
                    layout_non_loyalty_banner.visibility = View.GONE
                    layout_loyalty_member_banner.visibility = View.GONE
                }
            }
        }
    }

    private fun navigateToViewFlxDashBoard() {
        validatedActivity?.let {
            val intent = Intent(it, DashboardActivity::class.java)
            // The extra tells DashboardActivity that it was opened from the order summary.
            intent.putExtra("refering_activity", "order_summary_activity")
            startActivity(intent)
        }
    }

    /**
     * Opens the loyalty learn more page, in a web view when authenticated, otherwise in a custom tab.
     */
    private fun onLearnMoreClicked() {
        validatedActivity?.let { context ->
            val learnMoreLink = WebService.getBaseUrl(context) + getString(R.string.url_learn_more)
                .formatWithMap(
                    mapOf(
                        LANG to LocaleUtils.getLocaleCode(
                        ManifestUtils.getSiteId(context)))
                )
            // Signed-in users get the in-app web view with transferUserState = true; everyone else
            // gets a custom tab.
            if (WebService.isAuthenticated(context)) {
                showWebView(
                    context,
                    learnMoreLink,
                    getString(R.string.generic_loyalty_welcome_to_flx_title),
                    false,
                    transferUserState = true,
                    stackBuilder = null
                )
            } else {
                // The manager is created in onResume, so this call does nothing before the first
                // resume.
                customTabsManager?.showUrl(
                    context,
                    learnMoreLink, getString(R.string.generic_loyalty_welcome_to_flx_title))
            }
        }
    }

    /**
     * Updates the price break down information
     */
    private fun updatePriceInformation(orderSummaryWS: OrderSummaryWS?) {
        validatedActivity?.let { context ->
            orderSummaryWS?.apply {
                // Zero in the current currency, the fallback for subtotal, shipping and tax when
                // the order leaves them out.
                val emptyPriceText = 0.0.currentCurrencyFormat(context)

                tv_product_sub_total_value.text = if (subTotal != null) subTotal?.formattedValue else emptyPriceText

                // Discounts are listed only when their value passes isNotNullAndGreaterThanZero; a
                // zero or missing discount hides both label and value.
                if (totalDiscounts?.value.isNotNullAndGreaterThanZero()) {
                    tv_product_discounts_value.visibility = View.VISIBLE
                    tv_product_discounts.visibility = View.VISIBLE
                    // discounts must be negative
                    tv_product_discounts_value.text = totalDiscounts?.formattedValue.toMinus()
                } else {
                    tv_product_discounts_value.visibility = View.GONE
                    tv_product_discounts.visibility = View.GONE
                }

                // The gift card total is computed again below for display; a total above zero with
                // a non-empty list shows the row and the card numbers from the presenter.
                if (CartUtils.getGiftCardPaymentInfoTotal(gfPaymentInfo) > 0) {
                    if (gfPaymentInfo?.isNotEmpty() == true) {
                        tv_product_gift_cards_value.visibility = View.VISIBLE
                        tv_product_gift_cards.visibility = View.VISIBLE
                        // abs(...) * -1 always shows a deduction: a 25.0 gift card total becomes
                        // -25.0 before currency formatting.
                        tv_product_gift_cards_value.text = (Math.abs(CartUtils.getGiftCardPaymentInfoTotal(gfPaymentInfo)) * -1)
                            .currentCurrencyFormat(context)
                        ll_gift_card_info.visibility = View.VISIBLE
                        tv_gift_card_number.text = presenter.getGiftCardNumbersString(orderSummaryWS)
                    }
                } else {
                    tv_product_gift_cards_value.visibility = View.GONE
                    tv_product_gift_cards.visibility = View.GONE
                }

                // Only an exact 0.0 shows the free label. A null cost fails this test and reaches
                // the else branch, where the missing formattedValue falls back to emptyPriceText.
                if (deliveryCost?.value == 0.0) {
                    tv_product_shipping_handling_value.text = getString(R.string.generic_free)
                } else {
                    tv_product_shipping_handling_value.text = deliveryCost?.formattedValue ?: emptyPriceText
                }

                tv_product_tax_value.text = totalTax?.formattedValue ?: emptyPriceText
                // The total is written only when present; otherwise the view keeps its previous or
                // layout text.
                if (totalPriceWithTax?.formattedValue.isNotNullOrBlank()) {
                    tv_product_total_value.text = totalPriceWithTax?.formattedValue
                }
            }
        }
    }

    /**
     * Updates the product information for the entries provided
     * @param entries - list of entries to be laid out for the user
     * @param deliveryMode - the deliveryMode of the entries
     */
    private fun updateProductEntryRV(entries: List<EntryWS>?, deliveryMode: String? = null) {
        // A null list leaves the adapter untouched.
        entries?.apply {
            when {
                // The first call while the fragment is added builds and attaches the adapter.
                // Later calls, such as the next onResume, replace its entries and delivery mode
                // name and redraw the whole list. If the fragment is not added and no adapter
                // exists yet, the safe calls make this a no-op.
                isAdded && productEntriesAdapter == null -> {
                    productEntriesAdapter = ProductEntriesAdapter(this, deliveryMode)
                    recycler_view_product_entries.adapter = productEntriesAdapter
                }

                else -> {
                    productEntriesAdapter?.productEntries = this
                    productEntriesAdapter?.deliveryModeName = deliveryMode
                    productEntriesAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Updates the view to display the shipping information spread over two text views
     * @param addressWS - delivery address WS from the POST order summary sys call
     */
    private fun updateShippingInformation(addressWS: AddressWS?) {
        addressWS?.apply {
            // Shipping details exist, so the block is shown here; in BOPIS builds
            // getProductStoresInformation runs afterwards and may change the header.
            clg_shipping_address_info.visibility = View.VISIBLE
            tv_shipping_information_name.text =
                getString(R.string.generic_localized_name)
                    .formatWithMap(
                        mapOf(

                            FIRST_NAME to
                                    addressWS.firstName.toTitleCase(),
                            LAST_NAME to
                                    addressWS.lastName.toTitleCase()

                        )
                    )

            // Both street lines are title-cased and put in one localized template; a missing line2
            // is still passed as is.
            tv_shipping_information_address_line_1.text =
                getString(R.string.checkout_order_summary_shipping_address_line_1)
                    .formatWithMap(
                        mapOf(
                            ADDRESS_LINE_ONE to
                                    addressWS.line1.toTitleCase(),
                            ADDRESS_LINE_TWO to
                                    addressWS.line2.toTitleCase()

                        )
                    )

            // Format the text in the adress line 2 field (town, postal code) to be localized correctly
            // depending on the locale.
            val town = if (addressWS.town.isNotNullOrBlank()) {
                // Only title case the address if the address is not military (APO, AP, etc)
                if (RegionManagerUtils.isAddressArmedForces(addressWS.region)) {
                    addressWS.town
                } else {
                    addressWS.town.toTitleCase()
                }
            } else {
                ""
            }

            // The helper gets the raw town along with the region to build the region text.
            val region = RegionManagerUtils.getAddressStringFromAddressRegion(addressWS.town, addressWS.region)

            // A missing postal code becomes an empty string, so the template and spoken text never
            // contain null.
            val postalCodeString = if (addressWS.postalCode.isNotNullOrBlank()) {
                addressWS.postalCode
            } else {
                ""
            }
            val formattedTextTownRegionPostal =
                getString(R.string.generic_town_region_postal_code)
                    .formatWithMap(
                        mapOf(
                            TOWN to town,
                            REGION to region,
                            POSTAL_CODE to postalCodeString
                        )
                    )

            // The spoken line joins town, region and the spaced-out postal code instead of reading
            // the formatted template.
            tv_shipping_information_address_line_2.contentDescription =
                "$town $region " + postalCodeString.formatSpacingNumbers()


            tv_shipping_information_address_line_2.text =
                formattedTextTownRegionPostal

            tv_shipping_information_country.text = country?.name.toTitleCase()

            // formatPhoneNumber is applied to the raw phone from the address.
            tv_shipping_information_phone_number.text = phone.formatPhoneNumber()
        }
        // spec for spacing between each letter and number of the postal code
        // applies for a11y screen reader
    }

    /**
     * Updates the view to display the payment information spread over two text views
     * @param paymentInfoWs - payment info WS from the POST order summary sys call
     * @param email - user email for PayPal payment users
     * @param cachedAddressWS - cached address used for payment (if any)
     */
    private fun updatePaymentInformation(paymentInfoWs: PaymentInfoWS?, email: String?, cachedAddressWS: AddressWS?) {
        validatedActivity?.let { context ->
            paymentInfoWs?.apply {
                // The method row is always shown; the address row stays hidden unless a card
                // number is present.
                linear_layout_payment_method.visibility = View.VISIBLE
                ll_payment_address.visibility = View.GONE

                // show the last four digits of the card number
                if (paymentInfoWs.cardNumber.isNotNullOrBlank()) {
                    paymentInfoWs.cardNumber?.let {
                        // Only the last four characters are shown, so a 16-digit number ending in
                        // 1234 displays 1234.
                        tv_payment_information_card_number_or_email.text = it.substring(it.length - 4)
                        ll_payment_address.visibility = View.VISIBLE
                    }
                }

                if (paymentInfoWs.cardType?.code.isNotNullOrBlank()) {

                    // This runs after the card-number branch and overwrites its text for the card
                    // types listed here. Any other type, a regular card brand included, keeps the
                    // text already set, such as the last four digits.
                    tv_payment_information_card_number_or_email.text = when (cardType?.code) {
                        "PAYPAL".lowercase() -> email
                        "paywithgoogle" -> email
                        "klarna_account" -> getString(R.string.checkout_payment_method_klarna)
                        "clearpay" -> getString(R.string.checkout_payment_method_clear_pay)
                        "directEbanking" -> getString(R.string.checkout_payment_method_sofort)
                        "ideal" -> getString(R.string.checkout_payment_method_ideal_pay)
                        else -> tv_payment_information_card_number_or_email.text
                    }
                    // The brand icon and its spoken description both come from the card type code
                    // through CreditCardTypeUtil.
                    image_view_visa_type.setImageDrawable(
                        CreditCardTypeUtil.getCardDrawable(
                            context,
                            paymentInfoWs.cardType?.code.ifNull()
                        )
                    )
                    image_view_visa_type.contentDescription =
                        CreditCardTypeUtil.getCardContentDescription(
                            context,
                            paymentInfoWs.cardType?.code.ifNull()
                        )
                }

                // The billing address fills the payment address views first.
                if (paymentInfoWs.billingAddress != null) {
                    tv_payment_information_name.text = getString(R.string.generic_localized_name)
                        .formatWithMap(
                            mapOf(
                                FIRST_NAME to
                                        billingAddress?.firstName.toTitleCase(),
                                LAST_NAME to
                                        billingAddress?.lastName.toTitleCase()
                            )
                        )

                    tv_payment_information_address_line_1.text =
                        getString(R.string.checkout_order_summary_shipping_address_line_1)
                            .formatWithMap(
                                mapOf(
                                    ADDRESS_LINE_ONE to
                                            billingAddress?.line1.toTitleCase(),
                                    ADDRESS_LINE_TWO to
                                            billingAddress?.line2.toTitleCase()
                                )
                            )

                    // Format the text in the adress line 2 field (town, postal code) to be localized correctly
                    // depending on the locale.
                    val town = if (billingAddress?.town.isNotNullOrBlank()) {
                        // Only title case the address if the address is not military (APO, AP, etc)
                        if (RegionManagerUtils.isAddressArmedForces(billingAddress?.region)) {
                            // Armed-forces towns keep their original case, as on the shipping
                            // side.
                            billingAddress?.town
                        } else {
                            billingAddress?.town.toTitleCase()
                        }
                    } else {
                        ""
                    }
                    // The region text is built the same way as for the shipping address.
                    val region = RegionManagerUtils.getAddressStringFromAddressRegion(billingAddress?.town, billingAddress?.region)
                    val postalCodeString = if (billingAddress?.postalCode.isNotNullOrBlank()) {
                        billingAddress?.postalCode
                    } else {
                        ""
                    }

                    val formattedTextTownRegionPostal =
                        getString(R.string.generic_town_region_postal_code)
                            .formatWithMap(
                                mapOf(
                                    TOWN to town,
                                    REGION to region,
                                    POSTAL_CODE to postalCodeString
                                )
                            )

                    // Same spoken format as the shipping line: town, region, then the spaced
                    // postal code.
                    tv_payment_information_address_line_2.contentDescription =
                        "$town $region " + postalCodeString.formatSpacingNumbers()

                    tv_payment_information_address_line_2.text = formattedTextTownRegionPostal

                    tv_payment_information_country.text = billingAddress?.country?.name.toTitleCase()

                    tv_payment_information_phone_number.text = billingAddress?.phone.formatPhoneNumber()
                }

                // Runs after the billing block, so a cached payment address overwrites every
                // billing field it shares; with no billing address only this data shows.
                cachedAddressWS?.apply {
                    tv_payment_information_name.text = getString(R.string.generic_localized_name)
                        .formatWithMap(
                            mapOf(
                                FIRST_NAME to
                                        firstName.toTitleCase(),
                                LAST_NAME to
                                        lastName.toTitleCase()
                            )
                        )

                    tv_payment_information_address_line_1.text =
                        getString(R.string.checkout_order_summary_shipping_address_line_1)
                            .formatWithMap(
                                mapOf(
                                    ADDRESS_LINE_ONE to
                                            line1.toTitleCase(),
                                    ADDRESS_LINE_TWO to
                                            line2.toTitleCase()
                                )
                            )

                    // Format the text in the adress line 2 field (town, postal code) to be localized correctly
                    // depending on the locale.
                    val town = if (this.town.isNotNullOrBlank()) {
                        // Only title case the address if the address is not military (APO, AP, etc)
                        if (RegionManagerUtils.isAddressArmedForces(this.region)) {
                            this.town
                        } else {
                            this.town.toTitleCase()
                        }
                    } else {
                        ""
                    }
                    // this.town and this.region are the cached address's own fields, not the outer
                    // fragment's.
                    val region = RegionManagerUtils.getAddressStringFromAddressRegion(this.town, this.region)
                    val postalCodeString = if (this.postalCode.isNotNullOrBlank()) {
                        this.postalCode
                    } else {
                        ""
                    }

                    val formattedTextTownRegionPostal =
                        getString(R.string.generic_town_region_postal_code)
                            .formatWithMap(
                                mapOf(
                                    TOWN to town,
                                    REGION to region,
                                    POSTAL_CODE to postalCodeString
                                )
                            )

                    // The spoken text follows the same rule as the billing and shipping address
                    // lines.
                    tv_payment_information_address_line_2.contentDescription =
                        "$town $region " + postalCodeString.formatSpacingNumbers()

                    tv_payment_information_address_line_2.text = formattedTextTownRegionPostal

                    tv_payment_information_country.text = country?.name.toTitleCase()

                    // The phone also comes from the cached address and replaces any billing phone
                    // set above.
                    tv_payment_information_phone_number.text = phone.formatPhoneNumber()
                }
            }
        }
    }
}
