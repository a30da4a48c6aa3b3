/*
 * Checks how the legacy product page's presenter resolves a release from a SKU, with a recording
 * view in place of the real screen. Screen implements the whole view contract but stores only what
 * these tests look at. The presenter is built with the app and that view; the test then drives it
 * through screen.presenter and polls with waitFor until the asynchronous result lands in a
 * recorded field.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import android.graphics.Bitmap
import com.pelvarel.mobileapp.analytics.models.TargetProductRecommendationsResponse
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductDetail
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The legacy product page's presenter against the backend stand-in. Its screen, PDPActivity with
 * PDPFragment, waits for the legacy cart (src/test/pending/legacypdp has the screen's test).
 */
@RunWith(RobolectricTestRunner::class)
class PDPPresenterTest : StandInTest() {

    /** Records what the presenter shows. */
    private class Screen : PDPContract.PDPView {
        /**
         * This is lateinit and filled only by setPresenter, so reading it before the presenter has
         * registered itself throws.
         */
        lateinit var presenter: PDPContract.PDPPresenter
        var product: ProductDetail? = null
        var images: List<String>? = null
        var added = false
        /**
         * Set by updateForReleaseCalendarProduct; the routeToReservationEntry flag is not
         * recorded.
         */
        var release: PDPModel? = null
        var toReleases = false
        override fun setPresenter(presenter: BaseContract.Presenter) {
            this.presenter = presenter as PDPContract.PDPPresenter
        }
        override fun updateTheCurrentProductDetailInformation(productDetail: ProductDetail) { product = productDetail }
        override fun updateTheImageCarousel(carouselImages: List<String>) { images = carouselImages }
        override fun onProductAddToCartSuccessful() { added = true }
        override fun updateForReleaseCalendarProduct(pdpModel: PDPModel, routeToReservationEntry: Boolean) { release = pdpModel }
        override fun navigateToReleases() { toReleases = true }
        /**
         * Callbacks the tests don't check are accepted and ignored, so the presenter can call any
         * of them.
         */
        override fun updateWhenFetchProductDetailFailure(errorMessage: String, queueItUrl: String?, eVar15: String?) = Unit
        override fun updateCurrentServerTime(serverTime: String) = Unit
        override fun updatePotentialLoyaltyPoints(points: String, productDetail: ProductDetail) = Unit
        override fun setAddCartEntryCalled(called: Boolean) = Unit
        override fun onProductAddToCartFailure(message: String) = Unit
        override fun updateStoreBarcode(bitmap: Bitmap, sku: String) = Unit
        override fun displayProductRecommendations(response: TargetProductRecommendationsResponse) = Unit
        override fun setKlarnaLearnMore(klarnaLearnMore: KlarnaLearnMoreResponseWS) = Unit
        override fun enableLaunchStoreShimmerLayout() = Unit
        override fun disableLaunchStoreShimmerLayout() = Unit
        override fun updateLaunchStoreResultUI(result: StoreFinderSearchPageWS) = Unit
        override fun onGetLaunchStoreFailure() = Unit
        override fun goToLaunchReservationResults(pdpModel: PDPModel) = Unit
        override fun setReservationInfoInPDPModel(reservationInfo: EventReservationInfoWS) = Unit
        override fun setReservationInfoInPDPModelToUpdateView(reservationInfo: EventReservationInfoWS) = Unit
    }

    /**
     * The constructed PDPPresenter is not kept; the tests reach it through screen.presenter, which
     * its call to setPresenter fills.
     */
    private val screen = Screen().also { PDPPresenter(app, it) }

    /**
     * Polls up to 10 seconds, running main-looper tasks between 5 ms sleeps; a timeout ends
     * quietly and the assertion after it fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    @Test
    fun aReleaseFoundBySkuOpensAsAReleaseElseTheReleasesOpen() {
        // SKU 550012 is known as a release, so the presenter hands the view a model with that
        // productId, marked as launched.
        screen.presenter.getReleaseCalendarProductForProductSku("550012")
        waitFor { screen.release != null }
        assertEquals("550012", screen.release!!.productId)
        assertTrue(screen.release!!.isProductLaunched)

        // Screen keeps release from the first call, so the second call is judged by toReleases
        // alone: SKU 900001 finds no release, and the releases list opens instead.
        screen.presenter.getReleaseCalendarProductForProductSku("900001")
        waitFor { screen.toReleases }
        assertTrue(screen.toReleases)
    }
}
