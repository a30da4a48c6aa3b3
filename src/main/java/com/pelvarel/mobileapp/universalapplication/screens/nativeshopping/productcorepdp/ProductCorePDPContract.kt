/*
 * Declares the two halves of a product page built on the PCore models. The Presenter takes
 * requests for product data, cart entries, loyalty points, reviews, stores, barcodes, carousel
 * images, server time, wish lists, sharing and analytics events. The View receives the results and
 * errors. Only getUserLoyaltyStatus returns a value; every other Presenter method returns nothing,
 * so any answer has to come back through a View call. Most requests carry the SKU or product id
 * they concern, and the matching View methods take it again, so a view can check which product an
 * answer belongs to after the user has moved on.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import com.pelvarel.mobileapp.analytics.models.TargetRecommendationProduct
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.CCoreCartGiftCardAttributesWS
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreRequestWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.PCoreColorWay
import com.pelvarel.mobileapp.webservice.models.PCorePDPWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.models.WishListItemResponseWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

interface ProductCorePDPContract {
    interface View : BaseContract.View {
        /**
         * formattedLowestPrice may be null, so a view has to cope with a product shown without it.
         */
        fun updateProductInfo(product: PCorePDPWS, formattedLowestPrice: String?)
        fun updateOutOfStock(error: WebServiceError, sku: String)
        /**
         * initialPDP has the same nullable type as the flag getProduct takes, so the same value
         * can be passed straight through to the view.
         */
        fun handleError(error: WebServiceError, sku: String, initialPDP: Boolean?)
        fun dismissProductAddToCartProgressDialog()
        fun setKlarnaLearnMore(klarnaLearnMore: KlarnaLearnMoreResponseWS)
        fun updateLoyaltyPoints(points: String, sku: String)
        fun updateReviewStatistics(totalReviewCount: Int?, averageOverallRating: Float?, productId: String)
        /**
         * isAvailability tells apart the two families of store search the Presenter offers: by
         * availability or by location, each with a preferred-store variant. preferredStoreId
         * defaults to null for callers that have none.
         */
        fun showReturnedStores(isAvailability: Boolean, pageSize: Int, stores: Array<SCoreStoreWS>, preferredStoreId: String? = null)
        fun showNearbyStoresError()
        fun updateStoreBarcode(bitmap: Bitmap, code: String)
        fun updateCarousel(images: Array<String>, productName: String?)
        /**
         * launchDate stays nullable, as in getCurrentServerTime, so a product without a launch
         * date can still get the server time.
         */
        fun updateCurrentServerTime(sku: String, serverTime: String, launchDate: String?)
        fun showWishListItems(wishLists: List<WishListItemResponseWS>, sku: String)
        fun updateTargetRecommendations(recommendations: List<TargetRecommendationProduct>?)
    }

    interface Presenter : BaseContract.Presenter {
        fun getProduct(sku: String, initialPDP: Boolean?)
        /**
         * The prices arrive as strings, and the full product travels with the CartAddWS, so the
         * Presenter has both the entry and its product when it acts.
         */
        fun addCartEntry(cartAddWS: CartAddWS, systemSize: String?, productSku: String, price: String, priceNet: String,
                         size: String, product: PCorePDPWS, gcMessage: CCoreCartGiftCardAttributesWS?)
        fun getKlarnaLearnMoreURL(klarnaLearnMoreRequestWS: KlarnaLearnMoreRequestWS)
        /**
         * bestPrice and quantity are plain numbers here, unlike the string prices addCartEntry
         * takes.
         */
        fun getPotentialLoyaltyPoints(productSku: String, bestPrice: Double, quantity: Int)
        fun getReviewStatisticsByProductId(productId: String)
        fun getStoresByAvailability(size: String, productWebKey: String, sku: String, pageSize: Int, latitude: Double, longitude: Double)
        fun getStoresByLocation(pageSize: Int, latitude: Double, longitude: Double)
        fun getStoresByAvailabilityPreferredStore(storeId: String, productWebKey: String, sku: String, size: String, pageSize: Int)
        fun getStoresByLocationPreferredStore(storeId: String, pageSize: Int)
        fun getStoreBarcode(code: String)
        fun getCarouselImages(sku: String, productName: String?)
        fun getCurrentServerTime(sku: String, launchDate: String?)
        fun getWishListEntries(siteId: String, sku: String)
        /**
         * This takes a FragmentManager because the Presenter, not the View, shows this sheet.
         */
        fun showWishListBottomSheet(fragmentManager: FragmentManager, wishListItems: List<WishListItemResponseWS>, sku: String)
        /**
         * This is the only synchronous answer in the contract; callers use its result directly.
         */
        fun getUserLoyaltyStatus(): Boolean
        fun getCartCount()
        fun shareProduct(context: Context, productName: String?, sku: String)
        fun retrieveTargetLocation(sku: String)
        /**
         * Both show flags and the gender travel with the product, so the event can be built from
         * this one call.
         */
        fun sendPageViewAnalytics(sku: String, quantity: Int, price: String, isShowEvents: Boolean, isShowEvent115: Boolean, product: PCorePDPWS, gender: String)
        fun sendMoreStoresAnalyticsOnClick()
        fun sendShowAndHideNearByStoresAnalyticsOnClick()
        fun sendOtherStoresAnalyticsOnClick()
        fun sendPickUpAtAnalyticsOnClick()
        fun sendReviewsPageViewAnalytics()
        fun sendRatingsAndReviewsCellTappedAnalytics(productId: String)
        fun sendAnalyticsProductRecommendationsList(itemList: List<TargetRecommendationProduct>?)
        fun sendAnalyticsProductRecommendationsOnClick(productSearchWS: ProductSearchWS, listIndex: Int)
        fun sendAnalyticsColorwaySelected(colorWay: PCoreColorWay?)
        /**
         * countryPrice is the numeric price of the chosen size, sent with its SKU.
         */
        fun sendAnalyticsSizeSelected(size: String, sku: String, countryPrice: Double)
        fun onDestroy()
    }
}
