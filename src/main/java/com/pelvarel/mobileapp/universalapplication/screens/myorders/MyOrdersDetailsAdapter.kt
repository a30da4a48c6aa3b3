/*
 * Shows an order's items grouped by status, with one row per map entry: a status heading and a
 * nested list of that status's items. Taps on tracking buttons in the nested lists go to the
 * listener given here.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myorders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.webservice.models.LineItemWS

/** An order's items by status: each status with its items under it. */
class MyOrdersDetailsAdapter(
    private val context: Context,
    groupedItems: Map<String?, List<LineItemWS>>,
    private val myOrdersDetailsTrackGroupAdapter: MyOrdersDetailsGroupAdapter.MyOrderDetailsTrackGroupAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied to a list once, so row order is the map's iteration order and later changes to the
     * map are not seen.
     */
    private val groups = groupedItems.entries.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_my_order_details, parent, false)) {}

    override fun getItemCount() = groups.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (status, items) = groups[position]
        // A null status key gives an empty heading.
        holder.itemView.requireViewById<TextView>(R.id.tv_my_order_group_status).text = status
        holder.itemView.requireViewById<RecyclerView>(R.id.rv_my_order_group_items).apply {
            // Each bind makes a new layout manager and inner adapter, so a recycled row never
            // keeps another group's items.
            layoutManager = LinearLayoutManager(context)
            adapter = MyOrdersDetailsGroupAdapter(items, myOrdersDetailsTrackGroupAdapter)
        }
    }
}
