/*
 * Renders one checkout-review row per shipping mode, each with a delivery-mode spinner or a fixed
 * delivery text, an item-count line, a nested list of that mode's entries and an optional loyalty
 * callout. The host supplies the modes and a shared list of delivery-mode groups at construction
 * and can replace that list later through setDeliveryModeWSList, which rebinds every row. The
 * product-type flags set through the two setters are read only during binding, so they should be
 * set before rows are bound. Spinner changes the user makes are reported through
 * OnSpinnerDeliveryModeSelected, and loyalty button taps through JoinLoyaltyNavigationListener.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvarel.mobileapp.cart.DeliveryUtils
import com.pelvarel.mobileapp.cart.models.ShippingMode
import com.pelvarel.mobileapp.core.extensions.inflate
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.DeliveryModeSpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.listeners.OnSpinnerDeliveryModeSelected
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupEnum
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeUpdateWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeWS

import kotlinx.android.synthetic.main.recycler_view_shipping_method.view.*

class ReviewShippingMethodAdapter(
    private val shippingModeData: List<ShippingMode>?,
    private var deliveryModeGroupWSList: MutableList<DeliveryModeGroupWS>,
    private val onSpinnerDeliveryModeSelected: OnSpinnerDeliveryModeSelected,
    private val userDB: UserDB?,
    internal var listener: JoinLoyaltyNavigationListener,
    val isExpressShippingNotAllowed: Boolean
) : RecyclerView.Adapter<ReviewShippingMethodAdapter.ViewHolder>() {

    companion object {
        /**
         * Item count reported when shippingModeData is null, so the list shows no rows instead of
         * failing.
         */
        private const val EMPTY = 0
    }

    // Holds no view references; binding reaches child views through the synthetic properties on
    // itemView.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var isS2HS2SProducts = false
    private var pickUpInStore = false
    // Replaced on every bind, so it only refers to the nested adapter of the row bound most
    // recently.
    private var shippingItemAdapter: ReviewShippingMethodItemAdapter? = null

    override fun getItemCount(): Int = shippingModeData?.size ?: EMPTY

    // A null argument is ignored and keeps the current groups; otherwise the groups are rebuilt
    // from the flat list and every row is rebound so each spinner picks them up.
    fun setDeliveryModeWSList(listDeliverModeWS: List<DeliveryModeWS>?) {
        listDeliverModeWS?.let {
            this.deliveryModeGroupWSList = DeliveryUtils.buildDeliveryModeGroupWS(it)
            notifyDataSetChanged()
        }
    }

    // Only stored; nothing is rebound here, so the value applies from the next bind onward.
    fun setIsPickUpInStoreProduct(pickUpInStore: Boolean) {
        this.pickUpInStore = pickUpInStore
    }

    // Read during binding to decide whether ship-to-store rows get a spinner and whether the
    // expected-date text is hidden, and passed to each nested item adapter.
    fun setIsS2HS2SProduct(isS2HS2SProducts: Boolean) {
        this.isS2HS2SProducts = isS2HS2SProducts
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.recycler_view_shipping_method))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        shippingModeData?.let {
            val shippingMode = it[position]
            with(holder.itemView) {
                // Rows are recycled, so the nested list's layout manager and animator are set
                // again on every bind.
                this.rv_shipping_method_items.layoutManager = LinearLayoutManager(context)
                this.rv_shipping_method_items.itemAnimator = DefaultItemAnimator()
                this.rv_shipping_method_items.setHasFixedSize(true)
                // With nested scrolling off, the inner entry list moves with the outer list
                // instead of scrolling by itself.
                this.rv_shipping_method_items.isNestedScrollingEnabled = false

                var isInStoreDeliveryModeButProductS2H = false

                val deliveryModeGroupEnum: DeliveryModeGroupEnum? = shippingMode.type
                val deliveryModeGroupWS: DeliveryModeGroupWS? = shippingMode.deliveryModeGroupWS

                // Rows with no group type or group data get no delivery, item-count or entry
                // content, and only the loyalty callout is updated.
                if (deliveryModeGroupEnum != null && deliveryModeGroupWS != null) {
                    if (deliveryModeGroupWS.name.isNotNullOrBlank()
                        && deliveryModeGroupWS.code.isNotNullOrBlank()
                    ) {
                        // && binds tighter than ||, so outside the named flavor a spinner is shown
                        // either for ship-to-home when express shipping is allowed, or for
                        // ship-to-store when the order has no S2H/S2S products.
                        if (BuildConfig.FLAVOR != "fleu" && (!isExpressShippingNotAllowed &&
                            deliveryModeGroupEnum == DeliveryModeGroupEnum.SHIP_TO_HOME ||
                            !isS2HS2SProducts && deliveryModeGroupEnum == DeliveryModeGroupEnum.SHIP_TO_STORE)
                        ) {

                            // The same list backs every row's spinner. An empty list is seeded
                            // with this row's group so the spinner always has at least the current
                            // mode to show.
                            if (deliveryModeGroupWSList != null) {
                                if (deliveryModeGroupWSList.isEmpty()) {
                                    deliveryModeGroupWSList.add(deliveryModeGroupWS)
                                }
                            } else {
                                val deliveryModeGroupWSList = ArrayList<DeliveryModeGroupWS>()
                                deliveryModeGroupWSList.add(deliveryModeGroupWS)
                                this@ReviewShippingMethodAdapter.deliveryModeGroupWSList = deliveryModeGroupWSList
                            }
                            this.spinner_delivery_modes.adapter = DeliveryModeSpinnerAdapter(
                                context, R.layout.custom_delivery_mode_spinner_items, deliveryModeGroupWSList
                            )

                            // to make sure correct selection item is set by default
                            deliveryModeGroupWSList?.let { list ->
                                for (index in 0..list.size.minus(1)) {
                                    val deliveryMode = list[index]

                                    if (deliveryModeGroupWS.code.equals(deliveryMode.code, true)) {
                                        this.spinner_delivery_modes.setSelection(index)
                                        break
                                    }
                                }
                            }

                            // Delivery mode selection handler
                            this.spinner_delivery_modes.onItemSelectedListener = object :
                                AdapterView.OnItemSelectedListener {
                                // The spinner reports a selection once when it is first set up.
                                // This flag skips the callback for that first report, so only
                                // later user choices send an update. For example, the initial
                                // report only sets the content description, and a change to index
                                // 1 then sends list[1].code.
                                var isLoaded = false
                                override fun onItemSelected(
                                    parent: AdapterView<*>,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // position indexes the same list the spinner adapter was built
                                    // from, so the item matches the row the user picked.
                                    deliveryModeGroupWSList?.takeIf { it.isNotEmpty() }?.let {
                                        val item = it[position]
                                        if (isLoaded)
                                            onSpinnerDeliveryModeSelected.onSpinnerDeliveryModeSelected(
                                                DeliveryModeUpdateWS(
                                                    item.code
                                                )
                                            )

                                        // Gives accessibility services the label, mode name and
                                        // formatted price together, and is refreshed on every
                                        // selection.
                                        this@with.spinner_delivery_modes.contentDescription =
                                            "${context.getString(R.string.checkout_shipping_method)} ${item.name} ${item.formattedValue}"

                                        isLoaded = true
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>) {}
                            }
                            // The spinner and the expected-date text are used one at a time in the
                            // same place.
                            this.tv_shipping_method_expected_ship_date.visibility = View.GONE
                            this.spinner_delivery_modes.visibility = View.VISIBLE
                        } else {
                            this.spinner_delivery_modes.visibility = View.GONE
                            // Without a spinner, only ship-to-home shows text: the mode's name and
                            // cost are filled into the spinner-style string, which is then placed
                            // inside the "arrives in" string. Other groups leave the date view's
                            // visibility as the recycled row had it.
                            if(deliveryModeGroupEnum == DeliveryModeGroupEnum.SHIP_TO_HOME) {
                                this.tv_shipping_method_expected_ship_date.text =
                                    context.getString(R.string.checkout_review_arrives_in).formatWithMap(
                                        mapOf(StringResourceTokenConstants.CART_EXPECTED_TO_ARRIVE_IN to
                                                context.getString(R.string.checkout_delivery_mode_spinner).formatWithMap(
                                                    with(shippingMode) {
                                                        mapOf(StringResourceTokenConstants.DELIVERY_MODE_NAME to
                                                                this.deliveryModeGroupWS?.name,
                                                                StringResourceTokenConstants.DELIVERY_MODE_COST to
                                                                        this.deliveryModeGroupWS?.formattedValue
                                                        )
                                                    })))
                                this.tv_shipping_method_expected_ship_date.visibility = View.VISIBLE
                            }
                        }

                        // Counts units, not entries. For example, entries with quantities 2 and 1
                        // give 3, and null entries give 0.
                        val totalQuantity = shippingMode.entries?.sumBy { it.quantity } ?: 0

                        // True when any entry's delivery-mode code, after ifNull(), contains
                        // "-boss". In that case the item count is hidden like it is for pickup and
                        // ship-to-store groups.
                        isInStoreDeliveryModeButProductS2H =
                            shippingMode.entries?.any { it.deliveryMode?.code.ifNull().contains("-boss")} ?: false

                        if (isInStoreDeliveryModeButProductS2H ||
                            deliveryModeGroupEnum == DeliveryModeGroupEnum.PICKUP_TODAY
                            || deliveryModeGroupEnum == DeliveryModeGroupEnum.SHIP_TO_STORE
                        ) {
                            this.tv_shipping_speed_num_items.visibility = View.GONE
                        } else if (deliveryModeGroupEnum != DeliveryModeGroupEnum.EMAIL_DELIVERY) {
                            this.tv_shipping_speed_num_items.visibility = View.VISIBLE
                            this.tv_shipping_speed_num_items.text =
                                context.getString(R.string.checkout_review_shipping_speed_num_items).formatWithMap(
                                    mapOf(StringResourceTokenConstants.NUM_ITEMS to totalQuantity.toString())
                                )
                        } else {
                            this.tv_shipping_speed_num_items.visibility = View.GONE
                        }
                    }
                    // Each row receives the full numbering list from getEntryNumberList, together
                    // with the flags that control how the nested entries are shown.
                    shippingItemAdapter =
                        ReviewShippingMethodItemAdapter(
                            shippingMode,
                            getEntryNumberList(position),
                            isS2HS2SProducts,
                            isExpressShippingNotAllowed
                        )
                    rv_shipping_method_items.adapter = shippingItemAdapter

                    // Runs after the branches above, so for S2H/S2S orders it hides any
                    // expected-date text for ship-to-store and pickup-today rows even if it was
                    // shown earlier in this bind.
                    if(isS2HS2SProducts.nullSafe() &&
                        (deliveryModeGroupEnum == DeliveryModeGroupEnum.SHIP_TO_STORE || deliveryModeGroupEnum ==DeliveryModeGroupEnum.PICKUP_TODAY)){
                        this.tv_shipping_method_expected_ship_date.visibility = View.GONE
                    }
                }

                // Runs for every row, including rows without a group. The callout shows only in a
                // loyalty context for a user whose loyalty status is not true.
                if (!context.isLoyalty()) {
                    this.clg_flx_callout.visibility = View.GONE
                } else {
                    if (!userDB?.loyaltyStatus.nullSafe()) {
                        this.clg_flx_callout.visibility = View.VISIBLE
                        // VIP users get the upgrade label and go to the merge flow with their
                        // record. For other users only the click handler is set, and the button
                        // keeps the text it already has.
                        if (userDB?.isVipUser.nullSafe()) {
                            this.btn_flx_join_now.setText(R.string.generic_flx_upgrade_now)
                            this.btn_flx_join_now.setOnClickListener {
                                listener.navigateToMergeLoyalty(
                                    userDB
                                )
                            }
                        } else {
                            this.btn_flx_join_now.setOnClickListener { listener.navigateToJoinLoyalty() }
                        }
                    } else
                        this.clg_flx_callout.visibility = View.GONE
                }
            }
        }
    }

    // Numbers every entry of every shipping mode consecutively, starting at 1
    private fun getEntryNumberList(selectedPosition: Int): List<Int> {
        // For example, modes with 2 and 3 entries give [1, 2, 3, 4, 5]. A mode with null entries
        // adds nothing but does not reset the count.
        val orderEntryNumbersList = ArrayList<Int>()
        var packageNumber = 0
        shippingModeData?.let { list ->
            list.forEach { shippingModeModel ->
                val entries = shippingModeModel.entries
                if (entries != null) {
                    entries.forEach { shipThisEntry ->
                        ++packageNumber
                        orderEntryNumbersList.add(packageNumber)
                    }
                }
            }
        }
        return orderEntryNumbersList
    }

    // Implemented by the host so the loyalty button in each row can start the join or merge
    // screens.
    interface JoinLoyaltyNavigationListener {
        fun navigateToJoinLoyalty()
        fun navigateToMergeLoyalty(userDB: UserDB?)
    }

}
