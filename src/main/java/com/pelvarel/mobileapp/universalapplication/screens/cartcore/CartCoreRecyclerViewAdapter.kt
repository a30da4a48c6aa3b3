/*
 * Binds a list of cart item web models to cart rows in a RecyclerView, filling name, category,
 * price, width, image, size and quantity spinners and a pickup or shipping block for each item.
 * onBindViewHolder reads the item at the bound position, fills the text views, loads or clears the
 * image through Glide, then calls setupSpinners, which gives each holder fresh ArrayAdapters and
 * selection listeners. When the context reports BOPIS, the bind then picks one of three
 * fulfillment layouts from the item's fulfillmentType and SKU. updateCartListItems replaces the
 * list and resizes the per-position arrays together, while loyaltyStatus changes only show on rows
 * bound after the change.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.core.extensions.inflate
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.separateNameAndCategory
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.cart.CartItemClickListener
import com.pelvarel.mobileapp.universalapplication.utils.Constants
import com.pelvarel.mobileapp.universalapplication.utils.isBopis
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogo
import com.pelvarel.mobileapp.universalapplication.utils.PDPUtils
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.widgets.ExtendedAppCompatSpinner

/**
 * The listener is kept for the rows but is not called anywhere in this adapter. cartData may be
 * null, and then the adapter reports zero rows.
 */
