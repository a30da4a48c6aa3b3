/*
 * Shows the legacy product page for one SKU and passes taps to a PDPContract presenter, whose
 * answers come back through the PDPView methods. Loading starts in onViewCreated from the PDPModel
 * in the arguments. A release goes through the release calendar first, and a launched product is
 * loaded by SKU. Every load sets currentProductSku, which later taps read. The selected size,
 * gift-card mode and the in-flight add-to-cart flag together decide whether the add button is
 * enabled. Events for the host go through OnPDPFragmentInteractionListener. Callbacks that may run
 * after the view is gone use _binding.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.analytics.models.TargetProductRecommendationsResponse
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.MainActivity
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentPdpBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult.LaunchReservationResultActivity
import com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult.models.LaunchReservationResultModel
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductDetail
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductSize
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.adapters.ProductSizeRVAdapter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.adapters.PurchaseOptionStoreRVAdapter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.listeners.OnHeaderActionListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.listeners.OnProductSizeRVListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.OnRecyclerViewItemClickListener
import com.pelvarel.mobileapp.universalapplication.utils.LocationUtils
import com.pelvarel.mobileapp.universalapplication.utils.isOnlineReservation
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS
import com.pelvarel.mobileapp.webservice.models.StoreWS

/**
 * The legacy product page's content, hosted by [PDPActivity]: pictures, name, price and sizes of
 * the product the model names; a chosen size goes to the cart.
 */
class PDPFragment : BaseFragment(), PDPContract.PDPView, OnProductSizeRVListener, OnHeaderActionListener {

    /**
     * The host activity implements this; when it doesn't, every event here is dropped.
     */
    interface OnPDPFragmentInteractionListener {
        fun onPDPFragmentDetailResult(productDetail: ProductDetail)
        fun onPDPAPIResponseFailureStatus(errorMessage: String, queueItUrl: String? = null, eVar15: String? = null)
        fun onPDPStoreLocatorForBopisISA(productId: String, productSku: String, productSize: String?, isSingleStoreInventory: Boolean)
        fun onPDPServerTimeFetchedFromPullDownRefreshForColorWayNotLaunchedYet(serverTime: String)
        fun onPDPServerTimeFetchedFromChangingColorWay(serverTime: String)
        fun onPDPServerTimeFetchedFromPullDownRefreshTriggered(serverTime: String)
        fun onPDPUpcomingShown()
        fun onPDPBarcodeClick(bitmap: Bitmap?, barcodeNumber: String?)
    }

    interface OnCarouselPDPListener {
        fun onCarouselScaleZoomChanged(view: View, isZoomed: Boolean)
    }

    private var _binding: FragmentPdpBinding? = null
    /**
     * This throws between onDestroyView and the next onCreateView, so code that may run then reads
     * _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * The field is filled only by setPresenter; because it is lateinit, any presenter call made
     * before then throws.
     */
    private lateinit var presenter: PDPContract.PDPPresenter
    private var listener: OnPDPFragmentInteractionListener? = null
    /**
     * The model from the arguments, replaced when the release calendar sends a newer one.
     */
    private var pdpModel: PDPModel? = null
    /**
     * The last loaded product; updatePotentialLoyaltyPoints compares incoming answers against this
     * reference.
     */
    private var productDetail: ProductDetail? = null
    /**
     * Cleared each time a variant's sizes are shown, so a size picked under another colorway is
     * never added.
     */
    private var selectedSize: ProductSize? = null
    private var isGiftCard = false
    private var colorWayAlreadyLaunched = true
    /**
     * True while an add-to-cart request is in flight; while set, it keeps the button off whatever
     * updateAddToCartButton is told.
     */
    private var addCartEntryCalled = false
    private lateinit var carouselAdapter: ProductImageCarouselAdapter
    private lateinit var sizeAdapter: ProductSizeRVAdapter

