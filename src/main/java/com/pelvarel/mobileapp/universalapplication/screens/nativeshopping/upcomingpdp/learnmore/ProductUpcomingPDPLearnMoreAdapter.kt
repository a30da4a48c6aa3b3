/*
 * Feeds a pager or list with one options page at position 0 and a tips page at every later
 * position, with the item count taken from the size of layouts. onCreateViewHolder picks a binding
 * by view type, and onBindViewHolder then branches on the holder subtype. Both pages show or hide
 * sections from the two nullable eligibility strings, and getPageTitle names tabs by the same
 * position rule.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.learnmore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutUpcomingLearnMoreOptionsBinding
import com.pelvarel.mobileapp.universalapplication.databinding.LayoutUpcomingLearnMoreTipsBinding

class ProductUpcomingPDPLearnMoreAdapter(
    private val context: Context,
    private val onlineEligible: String?,
    private val storeEligible: String?,
    private val layouts: IntArray
) : RecyclerView.Adapter<ProductUpcomingPDPLearnMoreAdapter.ViewHolder>() {

    companion object {
        /**
         * These view type values are also compared directly against adapter positions in
         * getItemViewType and getPageTitle.
         */
        private const val OPTIONS = 0
        private const val TIPS = 1
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = layouts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than OPTIONS inflates the tips layout.
        return if (viewType == OPTIONS) {
            val binding = LayoutUpcomingLearnMoreOptionsBinding.inflate(inflater, parent, false)
            OptionsViewHolder(binding)
        } else {
            val binding = LayoutUpcomingLearnMoreTipsBinding.inflate(inflater, parent, false)
            TipsViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is OptionsViewHolder -> {
                // A null or blank eligibility string hides the matching section.
                holder.binding.groupStorePickup.visibility = if (storeEligible.isNotNullOrBlank()) View.VISIBLE else View.GONE
                holder.binding.groupShipToMe.visibility = if (onlineEligible.isNotNullOrBlank()) View.VISIBLE else View.GONE

                // This check uses isNullOrEmpty, so a blank but non-empty value such as " " hides
                // a section above but does not trigger this branch.
                if(storeEligible.isNullOrEmpty() || onlineEligible.isNullOrEmpty()){
                    holder.binding.tvLearnMoreOptionsSuggestion1.text = context.getString(R.string.upcoming_pdp_learn_more_options_for_chance_to_win)
                    holder.binding.clLearnMoreOptionsTipNoMatter.visibility = View.GONE
                }
            }
            is TipsViewHolder -> {
                // If only one of the two values is present, the opposite excluded group and the
                // tips block are hidden. If both are present or both are absent, neither branch
                // runs and the layout defaults stay.
                when {
                    storeEligible.isNotNullOrBlank() && onlineEligible.isNullOrBlank() -> {
                        holder.binding.groupOnlineExcluded.visibility = View.GONE
                        holder.binding.clLearnMoreTips.visibility = View.GONE
                    }
                    storeEligible.isNullOrBlank() && onlineEligible.isNotNullOrBlank() -> {
                        holder.binding.groupStoreExcluded.visibility = View.GONE
                        holder.binding.clLearnMoreTips.visibility = View.GONE
                    }
                }
                // Bullet three always uses its standard views, and the FlxRevamp variants are
                // hidden whatever the eligibility values are.
                holder.binding.tvBullet3.visibility = View.VISIBLE
                holder.binding.tvBullet3Text.visibility = View.VISIBLE
                holder.binding.tvBullet3FlxRevamp.visibility = View.GONE
                holder.binding.tvBullet3TextFlxRevamp.visibility = View.GONE
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with three layouts, position 0 is OPTIONS and positions 1 and 2 are both
        // TIPS.
        return if (position == OPTIONS) OPTIONS else TIPS
    }

    fun getPageTitle(position: Int): CharSequence {
        return if (position == OPTIONS) {
            context.getString(R.string.upcoming_pdp_learn_more_tab_title_options)
        } else {
            context.getString(R.string.upcoming_pdp_learn_more_tab_title_tips)
        }
    }

    /**
     * This class is open so that both page holders share one adapter type, and onBindViewHolder
     * tells them apart with is checks.
     */
    open inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    inner class OptionsViewHolder(
        val binding: LayoutUpcomingLearnMoreOptionsBinding
    ) : ViewHolder(binding.root)
    inner class TipsViewHolder(
        val binding: LayoutUpcomingLearnMoreTipsBinding
    ) : ViewHolder(binding.root)
}
