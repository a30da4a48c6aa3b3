/*
 * Binds browse tiles for the grid: each item shows its upper-cased name and an optional icon, and
 * taps are reported to a listener. The fragment hands in the whole flattened list through
 * updateList and registers itself as the listener. Items whose name and query are both empty are
 * bound as hidden, non-clickable cards. Icons load through an SVG request builder or a plain Glide
 * bitmap request, depending on the URL's ending.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.browse

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.universalapplication.databinding.RecyclerViewItemBrowseBinding
import com.pelvarel.mobileapp.universalapplication.utils.SuffixUtils
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenter
import com.pelvarel.mobileapp.universalapplication.utils.svgRequestBuilder
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS
import com.pelvarel.mobileapp.webservice.services.WebService

class BrowseRecyclerViewAdapter internal constructor(private val context: Context) : RecyclerView.Adapter<BrowseRecyclerViewAdapter.ViewHolder>() {

    /**
     * updateList stores the passed list itself rather than a copy, so later changes to that list
     * reach the adapter without any notification.
     */
    private var homeNavSectionItems: MutableList<HomeNavSectionItemWS> = mutableListOf()
    private var onItemClickListener: OnItemClickListener? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val requestBuilder = svgRequestBuilder(context)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount() =
        homeNavSectionItems.size

    internal fun updateList(values: MutableList<HomeNavSectionItemWS>) {
        this.homeNavSectionItems = values
        // Every row rebinds, because the old and new lists are never compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(RecyclerViewItemBrowseBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.binding.run {
            val item = homeNavSectionItems[position]

            // Placeholders are hidden and their click listener is removed, so a recycled holder
            // that showed a real item cannot still fire its click.
            if (item.name == "" && item.query == "") {
                rvBrowseCardView.visibility = View.GONE
                rvBrowseCardView.setOnClickListener(null)
            } else {
                rvBrowseCardView.visibility = View.VISIBLE
                // Upper-casing uses the locale from LocaleUtils rather than the device default.
                rvBrowseNameTextView.text = item.name.uppercase(LocaleUtils.getLocaleEncode(context))
                rvBrowseCardView.setOnClickListener { onItemClickListener?.onItemClicked(item) }

                item.image?.let { image ->
                    var imageUrl = image.url
                    rvBrowseIconImageView.visibility = View.VISIBLE
                    // Relative "/content/" paths get the base URL in front, after "/.suffix" in it
                    // is rewritten to ".suffix" so the suffix attaches directly.
                    if (image.url.startsWith("/content/")) {
                        val suffix = SuffixUtils.getSuffix(context)
                        imageUrl = WebService.getBaseUrl(context)?.replace("/.$suffix", ".$suffix") + image.url
                    }
                    // SVG files go through the dedicated request builder; every other URL loads as
                    // a fit-center bitmap.
                    if (imageUrl.endsWith(".svg").nullSafe()) {
                        requestBuilder.load(Uri.parse(imageUrl)).into(rvBrowseIconImageView)
                    } else {
                        Glide.with(context).asBitmap().load(imageUrl).apply(optionsFitCenter()).into(rvBrowseIconImageView)
                    }
                } ?: run {
                    // Clearing any pending load and the drawable stops a recycled view from
                    // showing the previous item's icon.
                    Glide.with(context).clear(rvBrowseIconImageView)
                    rvBrowseIconImageView.setImageDrawable(null)
                }
            }
        }
    }

    // region listener
    interface OnItemClickListener {
        fun onItemClicked(item: HomeNavSectionItemWS)
    }
    // endregion

    class ViewHolder(val binding: RecyclerViewItemBrowseBinding) : RecyclerView.ViewHolder(binding.root)
}