    /** The SKU shown; a recommendation sets it before the page loads it. */
    var currentProductSku: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves listener null for a host without the interface, and every listener?.
        // call below then does nothing.
        listener = context as? OnPDPFragmentInteractionListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPdpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when the fragment was built without a model.
        pdpModel = arguments?.getParcelable(ARG_PDP_MODEL)
        // The presenter is built with this fragment as its view; the presenter field is filled
        // through setPresenter, not from this expression.
        PDPPresenter(requireActivity().application, this)
        val context = requireContext()
        // The carousel starts with the model's single picture, or none at all, until
        // updateTheImageCarousel sends the full list.
        carouselAdapter = ProductImageCarouselAdapter(context, listOfNotNull(pdpModel?.imagePath), object : OnCarouselPDPListener {
            // A zoomed picture keeps the page from taking the swipe as a refresh.
            override fun onCarouselScaleZoomChanged(view: View, isZoomed: Boolean) {
                // This uses _binding because a zoom change could arrive after the view is
                // destroyed.
                _binding?.swipeRefreshPdp?.isEnabled = !isZoomed
            }
        })
        binding.rvPdpImages.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvPdpImages.adapter = carouselAdapter
        sizeAdapter = ProductSizeRVAdapter(context, emptyList(), this)
        binding.rvPdpSizes.layoutManager = GridLayoutManager(context, SIZE_COLUMNS)
        binding.rvPdpSizes.adapter = sizeAdapter
        binding.rvPdpStores.layoutManager = LinearLayoutManager(context)
        binding.rvPdpRecommendations.layoutManager = LinearLayoutManager(context)
        // Pull-to-refresh asks only for the server time, whose answer goes to the host through
        // updateCurrentServerTime.
        binding.swipeRefreshPdp.setOnRefreshListener { presenter.fetchCurrentServerTimeFromSessionCall() }
        binding.btnPdpAddToCart.setOnClickListener { addToCart() }
        // The SKU is read at tap time, so it is whichever product was loaded last.
        binding.btnPdpBarcode.setOnClickListener { presenter.getStoreBarcode(currentProductSku) }

        // Without a model nothing loads, and the page stays empty until updateProductInfo is
        // called.
        val model = pdpModel ?: return
        currentProductSku = model.currentSku
        binding.tvPdpProductName.text = model.currentProductName
        binding.tvPdpProductPrice.text = model.currentProductCurrentPrice
        // A release (named by its product id, or not launched yet) is routed by the release calendar.
        val productId = model.productId
        // Order matters: a model with a productId goes to the calendar by id even when
        // isProductLaunched is true. A model without one is loaded directly when launched, and
        // otherwise the calendar is searched by its SKU.
        when {
            productId != null -> presenter.getReleaseCalendarProductForProductId(productId, false)
            model.isProductLaunched -> updateProductInfo(model.currentSku)
            else -> presenter.getReleaseCalendarProductForProductSku(model.currentSku)
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as PDPContract.PDPPresenter
    }

    /** Loads [sku] afresh, with its pictures and its recommendations. */
    fun updateProductInfo(sku: String) {
        // The SKU is set before the request, so taps made while it loads already use the new one.
        currentProductSku = sku
        presenter.getProductDetailAndImage(sku, true)
        presenter.retrieveTargetLocation(sku)
    }

    fun setupToolbarAndStatusBar() {
        (activity as? BaseActivity)?.setupToolbar(binding.toolbarPdp, true)
        // The loaded detail's name wins over the model's, so the title is correct after a variant
        // switch.
        binding.toolbarPdp.title = productDetail?.name ?: pdpModel?.currentProductName
    }

    fun stopSwipeRefresh() {
        // This uses _binding because a refresh can end after the view is gone.
        _binding?.swipeRefreshPdp?.isRefreshing = false
    }

    fun setColorWayAlreadyLaunched(launched: Boolean) {
        colorWayAlreadyLaunched = launched
    }

    fun updateAddToCartButton(enabled: Boolean) {
        // For example, with enabled true and a request in flight, the button stays off until
        // setAddCartEntryCalled(false) arrives.
        binding.btnPdpAddToCart.isEnabled = enabled && !addCartEntryCalled
    }

    fun updateSelectProductVariant(sku: String) {
        currentProductSku = sku
        // Unlike updateProductInfo, this only switches variant: no detail reload and no
        // recommendations.
        presenter.setCurrentProductVariant(sku)
    }

