/*
 * Hosts the native product detail screen. It reads a parcelled PDPModel from the launching intent,
 * places a PDPFragment in the content frame and switches between a shimmer placeholder, the
 * product layout and an info-card error view as the fragment reports back through its listener
 * callbacks. When the fragment reports a failure that carries a queue URL, the activity records
 * the queue event in shared preferences as Gson JSON and runs the Queue-it engine; once the queue
 * is passed it stores the token and relaunches itself with the same model. Launch checks against
 * server time decide between refetching the product, showing an upcoming state or opening the
 * product link in a custom tab. Lifecycle callbacks set up and release the custom tab connection
 * and RiskifiedUtils, and every failure response also sends a page-view analytics event.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.cart.CartActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductDetail
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorActivity
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.PDPUtils
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.universalapplication.utils.isFeatureDCTNativeCountry
import com.pelvarel.mobileapp.universalapplication.utils.isFeatureDCTNativePDPCountry
import com.pelvarel.mobileapp.webservice.models.QueueIt
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.pelvarel.mobileapp.widgets.InfoCard
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented
import com.queue_it.androidsdk.Error
import com.queue_it.androidsdk.QueueITEngine
import com.queue_it.androidsdk.QueueITException
import com.queue_it.androidsdk.QueueListener
import com.queue_it.androidsdk.QueuePassedInfo
import kotlinx.android.synthetic.main.activity_pdp_layout.*
import timber.log.Timber

@Instrumented
class PDPActivity : BaseActivity(), PDPFragment.OnPDPFragmentInteractionListener {
    /**
     * Replaced by a new instance each time addPDPFragment runs, and stays null when the intent
     * carried no extras; the callbacks below act on the views only through this reference.
     */
    private var pdpFragment: PDPFragment? = null
    private var pdpBarcodeFragment: PDPBarcodeFragment? = null
    /**
     * Set from the ROUTE_TO_CART extra. When it is true, the first back press with no fragment
     * back stack to pop opens the cart before closing this screen, and the flag is then cleared.
     */
    private var routeToCart = false
    /**
     * True once the queue web view has opened and the queue has not yet been passed. While it is
     * still set, onResume finishes the activity.
     */
    private var queueItWebViewOpen: Boolean = false
    private var isPaused = false
    /**
     * Created anew in every onResume and unbound in onPause, so redirectToWebView relies on
     * onResume having run first.
     */
    private lateinit var customTabsManager: CustomTabsManager

    /**
     * Product model taken from the intent extras. The launch-time checks, the error retry handler
     * and analytics all read it, and it is passed unchanged to the relaunched activity after a
     * queue is passed.
     */
    internal var currentPDPModel: PDPModel? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdp_layout)

        initToolbar()
        // The shimmer stays visible until a callback reveals the product layout or an error card
        // replaces it.
        shimmer_view_container?.visibility = View.VISIBLE
        addPDPFragment()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes addPDPFragment read the new extras instead of those
        // from the first launch.
        this.intent = intent
        addPDPFragment()
    }

    /**
     * Reads the launch extras and puts a fresh PDPFragment into the content frame: it is added
     * when the frame is empty and replaces the existing fragment on a new intent. A missing intent
     * or missing extras are reported as a failure with an empty message, which shows the generic
     * error card.
     */
    private fun addPDPFragment() {
        if (this.intent != null && this.intent?.extras != null) {
            this.routeToCart = this.intent.extras?.getBoolean("ROUTE_TO_CART", false) ?: false
            this.currentPDPModel = this.intent.extras?.getParcelable("PDP_MODEL_KEY")
            this.pdpFragment = PDPFragment.newInstance(this.currentPDPModel)
            if (containerIsEmpty(R.id.frame_layout_content)) {
                addFragment(pdpFragment!!, R.id.frame_layout_content)
            } else {
                replaceFragment(pdpFragment!!, R.id.frame_layout_content)
            }
        } else {
            onPDPAPIResponseFailureStatus("")
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.let {
            it.title = ""
            setupToolbar(it, true)

            it.setNavigationOnClickListener { onBackPressed() }
            it.setTitleTextColor(ContextCompat.getColor(this, R.color.text_color_primary))
            it.setBackgroundColor(ContextCompat.getColor(this, R.color.background_light))
        }
        supportActionBar?.let {
            it.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_pdp_24dp))
        }

        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * With no SKU on the current variant, the gift-card layout choice and the shimmer hiding are
     * skipped, but the size and colourway components are still updated.
     */
    override fun onPDPFragmentDetailResult(productDetail: ProductDetail) {
        productDetail.currentVariant?.sku?.let {
            hideShowViewComponentsIfShowPDP(it)
        }
        pdpFragment?.updateSizeAndColorWayComponent(productDetail)
    }

    /**
     * Handles the possible outcomes in order. A queue URL starts the waiting-room flow. Otherwise
     * an empty message shows the generic error with its button, and a message containing 11506
     * shows that message without the button. Any other message shows the out-of-stock product
     * layout when the model reports product info, or the message card when it does not or when
     * there is no model.
     */
    override fun onPDPAPIResponseFailureStatus(errorMessage: String, queueItUrl: String?, eVar15: String?) {
        shimmer_view_container.visibility = View.GONE
        // Sent before any branch, so every failure response is tracked.
        productSkuPageViewAnalytic(eVar15)
        if (queueItUrl != null) {
            // The t and e query parameters become the stored entry's target and event; c and e are
            // later passed to the engine.
            var uri = Uri.parse(queueItUrl)
            var queueIt = QueueIt().apply {
                target = uri.getQueryParameter("t")
                event = uri.getQueryParameter("e")
                timestamp = System.currentTimeMillis()
            }
            val gson = Gson()
            // The type token lets Gson read the stored JSON back as a list of QueueIt objects.
            val arrayQueueItType = object : TypeToken<ArrayList<QueueIt?>?>() {}.type
            var queueItObject = ArrayList<QueueIt>()
            // Entries already stored for the same event
            val matchingEntries = WebServiceSharedPrefManager(this@PDPActivity).queueItList?.let {
                // queueItObject is replaced with the full stored list here, so the later toJson
                // writes back every earlier entry along with any new one.
                queueItObject = gson.fromJson(it, arrayQueueItType)
                queueItObject.filter { entry ->
                    entry.event == queueIt?.event
                }
            }
            // Adds the new entry only when no stored entry has the same event. Example: with
            // stored events [A], a response for A leaves the list as [A] and one for B makes it
            // [A, B]; with nothing stored, matchingEntries is null and the list becomes [B].
            if (matchingEntries == null || matchingEntries.isEmpty().nullSafe()) {
                queueItObject.add(queueIt)
            }
            WebServiceSharedPrefManager(this@PDPActivity).queueItList = gson.toJson(queueItObject, arrayQueueItType)
            // Reset before the engine runs; onQueueViewWillOpen sets it again if the queue page
            // actually opens.
            queueItWebViewOpen = false

            var customerID = uri.getQueryParameter("c")
            var eventID = uri.getQueryParameter("e")
            var queueITEngine = QueueITEngine(this@PDPActivity, customerID, eventID,
                    object : QueueListener {
                        override fun onQueuePassed(queuePassedInfo: QueuePassedInfo) {
                            queueItWebViewOpen = false
                            // The event ID is cut from the passed token as the text after the
                            // first e_ up to the next ~q, so a token containing ~e_sale1~q yields
                            // sale1. Every stored entry with that event then receives the whole
                            // token.
                            val splitToken: String = queuePassedInfo.queueItToken
                            val eventID = splitToken.substringAfter("e_").substringBefore("~q")
                            // Re-reading from preferences picks up entries written after this
                            // listener was created.
                            queueItObject = gson.fromJson(WebServiceSharedPrefManager(this@PDPActivity).queueItList, arrayQueueItType)
                            queueItObject.forEach {
                                if (it.event == eventID)
                                    it.token = queuePassedInfo.queueItToken
                            }
                            WebServiceSharedPrefManager(this@PDPActivity).queueItList = gson.toJson(queueItObject, arrayQueueItType)
                            // Starts this activity again with the same model so the product is
                            // requested again now that a token is stored; if this instance is
                            // reused, onNewIntent rebuilds the fragment.
                            val intent = Intent(this@PDPActivity, PDPActivity::class.java).apply {
                                putExtra("PDP_MODEL_KEY", currentPDPModel)
                            }
                            startActivity(intent)
                        }

                        // An error without a message leaves the screen as it is, with the shimmer
                        // already hidden.
                        override fun onError(error: Error, errorMessage: String?) {
                            errorMessage?.let {
                                setupInfoCardErrorHandling(it, false)
                            }
                        }

                        override fun onQueueItUnavailable() {
                        }

                        override fun onQueueViewWillOpen() {
                            queueItWebViewOpen = true
                        }

                        // Leaving the queue closes the product screen.
                        override fun onUserExited() {
                            finish()
                        }

                        override fun onQueueDisabled() {

                        }
                    })

            try {
                // run can throw QueueITException; it is caught here and the screen is left as it
                // is.
                queueITEngine.run(this@PDPActivity)
            } catch (e: QueueITException) {
            }

        } else {
            if (errorMessage.isEmpty()) {
                setupInfoCardErrorHandling(errorMessage, true)
            } else {
                if (errorMessage.contains("11506")) {
                    setupInfoCardErrorHandling(errorMessage, false)
                } else {
                    // When the model reports product info, the fragment can still show details for
                    // an out-of-stock item, so the layout is revealed instead of the error card.
                    currentPDPModel?.let {
                        if (it.isProductInfoAvailable) {
                            if (pdpFragment != null && currentPDPModel != null) {
                                hideShowViewComponentsIfShowPDP(it.currentSku)
                                pdpFragment?.updateViewComponentForOutStockHasProductInformation(currentPDPModel!!)
                            }
                        } else {
                            setupInfoCardErrorHandling(errorMessage, false)
                        }
                    } ?: run {
                        setupInfoCardErrorHandling(errorMessage, false)
                    }
                }
            }
        }
    }

    /**
     * Chooses the gift-card or the standard layout for the SKU and applies the physical gift-card
     * changes on top when that check also matches. Every path then ends by revealing the product
     * layout and hiding the shimmer.
     */
    private fun hideShowViewComponentsIfShowPDP(sku: String?) {
        when {
            PDPUtils.isGiftCard(sku) -> {
                pdpFragment?.hideShowComponentIfProductIsGiftCard()
                pdpFragment?.initGiftCardForm(sku)
            }
            else -> {
                pdpFragment?.hideShowComponentIfProductIsNotGiftCard()
            }
        }

        if (PDPUtils.isPhysicalGiftCard(sku)) {
            pdpFragment?.hideShowComponentIfProductIsPhysicalGiftCard()
        }

        showPDPLayoutAndHideShimmerLayout()
    }

    /**
     * Opens the store locator in its ISA mode for one unit of the chosen product and size.
     */
    override fun onPDPStoreLocatorForBopisISA(productId: String, productSku: String, productSize: String?, isSingleStoreInventory: Boolean) {
        val intent = Intent(this, StoreLocatorActivity::class.java).apply {
            putExtra("PRODUCT_SIZE_KEY", productSize)
            putExtra("PRODUCT_SKU_KEY", productSku)
            putExtra("PRODUCT_QTY_KEY", 1)
            putExtra("product_id", productId)
            putExtra("STORE_LOCATOR_IS_ISA_VERSION_KEY", true)
            putExtra("STORE_LOCATOR_SINGLE_STORE_INVENTORY", isSingleStoreInventory.nullSafe())
        }
        startActivity(intent)
    }

    /**
     * Runs after a pull-down refresh on a colourway not yet launched. If the server time shows it
     * has launched, native countries refetch the current SKU and others open the product link in a
     * custom tab, which finishes this activity; otherwise the variant selection is refreshed.
     * Nothing happens without both a fragment and a model.
     */
    override fun onPDPServerTimeFetchedFromPullDownRefreshForColorWayNotLaunchedYet(serverTime: String) {
        if (pdpFragment != null && currentPDPModel != null) {
            when {
                currentPDPModel!!.hasProductLaunched(this, serverTime) -> {
                    if (isFeatureDCTNativeCountry(this) || isFeatureDCTNativePDPCountry()) {
                        reFetchTheProductWithTheCurrentSku(currentPDPModel!!.currentSku)
                    } else {
                        currentPDPModel?.pdpLink?.let {
                            if (currentPDPModel?.currentProductName != null) {
                                redirectToWebView(it, currentPDPModel!!.currentProductName!!)
                            }
                        }
                    }
                }
                else -> {
                    pdpFragment?.updateSelectProductVariant(currentPDPModel!!.currentSku)
                }
            }
            pdpFragment?.stopSwipeRefresh()
        }
    }

    /**
     * Enables the add-to-cart state only when a model exists and has launched by the given server
     * time; a missing model counts as not launched.
     */
    override fun onPDPServerTimeFetchedFromChangingColorWay(serverTime: String) {
        pdpFragment?.let {
            if (currentPDPModel != null && currentPDPModel!!.hasProductLaunched(this, serverTime)) {
                pdpFragment!!.setColorWayAlreadyLaunched(true)
                pdpFragment!!.updateAddToCartButton(true)
                pdpFragment?.updateAddToCartButton(true)
            } else {
                pdpFragment!!.setColorWayAlreadyLaunched(false)
                pdpFragment!!.updateAddToCartButton(false)
                pdpFragment?.updateAddToCartButton(false)
            }
        }
    }

    /**
     * Makes the same launch decision as the colourway refresh. Here, though, the not-launched
     * branch redraws the upcoming-product view, and the web redirect needs the link and the name
     * to be non-blank rather than just non-null.
     */
    override fun onPDPServerTimeFetchedFromPullDownRefreshTriggered(serverTime: String) {
        pdpFragment?.let {
            currentPDPModel?.let {
                if (it.hasProductLaunched(this, serverTime)) {
                    if (isFeatureDCTNativeCountry(this) || isFeatureDCTNativePDPCountry()) {
                        reFetchTheProductWithTheCurrentSku(it.currentSku)
                    } else {
                        if (it.pdpLink.isNotNullOrBlank() && it.currentProductName.isNotNullOrBlank()) {
                            redirectToWebView(it.pdpLink!!, it.currentProductName!!)
                        }
                    }
                } else {
                    pdpFragment?.updateViewComponentForUpComingProduct(it)
                }
                pdpFragment?.stopSwipeRefresh()
            }
        }
    }

    /**
     * Hides the content and the shimmer and shows the toolbar with the info card. Unexpected
     * errors show the generic message with the card's button; other errors show the given text
     * without it. Tapping the card refetches the current SKU, but only when the model has one.
     */
    private fun setupInfoCardErrorHandling(error: String, isErrorTypeIsUnexpected: Boolean) {
        frame_layout_content?.visibility = View.GONE
        shimmer_view_container?.clearAnimation()
        shimmer_view_container?.visibility = View.GONE
        image_view_app_logo?.visibility = View.GONE
        include_toolbar?.visibility = View.VISIBLE
        view_info_card?.visibility = View.VISIBLE

        ((view_info_card) as InfoCard?)?.let {
            it.text = if (isErrorTypeIsUnexpected) getString(R.string.generic_error_message) else error
            it.setButtonVisibility(if (isErrorTypeIsUnexpected) View.VISIBLE else View.GONE)
            currentPDPModel?.currentSku?.let {
                it1 -> view_info_card?.setOnClickListener { reFetchTheProductWithTheCurrentSku(it1) }
            }
        }
    }

    /**
     * Does nothing without a fragment. Otherwise the shimmer is shown before the fragment starts
     * the new request, and a later callback hides it again.
     */
    fun reFetchTheProductWithTheCurrentSku(currentSku: String) {
        pdpFragment?.let {
            showShimmerLayout()
            it.updateProductInfo(currentSku)
        }
    }

    /**
     * The content frame is made invisible rather than gone, so it keeps its layout space while the
     * shimmer covers it.
     */
    private fun showShimmerLayout() {
        window.statusBarColor = Color.TRANSPARENT
        frame_layout_content?.visibility = View.INVISIBLE
        shimmer_view_container?.visibility = View.VISIBLE
        image_view_app_logo?.visibility = View.VISIBLE
        include_toolbar?.visibility = View.GONE
        view_info_card?.visibility = View.GONE
    }

    /**
     * Reverses showShimmerLayout: the fragment first sets its own toolbar and status bar, then the
     * activity's toolbar and info card are hidden.
     */
    fun showPDPLayoutAndHideShimmerLayout() {
        pdpFragment?.setupToolbarAndStatusBar()

        frame_layout_content?.visibility = View.VISIBLE
        shimmer_view_container?.clearAnimation()
        shimmer_view_container?.visibility = View.GONE
        image_view_app_logo?.visibility = View.GONE
        include_toolbar?.visibility = View.GONE
        view_info_card?.visibility = View.GONE
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Back first pops any fragment back stack entry. Only when none are left does the
     * route-to-cart flag open the cart before the activity finishes.
     */
    override fun onBackPressed() {
        when {
            supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStackImmediate()
            routeToCart -> {
                routeToCart = false
                startActivity(Intent(this@PDPActivity, CartActivity::class.java))
                super.onBackPressed()
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Opens the link in a custom tab titled with the product name, then finishes this activity.
     */
    fun redirectToWebView(pdpLink: String, productName: String) {
        customTabsManager.showUrl(this, pdpLink, productName, true, true, false)
        finish()
    }

    /**
     * Builds the page-view event. The event list starts as prodView and is extended when the
     * intent says the user came from a product list: IS_FROM_PLP true with IS_FROM_CATEGORY false
     * gives prodView,event117,event113. A non-blank eVar15 key replaces the whole list with
     * event13.
     */
    private fun sendProductSkuWhenPageViewAnalytic(productName: String, qty: Int, price: String, eVar15key: String?) {
        val eventMap = hashMapOf(
                "prop73" to productName)
        val server = "pdp"

        var eventName = "prodView"
        if (intent != null && intent.extras != null) {
            if (intent?.extras?.containsKey("IS_FROM_PLP")!!) {
                val isFromPLP = this.intent.extras?.getBoolean("IS_FROM_PLP", false) ?: false
                val isFromPLPCategory = intent.extras?.getBoolean("IS_FROM_CATEGORY", false) ?: false
                if (isFromPLP) {
                    eventName = if (isFromPLPCategory) "$eventName,event117,event115" else "$eventName,event117,event113"
                }
            }
        }
        if (eVar15key.isNotNullOrBlank()) {
            eventMap["eVar15"] = eVar15key.toString()
            eventMap["&&events"] = "event13"
        } else {
            eventMap["&&events"] = eventName
        }

        val productString = AppAnalytics.getInstance(this).productsString(
                productName, qty, price)
        eventMap["&&products"] = productString

        AppAnalytics.getInstance(this).trackPageView(server, eventMap)
    }

    override fun onPDPUpcomingShown() {
        showPDPLayoutAndHideShimmerLayout()
    }

    /**
     * customTabsManager is rebuilt here because onPause unbinds it. If the queue page had opened
     * and onQueuePassed never cleared the flag, the activity closes on return.
     */
    override fun onResume() {
        isPaused = false
        customTabsManager = CustomTabsManager()
        customTabsManager.setupCustomTab(this)
        if (queueItWebViewOpen) {
            finish()
        }
        super.onResume()
    }

    override fun onPause() {
        isPaused = true
        customTabsManager.unbindService(this)
        super.onPause()
    }

    /**
     * RiskifiedUtils is set up on start and its location updates are removed in onStop, so they
     * run only while the activity is started.
     */
    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this@PDPActivity)
    }

    override fun onStop() {
        RiskifiedUtils.removeLocationUpdates()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the device location settings request
        if (requestCode == 865) {
            when (resultCode) {
                // Accepting the settings request makes the fragment ask for the location again;
                // cancelling only logs.
                RESULT_OK -> pdpFragment?.getLocation()
                RESULT_CANCELED -> Timber.d("User doesn't turn on device location.")
            }
        }
    }

    /**
     * Sends the page view with quantity 1, using an empty string for a missing SKU or price. The
     * SKU fills the productName argument, so prop73 and the products string carry the SKU.
     */
    fun productSkuPageViewAnalytic(eVar15Key: String?) {
        val sku: String = currentPDPModel?.currentSku ?: ""
        val price: String = currentPDPModel?.currentProductCurrentPrice ?: ""
        sendProductSkuWhenPageViewAnalytic(sku, 1, price, eVar15Key)
    }

    /**
     * Adds the barcode fragment only when the content frame does not already show one, so repeated
     * taps do not stack copies.
     */
    override fun onPDPBarcodeClick(bitmap: Bitmap?, barcodeNumber: String?) {
        pdpBarcodeFragment = supportFragmentManager.findFragmentById(R.id.frame_layout_content) as? PDPBarcodeFragment
        if (pdpBarcodeFragment == null) {
            pdpBarcodeFragment = PDPBarcodeFragment.newInstance(bitmap, barcodeNumber)
            addFragment(pdpBarcodeFragment as PDPBarcodeFragment, R.id.frame_layout_content, true)
        }
    }


}
