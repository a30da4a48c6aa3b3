/*
 * Binds one row per cart entry of a single delivery-mode group on the checkout review screen,
 * reading only the ShippingMode and flags passed to the constructor. The row count comes from the
 * group's entries. shippingItemsList gives each row its package number, and its last element is
 * the package total. onBindViewHolder fills the product name and category (both split from the
 * title), the width, the image, the size and quantity, and the pickup store address. It then sets
 * the timeframe text, the gift card email details and the restriction notice, choosing each by the
 * group's DeliveryModeGroupEnum type. Because rows are recycled, most views get an explicit
 * visibility on every bind.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.cart.models.ShippingMode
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
import com.pelvarel.mobileapp.universalapplication.utils.PDPUtils
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogo
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupEnum
import kotlinx.android.synthetic.main.recycler_view_review_shipping_item.view.*

class ReviewShippingMethodItemAdapter(private val shippingModeItemData: ShippingMode,
                                      val shippingItemsList: List<Int>,
                                      val isS2HS2SProducts: Boolean,
                                      val isExpressShippingNotAllowed: Boolean) : RecyclerView.Adapter<ReviewShippingMethodItemAdapter.ViewHolder>() {

    // Holds no view references of its own; onBindViewHolder reaches the row's views through the
    // synthetic layout properties on itemView.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Returns the group's entry list, which may be null; onBindViewHolder indexes it directly by
    // adapter position.
    private fun getShipModeItemData():List<Entry>?{
        return shippingModeItemData.entries
    }

    // A null entry list yields zero rows, so onBindViewHolder is never called and its non-null
    // assertions on entries are not reached.
    override fun getItemCount(): Int {
        return shippingModeItemData.entries?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
         return ViewHolder(parent.inflate(R.layout.recycler_view_review_shipping_item))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding assumes position is within both the entries list and shippingItemsList; every
        // later use of item is null-guarded.
        val item = getShipModeItemData()?.get(position)
        holder.itemView.apply {
            var productName = ""
            var productCategory = ""

            // Missing name or category parts become empty strings, so the blank checks further
            // down hide the matching text views.
            item?.title?.let {
                val (name, category) = it.separateNameAndCategory()
                productName = name ?: ""
                productCategory = category ?: ""
            }

            // Ship-to-home and ship-from-store share one packages template, email delivery has its
            // own, and every other type (ship to store, pickup today) falls back to the pickup
            // template.
            val textPackages = when {
                shippingModeItemData.type == DeliveryModeGroupEnum.SHIP_TO_HOME || shippingModeItemData.type == DeliveryModeGroupEnum.SHIP_FROM_STORE ->  context.getString(R.string.checkout_review_s2h_delivery_packages)
                shippingModeItemData.type == DeliveryModeGroupEnum.EMAIL_DELIVERY ->  context.getString(R.string.checkout_review_email_packages)
                else -> context.getString(R.string.checkout_review_pickup_in_store_delivery_packages)
            }

            // Default package label is the list element at the same position, so shippingItemsList
            // must be at least as long as the entries list.
            var itemNumber = shippingItemsList[position].toString()

            // For ship-from-store and ship-to-store groups with fewer entries than list elements,
            // labels are taken from the tail instead. Example: list [1,2,3,4,5] with 2 entries
            // gives position 0 index 3 ("4") and position 1 index 4 ("5").
            if ((shippingModeItemData.type == DeliveryModeGroupEnum.SHIP_FROM_STORE || shippingModeItemData.type == DeliveryModeGroupEnum.SHIP_TO_STORE) && (shippingModeItemData.entries?.size!! < shippingItemsList.size)) {
                val position = (shippingItemsList.size - shippingModeItemData.entries?.size!!)  + position
                itemNumber = shippingItemsList[position].toString()
            }

            // The last element is read as the total package count, so the list must be non-empty.
            // A total of 1 hides the header; otherwise, for example, itemNumber "4" and total 5
            // fill the NUM_ITEMS and TOTAL_ITEMS tokens.
            val splitLastItem = shippingItemsList[shippingItemsList.size - 1]
            if (splitLastItem == 1) {
                tv_delivery_packages.visibility = View.GONE
            } else {
                tv_delivery_packages.text = textPackages.formatWithMap(mapOf(Pair(StringResourceTokenConstants.NUM_ITEMS, itemNumber), Pair(StringResourceTokenConstants.TOTAL_ITEMS, splitLastItem.toString())))
                tv_delivery_packages.visibility = View.VISIBLE
            }

            if (productName.isNotNullOrBlank()) {
                tv_shipping_method_name.visibility = View.VISIBLE
                tv_shipping_method_name.text = productName
            } else tv_shipping_method_name.visibility = View.GONE

            if (productCategory.isNotNullOrBlank()) {
                tv_shipping_method_category.visibility = View.VISIBLE
                tv_shipping_method_category.text = productCategory
            } else tv_shipping_method_category.visibility = View.GONE

            // Width is shown only when the entry carries a non-blank value.
            if (item?.width.isNotNullOrBlank()) {
                tv_shipping_method_width.visibility = View.VISIBLE
                tv_shipping_method_width.text = item?.width
            } else tv_shipping_method_width.visibility = View.GONE

            // With a sku, the image URL is built from it and the cart image width and height
            // integer resources, and a 0.1 size thumbnail loads first. Without a sku, the pending
            // request and the drawable are cleared so a recycled row does not keep the previous
            // product's image.
            item?.sku?.let {
                Glide.with(context)
                        .asBitmap()
                        .load(ProductImageUtils.getStandardImageFullUrl(context, it,
                                context.resources.getInteger(R.integer.native_shopping_cart_image_width_int),
                                context.resources.getInteger(R.integer.native_shopping_cart_image_height_int)))
                        .thumbnail(0.1f)
                        .apply(optionsFitCenterLogo())
                        .into(iv_shipping_method_image)
            } ?: run {
                Glide.with(context).clear(iv_shipping_method_image)
                iv_shipping_method_image.setImageDrawable(null)
            }

            // The quantity line is filled when item is null or its quantity is nonzero; a zero
            // quantity leaves the view's text as it was. When size is non-blank, the visible text
            // gets a prefix of the size template plus the divider string, with two spaces on each
            // side of the divider.
            if (item==null || item.quantity != 0 ){
                val productSize =if(item?.size.isNotNullOrBlank()){
                    (context.getString(R.string.generic_size_selection).formatWithMap(mapOf(
                            Pair(StringResourceTokenConstants.CART_ITEM_SIZE, item?.size)))) + "  " +context.getString(R.string.divider_item) + "  "
                }else{
                    ""
                }
                val quantityWithText = context.getString(R.string.checkout_review_quantity_text).formatWithMap(mapOf(
                        Pair(StringResourceTokenConstants.CART_ITEM_QUANTITY, item?.quantity.toString().plus(""))))
                val quantitySizeText = productSize+quantityWithText
                tv_shipping_method_qty_size.text = quantitySizeText
                // The spoken description always includes the size template, even for a blank size,
                // and uses the cart_qty_a11y template instead of the visible quantity wording.
                tv_shipping_method_qty_size.contentDescription = (context.getString(R.string.generic_size_selection).formatWithMap(mapOf(
                        Pair(StringResourceTokenConstants.CART_ITEM_SIZE, item?.size)))) + context.getString(R.string.cart_qty_a11y).formatWithMap(mapOf(
                        Pair(StringResourceTokenConstants.CART_QUANTITY, item?.quantity.toString().plus(""))))
            }

            // Only pickup-style groups set the timeframe views and the store address block here.
            if (shippingModeItemData.type == DeliveryModeGroupEnum.SHIP_TO_STORE || shippingModeItemData.type == DeliveryModeGroupEnum.PICKUP_TODAY) {
                // True only for ship-to-store groups whose delivery mode code contains "-s2s";
                // nullSafe turns the nullable contains result into a plain Boolean.
                val condition = shippingModeItemData.type == DeliveryModeGroupEnum.SHIP_TO_STORE && shippingModeItemData.deliveryModeGroupWS?.code?.contains("-s2s").nullSafe()
                if (condition){
                    // Nests the delivery mode name and cost template inside the
                    // pickup-availability template.
                    with(tv_available_timeframe) {
                        this.text = context.getString(R.string.cart_available_for_pickup_in).formatWithMap(mapOf(
                                Pair(StringResourceTokenConstants.CART_EXPECTED_TO_SHIP_IN, context.getString(R.string.checkout_delivery_mode_spinner).formatWithMap(mapOf(Pair(StringResourceTokenConstants.DELIVERY_MODE_NAME,shippingModeItemData.deliveryModeGroupWS?.name),Pair(StringResourceTokenConstants.DELIVERY_MODE_COST,shippingModeItemData.deliveryModeGroupWS?.formattedValue)))
                                )))}
                    tv_available_timeframe.visibility = View.VISIBLE
                    tv_available_today_timeframe.visibility = View.GONE
                } else if (shippingModeItemData.type == DeliveryModeGroupEnum.PICKUP_TODAY) {
                    tv_available_timeframe.visibility = View.GONE
                    tv_available_today_timeframe.visibility = View.VISIBLE
                }

                // The store block is shown only when the entry has a pickup address; the street
                // text is set only when line1 is non-blank.
                if(item?.deliveryPointOfService?.address!=null){
                    cl_bopis_store.visibility=View.VISIBLE
                    tv_pick_up_store_street_address.visibility=View.VISIBLE
                    tv_pick_up_store_city_state.visibility=View.VISIBLE
                    if(item.deliveryPointOfService?.address?.line1.isNotNullOrBlank()){
                        tv_pick_up_store_street_address.text= item.deliveryPointOfService?.address?.line1.toTitleCase()
                    }
                    // The city, state and zip form needs all three values; the state short code is
                    // uppercased with the locale from LocaleUtils. The spoken description swaps in
                    // the region's full name and the spaced postal code form.
                    if(item.deliveryPointOfService?.address?.town.isNotNullOrBlank()&&item.deliveryPointOfService?.address?.region?.isocodeShort.isNotNullOrBlank()&&item.deliveryPointOfService?.address?.postalCode.isNotNullOrBlank()){
                        tv_pick_up_store_city_state.text= context.getString(R.string.generic_city_state_zipcode).formatWithMap(
                                mapOf(
                                        Pair(StringResourceTokenConstants.CITY,item.deliveryPointOfService?.address?.town.toTitleCase()),
                                        Pair(StringResourceTokenConstants.STATE,item.deliveryPointOfService?.address?.region?.isocodeShort?.uppercase(LocaleUtils.getLocaleEncode(context))),
                                        Pair(StringResourceTokenConstants.ZIP_CODE,item.deliveryPointOfService?.address?.postalCode)
                                )
                        )
                        tv_pick_up_store_city_state.contentDescription = context.getString(R.string.generic_city_state_zipcode).formatWithMap(mapOf(Pair(StringResourceTokenConstants.CITY,item.deliveryPointOfService?.address?.town.toTitleCase()), Pair(StringResourceTokenConstants.STATE,item.deliveryPointOfService?.address?.region?.name),(Pair(StringResourceTokenConstants.ZIP_CODE,item.deliveryPointOfService?.address?.postalCode.formatSpacingNumbers()))))
                    }
                    else if (item.deliveryPointOfService?.address?.town.isNotNullOrBlank() && item.deliveryPointOfService?.address?.postalCode.isNotNullOrBlank()) {
                        tv_pick_up_store_city_state.text= context.getString(R.string.generic_city_zip).formatWithMap(mapOf(
                                Pair(StringResourceTokenConstants.CITY, item.deliveryPointOfService?.address?.town.toTitleCase()),
                                Pair(StringResourceTokenConstants.ZIP_CODE, item.deliveryPointOfService?.address?.postalCode)
                        ))
                        tv_pick_up_store_city_state.contentDescription = item.deliveryPointOfService?.address?.town.plus(" ")+item.deliveryPointOfService?.address?.postalCode.formatSpacingNumbers()
                    }
                }
                else cl_bopis_store.visibility=View.GONE
            }
            // Runs after the pickup block and overwrites any timeframe text set there for
            // ship-to-store groups. Inside this branch isS2HS2SProducts is already true, so name
            // is always the formatted name and cost.
            if(isS2HS2SProducts && shippingModeItemData.type == DeliveryModeGroupEnum.SHIP_TO_STORE){
                val name = if (isS2HS2SProducts) context.getString(R.string.checkout_delivery_mode_spinner).formatWithMap(mapOf(
                        Pair(StringResourceTokenConstants.DELIVERY_MODE_NAME,shippingModeItemData.deliveryModeGroupWS?.name),
                        Pair(StringResourceTokenConstants.DELIVERY_MODE_COST,shippingModeItemData.deliveryModeGroupWS?.formattedValue)
                ))
                else shippingModeItemData.deliveryModeGroupWS?.name
                tv_available_timeframe.visibility = View.VISIBLE
                tv_available_timeframe.text = context.getString(R.string.cart_available_for_pickup_in).formatWithMap(mapOf(
                        Pair(StringResourceTokenConstants.CART_EXPECTED_TO_SHIP_IN, name)
                ))
                // The shipping speed note is made visible only in this branch.
                tv_shipping_speed_info.visibility = View.VISIBLE
            }
            else if (shippingModeItemData.type == DeliveryModeGroupEnum.SHIP_FROM_STORE) {

                // Ship-from-store rows show an arrival estimate built from the delivery mode name
                // and cost.
                tv_available_timeframe.visibility = View.VISIBLE
                with(tv_available_timeframe) {
                    this.text = context.getString(R.string.checkout_review_arrives_in).formatWithMap(mapOf(
                            Pair(StringResourceTokenConstants.CART_EXPECTED_TO_ARRIVE_IN,
                                    context.getString(R.string.checkout_delivery_mode_spinner).formatWithMap(mapOf(Pair(StringResourceTokenConstants.DELIVERY_MODE_NAME,shippingModeItemData.deliveryModeGroupWS?.name),Pair(StringResourceTokenConstants.DELIVERY_MODE_COST,shippingModeItemData.deliveryModeGroupWS?.formattedValue)))
                            )))}
            }
            else if(shippingModeItemData.type == DeliveryModeGroupEnum.EMAIL_DELIVERY){
                // Email delivery hides the quantity, category and width views and shows the email
                // time frame. The recipient, sender and email views are reset first, so a recycled
                // row shows none of a previous card's details.
                tv_shipping_method_qty_size.visibility=View.GONE
                tv_shipping_method_category.visibility=View.GONE
                tv_shipping_method_width.visibility=View.GONE
                tv_email_delivery_time_frame.visibility=View.VISIBLE
                tv_recipient_email.visibility=View.GONE
                tv_recipient_email.text=""
                clg_recipient.visibility=View.GONE
                clg_sender.visibility=View.GONE
                // Only gift card skus show recipient details. Attributes keyed "TO", "FROM" and
                // "EMAIL" fill the recipient, sender and email views; other keys are ignored, and
                // a repeated key leaves its last value.
                if(PDPUtils.isGiftCard(item?.sku.ifNull())){
                    tv_recipient_email.visibility= View.VISIBLE
                    item?.additionalAttributes?.entry?.apply {
                        if (isNotEmpty()) {
                            for (i in 0..lastIndex) {
                                when (this[i].key) {
                                    "TO" -> {
                                        clg_recipient.visibility = View.VISIBLE
                                        tv_recipient.text = this[i].value.ifNull()
                                    }
                                    "FROM" -> {
                                        clg_sender.visibility = View.VISIBLE
                                        tv_sender.text = this[i].value.ifNull()
                                    }
                                    "EMAIL" -> {
                                        tv_recipient_email.text = context.getString(R.string.delivery_email_recipient_email).formatWithMap(
                                                mapOf(Pair(StringResourceTokenConstants.CART_GIFT_CARD_RECIPIENT_EMAIL, this[i].value.ifNull())))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The restriction notice always shows for ship-from-store, and for ship-to-home only
            // when express shipping is not allowed.
            if ((isExpressShippingNotAllowed && shippingModeItemData.type == DeliveryModeGroupEnum.SHIP_TO_HOME) || shippingModeItemData.type == DeliveryModeGroupEnum.SHIP_FROM_STORE) {
                tv_shipping_restriction.visibility = View.VISIBLE
            } else {
                tv_shipping_restriction.visibility = View.GONE
            }
        }
    }
}