    /** Shows the variant's sizes, sorted; sold-out sizes can't be chosen. */
    fun updateSizeAndColorWayComponent(productDetail: ProductDetail) {
        val variant = productDetail.currentVariant
        binding.tvPdpProductColor.text = variant?.color
        // This clears the choice before the new list appears, so addToCart asks for a size again.
        selectedSize = null
        sizeAdapter.productSizeList = variant?.sizes.orEmpty().sortedWith(ProductSizeComparator())
        sizeAdapter.updateProductSizeChart(productDetail.sizeChart)
        // A size counts as in stock when isProductSizeEnabled is set.
        val anySizeInStock = variant?.sizes.orEmpty().any { it.isProductSizeEnabled }
        // For example, a launched colorway with every size disabled, and not a gift card, shows
        // the message and turns the button off. A gift card hides the message even with no sizes.
        binding.tvPdpMessage.visibility = if (anySizeInStock || isGiftCard) View.GONE else View.VISIBLE
        binding.tvPdpMessage.text = getString(R.string.pcore_pdp_out_of_stock)
        // Both conditions must hold: an unlaunched colorway stays off even with sizes in stock.
        updateAddToCartButton(colorWayAlreadyLaunched && (anySizeInStock || isGiftCard))
    }

    /** The product the model names is no longer sold: what the model knows is shown, sold out. */
    fun updateViewComponentForOutStockHasProductInformation(pdpModel: PDPModel) {
        binding.tvPdpProductName.text = pdpModel.currentProductName
        binding.tvPdpProductPrice.text = pdpModel.currentProductCurrentPrice
        binding.tvPdpMessage.text = getString(R.string.pcore_pdp_out_of_stock)
        binding.tvPdpMessage.visibility = View.VISIBLE
        binding.rvPdpSizes.visibility = View.GONE
        // A sold-out page cannot add to cart.
        updateAddToCartButton(false)
    }

    /** A release not launched yet: its date instead of sizes, nothing to add. */
    fun updateViewComponentForUpComingProduct(pdpModel: PDPModel) {
        binding.tvPdpProductName.text = pdpModel.currentProductName
        binding.tvPdpProductPrice.text = pdpModel.currentProductCurrentPrice
        binding.tvPdpMessage.text = pdpModel.upcomingReleaseDate
        binding.tvPdpMessage.visibility = View.VISIBLE
        binding.rvPdpSizes.visibility = View.GONE
        // The upcoming picture replaces the whole carousel when present.
        pdpModel.upcomingProductImage?.let { updateTheImageCarousel(listOf(it)) }
        updateAddToCartButton(false)
    }

    /** Gift cards come in one kind: no size to choose and no in-store barcode. */
    fun hideShowComponentIfProductIsGiftCard() {
        binding.rvPdpSizes.visibility = View.GONE
        binding.btnPdpBarcode.visibility = View.GONE
    }

    fun initGiftCardForm(sku: String?) {
        isGiftCard = true
        // A null SKU keeps the current one.
        currentProductSku = sku ?: currentProductSku
    }

    fun hideShowComponentIfProductIsNotGiftCard() {
        // Only initGiftCardForm sets isGiftCard; this clears it and restores the views the
        // gift-card layout hides.
        isGiftCard = false
        binding.rvPdpSizes.visibility = View.VISIBLE
        binding.btnPdpBarcode.visibility = View.VISIBLE
    }

    /** A physical gift card is posted: it can't be bought in store. */
    fun hideShowComponentIfProductIsPhysicalGiftCard() {
        binding.btnPdpBarcode.visibility = View.GONE
    }

    /** Looks for the launch stores near the device, once its location is on. */
    fun getLocation() {
        // When the fragment is detached nothing is looked up.
        val activity = activity ?: return
        LocationUtils.getInstance().getLastLocation(activity, false, object : LocationUtils.Callback {
            override fun onLocation(location: Location?) {
                // With no location nothing is searched, and the store list stays as it was.
                location?.let { presenter.getLaunchStoreCoordinate(currentProductSku, it.latitude, it.longitude) }
            }
        })
    }

