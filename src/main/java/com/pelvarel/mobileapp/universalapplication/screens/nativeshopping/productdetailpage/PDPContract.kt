/*
 * Declares the legacy product page's View and Presenter. The Presenter loads a SKU's detail and
 * images, adds cart entries, fetches server time, loyalty points, launch stores, barcodes,
 * release-calendar entries and reservations. The View shows what comes back. PDPFragment
 * implements the View: it asks for a release-calendar lookup or a detail load when it starts, and
 * it sends taps here. Only getUserLoyaltyStatus answers synchronously, so every other result
 * reaches the page later through a View method, including failures such as
 * updateWhenFetchProductDetailFailure and onGetLaunchStoreFailure.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import android.content.Context
import android.graphics.Bitmap
import com.pelvarel.mobileapp.analytics.models.TargetProductRecommendationsResponse
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductDetail
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreRequestWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS

interface PDPContract {
    interface PDPView : BaseContract.View {
        fun updateTheCurrentProductDetailInformation(productDetail: ProductDetail)
        fun updateTheImageCarousel(carouselImages: List<String>)
        /** [queueItUrl]: where Queue-it holds the user; [eVar15]: the analytics key of the failure. */
        fun updateWhenFetchProductDetailFailure(errorMessage: String, queueItUrl: String? = null, eVar15: String? = null)
        fun updateCurrentServerTime(serverTime: String)
        fun updatePotentialLoyaltyPoints(points: String, productDetail: ProductDetail)
        /**
         * PDPFragment keeps add to cart disabled while this is true, so an entry is not sent
         * twice.
         */
        fun setAddCartEntryCalled(called: Boolean)
        fun onProductAddToCartSuccessful()
        fun onProductAddToCartFailure(message: String)
        fun updateStoreBarcode(bitmap: Bitmap, sku: String)
        fun displayProductRecommendations(response: TargetProductRecommendationsResponse)
        fun setKlarnaLearnMore(klarnaLearnMore: KlarnaLearnMoreResponseWS)
        /**
         * The enable and disable pair brackets a launch-store search, and a failure also hides the
         * progress in PDPFragment.
         */
        fun enableLaunchStoreShimmerLayout()
        fun disableLaunchStoreShimmerLayout()
        fun updateLaunchStoreResultUI(result: StoreFinderSearchPageWS)
        fun onGetLaunchStoreFailure()
        fun navigateToReleases()
        fun goToLaunchReservationResults(pdpModel: PDPModel)
        /**
         * routeToReservationEntry carries the flag given to getReleaseCalendarProductForProductId.
         */
        fun updateForReleaseCalendarProduct(pdpModel: PDPModel, routeToReservationEntry: Boolean)
        fun setReservationInfoInPDPModel(reservationInfo: EventReservationInfoWS)
        fun setReservationInfoInPDPModelToUpdateView(reservationInfo: EventReservationInfoWS)
    }

    interface PDPPresenter : BaseContract.Presenter {
        /**
         * PDPFragment passes reset as true whenever it loads a SKU afresh.
         */
        fun getProductDetailAndImage(sku: String, reset: Boolean)
        fun setCurrentProductVariant(sku: String)
        fun addCartEntry(cartAddWS: CartAddWS, productSku: String, size: String, price: String)
        fun fetchCurrentServerTimeFromSessionCall()
        fun getCartCount()
        fun getKlarnaLearnMoreURL(klarnaLearnMoreRequestWS: KlarnaLearnMoreRequestWS)
        fun getLaunchStoreAddress(sku: String, address: String)
        fun getLaunchStoreCoordinate(sku: String, latitude: Double, longitude: Double)
        /**
         * The ProductDetail travels with the request so the answer can be matched to it;
         * PDPFragment drops points whose detail is no longer the one it shows.
         */
        fun getPotentialLoyaltyPoints(productSku: String, productPrice: Double, currentVariantQuantity: Int, productDetail: ProductDetail)
        fun getReleaseCalendarProductForProductId(productId: String, routeToReservationEntry: Boolean)
        fun getReleaseCalendarProductForProductSku(productSku: String)
        fun getReservationById(reservationId: String)
        fun getStoreBarcode(sku: String)
        fun getUserLoyaltyStatus(): Boolean
        /**
         * PDPFragment calls this right after getProductDetailAndImage for every SKU it loads.
         */
        fun retrieveTargetLocation(currentProductSku: String)
        fun shareProduct(context: Context)
    }
}
