/*
 * Declares the two sides of the upcoming product page. The presenter loads the release, the user's
 * entry, launch stores, addresses and payments, and answers each load through the View callbacks.
 * The three availability setters only store flags that sendSizeandStoreUnavailableLRError reads
 * later, so they must be called before it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp

import android.app.Activity
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS

interface ProductUpcomingPDPContract {
    interface View : BaseContract.View {
        /**
         * The presenter always passes false for isFromLR, and also false for startSubmission after
         * a failed calendar load.
         */
        fun initView(product: ReleaseCalendarProductWS?, isFromLR: Boolean, startSubmission: Boolean? = false)

        /**
         * Used instead of initView when a fetched entry's status code is 2 or 4.
         */
        fun updateReservationInfo(product: ReleaseCalendarProductWS?, startSubmission: Boolean?)

        fun goToResults(product: ReleaseCalendarProductWS?)

        fun showAddress(shippingAddress: AddressWS?, billingAddress: AddressWS?)

        /**
         * shouldRedirect is true only when the payment list failed to load.
         */
        fun showPayment(payment: PaymentWS?, billingAddress: AddressWS?, shippingAddress: AddressWS?, shouldRedirect: Boolean)

        fun enableLaunchStoreShimmerLayout()

        fun disableLaunchStoreShimmerLayout()

        /**
         * statusCode and sweepstakes come back unchanged from the getLaunchStores call.
         */
        fun showLaunchStoresResults(result: StoreFinderSearchPageWS, statusCode: Int?, sweepstakes: Map<String, String>?)

        /**
         * Also called at once, with no shimmer, when the product id is blank.
         */
        fun showLaunchStoreFailure()
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Matches a calendar release by its id or by its reservation's product id.
         */
        fun getReleaseCalendarProductForProductId(productId: String?, startSubmission: Boolean = false)

        fun getReservationByRelease(product: ReleaseCalendarProductWS?, startSubmission: Boolean = false)

        /**
         * A non-blank address is searched instead of the coordinates.
         */
        fun getLaunchStores(productId: String?, latitude: Double?, longitude: Double?, address: String?, statusCode: Int?, sweepstakes: Map<String, String>?)

        fun loadAllAddresses()

        fun loadAllPayments(shippingAddress: AddressWS?, billingAddress: AddressWS?)

        fun setSizeUnavailableValue(value: Boolean)

        fun setSomeStoresUnavailableValue(value: Boolean)

        fun setAllStoresUnavailableValue(value: Boolean)

        /**
         * Sends an event only when the size flag and at least one store flag are set.
         */
        fun sendSizeandStoreUnavailableLRError()

        fun sendAnalyticsLRError(error: String)

        fun sendAnalyticsLearnAboutYourOptions()

        fun userAgreedToTC()

        fun userAddedHeadStarts()

        fun upcomingPDPPageView(productId: String?, price: String?)

        /**
         * productId is shared unless blank, and then id is shared.
         */
        fun shareProduct(activity: Activity, name: String, id: String, productId: String)
    }
}
