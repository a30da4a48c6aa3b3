/*
 * Runs the native product detail screen. Each Presenter method starts a web service, repository or
 * analytics call, and its callback passes the result to the View given at construction. Network
 * requests use callback-based web service objects. Review statistics and Target recommendations
 * run as coroutines on a main-thread scope whose SupervisorJob is cancelled in onDestroy. Add to
 * cart turns the screen's CartAddWS into a cart core request, sends it through the shared cart
 * manager, and dismisses the progress dialog whether the call succeeds or fails. The user record
 * is read once at construction and backs the loyalty check, and most remaining methods only build
 * context data maps for analytics events.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.adobe.marketing.mobile.MobileCore
import com.bazaarvoice.bvandroidsdk.ConversationsException
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.analytics.ProductString
import com.pelvarel.mobileapp.analytics.adobe.AdobeTargetAppAnalytics
import com.pelvarel.mobileapp.analytics.models.TargetRecommendationProduct
import com.pelvarel.mobileapp.cart.CCoreCartManager
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.UnitConversionUtil
import com.pelvarel.mobileapp.core.webservice.WebServiceCore
import com.pelvarel.mobileapp.core.webservice.interfaces.CallFinishedCallback as CoreCallFinishedCallback
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.data.BVConversationsRepository
import com.pelvarel.mobileapp.universalapplication.data.sources.BVConversationsDataSource
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectWishListBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.universalapplication.utils.PDPUtils
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.ShareUtils
import com.pelvarel.mobileapp.universalapplication.utils.isDOMEnabled
import com.pelvarel.mobileapp.universalapplication.utils.isFeaturePXDCountry
import com.pelvarel.mobileapp.universalapplication.utils.ua.UrbanAirshipAutoPilot
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartGiftCardAttributesWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreRequestWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.PCoreColorWay
import com.pelvarel.mobileapp.webservice.models.PCorePDPWS
import com.pelvarel.mobileapp.webservice.models.PotentialLoyaltyPointsResponseWS
import com.pelvarel.mobileapp.webservice.models.PotentialLoyaltyPointsWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.models.WishListItemResponseWS
import com.pelvarel.mobileapp.webservice.models.WishListResponseWS
import com.pelvarel.mobileapp.webservice.models.images.SetResponse
import com.pelvarel.mobileapp.webservice.services.ProductWebService
import com.pelvarel.mobileapp.webservice.services.StoreWebService
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.WishListWebService
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.gimbal.sdk.i.d
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.BarcodeFormat
import io.realm.Realm
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The view is registered with BasePresenter in init. The injected appAnalytics is used only for
 * the Firebase add_to_cart page view; every other analytics call goes through
 * AppAnalytics.getInstance.
 */
