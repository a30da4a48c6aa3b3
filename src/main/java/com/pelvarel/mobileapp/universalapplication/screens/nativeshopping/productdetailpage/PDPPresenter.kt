/*
 * Presenter for the product detail page that turns view requests into web-service, analytics and
 * barcode work and sends each outcome back to the view. Product and image loading goes through a
 * ProductDetailManager created in init with this presenter as listener, so fetchProduct and
 * selectProductVariant results come back through onLoadingComplete and onError. Cart,
 * launch-store, loyalty, Klarna, reservation and release-calendar calls each take an anonymous or
 * named callback that updates the view. Release-calendar lookups first fetch the server time and
 * only then query the calendar. The loyalty status is read once at construction and then served
 * from memory.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.pelvarel.mobileapp.analytics.AdobeTargetCallback
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.ProductString
import com.pelvarel.mobileapp.analytics.models.TargetProductRecommendationsResponse
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.core.utils.UnitConversionUtil
import com.pelvarel.mobileapp.core.webservice.WebServiceCore
import com.pelvarel.mobileapp.core.webservice.interfaces.CallFinishedCallback as CoreCallFinishedCallback
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductDetail
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductDetailManager
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductDetailManagerListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.adapters.LenientAdapter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.Constants
import com.pelvarel.mobileapp.universalapplication.utils.isLaunchReservation
import com.pelvarel.mobileapp.universalapplication.utils.isReleaseCalendarReduction
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.universalapplication.utils.ShareUtils
import com.pelvarel.mobileapp.universalapplication.utils.ua.UrbanAirshipAutoPilot
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreRequestWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.PotentialLoyaltyPointsWS
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS
import com.pelvarel.mobileapp.webservice.services.LaunchStoreWebService
import com.pelvarel.mobileapp.webservice.services.ProductWebService
import com.pelvarel.mobileapp.webservice.services.ReleaseWebService
import com.pelvarel.mobileapp.webservice.services.ReservationWebService
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.getOriginalUrl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.squareup.moshi.Moshi
import io.realm.Realm
import java.io.IOException
import timber.log.Timber

/**
 * Implements the view contract's presenter and the manager listener, so the manager's completions
 * and errors arrive at onLoadingComplete and onError below.
 */
