/*
 * A RecyclerView adapter that merges header rows into a wrapped adapter's items. setSections sorts
 * the sections and gives each one its position in the combined list. Every call then maps a
 * combined position either to a header or, after subtracting the headers before it, to a base
 * position. View types are shifted by one so that headers own type 0, and any change to the base
 * adapter refreshes the whole list.
 */
package com.pelvarel.mobileapp.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a list's adapter and puts a header row (sectionResourceId, its title in the TextView
 * textResourceId) before the item at each section's firstPosition.
 */
class SimpleSectionedRecyclerViewAdapter(
    context: Context,
    @LayoutRes private val sectionResourceId: Int,
    @IdRes private val textResourceId: Int,
    private val baseAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class Section(val firstPosition: Int, val title: CharSequence) {
        /**
         * Set by setSections: the header's position in the combined list.
         */
        internal var sectionedPosition = 0
    }

    private class SectionViewHolder(view: View, @IdRes textResourceId: Int) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(textResourceId)!!
    }

    private val inflater = LayoutInflater.from(context)
    private var sections: List<Section> = emptyList()

    init {
        // Any change in the base shifts every combined position after it, so each change is passed
        // on as a full refresh.
        baseAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    fun setSections(sections: Array<Section>) {
        this.sections = sections.sortedBy { it.firstPosition }
        // The offset is the count of headers sorted ahead of this one: sections at 0 and 3 land at
        // 0 and 4, and two sections at 2 land at 2 and 3.
        this.sections.forEachIndexed { offset, section -> section.sectionedPosition = section.firstPosition + offset }
        notifyDataSetChanged()
    }

    private fun isSectionHeader(position: Int) = sections.any { it.sectionedPosition == position }

    /**
     * Subtracts the headers at or before position: with headers at 0 and 4, combined position 5
     * maps to base position 3.
     */
    private fun sectionedToBase(position: Int): Int = position - sections.count { it.sectionedPosition <= position }

    override fun getItemCount(): Int = baseAdapter.itemCount + sections.size

    override fun getItemViewType(position: Int): Int =
        if (isSectionHeader(position)) SECTION_TYPE else baseAdapter.getItemViewType(sectionedToBase(position)) + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SECTION_TYPE) {
            SectionViewHolder(inflater.inflate(sectionResourceId, parent, false), textResourceId)
        } else {
            baseAdapter.onCreateViewHolder(parent, viewType - 1)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            // A SectionViewHolder is bound only at a header position, so first finds that header's
            // section.
            holder.title.text = sections.first { it.sectionedPosition == position }.title
        } else {
            baseAdapter.onBindViewHolder(holder, sectionedToBase(position))
        }
    }

    private companion object {
        const val SECTION_TYPE = 0
    }
}
