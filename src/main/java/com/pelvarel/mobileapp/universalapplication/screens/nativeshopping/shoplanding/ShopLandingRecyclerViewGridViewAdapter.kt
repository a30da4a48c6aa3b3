/*
 * Shows a grid of section tiles, each an image with an optional title, and reports taps to the
 * given click listener. updateList replaces the whole list and redraws it, onCreateViewHolder
 * inflates one tile layout, and onBindViewHolder passes the item and listener to the holder. The
 * holder works out the image URL, chooses an SVG or bitmap loader from the file extension, and
 * sets or hides the title.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.OnRecyclerViewGridItemClickListener
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogo
import com.pelvarel.mobileapp.universalapplication.utils.svgRequestBuilder
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS

class ShopLandingRecyclerViewGridViewAdapter(
    private val context: Context,
    private val onClickListener: OnRecyclerViewGridItemClickListener
) : RecyclerView.Adapter<ShopLandingRecyclerViewGridViewAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Starts empty, so the grid shows nothing until updateList is called.
     */
    private var items: List<HomeNavSectionItemWS> = mutableListOf()

    class ViewHolder(val item: View) : RecyclerView.ViewHolder(item) {

        // Both image loaders are created once per holder and reused each time the holder is bound
        // again.
        private val requestBuilder: RequestBuilder<PictureDrawable> = item.context.svgRequestBuilder()
        private val requestManager: RequestManager = Glide.with(item.context)

        fun configureViewHolder(
            context: Context,
            items: HomeNavSectionItemWS,
            onClickListener: OnRecyclerViewGridItemClickListener
        ) {
            val image = items.image
            val testUrl: String =
                image?.url.ifNull().let {
                    // Paths starting with /content/ are relative and get the country base URL in
                    // front. The replace removes the slash after ".<suffix>", so joining it to the
                    // leading slash of the path leaves one slash, not two.
                    if (it.startsWith("/content/"))
                        CountryConfig.baseUrl?.replace(".${CountryUtils.suffix}/", ".${CountryUtils.suffix}") + it
                    else
                        it
                }
                // URLs ending in .svg go through the SVG request builder as a Uri; every other URL
                // loads as a fit-centered bitmap.
                if (testUrl.endsWith(".svg").nullSafe()) {
                    requestBuilder.load(Uri.parse(testUrl)).into(item.findViewById<AppCompatImageView>(R.id.iv_section_image))
                } else {
                    requestManager.asBitmap().load(testUrl).apply(optionsFitCenterLogo()).into(item.findViewById<AppCompatImageView>(R.id.iv_section_image))
                }
                // The listener is set again on every bind, so a recycled tile reports the item it
                // shows now.
                item.setOnClickListener { onClickListener.onItemClick(items) }
            if (items.name.isNotNullOrBlank()) {
                item.findViewById<AppCompatTextView>(R.id.tv_section_title).text =
                    items.name
                item.findViewById<AppCompatTextView>(R.id.tv_section_title).visibility =
                    View.VISIBLE
                // The title also serves as the tile's accessibility description.
                item.contentDescription = items.name
            } else {
                // This branch hides the title; the other sets it visible again for recycled holders.
                item.contentDescription = image?.name
                item.findViewById<AppCompatTextView>(R.id.tv_section_title).visibility =
                    View.GONE
            }

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
         // Each bind passes the same shared listener; only the item changes.
         holder.configureViewHolder(context, items[position], onClickListener)
    }

    fun updateList(items: List<HomeNavSectionItemWS>) {
        this.items = items
        // Redraws the whole grid, because no per-item changes are reported.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_shop_nav_section, parent, false)
        return ViewHolder(view)
    }
}
