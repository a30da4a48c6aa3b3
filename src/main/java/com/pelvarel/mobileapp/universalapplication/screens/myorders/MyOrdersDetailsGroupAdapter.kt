/*
 * Shows one status group's items, with each row filled from its LineItemWS. Text fields are shown
 * as given, the address is built into lines, and the tracking button appears only when there is a
 * link. Tapping the button sends the link to the listener, which the outer adapter passes down.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myorders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.webservice.models.LineItemWS

/** The items of one status: name, size and quantity, price, where it goes and, once sent, its tracking. */
class MyOrdersDetailsGroupAdapter(
    private val items: List<LineItemWS>,
    private val listener: MyOrderDetailsTrackGroupAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface MyOrderDetailsTrackGroupAdapterListener {
        fun onTrackPackageClicked(url: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_my_order_details_track_group, parent, false)) {}

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val row = holder.itemView
        row.requireViewById<TextView>(R.id.tv_my_order_item_name).text = item.productName
        // quantity?.toString() keeps a missing quantity null rather than the text "null" before it
        // goes into the localized template.
        row.requireViewById<TextView>(R.id.tv_my_order_item_size_qty).text = row.context.getString(R.string.my_orders_item_size_qty)
            .formatWithMap(mapOf("size" to item.size, "quantity" to item.quantity?.toString()))
        row.requireViewById<TextView>(R.id.tv_my_order_item_price).text = item.price
        row.requireViewById<TextView>(R.id.tv_my_order_item_address).apply {
            // The first line is the company name if set, else first and last name; blank lines
            // drop out. E.g. no company, first name "F", no last name, streetOne "S1", no
            // streetTwo, zip "Z", city "C" gives "F\nS1\nZ C". An empty company name still wins
            // over the names and then drops out as blank.
            text = item.addressLocation?.let { address ->
                listOfNotNull(address.companyName ?: listOfNotNull(address.firstName, address.lastName).joinToString(" "),
                    address.streetOne, address.streetTwo, listOfNotNull(address.zip, address.city).joinToString(" "))
                    .filter { it.isNotBlank() }.joinToString("\n")
            }
            // Hidden only when there is no address object; an address with every field blank still
            // shows as an empty view.
            visibility = if (item.addressLocation == null) View.GONE else View.VISIBLE
        }
        row.requireViewById<View>(R.id.btn_order_details_track_package).apply {
            val link = item.trackingLink
            // Null or blank links hide the button, so the click handler only runs with a link that
            // has text.
            visibility = if (link.isNullOrBlank()) View.GONE else View.VISIBLE
            setOnClickListener { link?.let { listener.onTrackPackageClicked(it) } }
        }
    }
}
