/*
 * Binds each cart entry to one row of the cart list: labels, name, prices, variant text,
 * fulfillment details and the product image. All work happens in a single onBindViewHolder pass
 * that first sets what the row shows, then wires click handlers. Those handlers never change the
 * cart themselves; quantity and fulfillment changes go out as modified copies of the item through
 * onQtyEdited, store selection goes through onStoreLocatorRequested, and removal and image taps go
 * through cartItemClickListener. cartItems is read only at count and bind time, so a replaced list
 * appears after the RecyclerView is told the data changed.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.ifNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.priceRemoveTrailingZeros
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.RecyclerViewItemCoreCartBinding
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreTransactions
import com.pelvarel.mobileapp.universalapplication.utils.PCorePDPUtils
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogo
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import io.realm.Realm

/**
 * The context is used only during construction, to build the layout inflater and the Glide request
 * manager. The three lambdas and the listener are the only ways a row reports user actions back to
 * the owner of the list.
 */
class CCoreCartRecyclerViewAdapter(
    var cartItems: List<CCoreCartItemsWS>?,
    context: Context,
    private val cartItemClickListener: CCoreCartItemClickListener,
    private val onQtyEdited: ((CCoreCartItemsWS) -> Unit),
    private val onStoreLocatorRequested: ((CCoreCartItemsWS) -> Unit),
    private val onShowDiscountDialog: (() -> Unit)
) : RecyclerView.Adapter<CCoreCartRecyclerViewAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * One RequestManager is shared by all rows, so a later bind of a recycled row can clear a load
     * that an earlier bind started on the same ImageView.
     */
    private val glideRequestBuilder: RequestManager = Glide.with(context)

    /**
     * Holds the generated view binding, so bind code reaches every row view as a field.
     */
    class ViewHolder(val binding: RecyclerViewItemCoreCartBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Runs in a fixed order: badges, name, price, variant, promotion, quantity, fulfillment block,
     * image, then click handlers. Later steps can override visibility set by earlier ones. For
     * example, freeShippingText is set from the item first, but the pickup branches hide it again.
     */
    @Suppress("LongMethod")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // cartItem is null only when cartItems is null. Every read below uses safe calls, so a
        // null item falls through to the hidden or default branches.
        val cartItem = cartItems?.get(position)
        val binding = viewHolder.binding

        // Each label is shown or hidden on every bind, so a recycled row keeps none from an
        // earlier item.
        if (cartItem?.excludedFromDiscount.nullSafe()) {
            binding.excludedFromDiscountText.visibility = View.VISIBLE
            // The listener is replaced on every bind where the label is visible. When the label is
            // gone, any earlier listener stays attached but cannot be tapped.
            binding.excludedFromDiscountText.setOnClickListener {
                onShowDiscountDialog.invoke()
            }
        } else {
            binding.excludedFromDiscountText.visibility = View.GONE
        }

        if (cartItem?.freeShipping.nullSafe()) {
            binding.freeShippingText.visibility = View.VISIBLE
        } else {
            binding.freeShippingText.visibility = View.GONE
        }

        // Built from a localized label followed by the item name, so screen readers name the
        // product behind the image.
        binding.ivItemImage.contentDescription =
            "${viewHolder.itemView.context.getString(R.string.cart_product_icon_a11y)} ${cartItem?.name}"

        if (cartItem?.name.isNotNullOrBlank()) {
            binding.tvItemName.visibility = View.VISIBLE
            // E-gift cards keep their full name. Other names are cut at the first hyphen, so
            // "Runner - Blue" shows "Runner ". A name with no hyphen is shown whole, because
            // substringBefore returns the entire string when the delimiter is missing.
            if (PCorePDPUtils.isEGiftCard(cartItem?.sku)) binding.tvItemName.text = cartItem?.name
            else binding.tvItemName.text = cartItem?.name?.substringBefore("-")
        } else {
            binding.tvItemName.visibility = View.GONE
        }

        // A sale is shown only when the current value is below the original price. With value 80
        // and original 100, the sale group shows both formatted prices. With 100 and 100, only the
        // single price view is shown.
        if ((cartItem?.priceData?.value.ifNull()) < (cartItem?.priceData?.originalPrice.ifNull())) {
            binding.clgSalePrice.visibility = View.VISIBLE
            binding.tvPrice.visibility = View.GONE
            binding.tvSalePrice.text =
                cartItem?.priceData?.formattedValue.priceRemoveTrailingZeros()
            binding.tvOriginalPrice.text =
                cartItem?.priceData?.formattedOriginalPrice.priceRemoveTrailingZeros()
        } else {
            binding.clgSalePrice.visibility = View.GONE
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPrice.text = cartItem?.priceData?.formattedValue.priceRemoveTrailingZeros()
        }

        // Colorway is hidden for electronic items even when it is present.
        if (cartItem?.fulfillmentType != "ELECTRONIC" && cartItem?.colorway.isNotNullOrBlank()) {
            binding.tvProductColorway.visibility = View.VISIBLE
            binding.tvProductColorway.text = cartItem?.colorway
        } else {
            binding.tvProductColorway.visibility = View.GONE
        }

        // Only the first promotion whose isMember is exactly true is shown. A null isMember does
        // not match.
        cartItem?.appliedPromotions?.find { it.isMember == true }?.let { promo ->
            binding.tvAppliedPromotionDescription.visibility = View.VISIBLE
            binding.tvAppliedPromotionDescription.text = promo.description
        } ?: run {
            binding.tvAppliedPromotionDescription.visibility = View.GONE
        }

        // The lambda keeps the item from this bind, so a tap always refers to the row's current
        // data.
        binding.editPickupButton.setOnClickListener {
            cartItem?.let { onStoreLocatorRequested.invoke(it) }
        }

        // The popup is built fresh on each tap from the item bound at that time.
        binding.qtySection.setOnClickListener { view ->
            val popupMenu = PopupMenu(view.context, view)
            (1..10).forEach {
                // Options run from 1 to 10, and the current quantity gets a check mark prefix. A
                // quantity of 3 adds "✓ 3" and nine plain numbers.
                val quantityTitle = if (cartItem?.quantity == it) {
                    "✓ $it"
                } else {
                    "$it"
                }
                popupMenu.menu.add(quantityTitle)
                // The accessibility announcement fires while the menu is being built, once for the
                // option that matches the current quantity.
                if (cartItem?.quantity == it) {
                    val selectMoreQuantity = viewHolder.itemView.context.getString(
                        R.string.cart_qty_a11y
                    )
                        .formatWithMap(mapOf("quantity" to "$it"))
                    val selectedOption =
                        viewHolder.itemView.context.getString(R.string.message_center_delete_options_title)
                    view.announceForAccessibility("$selectMoreQuantity $selectedOption")
                }
            }
            // The chosen title is turned back into a number by stripping the check mark prefix, so
            // "✓ 3" and "3" both give 3. The handler returns true only when an item is bound.
            popupMenu.setOnMenuItemClickListener { selectedOption ->
                cartItem?.let { posItem ->
                    var quantity = Integer.parseInt(
                        selectedOption.title!!.toString().replace("✓ ", "")
                    )
                    // Sends a copy with the new quantity. The bound item is left unchanged, and
                    // the owner decides how to apply the edit.
                    onQtyEdited.invoke(posItem.copy(quantity = quantity))
                    true
                } ?: false
            }
            popupMenu.show()
        }

        // Set by the shipping branches below and read later by the fulfillment popup. The lambda
        // captures the variable itself, so it sees the value left at the end of this bind.
        var isShipping = false
        // Falls back to quantity 1 in the spoken description when the item has no quantity.
        binding.qtySection.contentDescription =
            viewHolder.itemView.context.getString(R.string.cart_qty_a11y)
                .formatWithMap(mapOf("quantity" to (cartItem?.quantity ?: 1).toString()))

        if (cartItem?.fulfillmentType == "ELECTRONIC") {
            // For electronic items, only the quantity message is set, and only when the quantity
            // is positive. Gender and size are not shown.
            if (cartItem?.quantity.checkForNull() > 0) {
                val message = viewHolder.itemView.context.getString(R.string.ccore_cart_qty)
                    .formatWithMap(mapOf("quantity" to "${cartItem?.quantity}"))
                binding.qtyText.text = message
            }
        } else {
            if (cartItem?.gender.isNotNullOrBlank() || cartItem?.size.isNotNullOrBlank() ||
                cartItem?.quantity.checkForNull() > 0
            ) {
                // Style collects gender and size, each followed by a space. Gender "Men's" and
                // size "10" give "Men's 10 ". An item with only a size gives "10 ".
                var style = ""

                if (cartItem?.gender.isNotNullOrBlank()) {
                    style = "${cartItem?.gender} "
                }
                if (cartItem?.size.isNotNullOrBlank()) {
                    style += "${cartItem?.size} "
                }

                if (cartItem?.quantity.checkForNull() > 0) {
                    val message = viewHolder.itemView.context.getString(R.string.ccore_cart_qty)
                        .formatWithMap(mapOf("quantity" to "${cartItem?.quantity}"))
                    binding.qtyText.text = message
                }

                binding.tvProductGenderSizeQty.visibility = View.VISIBLE
                binding.tvProductGenderSizeQty.text = style

                // The spoken product text is the colorway followed by the style string. It is
                // reused below in the remove button description.
                val productDescText = "${cartItem?.colorway} $style"
                binding.description.contentDescription = productDescText

                val removeBtnLabel =
                    viewHolder.itemView.context.getString(R.string.ccore_cart_remove)
                // Joins the remove label, the item name and the product text. The result is then
                // inserted as the productName placeholder of that same label string.
                val removeFromCartDescription = "$removeBtnLabel${cartItem?.name} $productDescText"
                binding.btnRemove.contentDescription =
                    removeBtnLabel.formatWithMap(mapOf("productName" to removeFromCartDescription))
            } else {
                binding.tvProductGenderSizeQty.visibility = View.GONE
            }
        }

        // The quantity selector is visible by default. Only an electronic item with a recipient
        // email hides it, and shows the arrival text instead.
        binding.qtySection.visibility = View.VISIBLE
        if (cartItem?.fulfillmentType == "ELECTRONIC") {
            val to = cartItem?.giftCardAttributes?.email
            if (to.isNotNullOrBlank()) {
                binding.electronicArrivalText.visibility = View.VISIBLE
                binding.electronicArrivalText.text = viewHolder.itemView.context.getString(
                    R.string.ccore_cart_electronic_arrival
                )
                    .formatWithMap(mapOf("recipientEmail" to cartItem?.giftCardAttributes?.email))
                binding.qtySection.visibility = View.GONE
            }
            binding.nonElectronicArrivalText.visibility = View.GONE
        } else if (cartItem?.fulfillmentType == "PICKUP_IN_STORE") {
            if (cartItem?.deliveryPointOfService?.displayName != null) {
                binding.nonElectronicArrivalText.visibility = View.VISIBLE
                binding.shipOrPickupLabel.text = viewHolder.itemView.context.getString(
                    R.string.native_shopping_pick_up_in_store
                )
                binding.shipOrPickupText.text = viewHolder.itemView.context.getString(
                    R.string.generic_pick_up
                )
                binding.pickupDetailsSection.visibility = View.VISIBLE
                // Free shipping does not apply to pickup, so the badge set earlier is hidden here.
                binding.freeShippingText.visibility = View.GONE
                binding.storeName.text = cartItem?.deliveryPointOfService?.displayName
                binding.editPickupButton.contentDescription = "${
                    viewHolder.itemView.context.getString(
                        R.string.generic_edit
                    )
                } " +
                    "${cartItem?.deliveryPointOfService?.displayName}"
                binding.addressFirstLine.text =
                    cartItem?.deliveryPointOfService?.address?.line1
                // Produces "city, region postal" from the store address. Each missing part is
                // rendered by string interpolation.
                binding.addressSecondLine.text =
                    "${cartItem?.deliveryPointOfService?.address?.city}, " +
                        "${cartItem?.deliveryPointOfService?.address?.regionIsocodeShort} " +
                        "${cartItem?.deliveryPointOfService?.address?.postalCode}"

                // Reads the two address text views back, so the spoken address matches what is
                // displayed. It is cleared when the store has no address.
                binding.addrSection.contentDescription =
                    if (cartItem?.deliveryPointOfService?.address != null) {
                        "${binding.addressFirstLine.text} " +
                            "${binding.addressSecondLine.text}"
                    } else {
                        null
                    }
            }
        } else if (cartItem?.deliveryModes?.isNotEmpty().nullSafe()) {
            val selectedDeliveryMode =
                cartItem?.deliveryModes?.firstOrNull { it.selected.nullSafe() }
            // Nothing in this branch runs unless a selected mode exists, its estimated day is
            // non-blank, and TimeUtils can turn that day into an arrival date.
            if (cartItem != null && selectedDeliveryMode != null &&
                selectedDeliveryMode.estimatedDay.isNotNullOrBlank() &&
                TimeUtils.getArrivalDate(
                    viewHolder.itemView.context,
                    selectedDeliveryMode.estimatedDay.ifNull()
                ) != null
            ) {
                // Ship-to-store items reuse the pickup layout, but their text depends on a stored
                // preference flag.
                if (cartItem.fulfillmentType == "SHIP_TO_STORE") {
                    if (cartItem.deliveryPointOfService?.displayName != null) {
                        binding.nonElectronicArrivalText.visibility = View.VISIBLE
                        binding.shipOrPickupLabel.text = viewHolder.itemView.context.getString(
                            R.string.delivery_pickup_in_store
                        )
                        // With the flag off or unset, the text shows the selected mode's speed
                        // description. With it on, the text shows the computed arrival date and
                        // the title-cased store name.
                        binding.shipOrPickupText.text =
                            if (!PrefManager.getBooleanPreference(
                                    viewHolder.itemView.context,
                                    "enable_feature_edd_specific_messaging",
                                    false
                                )
                            ) {
                                viewHolder.itemView.context.getString(
                                    R.string.ccore_checkout_flow_s2s_time_frame
                                ).formatWithMap(
                                    mapOf(
                                        "pickupSpeed" to cartItem.deliveryModes
                                            ?.firstOrNull { it.selected.nullSafe() }?.description
                                    )
                                )
                            } else {
                                // Looks up the same selected mode again, so it yields the date
                                // already checked as non-null in the enclosing condition.
                                val expectedTimeOfArrival = TimeUtils.getArrivalDate(
                                    viewHolder.itemView.context,
                                    cartItem.deliveryModes
                                        ?.firstOrNull { it.selected.nullSafe() }
                                        ?.estimatedDay.ifNull()
                                )
                                viewHolder.itemView.context.getString(R.string.ccore_cart_pickup_on)
                                    .formatWithMap(
                                        mapOf(
                                            "expectedToArriveBy" to expectedTimeOfArrival,
                                            "storeName" to cartItem
                                                .deliveryPointOfService
                                                ?.displayName.toTitleCase()
                                        )
                                    )
                            }
                        binding.pickupDetailsSection.visibility = View.VISIBLE
                        binding.freeShippingText.visibility = View.GONE
                        binding.storeName.text =
                            cartItem.deliveryPointOfService?.displayName
                        binding.editPickupButton.contentDescription = "${
                            viewHolder.itemView.context.getString(
                                R.string.generic_edit
                            )
                        } " +
                            "${cartItem.deliveryPointOfService?.displayName}"
                        binding.addressFirstLine.text =
                            cartItem.deliveryPointOfService?.address?.line1
                        binding.addressSecondLine.text =
                            "${cartItem.deliveryPointOfService?.address?.city}, " +
                                "${cartItem.deliveryPointOfService?.address?.regionIsocodeShort} " +
                                "${cartItem.deliveryPointOfService?.address?.postalCode}"

                        binding.addrSection.contentDescription =
                            if (cartItem.deliveryPointOfService?.address != null) {
                                "${binding.addressFirstLine.text} " +
                                    "${binding.addressSecondLine.text}"
                            } else {
                                null
                            }
                    }
                } else {
                    // Any other fulfillment type with a dated delivery mode is shown as shipping.
                    // It marks isShipping so the popup checks the ship-to-home option.
                    binding.nonElectronicArrivalText.visibility = View.VISIBLE
                    isShipping = true
                    binding.shipOrPickupLabel.text = viewHolder.itemView.context.getString(
                        R.string.reservation_entry_ship_to_me_title
                    )
                    binding.shipOrPickupText.text = viewHolder.itemView.context.getString(
                        R.string.ccore_checkout_flow_arrival_time_frame
                    )
                        .formatWithMap(mapOf("deliveryModeSpeed" to "${selectedDeliveryMode.description}"))
                    binding.pickupDetailsSection.visibility = View.GONE
                    // The badge is only turned on here, never off. Its earlier state from the top
                    // of the method stands otherwise.
                    if (cartItem.freeShipping.nullSafe()) {
                        binding.freeShippingText.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // Items with no delivery modes, and not electronic or pickup, fall back to a generic
            // delivery title with no date.
            binding.nonElectronicArrivalText.visibility = View.VISIBLE
            isShipping = true
            binding.shipOrPickupLabel.text = viewHolder.itemView.context.getString(
                R.string.reservation_entry_ship_to_me_title
            )
            binding.shipOrPickupText.text = viewHolder.itemView.context.getString(
                R.string.ccore_checkout_flow_delivery_title
            )
            binding.pickupDetailsSection.visibility = View.GONE
            if (cartItem?.freeShipping.nullSafe()) {
                binding.freeShippingText.visibility = View.VISIBLE
            }
        }

        // The let block returns the Glide target from into(), which is not null. So the comparison
        // with null holds only when the item has no SKU. In that case the pending load and the
        // drawable are cleared, so a recycled row shows no earlier product image.
        if (cartItem?.sku?.let {
                glideRequestBuilder
                    .asBitmap()
                    .load(
                        ProductImageUtils.getStandardImage(
                            sku = it,
                            context = viewHolder.itemView.context,
                            width = viewHolder.itemView.context.resources.getInteger(
                                R.integer.native_shopping_cart_image_width_int
                            ),
                            height = viewHolder.itemView.context.resources.getInteger(
                                R.integer.native_shopping_cart_image_height_int
                            )
                        )
                    )
                    .thumbnail(0.1f)
                    .apply(optionsFitCenterLogo())
                    .into(binding.ivItemImage)
            } == null
        ) {
            glideRequestBuilder.clear(binding.ivItemImage)
            binding.ivItemImage.setImageDrawable(null)
        }

        // Remove and image taps are wired only for a bound item. Removal is reported only when the
        // item has a cartItemId, passed as the second argument.
        cartItem?.let { item ->
            binding.btnRemove.setOnClickListener {
                item.cartItemId?.let { productCode ->
                    cartItemClickListener.onDelete(
                        item.name.ifNull(),
                        productCode,
                        item
                    )
                }
            }
            binding.ivItemImage.setOnClickListener {
                cartItemClickListener.onProductImageClick(item)
            }
        }
        // The fulfillment choice popup is offered only for items that can be shipped or picked up.
        if (cartItem?.fulfillmentType != "ELECTRONIC") {
            binding.nonElectronicArrivalText.setOnClickListener {
                val popupMenu = PopupMenu(it.context, it)
                // The check mark marks ship-to-home as the current choice when this bind took a
                // shipping branch.
                val shipToHomeTitle =
                    (if (isShipping) "✓ " else "") + viewHolder.itemView.context.getString(R.string.delivery_ship_to_home)
                popupMenu.menu.add(shipToHomeTitle)
                popupMenu.menu.add(
                    viewHolder.itemView.context.getString(R.string.native_shopping_pick_up_in_store)
                )
                popupMenu.setOnMenuItemClickListener popup@{ selectedOption ->
                    if (cartItem != null) {
                        // Matches the ship-to-home option with or without the check mark prefix.
                        // Any other title is treated as the pickup option.
                        if (selectedOption.title == "✓ " +
                            viewHolder.itemView.context.getString(R.string.delivery_ship_to_home) ||
                            selectedOption.title == viewHolder.itemView.context.getString(R.string.delivery_ship_to_home)
                        ) {
                            // Switching to ship-to-home sends a copy with the fulfillment type
                            // changed and the store id cleared.
                            onQtyEdited.invoke(
                                cartItem.copy(
                                    fulfillmentType = "BOSS",
                                    storeId = null
                                )
                            )
                        } else {
                            // Pickup uses the preferred store saved in the default Realm instance.
                            val realm = Realm.getDefaultInstance()
                            val store =
                                PreferredStoreTransactions.getPreferredStoreDB(realm)
                            // With no saved store id, the owner is asked to let the user pick a
                            // store. Otherwise a copy is sent with pickup fulfillment and that
                            // store id.
                            if (store?.storeId == null) {
                                onStoreLocatorRequested.invoke(cartItem)
                            } else {
                                onQtyEdited.invoke(
                                    cartItem.copy(
                                        fulfillmentType = "PICKUP_IN_STORE",
                                        storeId = store.storeId
                                    )
                                )
                            }
                        }
                        // Returning true marks the menu click as handled. Returning false leaves
                        // it unhandled when no item is bound.
                        true
                    } else {
                        false
                    }
                }
                popupMenu.show()
            }
        }
    }

    /**
     * The row count follows the current list. checkForNull resolves the count when cartItems is
     * null.
     */
    override fun getItemCount() = cartItems?.size.checkForNull()

    @Suppress("LongMethod")
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the parent so the row gets its layout parameters. It is not attached here,
        // because RecyclerView attaches rows itself.
        val binding = RecyclerViewItemCoreCartBinding.inflate(inflater, viewGroup, false)
        return ViewHolder(binding)
    }
}
