/*
 * Shows one product by the SKU in its intent. onCreate wires the views and asks the presenter for
 * the product. The presenter answers through updateProductInfo, or through updateOutOfStock or
 * handleError. updateProductInfo stores the product, builds the size grid and starts the follow-up
 * requests, each answered by a matching update method. Adding to the cart and finding stores read
 * the size grid's current size, so both rely on updateProductInfo having run.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.models.TargetRecommendationProduct
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityProductCorePdpBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.utils.LocationUtils
import com.pelvarel.mobileapp.universalapplication.utils.PaymentMethodManager
import com.pelvarel.mobileapp.universalapplication.utils.ToolBarUtils
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.PDPFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.ProductImageCarouselAdapter
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.toStoreWS
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.adapters.PCoreSizeAdapter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.listener.SizeSelectionListener
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreRequestWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.PCoreColorWay
import com.pelvarel.mobileapp.webservice.models.PCorePDPSizeWS
import com.pelvarel.mobileapp.webservice.models.PCorePDPWS
import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.models.WishListItemResponseWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import java.util.Locale

/**
 * One product: its name, price and sizes from the product service, with its images, reviews, the
 * points it earns, its launch and Klarna's terms; a chosen size goes to the cart. The stores that
 * have it and a barcode to show in store come on request.
 */
class ProductCorePDPActivity : BaseActivity(), ProductCorePDPContract.View, SizeSelectionListener {

    /**
     * Set in onCreate and used by every view update.
     */
    private lateinit var binding: ActivityProductCorePdpBinding
    private lateinit var presenter: ProductCorePDPContract.Presenter
    /**
     * Null until updateProductInfo; addToCart does nothing while it is null.
     */
    private var product: PCorePDPWS? = null
    /**
     * Null until updateProductInfo; findStores then searches without a size.
     */
    private var sizeAdapter: PCoreSizeAdapter? = null