class CartCoreRecyclerViewAdapter(
    private var cartData: List<CCoreCartItemsWS>?,
    private val context: Context,
    private var loyaltyStatus: Boolean,
    private val cartItemClickListener: CartItemClickListener
) : RecyclerView.Adapter<CartCoreRecyclerViewAdapter.ViewHolder>() {
    /**
     * Upper bound of the quantity spinner, which lists every whole number from 1 to this value, so
     * 1 through 100.
     */
    private val maximumQuantity = 100
    /**
     * One slot per cart position, sized from the list given at construction, or null when no list
     * was given. setupSpinners writes into it by adapter position, so its length has to track
     * cartData; updateCartListItems reallocates it for that reason.
     */
    private var spinnerQuantity: IntArray? = if (cartData == null) null else IntArray(
        cartData!!.size
    )
    /**
     * Parallel to spinnerQuantity: same length and same null rule, and reset to 0 for a position
     * only when that item has a size.
     */
    private var spinnerSizeSelected: IntArray? =
        if (cartData != null) IntArray(cartData!!.size) else null

    /**
     * Holds the two spinner adapters built for the row so they live as long as the holder; each
     * bind replaces them.
     */
    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lists the numbers 1..maximumQuantity for the quantity spinner.
         */
        internal var quantityAdapter: ArrayAdapter<Int>? = null
        /**
         * Holds only the row's own cart item, so the size spinner always has exactly one entry.
         */
        internal var sizeAdapter: ArrayAdapter<CCoreCartItemsWS>? = null
    }

    // Position of the given quantity in the spinner, or 0 when it is not listed
    private fun getQuantity(
        quantityArrayAdapter: ArrayAdapter<Int>?,
        spinner: AppCompatSpinner,
        quantity: Int
    ): Int {
        // Fallback result: index 0 is quantity 1, so a quantity not in the list, such as 150 or 0,
        // shows as 1.
        var quantityItemPosition = 0
        // The loop is bounded by the spinner's count but reads from the adapter passed in, so both
        // must belong to the same spinner.
        val spinnerCount = spinner.count
        if (spinnerCount > 0) {
            for (index in 0 until spinnerCount) {
                val item = quantityArrayAdapter?.getItem(index)
                // Early return on the first match; for quantity 3 in the list 1..100 this returns
                // index 2.
                if (item != null && item == quantity)
                    return index
            }
        }
        return quantityItemPosition
    }

    // Position of the entry whose size matches itemSize (case-insensitive), or 0 when none does
    private fun getSize(
        sizeArrayAdapter: ArrayAdapter<CCoreCartItemsWS>?,
        spinner: AppCompatSpinner,
        itemSize: String?
    ): Int {
        // Returned unchanged when no entry matches or the spinner is empty.
        var sizeItemPosition = 0
        val spinnerCount = spinner.count
        if (spinnerCount > 0) {
            for (index in 0 until spinnerCount) {
                val item = sizeArrayAdapter?.getItem(index)

                // Entries with a null size are skipped. The comparison ignores case, so "m"
                // matches "M".
                if (item?.size != null && sizeArrayAdapter?.getItem(index)
                        ?.size.equals(itemSize, ignoreCase = true)
                ) {
                    sizeItemPosition = index
                    break
                }
            }
        }
        return sizeItemPosition
    }

    /**
     * Rebuilds both spinners for a row from scratch on every bind, since recycled holders still
     * carry the previous item's adapters and listeners. spinnersEnabled controls both whether the
     * spinners can be used and the text colour the listeners apply.
     */
    private fun setupSpinners(
        holder: ViewHolder,
        cartListItems: CCoreCartItemsWS,
        pos: Int,
        spinnersEnabled: Boolean
    ) {
        // pos is the adapter position. It must be below the array length, which holds while the
        // arrays are sized to cartData.
        spinnerQuantity?.set(pos, 0)

        // A new 1..100 list is built per bind, so holders never share one list.
        val quantityItems = ArrayList<Int>()
        for (i in 1..maximumQuantity) {
            quantityItems.add(i)
        }

        // Items without a size hide the size spinner. Its adapter and listener are left untouched
        // in that case.
        if (cartListItems.size == null) {
            holder.itemView.findViewById<ExtendedAppCompatSpinner>(R.id.spinner_size).visibility =
                View.GONE
        } else {
            holder.itemView.findViewById<ExtendedAppCompatSpinner>(R.id.spinner_size).visibility =
                View.VISIBLE
            spinnerSizeSelected?.set(pos, 0)
            val sizesItems = ArrayList<CCoreCartItemsWS>()
            sizesItems.add(cartListItems)
            // The selected and drop-down views use separate layouts. Both listeners later cast the
            // selected view to AppCompatTextView, so the selected layout's root has to be one.
            holder.sizeAdapter = ArrayAdapter(context, R.layout.spinner_cart_selected_text_view_item, sizesItems)
            holder.sizeAdapter?.setDropDownViewResource(R.layout.spinner_cart_drop_down_text_view_item)
            // With one entry sizesItems.size >= 1 is always true, so only spinnersEnabled decides
            // whether the size spinner is enabled.
            holder.itemView.findViewById<ExtendedAppCompatSpinner>(R.id.spinner_size).isEnabled =
                sizesItems.size >= 1 && spinnersEnabled
            holder.itemView.findViewById<ExtendedAppCompatSpinner>(R.id.spinner_size).adapter =
                holder.sizeAdapter

            if (cartListItems.size != null) {
                // getSize matches the item against itself, so with a single entry the selection is
                // index 0.
                holder.itemView.findViewById<ExtendedAppCompatSpinner>(R.id.spinner_size).setSelection(
                    getSize(holder.sizeAdapter, holder.itemView.findViewById(R.id.spinner_size), cartListItems.size)
                )
            }
            holder.itemView.findViewById<ExtendedAppCompatSpinner>(R.id.spinner_size)
                .onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The framework can report a selection with no view; the listener then
                        // does nothing rather than casting null.
                        val spinnerSelected = (view ?: return) as AppCompatTextView
                        // Replaces the default toString text of the selected entry with the
                        // cart_size_selection template, filling the size token from the selected
                        // item.
                        spinnerSelected.text = context.getString(R.string.cart_size_selection).formatWithMap(
                            mapOf(
                                StringResourceTokenConstants.CART_ITEM_SIZE to (parent.getItemAtPosition(
                                    position
                                ) as CCoreCartItemsWS).size
                            )
                        )
                        // Disabled spinners get the disabled colour, so a row that cannot be
                        // edited looks greyed out even though its value is shown.
                        spinnerSelected.setTextColor(if (spinnersEnabled) ContextCompat.getColor(context, R.color.icon_dropdown_fill_primary) else ContextCompat.getColor(context, R.color.color_tertiary_disabled_dark))
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        }

        // The adapter is attached before the selection is set, because setSelection indexes into
        // whatever adapter the spinner currently holds.
        holder.quantityAdapter = ArrayAdapter(context, R.layout.spinner_cart_selected_text_view_item, quantityItems)
        holder.quantityAdapter?.setDropDownViewResource(R.layout.spinner_cart_drop_down_text_view_item)
        holder.itemView.findViewById<ExtendedAppCompatSpinner>(R.id.spinner_quantity).isEnabled =
            spinnersEnabled

        holder.itemView.findViewById<ExtendedAppCompatSpinner>(R.id.spinner_quantity).adapter =
            holder.quantityAdapter
        // With a null quantity no selection is made, and the spinner stays on its default, the
        // first entry.
        cartListItems.quantity?.let {
            holder.itemView.findViewById<ExtendedAppCompatSpinner>(R.id.spinner_quantity)
                .setSelection(
                    getQuantity(
                        holder.quantityAdapter,
                        holder.itemView.findViewById(R.id.spinner_quantity),
                        it
                    )
                )
        }

        holder.itemView.findViewById<ExtendedAppCompatSpinner>(R.id.spinner_quantity)
            .onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Same null-view guard and cast precondition as the size listener.
                    val spinnerSelected = (view ?: return) as AppCompatTextView
                    // The visible text and the accessibility description both come from the
                    // selected number, through different templates: cart_qty_selection for display
                    // and cart_qty_a11y for the content description.
                    spinnerSelected.text = context.getString(R.string.cart_qty_selection).formatWithMap(
                        mapOf(
                            StringResourceTokenConstants.CART_ITEM_QUANTITY to parent.getItemAtPosition(
                                position
                            ).toString()
                        )
                    )
                    spinnerSelected.setTextColor(if (spinnersEnabled) ContextCompat.getColor(context, R.color.icon_dropdown_fill_primary) else ContextCompat.getColor(context, R.color.color_tertiary_disabled_dark))
                    spinnerSelected.contentDescription = context.getString(R.string.cart_qty_a11y).formatWithMap(
                        mapOf(
                            StringResourceTokenConstants.CART_QUANTITY to parent.getItemAtPosition(
                                position
                            ).toString()
                        )
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
    }

    /**
     * A null list gives 0. An empty list also gives 0, which is the same as its size.
     */
    override fun getItemCount(): Int {
        return cartData?.run {
            if (isEmpty()) 0 else size
        } ?: 0
    }

    /**
     * A null argument is ignored, so the previous list and arrays stay in place. A non-null list,
     * even an empty one, replaces both arrays with zeroed ones of the new length.
     */
    fun updateCartListItems(cartData: List<CCoreCartItemsWS>?) {
        cartData?.let {
            this.cartData = it
            notifyDataSetChanged()
            spinnerQuantity = IntArray(it.size)
            spinnerSizeSelected = IntArray(it.size)
        }
    }

    /**
     * Only stored; nothing is notified here, so rows already on screen keep their free-shipping
     * note until they are bound again.
     */
    fun updateLoyaltyStatus(loyaltyStatus: Boolean) {
        this.loyaltyStatus = loyaltyStatus
    }

    /**
     * Each view is set to either shown or hidden on every branch that touches it, because the
     * holder may still show a different item's state from an earlier bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var itemName = ""
        var itemCategory = ""
        val cartListItem = cartData?.get(position)
        if (cartListItem?.name != null) {
            // Splits the raw name into a display name and a category. A non-String or missing part
            // falls back to an empty string, which then hides the name view.
            val pair = cartListItem.name?.separateNameAndCategory()
            itemName = (pair?.first as? String) ?: ""
            itemCategory = (pair?.second as? String) ?: ""
        }

        if (itemName.isNotNullOrBlank()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_item_name).apply {
                visibility = View.VISIBLE
                text = itemName
            }
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_item_name).visibility = View.GONE
        }

        val sku = cartListItem?.sku.ifNull()
        // The price text is only written when the SKU is non-empty; the shown text is the server's
        // formatted price, not a value computed here.
        if (sku.isNotEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_price).text = cartListItem?.run {
                priceData?.formattedValue
            }
        }

        // Visibility depends on itemType, while the text is the category taken from the name
        // split. A row with an itemType but no category in its name shows an empty category view.
        if (cartListItem?.itemType.isNotNullOrBlank()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_product_category).apply {
                visibility = View.VISIBLE
                text = itemCategory
            }
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_product_category).visibility =
                View.GONE
        }

        if (cartListItem?.width.isNotNullOrBlank()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_width).apply {
                visibility = View.VISIBLE
                text = cartListItem?.width
            }
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_width).visibility = View.GONE
        }

        // The note is shown only when all three hold: the loyalty context flag, the stored
        // loyaltyStatus, and freeShipping not resolving to true through nullSafe.
        if (context.isLoyalty() && loyaltyStatus && !cartListItem?.freeShipping.nullSafe())
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_excludes_free_shipping).visibility =
                View.VISIBLE
        else
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_excludes_free_shipping).visibility =
                View.GONE

        // The image URL is built from the SKU and the cart image width and height resources. A 10%
        // size thumbnail request is shown while the full image loads.
        cartListItem?.sku?.let {
            Glide.with(context)
                .asBitmap()
                .load(ProductImageUtils.getStandardImageFullUrl(context, it,
                    context.resources.getInteger(R.integer.native_shopping_cart_image_width_int),
                    context.resources.getInteger(R.integer.native_shopping_cart_image_height_int))
                )
                .thumbnail(0.1f)
                .apply(optionsFitCenterLogo())
                .into(holder.itemView.findViewById<AppCompatImageView>(R.id.iv_item_image))
        } ?: run { Glide.with(context).clear(holder.itemView.findViewById<AppCompatImageView>(R.id.iv_item_image))
                    holder.itemView.findViewById<AppCompatImageView>(R.id.iv_item_image).setImageDrawable(null) }

        cartListItem?.let { cartItem ->

            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_item_image).setOnClickListener {
            }

            // Spinners are enabled only when launchProduct is exactly false; a null launchProduct
            // counts as not editable.
            setupSpinners(
                holder,
                cartListItem,
                position,
                cartListItem?.launchProduct == false
            )


            if (context.isBopis()) {
                holder.itemView.findViewById<AppCompatButton>(R.id.btn_change_pick_up_store)
                    .setOnClickListener {
                    }

                // "PICK" marks an item set for store pickup and "SHIP" one set for shipping; any
                // other or null value sets neither flag.
                val bopisEligible = cartItem.fulfillmentType?.equals(
                    "PICK"
                ).nullSafe()

                val nonBopisEligible = cartItem.fulfillmentType?.equals(
                    "SHIP"
                ).nullSafe()

                // Electronic deliveries, gift cards and return labels have no pick-up or shipping options
                if (cartItem.fulfillmentType.equals(Constants.CART_EMAIL_ELECTRONIC_DELIVERY).nullSafe()
                    || sku.isNotEmpty() && PDPUtils.isGiftCard(sku) || sku.isNotEmpty() && PDPUtils.isReturnLabel(sku)) {
                    // First layout: no store block and no shipping button, but the expected ship
                    // date stays visible.
                    holder.itemView.findViewById<View>(R.id.cl_bopis_store).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatButton>(R.id.btn_shipping_options).visibility =
                        View.GONE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_expected_ship_date).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_bopis_one_day_pickup_message).visibility =
                        View.GONE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_bopis_standard_pickup_message).visibility =
                        View.GONE
                } else {
                    // Second layout, for neither PICK nor SHIP: the store block is hidden and the
                    // button offers pickup in store.
                    if (!bopisEligible && !nonBopisEligible) {
                        holder.itemView.findViewById<View>(R.id.cl_bopis_store).visibility = View.GONE
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_bopis_one_day_pickup_message).visibility =
                            View.GONE
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_bopis_standard_pickup_message).visibility =
                            View.GONE
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_expected_ship_date).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<AppCompatButton>(R.id.btn_shipping_options).apply {
                            visibility = View.VISIBLE
                            text = context.getText(R.string.cart_button_pickup_in_store)
                        }
                    } else {

                        // Third layout, for PICK or SHIP: the store address is filled when the
                        // delivery point has an address, and both address lines are hidden when it
                        // does not.
                        if (cartItem.deliveryPointOfService != null && cartItem.deliveryPointOfService?.address != null) {
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_pick_up_store_street_address).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_pick_up_store_city_state).visibility =
                                View.VISIBLE
                            if (cartItem.deliveryPointOfService?.address?.line1.isNotNullOrBlank()) {
                                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_pick_up_store_street_address).apply {
                                    text = toTitleCase(
                                        cartItem.deliveryPointOfService?.address?.line1
                                    )
                                }
                            }

                            // The full city, state and zip template is used only when all three
                            // are present. With only city and zip, the shorter template is used.
                            // With neither set, the city line keeps its earlier text but stays
                            // visible.
                            if (cartItem.deliveryPointOfService?.address?.city.isNotNullOrBlank() &&
                                cartItem.deliveryPointOfService?.address?.regionName.isNotNullOrBlank() &&
                                cartItem.deliveryPointOfService?.address?.postalCode.isNotNullOrBlank()
                            ) {

                                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_pick_up_store_city_state)
                                    .apply {
                                        // The city is title-cased and the state upper-cased with
                                        // the app's locale, so "new york" and "ny" show as "New
                                        // York" and "NY".
                                        text = context.getString(R.string.generic_city_state_zipcode)
                                            .formatWithMap(
                                                mapOf(
                                                    StringResourceTokenConstants.CITY to toTitleCase(
                                                        cartItem.deliveryPointOfService?.address?.city
                                                    ),
                                                    StringResourceTokenConstants.STATE to cartItem.deliveryPointOfService?.address?.regionName?.uppercase(
                                                        LocaleUtils.getLocaleEncode(context)
                                                    ),
                                                    StringResourceTokenConstants.ZIP_CODE to cartItem.deliveryPointOfService?.address?.postalCode
                                                )
                                            )

                                        // The spoken description is built apart from the visible
                                        // template, and the postal code goes through
                                        // formatSpacingNumbers.
                                        contentDescription = "${cartItem.deliveryPointOfService?.address?.city} ${
                                            cartItem.deliveryPointOfService?.address?.regionName?.uppercase(
                                                LocaleUtils.getLocaleEncode(context)
                                            )
                                        } ${cartItem.deliveryPointOfService?.address?.postalCode?.formatSpacingNumbers()}"
                                    }

                            } else if (cartItem.deliveryPointOfService?.address?.city.isNotNullOrBlank() &&
                                cartItem.deliveryPointOfService?.address?.postalCode.isNotNullOrBlank()
                            ) {

                                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_pick_up_store_city_state)
                                    .apply {
                                        text = context.getString(R.string.generic_city_zip).formatWithMap(
                                            mapOf(
                                                StringResourceTokenConstants.CITY to toTitleCase(
                                                    cartItem.deliveryPointOfService?.address?.city
                                                ),
                                                StringResourceTokenConstants.ZIP_CODE to cartItem.deliveryPointOfService?.address?.postalCode
                                            )
                                        )

                                        contentDescription = "${cartItem.deliveryPointOfService?.address?.city} ${
                                            cartItem.deliveryPointOfService?.address?.postalCode?.formatSpacingNumbers()}"
                                    }
                            }
                        } else {
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_pick_up_store_street_address).visibility =
                                View.GONE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_pick_up_store_city_state).visibility =
                                View.GONE
                        }

                        // In the third layout the store block and change-store button are always
                        // shown, and the button offers shipping to home instead.
                        holder.itemView.findViewById<View>(R.id.cl_bopis_store).visibility = View.VISIBLE
                        holder.itemView.findViewById<AppCompatButton>(R.id.btn_change_pick_up_store).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<AppCompatButton>(R.id.btn_shipping_options).apply {
                            visibility = View.VISIBLE
                            text = context.getText(R.string.cart_button_ship_to_home)
                        }

                        // PICK shows the one-day pickup message, and SHIP shows the standard
                        // message; both hide the expected ship date.
                        if (bopisEligible) {
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_bopis_one_day_pickup_message).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_bopis_standard_pickup_message).visibility =
                                View.GONE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_expected_ship_date).visibility =
                                View.GONE
                        } else if (nonBopisEligible) {
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_bopis_one_day_pickup_message).visibility =
                                View.GONE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_bopis_standard_pickup_message).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_expected_ship_date).visibility =
                                View.GONE
                        }
                    }
                }

            } else {
                // Outside a BOPIS context the whole pickup and shipping area is hidden, whatever
                // the item's fulfillment type.
                holder.itemView.findViewById<View>(R.id.cl_bopis_store).visibility = View.GONE
                holder.itemView.findViewById<AppCompatButton>(R.id.btn_shipping_options).visibility =
                    View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every row uses the same layout, and viewType is ignored.
        return ViewHolder(parent.inflate(R.layout.recycler_view_item_cart))
    }

}
