package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.models.TargetRecommendationProduct
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityProductCorePdpBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.utils.ToolBarUtils
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.adapters.PCoreSizeAdapter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.listener.SizeSelectionListener
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.PCoreColorWay
import com.pelvarel.mobileapp.webservice.models.PCorePDPSizeWS
import com.pelvarel.mobileapp.webservice.models.PCorePDPWS
import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.models.WishListItemResponseWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

/** One product: its name, price and sizes from the product service; a chosen size goes to the cart. */
class ProductCorePDPActivity : BaseActivity(), ProductCorePDPContract.View, SizeSelectionListener {

    private lateinit var binding: ActivityProductCorePdpBinding
    private lateinit var presenter: ProductCorePDPContract.Presenter
    private var product: PCorePDPWS? = null
    private var sizeAdapter: PCoreSizeAdapter? = null

    private val sku: String get() = intent.getStringExtra(EXTRA_SKU).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductCorePdpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.appbar, null, BackIconConfig())
        binding.rvSizes.layoutManager = GridLayoutManager(this, SIZE_COLUMNS)
        binding.btnAddToCart.setOnClickListener { addToCart() }
        // What the opening screen already knows is shown while the product loads.
        (intent.getSerializableExtra(EXTRA_OUT_OF_STOCK) as? PCoreOutOfStock)?.let {
            binding.tvProductName.text = it.name
            binding.tvProductPrice.text = it.formattedSalePrice
        }
        ProductCorePDPPresenter(application, this, AppAnalytics.getInstance(this))
        presenter.getProduct(sku, true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        ToolBarUtils.setUpToolBarMenuItem(menu, menuInflater, this, this, null)
        ToolBarUtils.setupToolbarItemVisibility(menu, this)
        return true
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as ProductCorePDPContract.Presenter
    }

    override fun updateProductInfo(product: PCorePDPWS, formattedLowestPrice: String?) {
        this.product = product
        binding.tvProductName.text = product.productInfo.name
        binding.tvProductPrice.text = formattedLowestPrice ?: product.productInfo.price
        binding.tvProductMessage.visibility = View.GONE
        val sizes = product.sizes.orEmpty()
        sizeAdapter = PCoreSizeAdapter(this, sizes, NO_SIZE, product.productInfo.sku, product.colorWays?.toTypedArray(), this).also {
            binding.rvSizes.adapter = it
            product.sizeChartGrid?.let { chart -> it.updateProductSizeChart(chart) }
        }
        binding.btnAddToCart.isEnabled = sizes.any { it.active.nullSafe() && it.inventory?.inventoryAvailable.nullSafe() }
        presenter.sendPageViewAnalytics(sku, 1, product.style?.price?.salePrice?.toString().orEmpty(), false, false, product, "")
        presenter.getReviewStatisticsByProductId(sku)
        presenter.retrieveTargetLocation(sku)
    }

    override fun updateOutOfStock(error: WebServiceError, sku: String) {
        binding.tvProductMessage.text = getString(R.string.pcore_pdp_out_of_stock)
        binding.tvProductMessage.visibility = View.VISIBLE
        binding.rvSizes.visibility = View.GONE
        binding.btnAddToCart.isEnabled = false
    }

    override fun handleError(error: WebServiceError, sku: String, initialPDP: Boolean?) {
        showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
    }

    private fun addToCart() {
        val product = product ?: return
        val size = sizeAdapter?.currentSize()
        val price = product.style?.price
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
            presenter.sendAnalyticsSizeSelected(size.size.orEmpty(), sku, product?.style?.price?.salePrice ?: 0.0)
        }
    }

    override fun showWishListItems(wishLists: List<WishListItemResponseWS>, sku: String) {
        presenter.showWishListBottomSheet(supportFragmentManager, wishLists, sku)
    }

    override fun updateTargetRecommendations(recommendations: List<TargetRecommendationProduct>?) {
        presenter.sendAnalyticsProductRecommendationsList(recommendations)
    }

    // This page asks for none of the following: no Klarna, loyalty points, reviews panel, store
    // availability, store barcode, image carousel or launch countdown.
    override fun setKlarnaLearnMore(klarnaLearnMore: KlarnaLearnMoreResponseWS) = Unit

    override fun updateLoyaltyPoints(points: String, sku: String) = Unit

    override fun updateReviewStatistics(totalReviewCount: Int?, averageOverallRating: Float?, productId: String) = Unit

    override fun showReturnedStores(isAvailability: Boolean, pageSize: Int, stores: Array<SCoreStoreWS>, preferredStoreId: String?) = Unit

    override fun showNearbyStoresError() = Unit

    override fun updateStoreBarcode(bitmap: Bitmap, code: String) = Unit

    override fun updateCarousel(images: Array<String>, productName: String?) = Unit

    override fun updateCurrentServerTime(sku: String, serverTime: String, launchDate: String?) = Unit

    companion object {
        private const val EXTRA_SKU = "PCORE_PDP_SKU"
        private const val EXTRA_FROM_CART = "PCORE_PDP_FROM_CART"
        private const val EXTRA_FROM_DEEPLINK = "PCORE_PDP_FROM_DEEPLINK"
        private const val EXTRA_OUT_OF_STOCK_SKU = "PCORE_PDP_OUT_OF_STOCK_SKU"
        private const val EXTRA_OUT_OF_STOCK = "PCORE_PDP_OUT_OF_STOCK"
        private const val ENTRY_TYPE_PRODUCT = "PRODUCT"
        private const val NO_SIZE = -1
        private const val SIZE_COLUMNS = 4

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