    /**
     * Read from the intent on each use; empty when the extra is missing.
     */
    private val sku: String get() = intent.getStringExtra(EXTRA_SKU).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductCorePdpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.appbar, null, BackIconConfig())
        binding.rvSizes.layoutManager = GridLayoutManager(this, SIZE_COLUMNS)
        binding.btnAddToCart.setOnClickListener { addToCart() }
        binding.rvPdpImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.btnPdpNearbyStores.setOnClickListener { findStores() }
        binding.btnPdpBarcode.setOnClickListener { presenter.getStoreBarcode(sku) }
        // What the opening screen already knows is shown while the product loads.
        (intent.getSerializableExtra(EXTRA_OUT_OF_STOCK) as? PCoreOutOfStock)?.let {
            binding.tvProductName.text = it.name
            binding.tvProductPrice.text = it.formattedSalePrice
        }
        // The new presenter is not kept here; it reaches the lateinit field through setPresenter,
        // which must have run by the next line.
        ProductCorePDPPresenter(application, this, AppAnalytics.getInstance(this))
        presenter.getProduct(sku, true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        ToolBarUtils.setUpToolBarMenuItem(menu, menuInflater, this, this, null)
        ToolBarUtils.setupToolbarItemVisibility(menu, this)
        return true
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Any presenter of another type fails this cast.
        this.presenter = presenter as ProductCorePDPContract.Presenter
    }

    override fun updateProductInfo(product: PCorePDPWS, formattedLowestPrice: String?) {
        this.product = product
        binding.tvProductName.text = product.productInfo.name
        binding.tvProductPrice.text = formattedLowestPrice ?: product.productInfo.price
        // Clears a message left by an earlier updateOutOfStock.
        binding.tvProductMessage.visibility = View.GONE
        val sizes = product.sizes.orEmpty()
        // A fresh adapter is built on every update, so a size chosen earlier is not kept.
        sizeAdapter = PCoreSizeAdapter(this, sizes, NO_SIZE, product.productInfo.sku, product.colorWays?.toTypedArray(), this).also {
            binding.rvSizes.adapter = it
            product.sizeChartGrid?.let { chart -> it.updateProductSizeChart(chart) }
        }
        // Example: with sizes (active, no inventory) and (active, inventory available), the button
        // is enabled; it stays disabled only when no size is both active and available.
        binding.btnAddToCart.isEnabled = sizes.any { it.active.nullSafe() && it.inventory?.inventoryAvailable.nullSafe() }
        // A missing sale price is sent as an empty string.
        presenter.sendPageViewAnalytics(sku, 1, product.style?.price?.salePrice?.toString().orEmpty(), false, false, product, "")
        presenter.getReviewStatisticsByProductId(sku)
        presenter.retrieveTargetLocation(sku)
        presenter.getCarouselImages(sku, product.productInfo.name)
        val price = product.style?.price
        val salePrice = price?.salePrice
        // Points are asked for only for a loyalty member and only when the sale price is known.
        if (presenter.getUserLoyaltyStatus() && salePrice != null) {
            presenter.getPotentialLoyaltyPoints(sku, salePrice, 1)
        }
        if (PaymentMethodManager.isKlarnaAvailable(this)) {
            // The device locale goes as a language tag, for example "en-GB"; the sale price and
            // currency may be null.
            presenter.getKlarnaLearnMoreURL(KlarnaLearnMoreRequestWS(salePrice, price?.currencyIso, Locale.getDefault().toLanguageTag()))
        }
        // Only a product with a launch date asks for the server time; the answer arrives in
        // updateCurrentServerTime.
        product.productInfo.skuLaunchDate?.let { presenter.getCurrentServerTime(sku, it) }
    }

    /** Stores near the preferred store, else near the device: with the chosen size in stock, or all of them. */
    private fun findStores() {
        presenter.sendShowAndHideNearByStoresAnalyticsOnClick()
        // Null when no size has been chosen, which widens every search to all nearby stores.
        val size = sizeAdapter?.currentSize()?.size
        val storeId = WebServiceSharedPrefManager(this).preferredStoreId
        // A preferred store takes precedence, so the device location is never requested in that
        // case.
        if (storeId != null) {
            if (size != null) presenter.getStoresByAvailabilityPreferredStore(storeId, sku, sku, size, STORES_PAGE_SIZE)
            else presenter.getStoresByLocationPreferredStore(storeId, STORES_PAGE_SIZE)
            return
        }
        // The size is the one captured before the location was requested, not one chosen while
        // waiting.
        LocationUtils.getInstance().getLastLocation(this, true, object : LocationUtils.Callback {
            override fun onLocation(location: Location?) {
                when {
                    // Without a location no search is made and the no-stores message is shown.
                    location == null -> showNearbyStoresError()
                    size != null -> presenter.getStoresByAvailability(size, sku, sku, STORES_PAGE_SIZE, location.latitude, location.longitude)
                    else -> presenter.getStoresByLocation(STORES_PAGE_SIZE, location.latitude, location.longitude)
                }
            }
        })
    }

    override fun updateOutOfStock(error: WebServiceError, sku: String) {
        // Hides the sizes and blocks adding to the cart; a later updateProductInfo hides this
        // message and re-evaluates the button.
        binding.tvProductMessage.text = getString(R.string.pcore_pdp_out_of_stock)
        binding.tvProductMessage.visibility = View.VISIBLE
        binding.rvSizes.visibility = View.GONE
        binding.btnAddToCart.isEnabled = false
    }

    override fun handleError(error: WebServiceError, sku: String, initialPDP: Boolean?) {
        // Falls back to the generic text when the error has none to display.
        showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
    }

    private fun addToCart() {
        // Returns before the progress dialog is shown, so nothing is left to dismiss.
        val product = product ?: return
        val size = sizeAdapter?.currentSize()
        val price = product.style?.price
        // Closed again when the presenter calls dismissProductAddToCartProgressDialog.
        showProgressDialogWithMessage(null)
        // The product's system size is the size itself; with none chosen the presenter refuses the entry.
        presenter.addCartEntry(
            CartAddWS(productQuantity = 1, sku = sku, entryType = ENTRY_TYPE_PRODUCT),
            size?.size,
            sku,
            price?.listPrice?.toString().orEmpty(),
            price?.salePrice?.toString().orEmpty(),
            size?.currentSelectedSize ?: size?.size.orEmpty(),
            product,
            null
        )
    }

    override fun dismissProductAddToCartProgressDialog() {
        dismissProgressDialog()
    }

    override fun onSizeSelected(size: PCorePDPSizeWS?, variants: Array<PCoreColorWay>?, sku: String?) {
        if (size != null && sku != null) {
            // An unknown sale price is sent as 0.0, and a call without both a size and a SKU sends
            // nothing.
            presenter.sendAnalyticsSizeSelected(size.size.orEmpty(), sku, product?.style?.price?.salePrice ?: 0.0)
        }
    }

    override fun showWishListItems(wishLists: List<WishListItemResponseWS>, sku: String) {
        // The presenter shows the sheet, given this activity's fragment manager.
        presenter.showWishListBottomSheet(supportFragmentManager, wishLists, sku)
    }

    override fun updateTargetRecommendations(recommendations: List<TargetRecommendationProduct>?) {
        // Recommendations only feed analytics; nothing is shown on screen.
        presenter.sendAnalyticsProductRecommendationsList(recommendations)
    }

    override fun setKlarnaLearnMore(klarnaLearnMore: KlarnaLearnMoreResponseWS) {
        // Null content returns here, leaving the text and its visibility unchanged.
        binding.tvPdpKlarna.text = klarnaLearnMore.content ?: return
        binding.tvPdpKlarna.visibility = View.VISIBLE
    }

    override fun updateLoyaltyPoints(points: String, sku: String) {
        binding.tvPdpLoyaltyPoints.text = getString(R.string.pdp_earn_points).formatWithMap(mapOf("points" to points))
        binding.tvPdpLoyaltyPoints.visibility = View.VISIBLE
    }

    override fun updateReviewStatistics(totalReviewCount: Int?, averageOverallRating: Float?, productId: String) {
        val count = totalReviewCount ?: 0
        // The rating is formatted with Locale.UK so it always uses a dot, for example 3.67 becomes
        // "3.7"; a null rating shows "0.0".
        binding.tvPdpReviews.text = getString(R.string.pcore_pdp_reviews).formatWithMap(
            mapOf("rating" to String.format(Locale.UK, "%.1f", averageOverallRating ?: 0F), "count" to count.toString()))
        // A null or zero count hides the line.
        binding.tvPdpReviews.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun showReturnedStores(isAvailability: Boolean, pageSize: Int, stores: Array<SCoreStoreWS>, preferredStoreId: String?) {
        // An empty result shows the no-stores message instead of a blank list.
        if (stores.isEmpty()) return showNearbyStoresError()
        // One line per store, joining its name and distance with " · "; a store with no distance
        // shows only its name.
        binding.tvPdpStores.text = stores.joinToString("\n") { store ->
            store.toStoreWS().let { listOfNotNull(it.displayName, it.formattedDistance).joinToString(" · ") }
        }
        binding.tvPdpStores.visibility = View.VISIBLE
    }

    override fun showNearbyStoresError() {
        binding.tvPdpStores.text = getString(R.string.store_locator_no_stores_found)
        binding.tvPdpStores.visibility = View.VISIBLE
    }

    override fun updateStoreBarcode(bitmap: Bitmap, code: String) {
        binding.ivPdpBarcode.setImageBitmap(bitmap)
        // The code doubles as the image's content description.
        binding.ivPdpBarcode.contentDescription = code
        binding.ivPdpBarcode.visibility = View.VISIBLE
    }

    override fun updateCarousel(images: Array<String>, productName: String?) {
        // Zoom changes are ignored, so the carousel leaves the rest of the page as it is.
        binding.rvPdpImages.adapter = ProductImageCarouselAdapter(this, images.toList(), object : PDPFragment.OnCarouselPDPListener {
            override fun onCarouselScaleZoomChanged(view: View, isZoomed: Boolean) = Unit
        })
    }

    /** Before its launch the product says when it comes out. */
    override fun updateCurrentServerTime(sku: String, serverTime: String, launchDate: String?) {
        // A server time that does not parse leaves the launch line hidden.
        val now = TimeUtils.getDateFromGMTGoogle(serverTime) ?: return
        // Shown only when the launch date parses and falls strictly after the server time.
        // Example: server time 10:00 and launch at 12:00 the same day show the line; a launch at
        // or before 10:00 does not.
        if (TimeUtils.getDateFromGMT(launchDate)?.after(now) != true) return
        binding.tvPdpLaunch.text = getString(R.string.pcore_pdp_available_from)
            .formatWithMap(mapOf("date" to TimeUtils.formatReleaseDateAtTime(this, launchDate)))
        binding.tvPdpLaunch.visibility = View.VISIBLE
    }

    companion object {
        private const val EXTRA_SKU = "PCORE_PDP_SKU"
        private const val EXTRA_FROM_CART = "PCORE_PDP_FROM_CART"
        private const val EXTRA_FROM_DEEPLINK = "PCORE_PDP_FROM_DEEPLINK"
        private const val EXTRA_OUT_OF_STOCK_SKU = "PCORE_PDP_OUT_OF_STOCK_SKU"
        private const val EXTRA_OUT_OF_STOCK = "PCORE_PDP_OUT_OF_STOCK"
        private const val ENTRY_TYPE_PRODUCT = "PRODUCT"
        /**
         * Handed to the size adapter as its initial selection.
         */
        private const val NO_SIZE = -1
        /**
         * The size grid is laid out in four columns.
         */
        private const val SIZE_COLUMNS = 4
        /**
         * Every store search, by location or by availability, asks for this many stores.
         */
        private const val STORES_PAGE_SIZE = 5

        /**
         * The out-of-stock model travels as a serializable extra and is read back in onCreate to
         * fill the name and price early.
         */
        fun newIntent(
            context: Context?,
            sku: String,
            isFromCart: Boolean = false,
            isFromDeeplink: Boolean = false,
            outOfStockSku: Boolean? = null,
            pCoreOutOfStock: PCoreOutOfStock? = null
        ): Intent = Intent(context, ProductCorePDPActivity::class.java)
            .putExtra(EXTRA_SKU, sku)
            .putExtra(EXTRA_FROM_CART, isFromCart)
            .putExtra(EXTRA_FROM_DEEPLINK, isFromDeeplink)
            .putExtra(EXTRA_OUT_OF_STOCK_SKU, outOfStockSku)
            .putExtra(EXTRA_OUT_OF_STOCK, pCoreOutOfStock)
    }
}
