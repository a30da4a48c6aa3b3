/*
 * Binds each filter value to a tile that shows a logo loaded with Glide from the URL at the same
 * index. If the logo fails to load, the tile shows the value's text instead. The adapter keeps its
 * own copy of the selected values. A tap toggles that value, reports the whole selection to the
 * listener and redraws every tile. updateList replaces all three lists at once and is the only way
 * data comes in.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.filter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.RecyclerViewItemButtonBinding

class ReleaseCalendarFilterRecyclerViewAdapter(
    context: Context,
    private val listener: ReleaseCalendarFilterFragment.OnListFragmentInteractionListener
) : RecyclerView.Adapter<ReleaseCalendarFilterRecyclerViewAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Both backgrounds are loaded once and shared by every tile.
     */
    private val selectedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.button_squared_border_selected)
    private val deselectedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.button_squared_border)
    private val requestManager: RequestManager = Glide.with(context)

    private var values: List<String> = arrayListOf()
    /**
     * The adapter owns this list; updateList copies into it, so toggling never changes the
     * caller's list.
     */
    private val selectedValues: ArrayList<String> = arrayListOf()
    private var filterImages: List<String> = arrayListOf()

    override fun getItemCount(): Int = values.size

    /**
     * Update [RecyclerView] with new data.
     */
    internal fun updateList(
        newFilters: List<String>,
        newSelectedFilters: List<String>,
        newFilterImages: List<String>
    ) {
        // values and filterImages keep the caller's list references, not copies.
        values = newFilters
        selectedValues.clear()
        selectedValues.addAll(newSelectedFilters)
        filterImages = newFilterImages

        // Rebinds every tile, since the count and positions may all have changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val filterValue = values[position]
        // The two lists must be parallel. With values ["A","B"] and images ["urlA"], binding
        // position 1 throws IndexOutOfBoundsException.
        val imageURL = filterImages[position]
        holder.brandName = filterValue
        binding.tvBrandName.text = filterValue
        binding.ivBrandLogo.contentDescription = filterValue

        // set selected state
        if (selectedValues.contains(filterValue)) {
            binding.clBrandFilter.background = selectedDrawable
        } else {
            binding.clBrandFilter.background = deselectedDrawable
        }

        // add click listener
        binding.clBrandFilter.setOnClickListener {
            // A tile with an empty value is drawn but cannot be toggled.
            if (filterValue.isNotEmpty()) {
                // Membership is by string equality, so duplicate values toggle together. If the
                // selected list holds "X" twice, one tap removes only one copy and "X" stays
                // selected.
                if (selectedValues.contains(filterValue)) {
                    selectedValues.remove(filterValue)
                } else {
                    selectedValues.add(filterValue)
                }

                // The listener gets the live selectedValues list, which later taps keep changing.
                listener.onSelectedValuesChanged(selectedValues)
                // Rebinding every tile also restarts each tile's logo load.
                notifyDataSetChanged()
            }
        }

        // A recycled holder may carry GONE from an earlier failed load, so the logo is shown again
        // before loading.
        binding.ivBrandLogo.visibility = View.VISIBLE
        requestManager.load(imageURL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // no logo available, fall back to the brand name
                    binding.tvBrandName.visibility = View.VISIBLE
                    binding.ivBrandLogo.visibility = View.GONE
                    // Returning false lets Glide carry on with its normal handling of the failure
                    // on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.ivBrandLogo.visibility = View.VISIBLE
                    binding.tvBrandName.visibility = View.GONE
                    // Returning false lets Glide set the drawable into ivBrandLogo as usual.
                    return false
                }
            })
            .into(binding.ivBrandLogo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // setup view holder
        val binding = RecyclerViewItemButtonBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Provide a reference to the views for each data item.
     */
    inner class ViewHolder(
        val binding: RecyclerViewItemButtonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set to the bound filter value on each bind.
         */
        var brandName: String = ""
    }
}
