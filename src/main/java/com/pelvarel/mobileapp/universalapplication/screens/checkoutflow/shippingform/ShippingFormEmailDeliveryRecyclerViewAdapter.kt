/*
 * Binds cart entries to rows of the email-delivery layout, each with a product name, an image and
 * a recipient email. onBindViewHolder reads the entry at the position, sets the name when one is
 * present, and either loads the image by sku through Glide or clears it. It then scans the entry's
 * additional attributes for an EMAIL key. Because rows are recycled, the image and the email are
 * reset on every bind, while the name is written only when it is non-blank.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingform

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.extensions.inflate
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.separateNameAndCategory
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenter
import kotlinx.android.synthetic.main.item_email_delivery.view.*

class ShippingFormEmailDeliveryRecyclerViewAdapter(private var entries: List<Entry>, private val context: Context)
    : RecyclerView.Adapter<ShippingFormEmailDeliveryRecyclerViewAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return entries.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentEntry: Entry = entries[position]

        //Set product name
        val productName: String = currentEntry.title?.separateNameAndCategory()?.first?.let { ifNull(it) } ?: ""
        // A blank name leaves the text view untouched.
        if (productName.isNotNullOrBlank()) {
            holder.itemView.tv_gift_card_name.text = productName
        }


        currentEntry.sku?.let {
            // The image URL is built for the sku at the width and height held in the cart image
            // integer resources.
            val destination: String = ProductImageUtils.getStandardImageFullUrl(context = context, sku = it,
                    widthPixels = context.resources.getInteger(R.integer.native_shopping_cart_image_width_int),
                    heightPixels = context.resources.getInteger(R.integer.native_shopping_cart_image_height_int))
            Glide.with(context).asBitmap().load(destination).apply(optionsFitCenter()).into(holder.itemView.iv_item_image)
        } ?: run {
            Glide.with(context).clear(holder.itemView.iv_item_image)
            holder.itemView.iv_item_image.setImageDrawable(null)
        }

        val additionalAttributesEntries = currentEntry.additionalAttributes?.entry
        // Cleared first, so an entry without an EMAIL attribute shows an empty recipient line.
        holder.itemView.tv_recipient_email.text = ""
        if (!additionalAttributesEntries.isNullOrEmpty()) {
            // Every attribute is checked, and there is no break, so if several carry the EMAIL
            // key, the last one wins. Its value, passed through ifNull, fills the
            // CART_GIFT_CARD_RECIPIENT_EMAIL token of the recipient string.
            for (i in 0..additionalAttributesEntries.size - 1) {
                if (additionalAttributesEntries[i].key == "EMAIL") {
                    holder.itemView.tv_recipient_email.text = context.getString(R.string.delivery_email_recipient_email).formatWithMap(mapOf(StringResourceTokenConstants.CART_GIFT_CARD_RECIPIENT_EMAIL to ifNull(additionalAttributesEntries[i].value)))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_email_delivery))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
