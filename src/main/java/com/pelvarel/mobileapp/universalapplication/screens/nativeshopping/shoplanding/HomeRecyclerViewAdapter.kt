/*
 * Binds the home tab's list of HomeNavWS cards to RecyclerView holders. getItemViewType maps each
 * card's type to a view type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder first hides cards not meant for the stored country, then passes the card and
 * the presenter to the holder, which wires its taps to the presenter. The list changes only
 * through items or updateHomeList. Releases holders are configured only once customTabsManager is
 * set.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.CardViewShopLandingLoyaltyBinding
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.webservice.models.HomeNavWS

/**
 * The home tab's cards, one view type per [HomeNavWS.type] as on the shop landing; the greeting
 * card (VIP type) is the home one, [HomeViewHolderLoyalty], for every loyalty programme.
 */
class HomeRecyclerViewAdapter(
    private val context: Context,
    private val presenter: ShopLandingContract.Presenter,
    var items: List<HomeNavWS>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until the screen sets it. While it is null, releases holders are left
     * unconfigured, because their configure call needs the manager.
     */
    var customTabsManager: CustomTabsManager? = null
    private val inflater = LayoutInflater.from(context)

    /**
     * View-type numbers taken from ShopLandingRecyclerViewAdapter, so both adapters share one
     * numbering, and which types are supported is decided there too.
     */
    companion object {
        val VIP = ShopLandingRecyclerViewAdapter.VIP
        val UPCOMING = ShopLandingRecyclerViewAdapter.UPCOMING
        val RELEASES = ShopLandingRecyclerViewAdapter.RELEASES
        val RESERVE = ShopLandingRecyclerViewAdapter.RESERVE
        val SEARCH = ShopLandingRecyclerViewAdapter.SEARCH
        val BROWSE = ShopLandingRecyclerViewAdapter.BROWSE
        val BROWSE_WEB = ShopLandingRecyclerViewAdapter.BROWSE_WEB
        val DEEP_LINK = ShopLandingRecyclerViewAdapter.DEEP_LINK
        val MY_STORE = ShopLandingRecyclerViewAdapter.MY_STORE
        val GRID_COMPONENT = ShopLandingRecyclerViewAdapter.GRID_COMPONENT
        val BROWSING = ShopLandingRecyclerViewAdapter.BROWSING
        val COACHMARK = ShopLandingRecyclerViewAdapter.COACHMARK

        fun supportedType(type: Int) = ShopLandingRecyclerViewAdapter.supportedType(type)
    }

    override fun getItemCount() = items.size

    /**
     * A RELEASES card with releaseType 1 becomes UPCOMING, and BROWSE_WEB is drawn as BROWSE. A
     * card with no type is treated as UPCOMING. Any other type is its own view type, and one that
     * onCreateViewHolder doesn't list falls to the browse holder.
     */
    override fun getItemViewType(position: Int): Int = with(items[position]) {
        when (type) {
            RELEASES -> if (releaseType == 1) UPCOMING else RELEASES
            BROWSE_WEB -> BROWSE
            null -> UPCOMING
            else -> type!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A card meant for other countries only is hidden here.
        val countries = item.countries
        // A null or empty countries list means every country. Example: a card that lists only two
        // countries, neither of them the stored one, is set GONE and its holder is not configured.
        if (!countries.isNullOrEmpty() && !countries.contains(CountryUtils.fromPrefs(context).code)) {
            holder.itemView.visibility = View.GONE
            return
        }
        // A recycled holder may have been hidden for an earlier card, so visibility is reset
        // before binding.
        holder.itemView.visibility = View.VISIBLE
        // Dispatch is by holder class; the my-store holder is the only one that takes no card.
        when (holder) {
            is ShopLandingViewHolderReleases -> customTabsManager?.let { holder.configureViewHolder(context, presenter, item, it) }
            is ShopLandingViewHolderSearch -> holder.configureViewHolder(context, presenter, item)
            is HomeViewHolderLoyalty -> holder.configureViewHolder(context, presenter, item)
            is ShopLandingViewHolderReserve -> holder.configureViewHolder(context, presenter, item)
            is ShopLandingViewHolderDeepLink -> holder.configureViewHolder(context, presenter, item)
            is ShopLandingViewHolderMyStore -> holder.configureViewHolder(context, presenter)
            is ShopLandingViewHolderGridView -> holder.configureViewHolder(context, presenter, item)
            is ShopLandingViewHolderBrowsing -> holder.configureViewHolder(context, presenter, item)
            is ShopLandingViewHolderCoachmark -> holder.configureViewHolder(context, presenter, item)
            is ShopLandingViewHolderBrowse -> holder.configureViewHolder(context, presenter, item)
        }
    }

    /**
     * Both release view types reuse one releases layout and differ only by holder class. The
     * loyalty holder is built from a view binding rather than a raw view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        fun view(layout: Int) = inflater.inflate(layout, parent, false)
        return when (viewType) {
            RELEASES -> RecentReleasesViewHolder(view(R.layout.recycler_view_item_shop_releases))
            UPCOMING -> UpcomingReleasesViewHolder(view(R.layout.recycler_view_item_shop_releases))
            SEARCH -> ShopLandingViewHolderSearch(view(R.layout.recycler_view_item_shop_search))
            VIP -> HomeViewHolderLoyalty(CardViewShopLandingLoyaltyBinding.inflate(inflater, parent, false))
            RESERVE -> ShopLandingViewHolderReserve(view(R.layout.recycler_view_item_shop_reserve))
            DEEP_LINK -> ShopLandingViewHolderDeepLink(view(R.layout.recycler_view_item_shop_deeplink))
            MY_STORE -> ShopLandingViewHolderMyStore(view(R.layout.recycler_view_item_shop_mystore))
            GRID_COMPONENT -> ShopLandingViewHolderGridView(view(R.layout.recycler_view_item_shop_grid_view))
            BROWSING -> ShopLandingViewHolderBrowsing(view(R.layout.recycler_view_item_shop_browsing))
            COACHMARK -> ShopLandingViewHolderCoachmark(view(R.layout.recycler_view_item_shop_coachmark))
            else -> ShopLandingViewHolderBrowse(view(R.layout.recycler_view_item_shop_browse))
        }
    }

    /**
     * Only replaces the list reference. Nothing here notifies the RecyclerView, so the redraw is
     * left to the caller.
     */
    fun updateHomeList(items: List<HomeNavWS>) {
        this.items = items
    }
}
