/*
 * Shows one horizontal carousel of product search results for a shop landing section, and switches
 * between a shimmer placeholder, the list and an error card as the presenter reports progress.
 * configureViewHolder registers the holder with the presenter and sets up the list, title, "more"
 * button and item clicks, then starts the first fetch. Later refreshes and the error card's retry
 * button go through fetchSearchResults again. The presenter answers through showProgressBar,
 * showErrorCard and updateSearchList, and the adapter guard keeps a second configure call from
 * registering or fetching twice.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.arch.BaseViewHolder
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.UnitConversionUtil
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.utils.PaddingItemDecoration
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS

class ShopLandingViewHolderSearch(view: View) : BaseViewHolder(view), ShopLandingContract.SearchView {
    private val shopSearchTextView: AppCompatTextView = view.findViewById(R.id.tv_item_shop_search)
    private val shopSearchMoreButton: AppCompatButton = view.findViewById(R.id.btn_item_shop_search)
    private val shopSearchRecyclerView: RecyclerView = view.findViewById(R.id.rv_item_shop_search)
    private val shopSearchInfoCard: View = view.findViewById(R.id.item_shop_search_info_card_error)
    private val shopSearchShimmerCardViewRoot: FrameLayout = view.findViewById(R.id.item_shop_search_frame_layout_shimmer)

    private var genericErrorMessage: String = ""
    /**
     * Null until the first configureViewHolder call, so it also serves as the "already configured"
     * flag checked there.
     */
    private var adapter: ShopLandingSearchRecyclerViewAdapter? = null
    private var homeNav: HomeNavWS? = null
    /**
     * configureViewHolder never assigns this field, yet its first fetch and all click listeners
     * read it, so unless setPresenter has run by then the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ShopLandingContract.Presenter

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as ShopLandingContract.Presenter
    }

    fun configureViewHolder(context: Context,
                            presenter: ShopLandingContract.Presenter,
                            homeNav: HomeNavWS) {
        // Already configured once; keep the existing adapter and results
        if(adapter != null) return
        presenter.setSearchView(this)
        this.homeNav = homeNav
        genericErrorMessage = context.getString(R.string.generic_error_message)
        val searchLayoutManager = LinearLayoutManager(context).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        shopSearchRecyclerView.layoutManager = searchLayoutManager
        // 8 dp turned into pixels; toInt drops any fraction before the value is used as item
        // padding.
        val horizontalMargin = UnitConversionUtil.getPixelsFromDPs(context, 8F).toInt()
        shopSearchRecyclerView.addItemDecoration(PaddingItemDecoration(horizontalMargin))

        shopSearchTextView.text = this.homeNav?.name

        // Accessibility label made by putting the section name into the HOME_LIST_TITLE token of
        // the section string.
        val shopCardTitle = context.getString(R.string.native_shopping_section_a11y).formatWithMap(mapOf(StringResourceTokenConstants.HOME_LIST_TITLE to homeNav.name))
        shopSearchTextView.contentDescription = shopCardTitle

        shopSearchMoreButton.setOnClickListener {
            this.presenter.showProductSearchView(
                this.homeNav?.search?.query,
                this.homeNav?.search?.sort,
                this.homeNav?.name)
        }
        // position is zero-based, so adding 1 makes analytics count the first card as 1.
        adapter = ShopLandingSearchRecyclerViewAdapter(context, ShopLandingSearchRecyclerViewAdapter.OnItemClickListener { productSearchWS, position ->
            ShopLandingAnalyticsHelper.trackItemSelection(context, position + 1, productSearchWS, homeNav)
            this@ShopLandingViewHolderSearch.presenter.showDoubleLevelProductView(productSearchWS.sku)
        }).also { shopSearchRecyclerView.adapter = it }
        Glide.get(context).clearMemory()

        fetchSearchResults()
    }

    private fun fetchSearchResults() {
        // Sections without a search config send no request, so shimmer, list and error card keep
        // whatever state they had.
        if (homeNav?.search != null) {
            presenter.getProductSearch(this,
                homeNav?.search?.query,
                homeNav?.search?.sort)
        }
    }

    override fun refresh() {
        fetchSearchResults()
    }

    /**
     * Generic mode shows the stored generic text with the retry button and warning icon; otherwise
     * the given message is shown with both hidden, so only generic errors offer a retry.
     */
    override fun showErrorCard(errorMessage: String, showGenericMessage: Boolean) {
        shopSearchRecyclerView.visibility = View.GONE
        shopSearchTextView.visibility = View.GONE
        shopSearchMoreButton.visibility = View.GONE
        shopSearchInfoCard.visibility = View.VISIBLE
        shopSearchInfoCard.findViewById<AppCompatTextView>(R.id.tv_system_error_info).text =
                if (showGenericMessage) genericErrorMessage else errorMessage
        shopSearchInfoCard.findViewById<AppCompatButton>(R.id.btn_system_error).visibility = if (showGenericMessage) View.VISIBLE else View.GONE
        shopSearchInfoCard.findViewById<AppCompatImageView>(R.id.iv_system_error_warning).visibility = if (showGenericMessage) View.VISIBLE else View.GONE

        // Setting the listener on every call replaces the previous one, so one retry tap triggers
        // one fetch.
        shopSearchInfoCard.findViewById<AppCompatButton>(R.id.btn_system_error).setOnClickListener {
            shopSearchInfoCard.visibility = View.GONE
            shopSearchRecyclerView.visibility = View.VISIBLE
            shopSearchTextView.visibility = View.VISIBLE
            shopSearchMoreButton.visibility = View.VISIBLE
            fetchSearchResults()
        }
    }

    /**
     * Hiding the shimmer only brings back the list; the info card, title and more button keep
     * their current visibility.
     */
    override fun showProgressBar(show: Boolean) {
        if (show) {
            shopSearchInfoCard.visibility = View.GONE
            shopSearchRecyclerView.visibility = View.GONE
            shopSearchShimmerCardViewRoot.visibility = View.VISIBLE
        } else {
            shopSearchShimmerCardViewRoot.visibility = View.GONE
            shopSearchRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Before configureViewHolder the adapter is null and the results are silently dropped.
     */
    override fun updateSearchList(context: Context, products: List<ProductSearchWS>) {
        adapter?.run {
            updateList(products)
            notifyDataSetChanged()
            Glide.get(context).clearMemory()
        }
    }
}
