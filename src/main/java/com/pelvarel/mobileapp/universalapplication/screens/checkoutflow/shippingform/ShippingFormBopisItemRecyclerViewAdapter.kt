/*
 * Binds one row per cart entry, not per distinct store, and shows that entry's pickup store name
 * and address.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingform

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.extensions.inflate

/**
 * The stores the cart's in-store items are picked up from: one row per store, its name and address.
 */
@Suppress("UNUSED_PARAMETER")
class ShippingFormBopisItemRecyclerViewAdapter(private val entries: List<Entry>, context: Context?) :
    RecyclerView.Adapter<ShippingFormBopisItemRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_shipping_form_bopis_store))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An entry with no store gets a null name and an empty address.
        val store = entries[position].deliveryPointOfService
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_store_name).text = store?.displayName ?: store?.name
        val address = store?.address
        // Postcode and town share one line. When both are missing the joined text is blank,
        // ifBlank turns it to null and the line is dropped. Example: line1 "Main St 1", no line2,
        // postcode "AB1 2CD" and town null give "Main St 1\nAB1 2CD".
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_store_address).text =
            listOfNotNull(address?.line1, address?.line2, listOfNotNull(address?.postalCode, address?.town).joinToString(" ").ifBlank { null })
                .filter { it.isNotBlank() }.joinToString("\n")
    }
}