class PDPPresenter(application: Application, pdpView: PDPContract.PDPView) : BasePresenter<PDPContract.PDPView>(application),
        PDPContract.PDPPresenter, ProductDetailManagerListener {
    companion object {
        /**
         * Shared by every instance because it sits in the companion object, and overwritten each
         * time a presenter is constructed; it stays 0 until the first one is built.
         */
        var carouselImageSize = 0
    }

    /**
     * Stays false unless init finds a valid user record; nothing else in this class changes it.
     */
    private var loyaltyStatus: Boolean = false
    /**
     * Always assigned in init, so the safe calls on it below never skip in practice.
     */
    private val productDetailManager: ProductDetailManager?

    init {
        // Converts the carousel image size from the integer resource into pixels, and the manager
        // then uses that value for both image width and height.
        carouselImageSize = UnitConversionUtil.getPixelsFromDPs(applicationContext, applicationContext.resources
                .getInteger(R.integer.native_shopping_carousel_image_size_int).toFloat(), 2000f).toInt()
        productDetailManager = ProductDetailManager(applicationContext, carouselImageSize, carouselImageSize, this)
        // Reads only the first stored user record; with no record, or one that is no longer valid,
        // the loyalty status keeps its default false.
        val userDB = Realm.getDefaultInstance().where(UserDB::class.java).findFirst()

        if (userDB != null && userDB.isValid) {
            loyaltyStatus = userDB.loyaltyStatus.nullSafe()
        }
        // Called after the manager and loyalty status are set, so the view is attached only once
        // the presenter's state is ready.
        setView(pdpView, this)
    }

    /**
     * Decides whether to open launch-reservation results or refresh the release-calendar view. In
     * every branch a blank product id ends the method without a view update. When the
     * launch-reservation check passes and the status code is in USER_STATUS_RESULTS_RANGE, the
     * method opens the results and returns. Otherwise it calls updateForReleaseCalendarProduct.
     */
    fun getReservationByReservationId(pdpModel: PDPModel, routeToReservationEntry: Boolean = false) {
        // The network refresh happens only with the release-calendar reduction enabled; otherwise
        // the existing reservation info on the model is used as-is.
        if (applicationContext.isReleaseCalendarReduction()) {
            // The lookup starts only when the model already has a reservation id, but it queries
            // by product id.
            val gotReservationInfo = pdpModel.eventReservationInfo?.reservationId?.let {
                // On failure, routing uses the status code already on the model.
                ReservationWebService.getReservationByProductId(applicationContext, pdpModel.productId.ifNull(), object : CallFinishedCallback<EventReservationInfoWS> {
                    override fun onFailure(error: WebServiceError) {
                        if (pdpModel.productId.isNotNullOrBlank()) {
                            if (isLaunchReservation(applicationContext)) {
                                if (Constants.USER_STATUS_RESULTS_RANGE.contains(pdpModel?.eventReservationInfo?.statusCode)) {
                                    view.goToLaunchReservationResults(pdpModel)
                                    return
                                }
                            }
                            view.updateForReleaseCalendarProduct(pdpModel, routeToReservationEntry)
                        }
                    }

                    override fun onSuccess(result: EventReservationInfoWS) {
                        view.setReservationInfoInPDPModel(result)
                        // Stores the fresh reservation on the model before the status check, so
                        // the results-range test sees the server's latest status code.
                        pdpModel.eventReservationInfo = result
                        if (pdpModel.productId.isNotNullOrBlank()) {
                            if (isLaunchReservation(applicationContext)) {
                                if (Constants.USER_STATUS_RESULTS_RANGE.contains(pdpModel?.eventReservationInfo?.statusCode)) {
                                    view.goToLaunchReservationResults(pdpModel)
                                    return
                                }
                            }
                            view.updateForReleaseCalendarProduct(pdpModel, routeToReservationEntry)
                        }
                    }
                })
            }
            // Null when the model has no reservation id, in which case routing runs right away on
            // the current model.
            if (gotReservationInfo == null) {
                if (pdpModel.productId.isNotNullOrBlank()) {
                    if (isLaunchReservation(applicationContext)) {
                        if (Constants.USER_STATUS_RESULTS_RANGE.contains(pdpModel?.eventReservationInfo?.statusCode)) {
                            view.goToLaunchReservationResults(pdpModel)
                            return
                        }
                    }
                    view.updateForReleaseCalendarProduct(pdpModel, routeToReservationEntry)
                }
            }
        } else {
            // With the reduction disabled, no request is made and routing depends only on the
            // model passed in.
            if (pdpModel.productId.isNotNullOrBlank()) {
                if (isLaunchReservation(applicationContext)) {
                    if (Constants.USER_STATUS_RESULTS_RANGE.contains(pdpModel?.eventReservationInfo?.statusCode)) {
                        view.goToLaunchReservationResults(pdpModel)
                        return
                    }
                }
                view.updateForReleaseCalendarProduct(pdpModel, routeToReservationEntry)
            }
        }

    }

    /**
     * The view flag is raised before the request and cleared on success or on any failure other
     * than an unauthenticated one. After an unauthenticated failure, the flag stays set and no
     * message is shown.
     */
    override fun addCartEntry(cartAddWS: CartAddWS, productSku: String, size: String, price: String) {
        view.setAddCartEntryCalled(true)
        // Logs the cart-entries endpoint with Riskified before the cart request is sent.
        RiskifiedUtils.logRiskifiedRequest(applicationContext, "api/users/carts/{guid}/entries".getOriginalUrl())
        CartManager.getInstance().addCartEntry(applicationContext, cartAddWS, productSku, object : CallFinishedCallback<Cart> {
            override fun onSuccess(result: Cart) {
                view.onProductAddToCartSuccessful()
                // Back out of add to cart call
                view.setAddCartEntryCalled(false)
                UrbanAirshipAutoPilot.onAddToCart(productSku, null)
            }

            override fun onFailure(error: WebServiceError) {
                if (!isUnauthenticatedFailure(error)) {
                    // Back out of add to cart call
                    view.setAddCartEntryCalled(false)
                    if (error.containsHttpCode(531)) {
                        // Only a failure that carries HTTP code 531 is reported as out of stock; a
                        // missing quantity is counted as 1.
                        sendProductOutOfStockToAnalytics(productSku, price, size, cartAddWS.productQuantity ?: 1)
                    }
                    error.displayMessage()?.let { message ->
                        view.onProductAddToCartFailure(message)
                    }
                }
            }
        })
    }

    /**
     * Always tracks the size-out-of-stock event. The products entry is added only when sku, price
     * and size are all non-null, so a null price still sends eVar15 and the events key.
     */
    private fun sendProductOutOfStockToAnalytics(productSku: String?, price: String?, sizeUS: String?, productQuantity: Int) {
        val eventData = HashMap<String, String>()
        eventData["eVar15"] = "product out of stock"
        eventData["&&events"] = "event118"
        val builder = ProductString.Builder()
        if (productSku != null && price != null && sizeUS != null) {
            eventData["&&products"] =
                    builder.product(productSku).quantity(productQuantity).price(price).evar(36, sizeUS).build().toString()
        }
        // The event name and the eventData keys are sent to analytics exactly as written here.
        AppAnalytics.getInstance(applicationContext).trackEvent("size-out-of-stock", eventData)
    }

    /**
     * A blank server time is handled like a network failure: both paths report a fetch failure
     * with an empty message.
     */
    override fun fetchCurrentServerTimeFromSessionCall() {
        WebServiceCore.getCurrentServerTime(applicationContext, object : CoreCallFinishedCallback<String> {
            override fun onSuccess(currentServerTimeGMT: String) {
                if (currentServerTimeGMT.isNotNullOrBlank()) {
                    view.updateCurrentServerTime(currentServerTimeGMT)
                } else {
                    view.updateWhenFetchProductDetailFailure("")
                }
            }

            override fun onFailure(errorMessage: String?) {
                view.updateWhenFetchProductDetailFailure("")
            }
        })
    }

    override fun getCartCount() {
        getSlimCartCount()
    }

    /**
     * Only a success reaches the view. A failure is written to the log and to Crashlytics, with
     * ifNull covering a missing message.
     */
    override fun getKlarnaLearnMoreURL(klarnaLearnMoreRequestWS: KlarnaLearnMoreRequestWS) {
        ProductWebService.getKlarnaLearnMore(applicationContext, klarnaLearnMoreRequestWS, object : CallFinishedCallback<KlarnaLearnMoreResponseWS> {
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
     * Shows the shimmer before the search. Success hides it and then shows results.
     * Unauthenticated failures produce no view call.
     */
    override fun getLaunchStoreAddress(sku: String, address: String) {
        view.enableLaunchStoreShimmerLayout()
        LaunchStoreWebService.getLaunchLocator(applicationContext, sku, address, null, null, object : CallFinishedCallback<StoreFinderSearchPageWS> {
            override fun onSuccess(result: StoreFinderSearchPageWS) {
                view.disableLaunchStoreShimmerLayout()
                view.updateLaunchStoreResultUI(result)
            }

            override fun onFailure(error: WebServiceError) {
                if (!isUnauthenticatedFailure(error)) {
                    view.onGetLaunchStoreFailure()
                }
            }
        })
    }

    /**
     * Same as the address search but located by coordinates; here the results are shown before the
     * shimmer is hidden.
     */
    override fun getLaunchStoreCoordinate(sku: String, latitude: Double, longitude: Double) {
        view.enableLaunchStoreShimmerLayout()
        LaunchStoreWebService.getLaunchLocator(applicationContext, sku, latitude, longitude, null, null, object : CallFinishedCallback<StoreFinderSearchPageWS> {
            override fun onSuccess(result: StoreFinderSearchPageWS) {
                view.updateLaunchStoreResultUI(result)
                view.disableLaunchStoreShimmerLayout()
            }

            override fun onFailure(error: WebServiceError) {
                if (!isUnauthenticatedFailure(error)) {
                    view.onGetLaunchStoreFailure()
                }
            }
        })
    }

    /**
     * Result handling is left to PotentialLoyaltyPointsCallback, which receives the product detail
     * and this presenter.
     */
    override fun getPotentialLoyaltyPoints(productSku: String, productPrice: Double, currentVariantQuantity: Int, productDetail: ProductDetail) {
        // The request takes sku, quantity, then price, which is not the order of this method's
        // parameters.
        val potentialLoyaltyPointsWS = PotentialLoyaltyPointsWS(productSku, currentVariantQuantity, productPrice)
        UserWebService.getPotentialLoyaltyPoints(applicationContext, potentialLoyaltyPointsWS, PotentialLoyaltyPointsCallback(productDetail, this))
    }

    /**
     * Returns nothing directly; completions arrive later through onLoadingComplete or onError.
     */
    override fun getProductDetailAndImage(sku: String, reset: Boolean) {
        productDetailManager?.fetchProduct(sku, reset)
    }

    /**
     * Fetches the server time first so the calendar callback gets the server's current date rather
     * than the device clock.
     */
    override fun getReleaseCalendarProductForProductId(productId: String, routeToReservationEntry: Boolean) {
        WebServiceCore.getCurrentServerTime(applicationContext, object : CoreCallFinishedCallback<String> {
            override fun onSuccess(currentServerTimeGMT: String) {
                // A blank server time ends the flow with no calendar request and no navigation.
                if (currentServerTimeGMT.isNotNullOrBlank()) {
                    val currentDate = TimeUtils.getDateFromGMTGoogle(currentServerTimeGMT)
                    // ReleaseCalendarCallback receives the presenter, that date and the routing
                    // flag; its handling of the calendar is defined there.
                    ReleaseWebService.getReleaseCalendar(applicationContext, ReleaseCalendarCallback(this@PDPPresenter, currentDate, routeToReservationEntry), productId)
                }
            }

            // When the server time cannot be fetched, the error is logged and the user is sent to
            // the releases screen.
            override fun onFailure(errorMessage: String?) {
                Timber.e(errorMessage)
                FirebaseCrashlytics.getInstance().log(errorMessage.ifNull())
                view.navigateToReleases()
            }
        })
    }

    /**
     * Same two-step flow as the product-id lookup, but the calendar callback gets the sku to match
     * against.
     */
    override fun getReleaseCalendarProductForProductSku(productSku: String) {
        WebServiceCore.getCurrentServerTime(applicationContext, object : CoreCallFinishedCallback<String> {
            override fun onSuccess(currentServerTimeGMT: String) {
                if (currentServerTimeGMT.isNotNullOrBlank()) {
                    val currentDate = TimeUtils.getDateFromGMTGoogle(currentServerTimeGMT)
                    ReleaseWebService.getReleaseCalendar(applicationContext, ReleaseCalendarBySkuCallback(currentDate, this@PDPPresenter, productSku))
                }
            }

            override fun onFailure(errorMessage: String?) {
                Timber.e(errorMessage)
                FirebaseCrashlytics.getInstance().log(errorMessage.ifNull())
                view.navigateToReleases()
            }
        })
    }

    /**
     * Unlike the reservation flows above, this looks a reservation up by its id and hands success
     * straight to the view for a refresh.
     */
    override fun getReservationById(reservationId: String) {
        ReservationWebService.getReservation(applicationContext, reservationId, object : CallFinishedCallback<EventReservationInfoWS> {

            override fun onSuccess(result: EventReservationInfoWS) {
                view.setReservationInfoInPDPModelToUpdateView(result)
            }

            override fun onFailure(error: WebServiceError) {
                // Unauthenticated failures are skipped here; handleWebError gets every other error
                // with true.
                if (!isUnauthenticatedFailure(error)) {
                    handleWebError(error, true)
                }
            }

        })
    }

    /**
     * Renders the sku as a CODE_128 barcode bitmap. Any failure in encoding or bitmap creation is
     * caught by the outer catch and only logged, so the view is not updated.
     */
    override fun getStoreBarcode(sku: String) {
        try {
            val format = BarcodeFormat.CODE_128

            // The requested size is 320 by 180 dp converted to pixels. The bitmap later uses the
            // matrix's own width and height.
            val barcodeWidth = UnitConversionUtil.getPixelsFromDPs(applicationContext, 320f).toInt()
            val barcodeHeight = UnitConversionUtil.getPixelsFromDPs(applicationContext, 180f).toInt()
            // Rethrows WriterException unchanged and wraps any other encoding exception in one;
            // the outer catch then logs either.
            val bitMatrix: BitMatrix = try {
                MultiFormatWriter().encode(sku, format, barcodeWidth, barcodeHeight, null)
            } catch (e: WriterException) {
                throw e
            } catch (e: Exception) {
                throw WriterException(e)
            }
            // Builds a row-major pixel array where row i, column j sits at i * width + j; for
            // example, with a 600-wide matrix, row 2 column 5 is index 1205.
            val result = IntArray(bitMatrix.width * bitMatrix.height)
            var i = 0
            while (i < bitMatrix.height) {
                val offset = i * bitMatrix.width
                var j = 0
                while (j < bitMatrix.width) {
                    // The matrix is indexed as (x, y), so j is the column and i is the row; set
                    // modules become black and the rest white.
                    result[offset + j] = if (bitMatrix[j, i]) Color.BLACK else Color.WHITE
                    j++
                }
                i++
            }
            // ARGB_8888 holds the Color.BLACK and Color.WHITE ints without conversion, and
            // setPixels uses the matrix width as the row stride.
            val pixelData = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            pixelData.setPixels(result, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
            view.updateStoreBarcode(pixelData, sku)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Returns the value cached at construction, so later changes to the stored user are not seen.
     */
    override fun getUserLoyaltyStatus(): Boolean {
        return loyaltyStatus
    }

    /**
     * Handles manager errors in order: a no-images carousel update, then the 452 early return,
     * then the view message and logging.
     */
    override fun onError(errorType: String, e: WebServiceError?) {
        // Only the first error's code is checked. For example, a first code of 11503 gives
        // "product out of stock", and codes that are not listed give an empty key.
        val productOutOfStockKey: String = when {
            e?.errorList?.firstOrNull()?.code == 11506 -> "product unavailable"
            e?.errorList?.firstOrNull()?.code == 11503 -> "product out of stock"
            e?.errorList?.firstOrNull()?.code == 531 -> "product out of stock"
            else -> ""
        }
        // Compared case-insensitively; the carousel then gets a list holding one empty string.
        if (errorType.equals(ProductDetailManager.ERROR_NO_IMAGES, true)) {
            view.updateTheImageCarousel(listOf(""))
        }
        // Queue-it redirect carries its target in the location header
        if (e?.errorList?.firstOrNull()?.code == 452) {
            if (e?.errorList?.firstOrNull()?.locationHeader != null) {
                view.updateWhenFetchProductDetailFailure("Queue It error", e?.errorList?.firstOrNull()?.locationHeader.ifNull())
                return
            }
        }
        // With a null error, only the no-images step above can run.
        e?.let {
            // Unauthenticated failures skip the view update but are still logged below. An
            // "unexpected_error" type shows an empty message, while any other error shows its
            // display message with the stock key, for example ("Out of stock", null, "product out
            // of stock").
            if (!isUnauthenticatedFailure(e)) {
                if (e.containsType("unexpected_error")) {
                    view.updateWhenFetchProductDetailFailure("")
                } else {
                    e.displayMessage()?.let {
                        view.updateWhenFetchProductDetailFailure(it, null, productOutOfStockKey)
                    }
                }
            }
            // Logging runs whatever the authentication outcome; Crashlytics is skipped when there
            // is no display message.
            Timber.e(errorType, e.displayMessage())
            e.displayMessage()?.let {
                FirebaseCrashlytics.getInstance().log(it)
            }
        }
    }

    /**
     * Completion types are compared case-insensitively, and any type other than COMPLETE_PDP or
     * COMPLETE_IMAGES is ignored.
     */
    override fun onLoadingComplete(type: String, productDetail: ProductDetail) {
        if (type.equals(ProductDetailManager.COMPLETE_PDP, true)) {
            view.updateTheCurrentProductDetailInformation(productDetail)
        } else if (type.equals(ProductDetailManager.COMPLETE_IMAGES, true)) {
            // If the current variant or its carousel image list is null, the carousel is left
            // unchanged.
            productDetail.currentVariant?.carouselImages?.let { carouselImages ->
                view.updateTheImageCarousel(carouselImages)
            }
        }
    }

    /**
     * Asks analytics for target content for the sku and parses the returned string into product
     * recommendations.
     */
    override fun retrieveTargetLocation(currentProductSku: String) {
        AppAnalytics.getInstance(applicationContext).retrieveTargetLocationContent(currentProductSku, object : AdobeTargetCallback<String> {
            override fun onResult(result: String) {
                // A new Moshi instance is built for each result, with LenientAdapter's factory
                // registered for the response type.
                val moshi = Moshi.Builder().add(LenientAdapter.newFactory(TargetProductRecommendationsResponse::class.java)).build()
                val jsonAdapter = moshi.adapter(TargetProductRecommendationsResponse::class.java)
                try {
                    val response = jsonAdapter.fromJson(result)
                    // Recommendations are shown only when parsing produced a response with a
                    // non-null key; an IOException is logged and nothing is displayed.
                    if (response != null && response.key != null) {
                        view.displayProductRecommendations(response)
                    }
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }
        })
    }

    /**
     * The outcome arrives through the listener methods rather than a return value.
     */
    override fun setCurrentProductVariant(sku: String) {
        productDetailManager?.selectProductVariant(sku)
    }

    /**
     * Uses the passed context for the resources and the share call, not the application context.
     */
    override fun shareProduct(context: Context) {
        // With no current product, ifNull supplies the fallbacks for name and sku, and sharing
        // still proceeds.
        val productName = productDetailManager?.currentProduct?.name.ifNull()
        val sku: String = productDetailManager?.currentProduct?.currentVariant?.sku.ifNull()
        val width = UnitConversionUtil.getPixelsFromDPs(context, context.resources.getInteger(R.integer.native_shopping_search_image_width_int).toFloat(), 2000f).toInt()
        val height = UnitConversionUtil.getPixelsFromDPs(context, context.resources.getInteger(R.integer.native_shopping_search_image_height_int).toFloat(), 2000f).toInt()
        // Builds the image URL from the sku and the search-image size resources converted to
        // pixels.
        val imageUrl = ProductImageUtils.getStandardImageFullUrl(context, sku, width, height)
        ShareUtils.shareProduct(context, productName, sku, imageUrl)
    }
}