class ProductCorePDPPresenter(application: Application, view: ProductCorePDPContract.View, private val appAnalytics: AppAnalytics) :
    BasePresenter<ProductCorePDPContract.View>(application), ProductCorePDPContract.Presenter {

    /**
     * Carousel image edge in pixels, converted from a resource integer read as dp.
     * getCarouselImages uses it for both the width and height query parameters, so the requested
     * images are square.
     */
    private val productImageSize: Int =
        UnitConversionUtil.getPixelsFromDPs(applicationContext, applicationContext.resources.getInteger(R.integer.native_shopping_carousel_image_size_int).toFloat(), 2000F).toInt()

    /**
     * Built lazily on the first review request, so a screen that never asks for reviews does not
     * create the data source.
     */
    private val bvConversationsDataSource: BVConversationsDataSource by lazy {
        BVConversationsDataSource(application)
    }
    /**
     * Wraps the data source. Both review methods share this single lazily built repository.
     */
    private val bvConversationsRepository: BVConversationsRepository by lazy {
        BVConversationsRepository(bvConversationsDataSource)
    }

    /**
     * A SupervisorJob keeps one failing coroutine from cancelling its siblings. onDestroy cancels
     * it.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * The Main dispatcher lets launched coroutines call view methods directly after each
     * suspension point.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Public and mutable. It holds whatever user record existed at construction unless something
     * reassigns it later.
     */
    var userDB: UserDB?

    init {
        setView(view, this)
        val realm = Realm.getDefaultInstance()
        // Read once here from the default Realm instance. getUserLoyaltyStatus checks isValid
        // before reading from it, because a Realm object can become invalid after this point.
        userDB = UserTransactions.getUserDB(realm)
    }

    /**
     * Fetches Klarna learn-more content for the request and hands it to the view. On failure the
     * display message only goes to the Timber log and to Crashlytics, and the view is left
     * unchanged.
     */
    override fun getKlarnaLearnMoreURL(klarnaLearnMoreRequestWS: KlarnaLearnMoreRequestWS) {
        ProductWebService.getKlarnaLearnMore(applicationContext,
            klarnaLearnMoreRequestWS,
            object: CallFinishedCallback<KlarnaLearnMoreResponseWS> {
                override fun onSuccess(result: KlarnaLearnMoreResponseWS) {
                    view.setKlarnaLearnMore(result)
                }

                override fun onFailure(error: WebServiceError) {
                    Timber.e(error.displayMessage().ifNull())
                    FirebaseCrashlytics.getInstance().log(error.displayMessage().ifNull())
                }
            })
    }

    /**
     * Asks the server how many loyalty points buying quantity units at bestPrice would earn. The
     * PotentialLoyaltyPointsWS constructor takes quantity before price. The sku travels back to
     * the view so the view can match the answer to the product shown.
     */
    override fun getPotentialLoyaltyPoints(productSku: String, bestPrice: Double, quantity: Int) {
        val potentialLoyaltyPointsWS = PotentialLoyaltyPointsWS(productSku, quantity, bestPrice)
        UserWebService.getPotentialLoyaltyPoints(applicationContext, potentialLoyaltyPointsWS, object: CallFinishedCallback<PotentialLoyaltyPointsResponseWS> {
            override fun onSuccess(result: PotentialLoyaltyPointsResponseWS) {
                // A blank or missing points value leaves the view untouched, so no empty label
                // replaces the current one.
                if (result.points.isNotNullOrBlank()) {
                    view.updateLoyaltyPoints(result.points.ifNull(), productSku)
                }
            }

            override fun onFailure(error: WebServiceError) {
                // Errors are ignored
            }

        })
    }

    /**
     * Validates and normalises the screen's add-to-cart request, builds the cart core request and
     * hands it to callCartCoreApi along with the values the analytics calls need.
     */
    override fun addCartEntry(
        cartAddWS: CartAddWS,
        systemSize: String?,
        productSku: String,
        price: String,
        priceNet: String,
        size: String,
        product: PCorePDPWS,
        gcMessage: CCoreCartGiftCardAttributesWS?
    ) {
        // A typed entry that is not a gift card must carry a system size. Example: entryType set,
        // sku not of the gift card type and systemSize null leads to the dialog being dismissed,
        // an error shown and no request sent. An entry with a null entryType passes without a
        // system size.
        if (cartAddWS.entryType != null && cartAddWS.entryType != PDPUtils.getGiftCardType(productSku) && systemSize == null) {
            view.dismissProductAddToCartProgressDialog()
            handleError("Product System Size is Missing.")
            return
        }

        // Defaults to shipping when the screen chose no mode, so the request always carries a
        // fulfillment mode.
        if (cartAddWS.fulfillmentMode == null) {
            cartAddWS.fulfillmentMode = "SHIP"
        }

        // This check runs after the default, so a gift card message overrides both SHIP and any
        // pickup mode the screen set.
        if (gcMessage != null) {
            // If it's a virtual gift card updating the fulfillment mode to Electronic
            cartAddWS.fulfillmentMode = "ELECTRONIC"
        }

        // Arguments follow the CCoreCartAddWS constructor order. Quantity is sent as text, and the
        // seventh argument is always null here.
        val ccoreCartEntryAddWS = CCoreCartAddWS(productSku,
            size,
            systemSize,
            gcMessage,
            cartAddWS.productQuantity.toString(),
            cartAddWS.entryType,
            null,
            cartAddWS.fulfillmentMode,
            cartAddWS.pickupStore)

       callCartCoreApi(ccoreCartEntryAddWS, productSku, size, priceNet, cartAddWS, product)
    }

    /**
     * On success, sends Adobe and Firebase add-to-cart analytics, dismisses the dialog and
     * notifies UrbanAirshipAutoPilot with the product info. On failure, dismisses the dialog,
     * sends the out-of-stock event when the error carries code 531, and then routes every failure
     * to handleWebError.
     */
    private fun callCartCoreApi(ccoreCartEntryAddWS: CCoreCartAddWS, productSku: String,
        size: String,
        priceNet: String,
        cartAddWS: CartAddWS,
        product: PCorePDPWS) {

        CCoreCartManager.getInstance().addCCoreCartEntry(applicationContext, ccoreCartEntryAddWS, object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) {
                // A null productQuantity is reported as one unit, both here and in the
                // out-of-stock event.
                sendAnalyticsAddToCart(productSku, priceNet, size, cartAddWS.productQuantity ?: 1)
                // The Firebase add_to_cart event describes the whole returned cart. Currency and
                // price come from the cart total, and items holds one bundle per cart line, not
                // only the product just added.
                appAnalytics.trackPageView("add_to_cart",
                    mapOf(
                        Pair("currency", result.totalPrice?.currencyIso.ifNull()),
                        Pair("price",result.totalPrice?.value.toString()),
                        Pair("items", result.cartItems?.map {
                            // discount and index are fixed at "0" for every line. A line without a
                            // net price reports an empty string as its price.
                            bundleOf(
                                Pair("item_id", it.sku.ifNull()),
                                Pair("item_name", it.name.ifNull()),
                                Pair("discount", "0"),
                                Pair("price", it.priceNet?.value ?: ""),
                                Pair("index", "0"),
                                Pair("quantity", it.quantity)
                            )
                        }?.toTypedArray() as Any)
                    ),
                    AppAnalyticsVendor.Firebase)

                view.dismissProductAddToCartProgressDialog()
                UrbanAirshipAutoPilot.onAddToCart(product.productInfo)
            }

            override fun onFailure(error: WebServiceError) {
                view.dismissProductAddToCartProgressDialog()
                // Code 531 is the only failure that also emits the out-of-stock analytics event.
                // The dialog has already been dismissed for every failure.
                if (error.containsHttpCode(531)) {
                    sendProductOutOfStockToAnalytics(productSku, priceNet, size, cartAddWS.productQuantity ?: 1)
                }
                handleWebError(error, false)
            }
        })
    }

    /**
     * Builds Adobe context data for the out-of-stock event. The products string is added only when
     * sku, net price and size are all present; otherwise only eVar15 and the events entry are
     * sent.
     */
    private fun sendProductOutOfStockToAnalytics(productSku: String?, priceNet: String?, size: String?, productQuantity: Int) {
        val events = "event118"
        val contextData: MutableMap<String, String> = HashMap()
        contextData["eVar15"] = "product out of stock"
        contextData["&&events"] = events
        if (productSku != null && priceNet != null && size != null) {
            // Size goes into eVar 36 of the product string, the same slot the add-to-cart event
            // uses.
            val products = ProductString.Builder()
                .product(productSku)
                .quantity(productQuantity)
                .price(priceNet)
                .evar(36, size)
                .build().toString()
            contextData["&&products"] = products
        }
        AppAnalytics.getInstance(applicationContext).trackEvent("size-out-of-stock", contextData)

    }

    /**
     * Loads the product detail. The view also receives the style's formatted lowest price, which
     * is null when the style or its price is missing.
     */
    override fun getProduct(sku: String, initialPDP: Boolean?) {
        ProductWebService.getPCorePDP(applicationContext,
                sku, isDOMEnabled(applicationContext), object : CallFinishedCallback<PCorePDPWS> {
            override fun onSuccess(result: PCorePDPWS) {
                val formattedLowestPrice = result.style?.price?.formattedLowestPrice
                view.updateProductInfo(result, formattedLowestPrice)
            }

            override fun onFailure(error: WebServiceError) {
                // Error code 20006 on the screen's first load is shown as out of stock. The same
                // code on a later load, or any other error, goes to view.handleError along with
                // initialPDP. A null initialPDP counts as not initial because null is not equal to
                // true.
                if((initialPDP?.nullSafe() == true) && error.containsCode(20006).nullSafe()) {
                    view.updateOutOfStock(error, sku)
                }
                else {
                    view.handleError(error, sku, initialPDP)
                }
            }
        })
    }

    /**
     * Loads the review count and average rating on the main scope. An empty result list and a
     * ConversationsException both report 0 reviews and a 0 rating to the view.
     */
    override fun getReviewStatisticsByProductId(productId: String) {
        coroutineScope.launch {
            try {
                val response = bvConversationsRepository.fetchReviewStatisticsByProductId(productId)
                if (response.results.isNotEmpty()) {
                    // indexOfFirst returns -1 when no result carries the id, and getOrNull turns
                    // that into null instead of throwing.
                    val index = response.results.indexOfFirst { it.id == productId }
                    // No product when none of the results carries the requested id
                    val product = response.results.getOrNull(index)
                    // A missing product sends a null count and a null rating. This differs from
                    // the empty-list case, which sends zeros.
                    view.updateReviewStatistics(
                        product?.reviewStatistics?.totalReviewCount,
                        product?.reviewStatistics?.averageOverallRating,
                        productId
                    )
                } else {
                    view.updateReviewStatistics(0, 0F, productId)
                }
            } catch (e: ConversationsException) {
                view.updateReviewStatistics(0, 0F, productId)
            }
        }
    }

    /**
     * Finds stores near the given coordinates that hold the sku in the given size, up to pageSize
     * results.
     */
    override fun getStoresByAvailability(
        size: String,
        productWebKey: String,
        sku: String,
        pageSize: Int,
        latitude: Double,
        longitude: Double
    ) {
        // The banner comes from the pcore_banner string resource and the DOM flag from
        // isDOMEnabled. All four store lookups in this class pass that same pair.
        StoreWebService.getStoresAvailability(
            applicationContext,
            getString(R.string.pcore_banner),
            productWebKey,
            sku,
            size,
            isDOMEnabled(applicationContext),
            latitude,
            longitude,
            null,
            null,
            pageSize,
            object : CallFinishedCallback<Array<SCoreStoreWS>> {
                override fun onSuccess(result: Array<SCoreStoreWS>) {
                    // The first argument is true for the two availability lookups and false for
                    // the two location-only lookups, so the view can tell which kind of list it
                    // received.
                    view.showReturnedStores(true, pageSize, result)
                }

                override fun onFailure(error: WebServiceError) {
                    // All four store lookups handle failure the same way: the view shows one
                    // generic error and gets no error detail.
                    view.showNearbyStoresError()
                }
            })
    }

    /**
     * Same search as above but without product availability, so the view receives false as its
     * first argument.
     */
    override fun getStoresByLocation(pageSize: Int, latitude: Double, longitude: Double) {
        StoreWebService.getStoresLocation(
            applicationContext,
            getString(R.string.pcore_banner),
            isDOMEnabled(applicationContext),
            latitude,
            longitude,
            null,
            null,
            pageSize,
            object : CallFinishedCallback<Array<SCoreStoreWS>> {
                override fun onSuccess(result: Array<SCoreStoreWS>) {
                    view.showReturnedStores(false, pageSize, result)
                }

                override fun onFailure(error: WebServiceError) {
                    view.showNearbyStoresError()
                }
            })
    }

    /**
     * Availability lookup anchored to a preferred store id instead of coordinates. The storeId is
     * passed back to the view with the results.
     */
    override fun getStoresByAvailabilityPreferredStore(
        storeId: String,
        productWebKey: String,
        sku: String,
        size: String,
        pageSize: Int
    ) {
        // This service takes the DOM flag before size, while getStoresAvailability takes size
        // first, so argument positions differ between the two calls.
        StoreWebService.getStoresAvailabilityPreferredStore(
            applicationContext,
            storeId,
            getString(R.string.pcore_banner),
            productWebKey,
            sku,
            isDOMEnabled(applicationContext),
            size,
            null,
            pageSize,
            object : CallFinishedCallback<Array<SCoreStoreWS>> {
                override fun onSuccess(result: Array<SCoreStoreWS>) {
                    view.showReturnedStores(true, pageSize, result, storeId)
                }

                override fun onFailure(error: WebServiceError) {
                    view.showNearbyStoresError()
                }
            })
    }

    /**
     * Location-only lookup for a preferred store. Results reach the view with false and the
     * storeId.
     */
    override fun getStoresByLocationPreferredStore(storeId: String, pageSize: Int) {
        StoreWebService.getStoresByLocationPreferredStore(
            applicationContext,
            storeId,
            getString(R.string.pcore_banner),
            isDOMEnabled(applicationContext),
            null,
            pageSize,
            object : CallFinishedCallback<Array<SCoreStoreWS>> {
                override fun onSuccess(result: Array<SCoreStoreWS>) {
                    view.showReturnedStores(false, pageSize, result, storeId)
                }

                override fun onFailure(error: WebServiceError) {
                    view.showNearbyStoresError()
                }
            })
    }

    /**
     * Encodes the code as a CODE_128 barcode bitmap sized 320 by 180 dp converted to pixels. Any
     * exception is logged and the view gets no barcode.
     */
    override fun getStoreBarcode(code: String) {
        try {
            val barcodeWidth = UnitConversionUtil.getPixelsFromDPs(applicationContext, 320F).toInt()
            val barcodeHeight = UnitConversionUtil.getPixelsFromDPs(applicationContext, 180F).toInt()
            val bitmap: Bitmap = d.encodeBitmap(code, BarcodeFormat.CODE_128, barcodeWidth, barcodeHeight)
            view.updateStoreBarcode(bitmap, code)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Fetches the image set for the sku and builds one sized URL per set item, in set order; for
     * example, a set of three items yields three URLs. A failure is only logged, so the carousel
     * keeps what it already shows.
     */
    override fun getCarouselImages(sku: String, productName: String?) {
        WebServiceCore.getImages(
            applicationContext,
            "https://images.store.example/is/image/FLEU/",
            sku,
            object : CoreCallFinishedCallback<SetResponse> {
                override fun onSuccess(result: SetResponse) {
                    // Every URL asks for a PNG with alpha at productImageSize for both width and
                    // height.
                    val carouselImageArray = Array(result.set.item.size) { i -> "https://images.store.example/is/image/" + result.set.item[i].i.n + "?wid=" + productImageSize + "&hei=" + productImageSize + "&fmt=png-alpha" }
                    view.updateCarousel(carouselImageArray, productName)
                }

                override fun onFailure(error: SetResponse?) {
                    Timber.d(error.toString())
                }
            }
        )
    }

    /**
     * Asks the server for its current time so the view can compare it with launchDate. A blank
     * answer is treated the same as a failed call.
     */
    override fun getCurrentServerTime(sku: String, launchDate: String?) {
        WebServiceCore.getCurrentServerTime(
            applicationContext,
            object: CoreCallFinishedCallback<String> {
                override fun onSuccess(result: String) {
                    if(result.isNotNullOrBlank()) {
                        view.updateCurrentServerTime(sku, result, launchDate)
                    }
                    else {
                        // The core callback carries no WebServiceError, so handleWebError receives
                        // null on both failure paths.
                        handleWebError(null, true)
                    }
                }

                override fun onFailure(error: String?) {
                    handleWebError(null, true)
                }
            }
        )
    }

    /**
     * Loads the user's wish lists for the site. A response whose wishLists is null leaves the view
     * unchanged, while a failed call goes to handleWebError.
     */
    override fun getWishListEntries(siteId: String, sku: String) {
        WishListWebService.getWishList(
            applicationContext,
            siteId,
            object : CallFinishedCallback<WishListResponseWS> {
                override fun onSuccess(result: WishListResponseWS) {
                    result.wishLists?.let {
                        view.showWishListItems(it, sku)
                    }
                }

                override fun onFailure(error: WebServiceError) {
                    handleWebError(error, true)
                }
            })
    }

    /**
     * Adobe add-to-cart event. scOpen is added only when the cart manager reports exactly one unit
     * in total. For example, a count of 1 gives "scOpen,scAdd,event144" and a count of 3 gives
     * "scAdd,event144".
     */
    private fun sendAnalyticsAddToCart(productSku: String, priceNet: String, size: String, productQuantity: Int) {
        val events = (if (CCoreCartManager.getInstance().cartTotalUnitCount == 1) "scOpen," else "") +
                "scAdd," +
                "event144"

        val contextData: MutableMap<String, String> = HashMap()
        contextData["eVar36"] = size
        contextData["&&events"] = events
        val builder = ProductString.Builder()
        val products = builder.product(productSku).quantity(productQuantity).price(priceNet).evar(36, size).build().toString()
        contextData["&&products"] = products
        AppAnalytics.getInstance(applicationContext).trackEvent("scAdd", contextData)
    }

    /**
     * Sends the Adobe product view and then the Firebase view_item for the same product. With
     * isShowEvents true, event117 is added, followed by event115 or event113; for example, true
     * and false give "prodView,event117,event113". isShowEvent115 has no effect when isShowEvents
     * is false.
     */
    override fun sendPageViewAnalytics(sku: String, quantity: Int, price: String, isShowEvents: Boolean, isShowEvent115: Boolean, product: PCorePDPWS, gender: String) {
        var events = "prodView"

        if (isShowEvents) {
            events += ",event117"
            events += if (isShowEvent115) ",event115" else ",event113"
        }

        val contextData: MutableMap<String, String> = HashMap()
        contextData["prop73"] = sku
        contextData["&&events"] = events
        val builder = ProductString.Builder()
        // Unlike the add-to-cart and size events, this product string carries no size eVar.
        val products = builder
            .product(sku)
            .quantity(quantity)
            .price(price)
            .build()
            .toString()
        contextData["&&products"] = products

        AppAnalytics.getInstance(applicationContext).trackPageView("pdp", contextData)

        trackFirebasePageView(product, gender)
    }

    /**
     * Builds the Firebase view_item payload from the style price and product info. Missing text
     * fields become empty strings, and a missing list or sale price counts as 0.0 in the discount.
     */
    private fun trackFirebasePageView(pdpws: PCorePDPWS, gender: String?) {
        applicationContext?.let {
            // discount is listPrice minus salePrice; for example, 120.0 and 90.0 give 30.0, and a
            // missing sale price makes it the full list price. item_name is cut at its first
            // hyphen, so "Runner - Black" becomes "Runner ", while a name without a hyphen stays
            // whole. item_category5 is the model's first sport, or empty.
            AppAnalytics.getInstance(it).trackPageView("view_item",
                mapOf(
                    Pair("currency", pdpws.style?.price?.currencyIso.ifNull()),
                    Pair("value", pdpws.style?.price?.listPrice ?: ""),
                    Pair("items", bundleOf(
                        Pair("item_id", pdpws.productInfo.sku.ifNull()),
                        Pair("item_name", pdpws.productInfo.name?.substringBefore("-").ifNull()),
                        Pair("discount", (pdpws.style?.price?.listPrice ?: 0.0) - (pdpws.style?.price?.salePrice ?: 0.0)),
                        Pair("item_brand", pdpws.productInfo.brand.ifNull()),
                        Pair("price", pdpws.productInfo.price.ifNull()),
                        Pair("index", "0"),
                        Pair("quantity", "1"),
                        Pair("item_variant", pdpws.style?.color.ifNull()),
                        Pair("item_category", pdpws.productInfo.brand.ifNull()),
                        Pair("item_category2", gender.ifNull()),
                        Pair("item_category3", pdpws.style?.color.ifNull()),
                        Pair("item_category4", pdpws.style?.secondaryColors ?: ""),
                        Pair("item_category5", pdpws.model?.sports?.firstOrNull().orEmpty())
                    ))
                ), AppAnalyticsVendor.Firebase)
        }
    }

    /**
     * This and the other click trackers below each send one fixed event code in &&events under
     * their own action name, with no product data.
     */
    override fun sendMoreStoresAnalyticsOnClick() {
        val contextData: MutableMap<String, String> = HashMap()
        var events = "event258"

        contextData["&&events"] = events
        AppAnalytics.getInstance(applicationContext).trackEvent("More Stores", contextData)
    }

    override fun sendShowAndHideNearByStoresAnalyticsOnClick() {
        val contextData: MutableMap<String, String> = HashMap()
        var events = "event256"

        contextData["&&events"] = events
        AppAnalytics.getInstance(applicationContext).trackEvent("Show_Hide Nearby Store", contextData)
    }

    override fun sendOtherStoresAnalyticsOnClick() {
        val contextData: MutableMap<String, String> = HashMap()
        var events = "event257"

        contextData["&&events"] = events
        AppAnalytics.getInstance(applicationContext).trackEvent("Other Store Radio", contextData)
    }

    /**
     * loyaltyStatus is read only after the stored user record passes its isValid check. When that
     * check fails, the result is false.
     */
    override fun getUserLoyaltyStatus(): Boolean {
        return if (userDB?.isValid.nullSafe()) userDB?.loyaltyStatus.nullSafe() else false
    }

    override fun sendPickUpAtAnalyticsOnClick() {
        val contextData: MutableMap<String, String> = HashMap()
        val events = "event255"

        contextData["&&events"] = events
        AppAnalytics.getInstance(applicationContext).trackEvent("Pickup Store", contextData)
    }

    override fun sendReviewsPageViewAnalytics() {
        AppAnalytics.getInstance(applicationContext).trackPageView("ratings_review")
    }

    /**
     * Fetches the review statistics again instead of reusing the earlier result, so the tap event
     * carries the rating current at click time. An empty result list or a ConversationsException
     * sends no event.
     */
    override fun sendRatingsAndReviewsCellTappedAnalytics(productId: String) {
        coroutineScope.launch {
            try {
                val response = bvConversationsRepository.fetchReviewStatisticsByProductId(productId)
                if (response.results.isNotEmpty()) {
                    val index = response.results.indexOfFirst { it.id == productId }
                    // No product when none of the results carries the requested id
                    val averageOverallRating = response.results.getOrNull(index)?.reviewStatistics?.averageOverallRating
                    val contextData: MutableMap<String, String> = HashMap()
                    // When no result carries the id, the rating is null and eVar89 receives the
                    // text "null".
                    contextData["eVar89"] = averageOverallRating.toString()
                    contextData["&&events"] = "event21"
                    AppAnalytics.getInstance(applicationContext).trackEvent("PDP-Read-Reviews-Click-Event", contextData)
                }
            } catch (e: ConversationsException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Builds the share image URL at the search-result image size taken from resources. When
     * ProductImageUtils returns null, nothing is shared.
     */
    override fun shareProduct(context: Context, productName: String?, sku: String) {
        val imageHeight: Int = UnitConversionUtil.getPixelsFromDPs(context, context.resources.getInteger(R.integer.native_shopping_search_image_height_int).toFloat(), 2000F).toInt()
        val imageWidth: Int = UnitConversionUtil.getPixelsFromDPs(context, context.resources.getInteger(R.integer.native_shopping_search_image_width_int).toFloat(), 2000F).toInt()
        val productImageUrl = ProductImageUtils.getStandardImage(context, imageWidth, imageHeight, sku)
        if (productImageUrl != null) {
            ShareUtils.shareProduct(context, productName.ifNull(), sku, productImageUrl)
        }
    }

    override fun getCartCount() {
        getSlimCartCount()
    }

    override fun showWishListBottomSheet(fragmentManager: FragmentManager, wishListItems: List<WishListItemResponseWS>, sku: String) {
        SelectWishListBottomSheetFragment.show(fragmentManager, wishListItems, sku)
    }

    /**
     * Pushes the Target property token into the mobile configuration first, then waits 200 ms on
     * the main scope before requesting recommendations, so the two steps never run back to back.
     * The recommendations go straight to the view from the callback.
     */
    override fun retrieveTargetLocation(sku: String) {
        updateMobileCoreConfiguration()
        coroutineScope.launch {
        delay(200)
            AdobeTargetAppAnalytics.getInstance(applicationContext).retrieveTargetLocationContent(sku) { recommendations ->
                view.updateTargetRecommendations(recommendations)
            }
        }
    }

    /**
     * Passes the list through unchanged, null included, to the shared analytics instance.
     */
    override fun sendAnalyticsProductRecommendationsList(itemList: List<TargetRecommendationProduct>?) {
        AppAnalytics.getInstance(applicationContext).trackRecommendationList(itemList)
    }

    /**
     * When there is a net price, PXD countries report its value and other countries report the
     * regular price. Without a net price, the regular price is used. A missing regular price
     * yields the text "null".
     */
    override fun sendAnalyticsProductRecommendationsOnClick(productSearchWS: ProductSearchWS, listIndex: Int) {
        val priceString =
            productSearchWS.priceNet?.let {
                if (isFeaturePXDCountry(applicationContext)) {
                    it.value.toString()
                } else {
                    productSearchWS.price?.value.toString()
                }
            }
                ?: run {
                    productSearchWS.price?.value.toString()
                }

        // The product slot is the fixed csrl_clk label, with the sku in eVar 79. The list position
        // is reported one-based, so listIndex 0 becomes recommendations-1.
        val products = ProductString.Builder()
            .product("csrl_clk")
            .event(132)
            .quantity(1)
            .price(priceString)
            .evar(79, productSearchWS.sku.ifNull(), "recommendations-${listIndex + 1}")
            .build().toString()

        val contextData: MutableMap<String, String> = HashMap()
        contextData["&&events"] = "event132"
        contextData["&&products"] = products
        AppAnalytics.getInstance(applicationContext).trackEvent("Adobe Recommendations Clicks", contextData)
    }

    /**
     * A null colorway sends nothing.
     */
    override fun sendAnalyticsColorwaySelected(colorWay: PCoreColorWay?) {
        colorWay?.let {
            AppAnalytics.getInstance(applicationContext).trackColorWay(it)
        }
    }

    /**
     * Size appears twice, as eVar36 in the context data and in eVar 36 of the product string.
     * Quantity is fixed at one, and the country price is sent as text.
     */
    override fun sendAnalyticsSizeSelected(size: String, sku: String, countryPrice: Double) {
        val contextData: MutableMap<String, String> = HashMap()
        contextData["&&events"] = "event147"
        contextData["eVar36"] = size
        val builder = ProductString.Builder()
        val products = builder
            .product(sku)
            .quantity(1)
            .price(countryPrice.toString())
            .evar(36, size)
            .build()
            .toString()
        contextData["&&products"] = products
        AppAnalytics.getInstance(applicationContext).trackEvent("Shoe Size Selected", contextData)
    }

    /**
     * Sends a map with a single key. retrieveTargetLocation calls this before every recommendation
     * request.
     */
    private fun updateMobileCoreConfiguration() {
        val data: MutableMap<String, String> = HashMap()
        data["target.propertyToken"] = "YOUR_TARGET_PROPERTY_TOKEN"
        MobileCore.updateConfiguration(data)
    }

    /**
     * Cancelling the job stops any running review or recommendation coroutine. The job is never
     * replaced, so any later launch on this scope does not run its body.
     */
    override fun onDestroy() {
        if (job.isActive)
            job.cancel()
    }
}
