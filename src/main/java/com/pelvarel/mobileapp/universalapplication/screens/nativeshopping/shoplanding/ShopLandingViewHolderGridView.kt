/*
 * Binds a home navigation entry to a titled card of tiles, one for each item of each of its
 * sections. Every bind sets the title, builds a new layout manager and a new adapter, so a
 * recycled holder never keeps tiles from an earlier entry. The layout manager comes from an
 * overridable hook, which lets the browsing subclass reuse the whole binding with one horizontal
 * row. A tile tap records the entry for analytics before the presenter handles the item.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.arch.BaseViewHolder
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.OnRecyclerViewGridItemClickListener
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS
import com.pelvarel.mobileapp.webservice.models.HomeNavWS

/** A card of tiles (the items of all its sections) in a grid; a tile opens its link or its search. */
open class ShopLandingViewHolderGridView(view: View) : BaseViewHolder(view) {
    private val title: AppCompatTextView = view.findViewById(R.id.tv_item_shop_tiles)
    private val list: RecyclerView = view.findViewById(R.id.rv_item_shop_tiles)

    protected open fun layoutManager(context: Context): RecyclerView.LayoutManager = GridLayoutManager(context, GRID_COLUMNS)

    fun configureViewHolder(context: Context, presenter: ShopLandingContract.Presenter, homeNav: HomeNavWS) {
        title.text = homeNav.name
        // The text is still set, but a null or blank name hides the title row entirely.
        title.visibility = if (homeNav.name.isNullOrBlank()) View.GONE else View.VISIBLE
        // A RecyclerView takes only one layout manager, so each bind gets a fresh one from the
        // hook.
        list.layoutManager = layoutManager(context)
        // The tiles are the sections' items flattened in order, and a null section list or null
        // item list adds nothing. For example, sections with 3 and 2 items give 5 tiles, the first
        // section's items first.
        list.adapter = ShopLandingRecyclerViewGridViewAdapter(context, object : OnRecyclerViewGridItemClickListener {
            override fun onItemClick(item: HomeNavSectionItemWS) {
                // Analytics records the card's entry, not the tapped item.
                ShopLandingAnalyticsHelper.trackItemClick(context, homeNav)
                presenter.onSectionItemClicked(item)
            }
        }).apply { updateList(homeNav.sections.orEmpty().flatMap { it.items.orEmpty() }) }
    }

    private companion object {
        /**
         * Used only by the grid variant, and the browsing subclass ignores it.
         */
        const val GRID_COLUMNS = 2
    }
}

/** The same tiles in one row that scrolls sideways. */
class ShopLandingViewHolderBrowsing(view: View) : ShopLandingViewHolderGridView(view) {
    override fun layoutManager(context: Context): RecyclerView.LayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
}
