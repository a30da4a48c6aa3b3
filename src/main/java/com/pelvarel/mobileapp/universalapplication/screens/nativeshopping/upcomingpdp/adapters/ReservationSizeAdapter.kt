/*
 * Shows a release's sizes as selectable text cells and keeps the single selection in
 * selectedIndex. Taps, updateSelectedProductSize and deselectAllOptions all go through select,
 * which redraws only the old and new cells. Only taps call the listener. getPositionBySize maps an
 * entry's size back to an index, which the caller can pass to updateSelectedProductSize.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.webservice.models.SizeBySizeSystemWS

/**
 * A grid of a release's sizes; one cell at a time is selected. A tap selects the cell and reports
 * the size with [isStoreOnly], the kind of list this is ("store", "online" or null for either).
 */
class ReservationSizeAdapter(
    val context: Context,
    private val sizes: List<SizeBySizeSystemWS>?,
    private val onProductSizeSystemListener: OnProductSizeSystemListener,
    private val isStoreOnly: String?
) : RecyclerView.Adapter<ReservationSizeAdapter.ViewHolder>() {

    /**
     * NO_POSITION means that no cell is selected.
     */
    private var selectedIndex = RecyclerView.NO_POSITION

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * A null size list shows an empty grid.
     */
    override fun getItemCount() = sizes?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reservation_size, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val size = sizes?.get(position)
        holder.textView.text = size?.size
        // The selected state is set on every bind, so a recycled cell never keeps an old
        // selection.
        holder.textView.isSelected = position == selectedIndex
        holder.textView.setOnClickListener {
            // Reads the position at tap time, so a moved cell reports its current size. A cell
            // being removed reports NO_POSITION and is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            select(index)
            onProductSizeSystemListener.onProductSizeSelected(sizes?.get(index), isStoreOnly)
        }
    }

    /** The place of [size] in this list (by size, and by size system when it names one), or -1. */
    fun getPositionBySize(size: SizeBySizeSystemWS?): Int = if (size == null) -1 else
        sizes?.indexOfFirst { it.size == size.size && (size.sizeSystem == null || it.sizeSystem == size.sizeSystem) } ?: -1

    /** Shows the entry's size as selected, without reporting it as a tap. */
    fun updateSelectedProductSize(size: SizeBySizeSystemWS?, selectedSizeIndex: Int) {
        // A null size or an index outside the list, such as -1 from getPositionBySize, leaves the
        // selection unchanged.
        if (size != null && selectedSizeIndex in 0 until itemCount) select(selectedSizeIndex)
    }

    fun deselectAllOptions() = select(RecyclerView.NO_POSITION)

    private fun select(index: Int) {
        val previous = selectedIndex
        selectedIndex = index
        // Selecting 2 and then 5 redraws cell 2 (now unselected) and cell 5. Deselecting redraws
        // only the old cell.
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        if (index != RecyclerView.NO_POSITION) notifyItemChanged(index)
    }
}