    private fun addToCart() {
        val size = selectedSize
        // Only a gift card may go to the cart without a size.
        if (size == null && !isGiftCard) {
            showErrorDialog(getString(R.string.pdp_choose_size))
            return
        }
        // The size's code is the SKU sent; a gift card falls back to currentProductSku.
        val sku = size?.code ?: currentProductSku
        // The size's price is preferred and the variant's price is the fallback; when both are
        // missing an empty price string is sent.
        val price = size?.price?.value ?: productDetail?.currentVariant?.price?.value
        // One unit is always added, with the same SKU as the product id.
        presenter.addCartEntry(CartAddWS(productId = sku, productQuantity = 1, size = size?.size, sku = sku),
            sku, size?.size.orEmpty(), price?.toString().orEmpty())
    }

    override fun onProductSizeBucketClick(productSize: ProductSize, sku: String, price: Double, priceValue: Double) {
        // This only records the choice; addToCart reads it when the button is tapped.
        selectedSize = productSize
    }

    override fun onWhereToBuyStoreSelected(store: StoreWS?, storeNumber: Int) {
        // When the model has no productId the SKU stands in for it, and the size is null when none
        // is chosen.
        listener?.onPDPStoreLocatorForBopisISA(pdpModel?.productId ?: currentProductSku, currentProductSku, selectedSize?.size, true)
    }

    override fun updateTheCurrentProductDetailInformation(productDetail: ProductDetail) {
        this.productDetail = productDetail
        val variant = productDetail.currentVariant
        // The variant's SKU replaces currentProductSku, so a detail for another variant moves
        // later taps to it.
        variant?.sku?.let { currentProductSku = it }
        binding.tvPdpProductName.text = productDetail.name
        binding.tvPdpProductPrice.text = variant?.price?.formattedValue
        stopSwipeRefresh()
        listener?.onPDPFragmentDetailResult(productDetail)
        val price = variant?.price?.value
        // Points are requested only for a loyalty member and a known price, always for a quantity
        // of one.
        if (presenter.getUserLoyaltyStatus() && price != null) {
            presenter.getPotentialLoyaltyPoints(currentProductSku, price, 1, productDetail)
        }
    }

    override fun updateTheImageCarousel(carouselImages: List<String>) {
        carouselAdapter.resources = carouselImages
        // The whole carousel is redrawn, since the list is replaced wholesale.
        carouselAdapter.notifyDataSetChanged()
    }

    override fun updateWhenFetchProductDetailFailure(errorMessage: String, queueItUrl: String?, eVar15: String?) {
        stopSwipeRefresh()
        // The host decides how to show the failure; the swipe spinner stops first either way.
        listener?.onPDPAPIResponseFailureStatus(errorMessage, queueItUrl, eVar15)
    }

    override fun updateCurrentServerTime(serverTime: String) {
        listener?.onPDPServerTimeFetchedFromPullDownRefreshTriggered(serverTime)
    }

    override fun updatePotentialLoyaltyPoints(points: String, productDetail: ProductDetail) {
        // This is an identity check: for example, when the user loads another product before the
        // points arrive, the old answer's detail differs and is ignored.
        if (productDetail !== this.productDetail) return
        // The points go into the earn-points string's "points" placeholder.
        binding.tvPdpLoyaltyPoints.text = getString(R.string.pdp_earn_points).formatWithMap(mapOf("points" to points))
        binding.tvPdpLoyaltyPoints.visibility = View.VISIBLE
    }

    override fun setAddCartEntryCalled(called: Boolean) {
        addCartEntryCalled = called
        // This uses _binding because the cart answer can arrive after the view is gone.
        _binding?.btnPdpAddToCart?.isEnabled = !called
    }

    override fun onProductAddToCartSuccessful() {
        // After a successful add, the cart count is refreshed before the confirmation is shown.
        presenter.getCartCount()
        showAlert(null, getString(R.string.pcore_pdp_added_to_cart))
    }

    override fun onProductAddToCartFailure(message: String) {
        showErrorDialog(message)
    }

    override fun updateStoreBarcode(bitmap: Bitmap, sku: String) {
        listener?.onPDPBarcodeClick(bitmap, sku)
    }

    override fun displayProductRecommendations(response: TargetProductRecommendationsResponse) {
        val products = response.recommendations.orEmpty().map {
            ProductSearchWS(sku = it.sku, name = it.name, image = it.image, price = PriceWS(value = it.price?.toDoubleOrNull(), formattedValue = it.price))
        }
        // A fresh adapter is built on every answer.
        binding.rvPdpRecommendations.adapter = RecommendationsAdapter(products, ProductRecommendationsClickListener(this, requireActivity(), requireActivity()))
    }

