/*
 * Builds the shop landing page as a list of differently shaped cards, one per HomeNavWS item, each
 * with its own layout and view holder. getItemViewType turns an item's type into a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back and
 * hands it the context, presenter and item. The list, the loyalty flag and the custom tabs manager
 * are shared state that creation and binding both read. setCustomTabsManager must be called before
 * release cards bind, or they stay unconfigured, and updateHomeList swaps the list and redraws
 * everything.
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
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.webservice.models.HomeNavWS

/**
 * items stays public and mutable, but updateHomeList is the path that also tells RecyclerView to
 * redraw.
 */
class ShopLandingRecyclerViewAdapter (private val context: Context, private val presenter: ShopLandingContract.Presenter, var items: List<HomeNavWS>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setCustomTabsManager is called; release and grid cards skip configuration while
     * it is null.
     */
    private var customTabsManager: CustomTabsManager? = null
    private val inflater = LayoutInflater.from(context)
    /**
     * Read once at construction, so the VIP view type always maps to the same holder class in both
     * onCreateViewHolder and onBindViewHolder, which keeps the casts there consistent.
     */
    private val isLoyalty = isLoyalty(context)

    companion object {
        val VIP = 0
        val UPCOMING = -1
        val RELEASES = 1
        val RESERVE = 2
        val SEARCH = 3
        val BROWSE = 4
        val BROWSE_WEB = 5
        val DEEP_LINK = 7
        val MY_STORE = 8
        val GRID_COMPONENT = 9
        val BROWSING = 10
        val COACHMARK = 11

        // BROWSE_WEB is accepted here but shares the BROWSE view type; UPCOMING is not listed
        // because it is derived from RELEASES rather than sent as an item type.
        fun supportedType(type: Int) = type == VIP || type == RELEASES || type == RESERVE ||
            type == SEARCH || type == BROWSE || type == BROWSE_WEB || type == DEEP_LINK || type == MY_STORE || type == GRID_COMPONENT || type == BROWSING || type == COACHMARK
    }

    private fun getItemCountries(position: Int): List<String>? {
        return items[position].countries
    }

    override fun getItemCount() = items.size

    /**
     * View types mostly equal item types, with two exceptions: RELEASES splits into RELEASES or
     * UPCOMING, and BROWSE_WEB folds into BROWSE.
     */
    override fun getItemViewType(position: Int): Int {
        when (items[position].type) {
            RELEASES -> {
                // Example: an item with type 1 and releaseType 1 gets view type -1 (UPCOMING),
                // while type 1 with releaseType null or 2 stays RELEASES (1).
                return if (items[position].releaseType != null && items[position].releaseType == 1) {
                    UPCOMING
                } else {
                    RELEASES
                }
            }
            SEARCH -> return SEARCH
            BROWSE -> return BROWSE
            BROWSE_WEB -> return BROWSE
            VIP -> return VIP
            RESERVE -> return RESERVE
            DEEP_LINK -> return DEEP_LINK
            MY_STORE -> return MY_STORE
            GRID_COMPONENT -> return GRID_COMPONENT
            BROWSING -> return BROWSING
            COACHMARK -> return COACHMARK
        }
        // Item types outside the when fall through to -1.
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = holder.itemViewType
        // A null or empty countries list means the card is shown in every country.
        val countries = getItemCountries(position)
        /**
         * Items with a non-empty countries list are hidden (GONE)
         * when that list doesn't contain the country stored in prefs.
         * */
        if (!countries.isNullOrEmpty() && !(countries.contains(CountryUtils.fromPrefs(context).code))){
            // A hidden card is not bound, so it keeps its old content and only its visibility
            // changes.
            holder.itemView.visibility = View.GONE
        }
        else {
            // Visibility is reset on every bind because a recycled holder may have been set to
            // GONE for an earlier item.
            holder.itemView.visibility = View.VISIBLE
            when(type){
            RELEASES -> {
                (holder as RecentReleasesViewHolder).apply {
                    // Both release holders get the custom tabs manager as an extra argument;
                    // without it the card keeps whatever it showed before.
                    customTabsManager?.let { configureViewHolder(context, this@ShopLandingRecyclerViewAdapter.presenter, items[position], it) }
                }
            }
            UPCOMING -> {
                (holder as UpcomingReleasesViewHolder).apply {
                    customTabsManager?.let { configureViewHolder(context, this@ShopLandingRecyclerViewAdapter.presenter, items[position], it) }
                }
            }
            SEARCH -> (holder as ShopLandingViewHolderSearch).apply { configureViewHolder(context, presenter, items[position]) }
            VIP -> {
                // Uses the same isLoyalty flag as onCreateViewHolder, so the cast matches the
                // holder that was created.
                if (isLoyalty)
                    (holder as ShopLandingViewHolderLoyalty).apply { configureViewHolder(context, presenter, items[position]) }
                else
                    (holder as ShopLandingViewHolderVIP).apply { configureViewHolder(context, presenter, items[position]) }
            }
            RESERVE -> (holder as ShopLandingViewHolderReserve).apply { configureViewHolder(context, presenter, items[position]) }
            DEEP_LINK -> (holder as ShopLandingViewHolderDeepLink).apply { configureViewHolder(context, presenter, items[position]) }
            // The store card takes no item data, only the context and presenter.
            MY_STORE -> (holder as ShopLandingViewHolderMyStore).apply { configureViewHolder(context, presenter) }
            // The grid card is configured only once a custom tabs manager is set, even though the
            // manager is not passed to it.
            GRID_COMPONENT -> (holder as ShopLandingViewHolderGridView).apply { customTabsManager?.let { configureViewHolder(context, presenter, items[position]) } }
            BROWSING -> (holder as ShopLandingViewHolderBrowsing).apply { configureViewHolder(context, presenter, items[position])}
            COACHMARK -> (holder as ShopLandingViewHolderCoachmark).apply { configureViewHolder(context, presenter, items[position])}
            BROWSE -> (holder as ShopLandingViewHolderBrowse).apply { configureViewHolder(context, presenter, items[position]) }
        }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            RELEASES -> {
                val view = inflater.inflate(R.layout.recycler_view_item_shop_releases, parent, false)
                RecentReleasesViewHolder(view)
            }
            UPCOMING -> {
                // Upcoming releases reuse the releases layout; only the holder class differs.
                val view = inflater.inflate(R.layout.recycler_view_item_shop_releases, parent, false)
                UpcomingReleasesViewHolder(view)
            }
            SEARCH -> {
                val view = inflater.inflate(R.layout.recycler_view_item_shop_search, parent, false)
                ShopLandingViewHolderSearch(view)
            }
            VIP -> {
                if (isLoyalty) {
                    // The loyalty card inflates through view binding, while every other card
                    // inflates a layout resource directly.
                    val binding = CardViewShopLandingLoyaltyBinding.inflate(inflater, parent, false)
                    ShopLandingViewHolderLoyalty(binding)
                } else {
                    val view = inflater.inflate(R.layout.recycler_view_item_shop_vip, parent, false)
                    ShopLandingViewHolderVIP(view)
                }
            }
            RESERVE -> {
                val view = inflater.inflate(R.layout.recycler_view_item_shop_reserve, parent, false)
                ShopLandingViewHolderReserve(view)
            }
            DEEP_LINK -> {
                val view = inflater.inflate(R.layout.recycler_view_item_shop_deeplink, parent, false)
                ShopLandingViewHolderDeepLink(view)
            }
            MY_STORE -> {
                val view = inflater.inflate(R.layout.recycler_view_item_shop_mystore, parent, false)
                ShopLandingViewHolderMyStore(view)
            }
            GRID_COMPONENT -> {
                val view = inflater.inflate(R.layout.recycler_view_item_shop_grid_view, parent, false)
                ShopLandingViewHolderGridView(view)
            }
            BROWSING -> {
                val view = inflater.inflate(R.layout.recycler_view_item_shop_browsing, parent, false)
                ShopLandingViewHolderBrowsing(view)
            }
            COACHMARK -> {
                val view = inflater.inflate(R.layout.recycler_view_item_shop_coachmark, parent, false)
                ShopLandingViewHolderCoachmark(view)
            }
            else -> {
                // BROWSE and any unmatched view type land here.
                val view = inflater.inflate(R.layout.recycler_view_item_shop_browse, parent, false)
                ShopLandingViewHolderBrowse(view)
            }
        }

    /**
     * A null list is ignored and the current items stay on screen; a non-null list replaces them
     * and redraws every card, because notifyDataSetChanged gives no per-item changes.
     */
    fun updateHomeList(items: List<HomeNavWS>?) {
        items?.let {
            this.items = it
            notifyDataSetChanged()
        }
    }

    /**
     * Must run before release cards are bound; the manager is read at bind time, so cards bound
     * earlier stay unconfigured until they are bound again.
     */
    fun setCustomTabsManager(customTabsManager: CustomTabsManager) {
        this.customTabsManager = customTabsManager
    }
}
