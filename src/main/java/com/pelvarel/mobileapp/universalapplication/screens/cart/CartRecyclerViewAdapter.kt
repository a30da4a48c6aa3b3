/*
 * Binds each cart entry to a row layout: name and category, price, width, shipping and pickup
 * messages, product image, the remove and store buttons, and the size and quantity spinners.
 * Besides the entry list, the adapter keeps two per-position IntArrays that count spinner
 * selection callbacks. These counters tell the callback caused by setting a row's initial
 * selection apart from a later choice by the user. Row actions and spinner edits are not applied
 * here; they are forwarded to the CartItemClickListener as onDelete, onProductImageClick, onEdit
 * or onCartStoreLocatorForBopis. Callers replace the list through updateCartListItems, which also
 * resizes the counters, and change the loyalty flag through updateLoyaltyStatus.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.extensions.inflate
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isBlankOrNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.separateNameAndCategory
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.utils.Constants
import com.pelvarel.mobileapp.universalapplication.utils.PDPUtils
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.universalapplication.utils.isBopis
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogo
import com.pelvarel.mobileapp.webservice.models.EntryOptionWS
import kotlinx.android.synthetic.main.recycler_view_item_cart.view.*

class CartRecyclerViewAdapter(private var cartData: List<Entry>?, private val context: Context, private var loyaltyStatus: Boolean, private val cartItemClickListener: CartItemClickListener): RecyclerView.Adapter<CartRecyclerViewAdapter.ViewHolder>() {

    // Holds each row's spinner adapters, so they belong to the holder and are replaced on every
    // bind by setupSpinners rather than shared between rows.
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        internal var quantityAdapter: ArrayAdapter<Int>? = null
        internal var sizeAdapter: ArrayAdapter<EntryOptionWS>? = null
    }

    // Upper bound of the quantity spinner, which setupSpinners fills with 1 through 100, so it
    // always has 100 entries.
    private val maximumQuantity = 100

    // Per-position count of quantity spinner callbacks since the row was last bound. It is null
    // when the adapter was built with a null list, and every later access goes through ?. so
    // nothing is counted then.
    private var spinnerQuantity: IntArray? = cartData?.let { IntArray(it.size) }
    // Same counting as spinnerQuantity, but for the size spinner. Both arrays are sized to the
    // current list so that any position the adapter binds indexes within range.
    private var spinnerSizeSelected: IntArray? = cartData?.let { IntArray(it.size) }

    // Maps a quantity to its spinner index by scanning the adapter items. For example, quantity 3
    // in the list 1..100 gives index 2. A quantity not in the list, such as 0 or 150, falls back
    // to index 0, which shows 1.
    private fun getQuantity(adapter: ArrayAdapter<Int>?, spinner: AppCompatSpinner, quantity: Int): Int {
        var index = 0
        for(i in 0 until spinner.count)
        {
            if (adapter?.getItem(i) == quantity) {
                index = i
                break
            }
        }
        return index
    }

    // Finds the index of the variant whose size matches ignoring case, so "m" matches "M". A null
    // or unmatched size, or a null adapter, leaves the selection at index 0.
    private fun getSize(adapter: ArrayAdapter<EntryOptionWS>?, spinner: AppCompatSpinner, size: String?): Int {
        var index = 0
        for(i in 0 until spinner.count)
        {
            if (adapter?.getItem(i)?.size?.equals(size, true) == true) {
                index = i
                break
            }
        }
        return index
    }

    // A null list is ignored and the current data stays. A non-null list replaces the data and
    // resets both counter arrays to zeros sized to the new list, keeping spinner positions in
    // range.
    fun updateCartListItems(cartData: List<Entry>?) {
        if (cartData != null) {
            this.cartData = cartData
            notifyDataSetChanged()
            spinnerQuantity = IntArray(cartData.size)
            spinnerSizeSelected = IntArray(cartData.size)
        }
    }

    // A null or empty list both report zero rows; otherwise the count is the list size.
    override fun getItemCount(): Int {
        return if (cartData.isNullOrEmpty()) 0 else cartData?.size!!
    }

    // Only stores the flag without notifying, so rows show the new loyalty state when they are
    // next bound.
    fun updateLoyaltyStatus(loyaltyStatus: Boolean) {
        this.loyaltyStatus = loyaltyStatus
    }

    // Every visibility is set in both directions, because a recycled row still carries whatever
    // the previous entry left visible.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = cartData?.get(position)
        val fullName = item?.title
        var itemName = ""
        var itemCategory = ""
        // The title is split into a name and a category, and a null half becomes an empty string,
        // which hides the matching text view below.
        if (fullName != null) {
            val nameAndCategory = separateNameAndCategory(fullName)
            itemName = nameAndCategory.first ?: ""
            itemCategory = nameAndCategory.second ?: ""
        }
        val itemSKU = ifNull(item?.sku)
        // Becomes false for pickup delivery modes. Together with the launch flag, it decides
        // whether the spinners are enabled in setupSpinners.
        var isSingleItem = true

        if (itemName.isNotNullOrBlank()) {
            holder.itemView.tv_item_name.visibility = View.VISIBLE
            holder.itemView.tv_item_name.text = itemName
        } else {
            holder.itemView.tv_item_name.visibility = View.GONE
        }

        // Gift card SKUs show the entry's total price. All others show the unit price data.
        if (itemSKU.isNotEmpty() && PDPUtils.isGiftCard(itemSKU)) {
            holder.itemView.tv_price.text = item?.totalPrice?.formattedValue
        } else {
            holder.itemView.tv_price.text = item?.priceData?.formattedValue
        }

        if (itemCategory.isNotNullOrBlank()) {
            holder.itemView.tv_product_category.visibility = View.VISIBLE
            holder.itemView.tv_product_category.text = itemCategory
        } else {
            holder.itemView.tv_product_category.visibility = View.GONE
        }

        if (item?.width.isNotNullOrBlank()) {
            holder.itemView.tv_width.visibility = View.VISIBLE
            holder.itemView.tv_width.text = item?.width
        } else {
            holder.itemView.tv_width.visibility = View.GONE
        }

        // The excludes-free-shipping note needs three things at once: the loyalty context, the
        // loyalty status given to the adapter, and an entry not flagged for free shipping.
        if (context.isLoyalty() && loyaltyStatus && !item?.freeShipping.nullSafe()) {
            holder.itemView.tv_excludes_free_shipping.visibility = View.VISIBLE
        } else {
            holder.itemView.tv_excludes_free_shipping.visibility = View.GONE
        }

        // With no delivery mode name there is no ship date to show. A PO box restriction is shown
        // only for entries fulfilled from "STORE".
        if (item?.deliveryMode?.name.isBlankOrNull()) {

            isSingleItem = true

            holder.itemView.tv_expected_ship_date.visibility = View.GONE

            // The "STORE" location check appears again in the shipping branch below, so both paths
            // show the same restriction text.
            if(item?.fullfilmentLocation == "STORE"){
                holder.itemView.tv_restriction.visibility = View.VISIBLE
                holder.itemView.tv_restriction.text = context.getString(R.string.cart_restriction_boss_po_box)
            } else {
                holder.itemView.tv_restriction.visibility = View.GONE
            }
        } else {

            holder.itemView.tv_expected_ship_date.visibility = View.VISIBLE

            if (!item?.deliveryMode?.name.isBlankOrNull()) {

                holder.itemView.tv_expected_ship_date.visibility = View.VISIBLE

                // Built ahead of the branches, but shown only in the final else, for ordinary
                // shipping modes.
                val availableForPickupText = context.getString(R.string.cart_expected_to_ship_in).formatWithMap(
                    mapOf(StringResourceTokenConstants.CART_EXPECTED_TO_SHIP_IN to item?.deliveryMode?.name))

                // Mode codes containing "-s2s" or ending in "-pickup-today" count as pickup. For
                // example, "x-pickup-today" shows the mode name as is, while an s2s code gets the
                // available-for-pickup wording.
                if (item?.deliveryMode?.code?.contains("-s2s").nullSafe() || item?.deliveryMode?.code?.endsWith("-pickup-today").nullSafe()) {
                    // Outside BOPIS the pickup entry gets the restriction text. In BOPIS it is
                    // hidden, because the store section further down describes the pickup instead.
                    if (!context.isBopis()) {
                        holder.itemView.tv_restriction.visibility = View.VISIBLE
                        holder.itemView.tv_restriction.text = context.getString(R.string.cart_restriction_boris)
                    } else {
                        holder.itemView.tv_restriction.visibility = View.GONE
                    }
                    if (item?.deliveryMode?.code?.endsWith("-pickup-today").nullSafe()) {
                        holder.itemView.tv_expected_ship_date.text = item?.deliveryMode?.name
                    } else if (item?.deliveryMode?.code?.contains("-s2s").nullSafe()) {
                        // In BOPIS the s2s wording goes to the standard pickup message view, which
                        // the BOPIS block below makes visible. Otherwise it replaces the ship date
                        // text.
                        if (context.isBopis()) {
                            holder.itemView.tv_bopis_standard_pickup_message.text = context.getString(R.string.cart_available_for_pickup_in).formatWithMap(
                                mapOf(StringResourceTokenConstants.CART_EXPECTED_TO_SHIP_IN to item?.deliveryMode?.name))
                        } else {
                            holder.itemView.tv_expected_ship_date.text = context.getString(R.string.cart_available_for_pickup_in).formatWithMap(
                                mapOf(StringResourceTokenConstants.CART_EXPECTED_TO_SHIP_IN to item?.deliveryMode?.name))
                        }
                    }
                    // Pickup entries disable both spinners through setupSpinners.
                    isSingleItem = false
                } else if (item?.deliveryMode?.code?.equals(Constants.CART_EMAIL_DELIVERY).nullSafe()){
                    holder.itemView.tv_expected_ship_date.text = item?.deliveryMode?.description
                }
                else {
                    if(item?.fullfilmentLocation == "STORE"){
                        holder.itemView.tv_restriction.visibility = View.VISIBLE
                        holder.itemView.tv_restriction.text = context.getString(R.string.cart_restriction_boss_po_box)
                    } else {
                        holder.itemView.tv_restriction.visibility = View.GONE
                    }
                    holder.itemView.tv_expected_ship_date.text = availableForPickupText
                }
            } else {
                holder.itemView.tv_expected_ship_date.visibility = View.GONE
                holder.itemView.tv_restriction.visibility = View.GONE
            }

        }

        // The image is requested only when the entry has a SKU. The URL is sized from the cart
        // image width and height integer resources, and a thumbnail at 10% of full size is loaded
        // first.
        val glideRequestBuilder = item?.sku?.let { sku ->
            Glide.with(context)
                    .asBitmap()
                    .load(ProductImageUtils.getStandardImageFullUrl(context, sku, context.resources.getInteger(R.integer.native_shopping_cart_image_width_int),
                            context.resources.getInteger(R.integer.native_shopping_cart_image_height_int)))
                    .thumbnail(0.10f)
                    .apply(optionsFitCenterLogo())
                    .into(holder.itemView.iv_item_image)
        }

        // Without a SKU, any pending load is cleared and the drawable is set to null. This keeps a
        // recycled row from showing the previous entry's image.
        if (glideRequestBuilder == null) {
            Glide.with(context).clear(holder.itemView.iv_item_image)
            holder.itemView.iv_item_image.setImageDrawable(null)
        }

        // Listeners capture this bind's item and name, so a click always reports the entry shown
        // in the row at that moment.
        item?.let { item ->

            holder.itemView.btn_remove.setOnClickListener {
                cartItemClickListener.onDelete(itemName, item)
            }

            holder.itemView.iv_item_image.setOnClickListener {
                cartItemClickListener.onProductImageClick(item)
            }

            // Spinners are editable only for non-pickup entries that are not launch products.
            setupSpinners(holder, item, position, isSingleItem && !(item.isLaunchProduct))

            if (context.isBopis()) {
                holder.itemView.btn_change_pick_up_store.setOnClickListener {
                    // The code, size and SKU are passed through toString, so null values arrive as
                    // the text "null" rather than being skipped.
                    cartItemClickListener.onCartStoreLocatorForBopis(item.entryNumber, item.code.toString(), item.quantity, item.size.toString(), item.sku.toString())
                }

                // Recomputed from the item, matching the pickup and email tests used for the ship
                // date text above.
                val isItemPickupToday : Boolean = item.deliveryMode?.code?.endsWith("-pickup-today").nullSafe()
                val isItemS2S = item.deliveryMode?.code?.contains("-s2s").nullSafe()
                val isItemEmailDelivery = item.deliveryMode?.code?.equals(Constants.CART_EMAIL_DELIVERY).nullSafe()

                // Email delivery, gift cards and return labels cannot be picked up. They hide the
                // whole store section and the shipping options button and keep the ship date text.
                if (isItemEmailDelivery || itemSKU.isNotEmpty() && (PDPUtils.isGiftCard(itemSKU) || PDPUtils.isReturnLabel(itemSKU))) {
                    holder.itemView.cl_bopis_store.visibility = View.GONE
                    holder.itemView.btn_shipping_options.visibility = View.GONE
                    holder.itemView.tv_expected_ship_date.visibility = View.VISIBLE
                    holder.itemView.tv_bopis_one_day_pickup_message.visibility = View.GONE
                    holder.itemView.tv_bopis_standard_pickup_message.visibility = View.GONE
                } else if(isItemPickupToday || isItemS2S) {

                    // The street and city lines are shown only when the pickup store has an
                    // address. A blank part leaves that view's text as set by an earlier bind.
                    if (item.deliveryPointOfService != null && item.deliveryPointOfService?.address != null) {
                        holder.itemView.tv_pick_up_store_street_address.visibility = View.VISIBLE
                        holder.itemView.tv_pick_up_store_city_state.visibility = View.VISIBLE

                        if (item.deliveryPointOfService?.address?.line1.isNotNullOrBlank()) {
                            holder.itemView.tv_pick_up_store_street_address.text = item.deliveryPointOfService?.address?.line1.toTitleCase()
                        }

                        // A full city, state and zip line needs town, short region code and postal
                        // code. The state is uppercased with the app's locale.
                        if (item.deliveryPointOfService?.address?.town.isNotNullOrBlank() &&
                                item.deliveryPointOfService?.address?.region?.isocodeShort.isNotNullOrBlank() &&
                                item.deliveryPointOfService?.address?.postalCode.isNotNullOrBlank()) {
                            holder.itemView.tv_pick_up_store_city_state.text =
                                    context.getString(R.string.generic_city_state_zipcode).formatWithMap(mapOf(
                                            StringResourceTokenConstants.CITY to item.deliveryPointOfService?.address?.town.toTitleCase(),
                                            StringResourceTokenConstants.STATE to item.deliveryPointOfService?.address?.region?.isocodeShort?.uppercase(LocaleUtils.getLocaleEncode(context)),
                                            StringResourceTokenConstants.ZIP_CODE to item.deliveryPointOfService?.address?.postalCode))

                            // The spoken label uses the raw town and passes the postal code
                            // through formatSpacingNumbers, while the visible text uses the
                            // title-cased town.
                            holder.itemView.tv_pick_up_store_city_state.contentDescription =
                                    "${item.deliveryPointOfService?.address?.town} ${item.deliveryPointOfService?.address?.region?.isocodeShort?.uppercase(
                                            LocaleUtils.getLocaleEncode(context))} ${item.deliveryPointOfService?.address?.postalCode.formatSpacingNumbers()}"

                        } else if (item.deliveryPointOfService?.address?.town.isNotNullOrBlank() &&
                                item.deliveryPointOfService?.address?.postalCode.isNotNullOrBlank()) {
                            holder.itemView.tv_pick_up_store_city_state.text =
                                    context.getString(R.string.generic_city_zip).formatWithMap(mapOf(
                                            StringResourceTokenConstants.CITY to item.deliveryPointOfService?.address?.town.toTitleCase(),
                                            StringResourceTokenConstants.ZIP_CODE to item.deliveryPointOfService?.address?.postalCode))

                            holder.itemView.tv_pick_up_store_city_state.contentDescription =
                                    "${item.deliveryPointOfService?.address?.town} ${item.deliveryPointOfService?.address?.postalCode.formatSpacingNumbers()}"
                        }
                    }
                    else {
                        holder.itemView.tv_pick_up_store_street_address.visibility = View.GONE
                        holder.itemView.tv_pick_up_store_city_state.visibility = View.GONE
                    }

                    // A pickup entry offers the ship-to-home button and the change-store button.
                    // Then only one pickup message is shown, for one-day or standard pickup, and
                    // the ship date is hidden.
                    holder.itemView.cl_bopis_store.visibility = View.VISIBLE
                    holder.itemView.btn_change_pick_up_store.visibility = View.VISIBLE
                    holder.itemView.btn_shipping_options.visibility = View.VISIBLE
                    holder.itemView.btn_shipping_options.text = context.getText(R.string.cart_button_ship_to_home)
                    if (isItemPickupToday) {
                        holder.itemView.tv_bopis_one_day_pickup_message.visibility = View.VISIBLE
                        holder.itemView.tv_bopis_standard_pickup_message.visibility = View.GONE
                        holder.itemView.tv_expected_ship_date.visibility = View.GONE
                    } else if (isItemS2S) {
                        holder.itemView.tv_bopis_one_day_pickup_message.visibility = View.GONE
                        holder.itemView.tv_bopis_standard_pickup_message.visibility = View.VISIBLE
                        holder.itemView.tv_expected_ship_date.visibility = View.GONE
                    }
                } else {
                    holder.itemView.cl_bopis_store.visibility = View.GONE
                    holder.itemView.tv_bopis_one_day_pickup_message.visibility = View.GONE
                    holder.itemView.tv_bopis_standard_pickup_message.visibility = View.GONE
                    holder.itemView.tv_expected_ship_date.visibility = View.VISIBLE
                    holder.itemView.btn_shipping_options.visibility = View.VISIBLE
                    holder.itemView.btn_shipping_options.text = context.getText(R.string.cart_button_pickup_in_store)
                }

                // The button only acts when code, SKU and size are all non-null, and does nothing
                // otherwise. Pickup entries call onEdit with the gift card type, and shipped
                // entries open the store locator.
                holder.itemView.btn_shipping_options.setOnClickListener {
                    val itemCode = item.code
                    val itemSku = item.sku
                    val itemSize = item.size
                    if (itemCode != null && itemSku != null && itemSize != null) {
                        if (isItemPickupToday || isItemS2S) {
                            cartItemClickListener.onEdit(item.entryNumber, itemCode, item.quantity, itemSize, itemSku, PDPUtils.getGiftCardType(itemSku))
                        } else {
                            cartItemClickListener.onCartStoreLocatorForBopis(item.entryNumber, itemCode, item.quantity, itemSize, itemSku)
                        }
                    }
                }
            } else {
                // Outside BOPIS the store section and the shipping options button are always
                // hidden.
                holder.itemView.cl_bopis_store.visibility = View.GONE
                holder.itemView.btn_shipping_options.visibility = View.GONE
            }
        }
    }

    // Each row inflates the same cart item layout, and onBindViewHolder fills it in later.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.recycler_view_item_cart))
    }

    // Called from every bind. It rebuilds both adapters and listeners and resets the position's
    // counters to zero, so the next selection callback is counted as the initial one.
    private fun setupSpinners(holder: ViewHolder, item: Entry, position: Int ,spinnersEnabled: Boolean) {
        spinnerQuantity?.set(position, 0)

        // Rebuilt for every bind and captured by the quantity listener, which reads it to turn a
        // spinner index into a quantity.
        val quantityList = ArrayList<Int>()
        for (index in 1..maximumQuantity) {
            quantityList.add(index)
        }

        val sizeVariants = item.sizeVariants

        // This branch covers entries whose variants are missing or whose first variant has no
        // size. The size spinner then appears only when the entry itself has a size.
        if (sizeVariants.isNullOrEmpty() || sizeVariants[0].size == null) {
            if (item.size != null) {
                holder.itemView.spinner_size.visibility = View.VISIBLE
                spinnerSizeSelected?.set(position, 0)

                val sizeList = ArrayList<EntryOptionWS>()
                val sizeVariants = item.sizeVariants
                if (sizeVariants != null) {
                    sizeList.addAll(sizeVariants)
                }

                // With no variants, the spinner gets a single variant built from the entry's own
                // fields. The entry's size and SKU therefore still appear as the one choice.
                if (sizeList.isEmpty()) {
                    val currentVariant = EntryOptionWS(false, item.code, false, null, null, item.isLaunchProduct, false,
                            null, item.title, false, item.priceData, false, false, false,
                            item.shipRestrictionDescription, item.shipRestrictionMessage, item.shippingRestrictionExists, item.size, false,
                            item.sku, item.stock, item.style, item.sizeVariants, item.width)
                    sizeList.add(currentVariant)
                }

                holder.sizeAdapter = ArrayAdapter(context, R.layout.spinner_cart_selected_text_view_item, sizeList)
                holder.sizeAdapter?.setDropDownViewResource(R.layout.spinner_cart_drop_down_text_view_item)
                // sizeList always holds at least one variant at this point, so enabling depends
                // only on spinnersEnabled.
                holder.itemView.spinner_size.isEnabled = (sizeList.size >= 1) && spinnersEnabled
                holder.itemView.spinner_size.adapter = holder.sizeAdapter
                // Selects the variant matching the entry's size. That also triggers the first
                // selection callback, which the counter absorbs.
                holder.itemView.spinner_size.setSelection(getSize(holder.sizeAdapter, holder.itemView.spinner_size, item.size))

                holder.itemView.spinner_size.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }

                    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                        // The first callback comes from the initial selection, only later ones are user edits
                        spinnerSizeSelected?.let { sizeSelected ->
                            sizeSelected[position]++
                            if (sizeSelected[position] > 1) {
                                // The edit uses the variant's code at the picked position,
                                // together with the entry's current size and SKU. If any of these
                                // is null, no edit is sent.
                                val currentVariant = item.sizeVariants?.get(pos)
                                val entryNumber = item.entryNumber

                                val code = currentVariant?.code
                                val size = item.size
                                val sku = item.sku

                                if (code != null && size != null && sku != null) {
                                    cartItemClickListener.onEdit(entryNumber, code, item.quantity, size, sku, PDPUtils.getGiftCardType(sku))
                                }
                            }
                        }
                        // The spinner's selected view shows the size through the
                        // cart_size_selection string. Its colour reflects whether the spinner is
                        // enabled.
                        if (view == null) return
                        view as AppCompatTextView
                        val sizeStringWithSize = context.getString(R.string.cart_size_selection).formatWithMap(
                            mapOf(StringResourceTokenConstants.CART_ITEM_SIZE to parent.getItemAtPosition(pos).toString()))

                        view.text = sizeStringWithSize

                        if(spinnersEnabled) {
                            view.setTextColor(ContextCompat.getColor(context, R.color.icon_dropdown_fill_primary))
                        } else {
                            view.setTextColor(ContextCompat.getColor(context, R.color.color_tertiary_disabled_dark))
                        }
                    }

                }
            } else {
                holder.itemView.spinner_size.visibility = View.GONE
            }
        } else {
            holder.itemView.spinner_size.visibility = View.VISIBLE
            spinnerSizeSelected?.set(position, 0)
            val sizeList = ArrayList<EntryOptionWS>()
            val sizeVariants = item.sizeVariants
            if (sizeVariants != null) {
                sizeList.addAll(sizeVariants)
            }

            if (sizeList.isEmpty()) {
                val currentVariant = EntryOptionWS(false, item.code, false, null, null, item.isLaunchProduct, false,
                        null, item.title, false, item.priceData, false, false, false,
                        item.shipRestrictionDescription, item.shipRestrictionMessage, item.shippingRestrictionExists, item.size, false,
                        item.sku, item.stock, item.style, item.sizeVariants, item.width)
                sizeList.add(currentVariant)
            }

            holder.sizeAdapter = ArrayAdapter(context, R.layout.spinner_cart_selected_text_view_item, sizeList)
            holder.sizeAdapter?.setDropDownViewResource(R.layout.spinner_cart_drop_down_text_view_item)
            holder.itemView.spinner_size.isEnabled = (sizeList.size >= 1) && spinnersEnabled
            holder.itemView.spinner_size.adapter = holder.sizeAdapter
            // With a null entry size no selection is set, so the spinner stays at its default
            // first position.
            if (item.size != null) {
                holder.itemView.spinner_size.setSelection(getSize(holder.sizeAdapter, holder.itemView.spinner_size, item.size))
            }

            holder.itemView.spinner_size.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {
                }

                override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                    // The first callback comes from the initial selection, only later ones are user edits
                    spinnerSizeSelected?.let { sizeSelected ->
                        sizeSelected[position]++
                        if (sizeSelected[position] > 1) {
                            // Same edit path as the other size listener: the picked variant's code
                            // together with the entry's size and SKU.
                            val currentVariant = item.sizeVariants?.get(pos)
                            val entryNumber = item.entryNumber

                            val code = currentVariant?.code
                            val size = item.size
                            val sku = item.sku

                            if (code != null && size != null && sku != null) {
                                cartItemClickListener.onEdit(entryNumber, code, item.quantity, size, sku, PDPUtils.getGiftCardType(sku))
                            }
                        }
                    }
                    // Same selected-view formatting as the other size listener.
                    if (view == null) return
                    view as AppCompatTextView
                    val sizeStringWithSize = context.getString(R.string.cart_size_selection).formatWithMap(
                        mapOf(StringResourceTokenConstants.CART_ITEM_SIZE to parent.getItemAtPosition(pos).toString()))

                    view.text = sizeStringWithSize

                    if(spinnersEnabled) {
                        view.setTextColor(ContextCompat.getColor(context, R.color.icon_dropdown_fill_primary))
                    } else {
                        view.setTextColor(ContextCompat.getColor(context, R.color.color_tertiary_disabled_dark))
                    }
                }
            }
        }

        // Quantity is enabled only under spinnersEnabled, whatever the size spinner's state.
        holder.quantityAdapter = ArrayAdapter(context, R.layout.spinner_cart_selected_text_view_item, quantityList)
        holder.quantityAdapter?.setDropDownViewResource(R.layout.spinner_cart_drop_down_text_view_item)
        holder.itemView.spinner_quantity.isEnabled = spinnersEnabled
        holder.itemView.spinner_quantity.adapter = holder.quantityAdapter
        // Puts the spinner on the entry's quantity. An out-of-range quantity shows 1, as
        // getQuantity falls back to index 0.
        holder.itemView.spinner_quantity.setSelection(getQuantity(holder.quantityAdapter, holder.itemView.spinner_quantity, item.quantity))

        holder.itemView.spinner_quantity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                // The first callback comes from the initial selection, only later ones are user edits
                spinnerQuantity?.let { quantitySelected ->
                    quantitySelected[position]++
                    if (quantitySelected[position] > 1) {
                        // Tracked only for user changes, after the initial callback has been
                        // absorbed by the counter.
                        AppAnalytics.getInstance(context).trackEvent("event2")
                        val sizeVariants = item.sizeVariants
                        // The size sent with a quantity change comes from the size spinner's
                        // current position, but only when the variants carry sizes. Otherwise an
                        // empty string is sent.
                        val size = if (sizeVariants?.isNotEmpty().nullSafe() && sizeVariants?.get(0)?.size != null) {
                            sizeVariants?.get(holder.itemView.spinner_size.selectedItemPosition)?.size ?: ""
                        } else {
                            ""
                        }
                        val code = item.code
                        val sku = item.sku

                        if (code != null && sku != null) {
                            val entryNumber = item.entryNumber
                            // The quantity is read from the list by the selected index, so
                            // position 4 sends quantity 5.
                            val quantity = quantityList[holder.itemView.spinner_quantity.selectedItemPosition]

                            cartItemClickListener.onEdit(entryNumber, code, quantity, size, sku, PDPUtils.getGiftCardType(sku))
                        }
                    }
                }
                // A null view means there is no selected view to restyle, so the text and colour
                // updates are skipped.
                if (view == null) return
                view as AppCompatTextView
                val quantityStringWithQuantity = context.getString(R.string.cart_qty_selection).formatWithMap(
                    mapOf(StringResourceTokenConstants.CART_ITEM_QUANTITY to parent.getItemAtPosition(pos).toString()))

                view.text = quantityStringWithQuantity

                if(spinnersEnabled) {
                    view.setTextColor(ContextCompat.getColor(context, R.color.icon_dropdown_fill_primary))
                } else {
                    view.setTextColor(ContextCompat.getColor(context, R.color.color_tertiary_disabled_dark))
                }
                // The accessibility label repeats the chosen quantity through cart_qty_a11y,
                // separate from the visible text.
                view.setContentDescription(context.getString(R.string.cart_qty_a11y).formatWithMap(mapOf(StringResourceTokenConstants.CART_QUANTITY to parent.getItemAtPosition(pos).toString())))
            }
        }
    }
}