    override fun enableLaunchStoreShimmerLayout() {
        binding.pbPdpStores.visibility = View.VISIBLE
    }

    override fun disableLaunchStoreShimmerLayout() {
        binding.pbPdpStores.visibility = View.GONE
    }

    override fun updateLaunchStoreResultUI(result: StoreFinderSearchPageWS) {
        binding.rvPdpStores.adapter = PurchaseOptionStoreRVAdapter(requireContext(), result.stores, this)
    }

    override fun onGetLaunchStoreFailure() {
        disableLaunchStoreShimmerLayout()
    }

    // This page asks for no Klarna terms.
    override fun setKlarnaLearnMore(klarnaLearnMore: KlarnaLearnMoreResponseWS) = Unit

    override fun navigateToReleases() {
        // This opens the main screen with the releases tab selected; CLEAR_TOP removes the screens
        // above an existing main screen.
        startActivity(Intent(requireContext(), MainActivity::class.java).putExtra("arg_selected_item", R.id.menu_releases)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun goToLaunchReservationResults(pdpModel: PDPModel) {
        val context = requireContext()
        val reservation = pdpModel.eventReservationInfo
        // This flag is true when online reservation is off here, or when the reservation is null
        // or not taking part online; the next one is true only when a reservation exists.
        val product = LaunchReservationResultModel(pdpModel.productId, pdpModel.currentSku, pdpModel.currentProductName, pdpModel.gender,
            pdpModel.style, pdpModel.imagePath, null, pdpModel.skuLaunchDate, pdpModel.pdpLink, pdpModel.isProductLaunched,
            !isOnlineReservation(context) || reservation?.onlineParticipating != true, reservation != null, reservation)
        startActivity(Intent(context, LaunchReservationResultActivity::class.java)
            .putExtra(LaunchReservationResultActivity.RESERVED_PRODUCT_FOR_LAUNCH_RESERVATION_RESULT, product))
    }

    /** Shows the release as the release calendar has it: a launched one is loaded, an upcoming one shows its date. */
    override fun updateForReleaseCalendarProduct(pdpModel: PDPModel, routeToReservationEntry: Boolean) {
        this.pdpModel = pdpModel
        (activity as? PDPActivity)?.currentPDPModel = pdpModel
        if (pdpModel.isProductLaunched) {
            updateProductInfo(pdpModel.currentSku)
        } else {
            updateViewComponentForUpComingProduct(pdpModel)
            listener?.onPDPUpcomingShown()
        }
    }

    override fun setReservationInfoInPDPModel(reservationInfo: EventReservationInfoWS) {
        // When there is no model this does nothing.
        pdpModel?.eventReservationInfo = reservationInfo
    }

    override fun setReservationInfoInPDPModelToUpdateView(reservationInfo: EventReservationInfoWS) {
        // This only stores the reservation on the model; when there is no model it does nothing.
        pdpModel?.eventReservationInfo = reservationInfo
    }

    /** The recommended products, one line each: name and price. */
    private class RecommendationsAdapter(
        private val products: List<ProductSearchWS>,
        private val clickListener: OnRecyclerViewItemClickListener?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, ROW_PADDING, 0, ROW_PADDING) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val product = products[position]
            (holder.itemView as TextView).text = listOfNotNull(product.name, product.price?.formattedValue).joinToString("  ")
            // Rows get a click handler only when a listener was given, and each reports the
            // position it was bound at.
            clickListener?.let { listener -> holder.itemView.setOnClickListener { listener.onProductItemClick(product, position) } }
        }
    }

    companion object {
        private const val ARG_PDP_MODEL = "PDP_MODEL_KEY"
        /**
         * The number of columns in the size grid.
         */
        private const val SIZE_COLUMNS = 4
        private const val ROW_PADDING = 16

        /**
         * A null model builds a fragment that loads nothing until updateProductInfo is called.
         */
        fun newInstance(pdpModel: PDPModel?): PDPFragment = PDPFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_PDP_MODEL, pdpModel) }
        }
    }
}
