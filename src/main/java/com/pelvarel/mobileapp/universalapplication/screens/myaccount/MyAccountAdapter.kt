/*
 * Builds each menu row in code as a padded, full-width text view rather than inflating a layout.
 * Binding sets the row's title resource and a click handler that passes the row's adapter position
 * at tap time, along with its item, to the listener.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.utils.UnitConversionUtil

/** An account menu: one row per item, each telling [listener] when tapped; campaign menus show their rows in bold. */
class MyAccountAdapter(
    private val context: Context,
    private val items: List<ViewModel>,
    private val listener: OnRecyclerViewItemClickListener,
    private val flxCashCampaignDiscount: Boolean = false
) : RecyclerView.Adapter<MyAccountAdapter.RowHolder>() {

    class RowHolder(val title: AppCompatTextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        /**
         * 16 dp turned into pixels and truncated toward zero; at a density of 2.625 that is 42.
         */
        val padding = UnitConversionUtil.getPixelsFromDPs(context, 16).toInt()
        return RowHolder(AppCompatTextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            // The flag is fixed for the adapter's lifetime, so either every row is bold or none
            // is.
            if (flxCashCampaignDiscount) setTypeface(typeface, Typeface.BOLD)
        })
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.title.setText(item.title)
        // adapterPosition is read when the tap happens, not at bind time; it is -1
        // (RecyclerView.NO_POSITION) while the row is being removed.
        holder.title.setOnClickListener { listener.onItemClick(holder.adapterPosition, item) }
    }

    override fun getItemCount() = items.size
}
