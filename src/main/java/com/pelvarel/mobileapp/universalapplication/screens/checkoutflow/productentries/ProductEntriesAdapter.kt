/*
 * Binds each checkout order entry to one product row: a product image, name and category, color,
 * width, size and quantity, a shipping line and a total price. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder fills it from productEntries at the given position. The delivery
 * text comes from the adapter-wide deliveryModeName only in the "fleu" build flavor, and from each
 * entry's own deliveryMode otherwise.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.productentries

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.extensions.inflate
import com.pelvarel.mobileapp.core.utils.separateNameAndCategory
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogo
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.CART_ITEM_SIZE
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.CART_QUANTITY
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.ORDER_PRODUCT_QTY
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.ORDER_PRODUCT_SIZE
import com.pelvarel.mobileapp.webservice.models.EntryWS

import kotlinx.android.synthetic.main.recyclerview_item_product_entry.view.*

class ProductEntriesAdapter(
    var productEntries: List<EntryWS>,
    var deliveryModeName: String? = null
) :
    RecyclerView.Adapter<ProductEntriesAdapter.ViewHolder>() {

    // Holds no view references of its own; the synthetic accessors look up child views on itemView
    // each time onBindViewHolder runs.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Every row uses the same layout, so viewType is ignored.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            parent inflate R.layout.recyclerview_item_product_entry
        )

    @Suppress("NestedBlockDepth")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        with(holder.itemView) {

            // Indexes the list directly, so position must be below productEntries.size, which
            // getItemCount guarantees. Inside apply, product, quantity, deliveryMode and
            // totalPrice refer to this entry.
            productEntries[position].apply {

                //Product Image
                val productImage = product?.baseOptions?.getOrNull(1)?.selected?.sku?.let {
                    // The image SKU comes from baseOptions index 1, while name, color, width and
                    // size all come from index 0. getOrNull(1) yields no image if baseOptions has
                    // fewer than two elements.
                    Glide.with(context).asBitmap()
                        .load(
                            ProductImageUtils.getStandardImageFullUrl(
                                context = context, sku = it,
                                widthPixels = context.resources.getInteger(R.integer.native_shopping_cart_image_width_int),
                                heightPixels = context.resources.getInteger(R.integer.native_shopping_cart_image_height_int)
                            )
                        )
                        .thumbnail(0.1f)
                        .apply(optionsFitCenterLogo())
                        .into(iv_product)
                }

                // into returns a non-null target whenever a load started, so null means there was
                // no image SKU. Views are recycled, so clearing cancels any pending load for a
                // previous row, and clearing the drawable keeps that row's image from staying
                // visible.
                if (productImage == null) {
                    Glide.with(context).clear(iv_product)
                    iv_product.setImageDrawable(null)
                }

                // Full product name split to separate product Name and Category
                val fullProductName = product?.baseOptions?.get(0)?.selected?.name
                // Assumes baseOptions, when present, has at least one element, because get(0) is
                // used here and below. The name and category shown come from the pair destructured
                // from the result.
                val (productName, productCategory) = fullProductName.separateNameAndCategory()

                tv_product_name.text = productName
                tv_product_category.text = productCategory

                //Product Color
                tv_product_color.text = product?.baseOptions?.get(0)?.selected?.style

                tv_product_width.text = product?.baseOptions?.get(0)?.selected?.width

                //Size and Quantity Details
                product?.baseOptions?.get(0)?.selected?.size?.let {
                    // The template tokens are filled from the map. For example, with size "9" and
                    // quantity 2, ORDER_PRODUCT_SIZE becomes "9" and ORDER_PRODUCT_QTY becomes
                    // "2".
                    tv_product_size_qty.text = context.getString(R.string.checkout_order_summary_size_qty)
                        .formatWithMap(
                            mapOf(
                                ORDER_PRODUCT_SIZE to product?.baseOptions?.get(0)?.selected?.size,
                                ORDER_PRODUCT_QTY to quantity.toString()
                            )
                        )
                    // The size and quantity descriptions are joined with no separator, so any
                    // spacing has to come from the string resources.
                    tv_product_size_qty.contentDescription =
                        context.getString(R.string.generic_size_selection)
                            .formatWithMap(
                                mapOf(
                                    CART_ITEM_SIZE to product?.baseOptions?.get(0)?.selected?.size.toString()
                                )
                            )+context.getString(R.string.cart_qty_a11y)
                            .formatWithMap(
                                mapOf(
                                    CART_QUANTITY to quantity.toString()
                                )
                            )
                } ?: run {
                    // When there is no size, only the quantity is shown and described.
                    tv_product_size_qty.contentDescription =
                        context.getString(R.string.cart_qty_a11y)
                            .formatWithMap(
                                mapOf(
                                    CART_QUANTITY to quantity.toString()
                                )
                            )
                    tv_product_size_qty.text =
                        context.getString(R.string.checkout_order_summary_qty)
                            .formatWithMap(
                                mapOf(
                                    ORDER_PRODUCT_QTY to quantity.toString()
                                )
                            )
                }
                //Delivery Mode
                if (BuildConfig.FLAVOR == "fleu")
                    // In this flavor, every row shows the same constructor-supplied name and
                    // ignores the entry's own delivery mode. A null deliveryModeName leaves the
                    // field empty.
                    tv_product_shipping.text = deliveryModeName
                else if (deliveryMode?.code?.contains("-today")
                        .nullSafe()
                )
                    // nullSafe turns the nullable result of the safe-call chain into the
                    // condition. For example, a code such as "store-today" shows the 24-hour
                    // pickup text in place of the mode's name.
                    tv_product_shipping.text =
                        context.getString(R.string.generic_bopis_available_24_hours)
                else
                    tv_product_shipping.text = deliveryMode?.name

                //Product Price
                tv_product_price.text = totalPrice?.formattedValue
            }
        }
    }

    // productEntries and deliveryModeName are plain vars, so reassigning them does not notify the
    // RecyclerView by itself.
    override fun getItemCount(): Int = productEntries.size
}
