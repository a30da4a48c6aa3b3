/*
 * Binds cart entries to rows of the shipping notice list, one row per entry. Each row shows the
 * name and category split from the title, the price, an optional width, the size, the quantity and
 * a product image fetched by sku. Rows are recycled, so every optional field is set visible or
 * gone explicitly, and the image is cleared when there is no sku. As a result, no row keeps data
 * from an earlier entry.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingnotice

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.inflate
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.separateNameAndCategory
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogo
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants

/**
 * cartData may be null. The count then comes from checkForNull on a null size, and binding reads
 * the list through ?. throughout.
 */
class ShippingNoticeRecyclerViewAdapter(private var cartData: MutableList<Entry>?, private val context: Context) : RecyclerView.Adapter<ShippingNoticeRecyclerViewAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return cartData?.size.checkForNull()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = cartData?.get(position)

        // Both values default to empty, so an entry without a title hides both the name row and
        // the category row.
        var productName = ""
        var productCategory = ""
        item?.title?.let {
            // The pair's parts may be null, and each one falls back to an empty string.
            val separateNameAndCategory = separateNameAndCategory(item.title)
            productName = separateNameAndCategory.first ?: ""
            productCategory = separateNameAndCategory.second ?: ""
        }

        // Visibility is set in both branches because a recycled holder may still be hidden or
        // shown from a previous entry.
        if (productName.isNotNullOrBlank()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_item_name).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_item_name).text = productName
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_item_name).visibility = View.GONE
        }
        // The price is set without a check, so a missing priceData leaves this text view empty.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_price).text = item?.priceData?.formattedValue

        //show the category separately from the product name
        if (productCategory.isNotNullOrBlank()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_product_category).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_product_category).text = productCategory
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_product_category).visibility = View.GONE
        }

        //show the width only when the entry has one
        if (item?.width.isNotNullOrBlank()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_width).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_width).text = item?.width
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_width).visibility =View.GONE
        }

        // The size and quantity labels are resource templates whose token is replaced through
        // formatWithMap. Quantity goes through checkForNull before it becomes text.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_size).text = context.getString(R.string.cart_size_selection).formatWithMap(
            mapOf(StringResourceTokenConstants.CART_ITEM_SIZE to item?.size))
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_quantity).text = context.getString(R.string.cart_qty_selection).formatWithMap(
            mapOf(StringResourceTokenConstants.CART_ITEM_QUANTITY to item?.quantity.checkForNull().toString()))

        item?.sku?.let { sku ->
            val prodImageUrl = ProductImageUtils.getStandardImageFullUrl(context, sku, context.resources.getInteger(R.integer.native_shopping_cart_image_width_int),
                context.resources.getInteger(R.integer.native_shopping_cart_image_height_int))

            // thumbnail(0.1f) first shows a copy at a tenth of the requested size while the full
            // image loads. The requested size comes from the cart image width and height integer
            // resources.
            Glide.with(context).asBitmap().load(prodImageUrl).thumbnail(0.1f).apply(optionsFitCenterLogo()).into(holder.itemView.findViewById<AppCompatImageView>(R.id.iv_item_image))
        } ?: run {
            // Clearing the Glide request keeps an earlier load for this recycled view from
            // arriving after the image is reset.
            Glide.with(context).clear(holder.itemView.findViewById<AppCompatImageView>(R.id.iv_item_image))
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_item_image).setImageDrawable(null)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The holder keeps only the inflated row, and each view is looked up by id during binding.
        return ViewHolder(parent.inflate(R.layout.recycler_view_item_shipping_notice))
    }

}
