/*
 * Binds a home card that loads releases through the presenter and shows them, a loading shimmer or
 * a tappable error card through the ReleasesView callbacks. configureViewHolder wires the list,
 * listener, see-all and retry, then starts the first load with the presenter it is given. Later
 * loads (refresh and the error-card tap) and see-all use the presenter field set by setPresenter,
 * and do nothing while that field is null. The upcoming flag, fixed by each subclass, chooses
 * which releases are requested and which calendar see-all opens. The inner adapter holds the
 * release list and turns each tap into a product page model for the listener.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.arch.BaseViewHolder
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.universalapplication.databinding.ShopProductItemBinding
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.InfoCard

/**
 * A releases card: a row of releases from the release calendar (launched ones for
 * [RecentReleasesViewHolder], upcoming ones for [UpcomingReleasesViewHolder]). A release opens
 * through [ReleaseListInteractionListener]; "see all" opens the release calendar.
 */
abstract class ShopLandingViewHolderReleases(view: View, private val upcoming: Boolean) :
    BaseViewHolder(view), ShopLandingContract.ReleasesView {

    private val title: AppCompatTextView = view.findViewById(R.id.tv_item_shop_releases)
    private val seeAll: AppCompatButton = view.findViewById(R.id.btn_item_shop_releases)
    private val list: RecyclerView = view.findViewById(R.id.rv_item_shop_releases)
    private val shimmer: FrameLayout = view.findViewById(R.id.item_shop_releases_frame_layout_shimmer)
    private val errorCard: InfoCard = view.findViewById(R.id.item_shop_releases_info_card_error)
    /**
     * One adapter per holder, kept across rebinds, so earlier products stay visible until
     * updateReleases replaces them.
     */
    private val adapter = ReleasesAdapter()

    var presenter: ShopLandingContract.Presenter? = null

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as ShopLandingContract.Presenter
    }

    /** Release cards open natively, so this card has no use for the adapter's [customTabsManager]. */
    @Suppress("UNUSED_PARAMETER")
    fun configureViewHolder(context: Context, presenter: ShopLandingContract.Presenter, homeNav: HomeNavWS, customTabsManager: CustomTabsManager) {
        title.text = homeNav.name
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        // Replaced on every bind so that taps report this bind's entry.
        adapter.listener = ReleaseListInteractionListener(context, homeNav, this)
        seeAll.setOnClickListener { this.presenter?.showMoreReleases(upcoming) }
        errorCard.setOnClickListener { refresh() }
        // The first load uses the parameter, not the field, which may still be null here.
        presenter.getReleases(this, upcoming)
    }

    override fun refresh() {
        presenter?.getReleases(this, upcoming)
    }

    override fun showProgressBar(show: Boolean) {
        // Hiding the shimmer leaves the error card as it is, and only showing it clears the error
        // card.
        shimmer.visibility = if (show) View.VISIBLE else View.GONE
        if (show) errorCard.visibility = View.GONE
    }

    override fun showErrorCard(errorMessage: String) {
        // After an error the list stays hidden until updateReleases shows it again.
        list.visibility = View.GONE
        errorCard.visibility = View.VISIBLE
        errorCard.setText(errorMessage)
    }

    override fun updateReleases(products: List<ReleaseCalendarProductWS>) {
        list.visibility = View.VISIBLE
        adapter.products = products
        // The whole list is replaced, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    private class ReleasesAdapter : RecyclerView.Adapter<ReleasesAdapter.Holder>() {
        var products: List<ReleaseCalendarProductWS> = emptyList()
        var listener: ReleaseListInteractionListener? = null

        class Holder(val binding: ShopProductItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ShopProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                // The inflated width is overridden with a fixed card width, so each release is a
                // card in the horizontal row rather than a full-width row.
                root.layoutParams.width = parent.resources.getDimensionPixelSize(R.dimen.home_card_item_width)
            })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val product = products[position]
            with(holder.binding) {
                val context = root.context
                tvProductName.text = product.name
                // The price slot shows the release date, built from the launch date read as GMT.
                tvProductPrice.text = TimeUtils.getReleaseDateString(context, TimeUtils.getDateFromGMT(product.skuLaunchDate), true)
                // A path starting with "/" is joined to the base URL, whose trailing slash is
                // dropped first so "/img/a.png" is joined with one slash. Other values pass
                // unchanged, and a null image stays null.
                val image = product.image?.let { if (it.startsWith("/")) WebService.getBaseUrl(context).removeSuffix("/") + it else it }
                Glide.with(context).load(image).into(ivProductImage)
                root.setOnClickListener {
                    // A null product id becomes an empty string.
                    val pdpModel = PDPModel.PDPModelBuilder(product.id.orEmpty())
                        .productName(product.name)
                        .isProductLaunched(product.isProductLaunched)
                        .skuLaunchDate(product.skuLaunchDate)
                        .build()
                    // The out-of-stock model carries only the name, with null becoming an empty
                    // string.
                    listener?.onReleaseProductClicked(pdpModel, PCoreOutOfStock(name = product.name.orEmpty()), product)
                }
                // Returning true consumes the long press, so no click follows the share.
                root.setOnLongClickListener { listener?.onShareListFragmentInteraction(product); true }
            }
        }
    }
}

/**
 * Requests launched releases, and see-all opens the recent calendar.
 */
class RecentReleasesViewHolder(view: View) : ShopLandingViewHolderReleases(view, upcoming = false)

/**
 * Requests upcoming releases, and see-all opens the upcoming calendar.
 */
class UpcomingReleasesViewHolder(view: View) : ShopLandingViewHolderReleases(view, upcoming = true)
