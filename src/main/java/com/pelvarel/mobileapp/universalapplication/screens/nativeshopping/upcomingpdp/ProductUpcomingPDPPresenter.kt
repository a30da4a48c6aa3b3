/*
 * Answers the upcoming product page. Each load calls a web service and reports the outcome to the
 * view. On failure the view still gets something to draw (initView with the plain release or null,
 * a null address or payment, or the launch-store failure), and handleWebError runs after it.
 * Launch-store searches show the shimmer first and hide it on both success and failure. The three
 * availability flags are plain state that the view sets and that only
 * sendSizeandStoreUnavailableLRError reads.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp

import android.app.Activity
import android.app.Application
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.utils.ShareUtils
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.ReleaseListWS
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.LaunchStoreWebService
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.ReleaseWebService
import com.pelvarel.mobileapp.webservice.services.ReservationWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** Loads an upcoming release, the user's entry in it, the launch stores and the saved address and card. */
class ProductUpcomingPDPPresenter(application: Application, view: ProductUpcomingPDPContract.View) :
    BasePresenter<ProductUpcomingPDPContract.View>(application), ProductUpcomingPDPContract.Presenter {

    /**
     * All three flags stay false until the view sets them.
     */
    private var sizeUnavailable = false
    private var someStoresUnavailable = false
    private var allStoresUnavailable = false

    init {
        // setView runs in init, so the view is attached before any load method can be called.
        setView(view, this)
    }

    override fun getReleaseCalendarProductForProductId(productId: String?, startSubmission: Boolean) {
        // Fetches the whole calendar and picks the release locally.
        ReleaseWebService.getReleaseCalendar(applicationContext, object : CallFinishedCallback<ReleaseListWS> {
            override fun onSuccess(result: ReleaseListWS) {
                // The first release whose id or reservation product id equals productId wins. No
                // match, or a null list, passes a null release. A null productId matches only a
                // release whose ids are null.
                val product = result.releaseCalendarProducts?.firstOrNull { it.id == productId || it.reservation?.productId == productId }
                view.initView(product, false, startSubmission)
            }

            override fun onFailure(error: WebServiceError) {
                // Failure always passes startSubmission as false, whatever the caller asked for.
                view.initView(null, false, false)
                handleWebError(error, false)
            }
        }, productId.orEmpty())
    }

    /** The user's entry in the release; without one (or signed out) the page shows the release as it came. */
    override fun getReservationByRelease(product: ReleaseCalendarProductWS?, startSubmission: Boolean) {
        // The reservation's product id is preferred over the release id.
        val productId = product?.reservation?.productId ?: product?.id
        // A null release or blank id skips the network and shows the release as it came.
        if (product == null || productId.isNullOrBlank()) {
            view.initView(product, false, startSubmission)
            return
        }
        ReservationWebService.getReservationByProductId(applicationContext, productId, object : CallFinishedCallback<EventReservationInfoWS> {
            override fun onSuccess(result: EventReservationInfoWS) {
                // Keeps the release's earlier event when the fetched entry has none.
                val updated = product.copy(reservation = result.copy(event = result.event ?: product.reservation?.event))
                // Status codes 2 and 4 go to updateReservationInfo. Any other code, including
                // null, re-initialises the page with the updated release.
                if (result.statusCode == 2 || result.statusCode == 4) {
                    view.updateReservationInfo(updated, startSubmission)
                } else {
                    view.initView(updated, false, startSubmission)
                }
            }

            override fun onFailure(error: WebServiceError) {
                // On failure the page shows the release as it was passed in.
                view.initView(product, false, startSubmission)
                handleWebError(error, true)
            }
        })
    }

    override fun getLaunchStores(
        productId: String?, latitude: Double?, longitude: Double?, address: String?, statusCode: Int?, sweepstakes: Map<String, String>?
    ) {
        // A blank id fails at once and never shows the shimmer.
        if (productId.isNullOrBlank()) return view.showLaunchStoreFailure()
        view.enableLaunchStoreShimmerLayout()
        val callback = object : CallFinishedCallback<StoreFinderSearchPageWS> {
            override fun onSuccess(result: StoreFinderSearchPageWS) {
                view.disableLaunchStoreShimmerLayout()
                view.showLaunchStoresResults(result, statusCode, sweepstakes)
            }

            override fun onFailure(error: WebServiceError) {
                view.disableLaunchStoreShimmerLayout()
                view.showLaunchStoreFailure()
            }
        }
        // A blank address searches by coordinates, which may both be null when no location was
        // found.
        if (address.isNullOrBlank()) {
            LaunchStoreWebService.getLaunchLocator(applicationContext, productId, latitude, longitude, null, MAX_STORES, callback)
        } else {
            LaunchStoreWebService.getLaunchLocator(applicationContext, productId, address, null, MAX_STORES, callback)
        }
    }

    override fun loadAllAddresses() {
        AddressWebService.getAddressAddress(applicationContext, object : CallFinishedCallback<AddressListWS> {
            override fun onSuccess(result: AddressListWS) {
                // Prefers the default shipping address, then the first additional address flagged
                // as default, else null. The default billing address is passed as it came.
                val shipping = result.defaultShippingAddress ?: result.additionalAddress.firstOrNull { it.defaultAddress == true }
                view.showAddress(shipping, result.defaultBillingAddress)
            }

            override fun onFailure(error: WebServiceError) {
                view.showAddress(null, null)
                handleWebError(error, true)
            }
        })
    }

    /** The default card (else the first); its own billing address wins over the account's default billing address. */
    override fun loadAllPayments(shippingAddress: AddressWS?, billingAddress: AddressWS?) {
        PaymentWebService.getUserPaymentList(applicationContext, object : CallFinishedCallback<PaymentResponseWS> {
            override fun onSuccess(result: PaymentResponseWS) {
                val payment = result.payments?.firstOrNull { it.defaultPayment == true } ?: result.payments?.firstOrNull()
                // The default card, else the first card, else null. Its billing address wins: a
                // card with address A and an account default B give A, while a card without one
                // gives B.
                view.showPayment(payment, payment?.billingAddress ?: billingAddress, shippingAddress, false)
            }

            override fun onFailure(error: WebServiceError) {
                // On failure, a null card and shouldRedirect true are passed, with the given
                // addresses unchanged.
                view.showPayment(null, billingAddress, shippingAddress, true)
                handleWebError(error, true)
            }
        })
    }

    override fun setSizeUnavailableValue(value: Boolean) {
        sizeUnavailable = value
    }

    override fun setSomeStoresUnavailableValue(value: Boolean) {
        someStoresUnavailable = value
    }

    override fun setAllStoresUnavailableValue(value: Boolean) {
        allStoresUnavailable = value
    }

    override fun sendSizeandStoreUnavailableLRError() {
        // A size that is unavailable with some or all stores unavailable sends the event. An
        // unavailable size alone, or stores alone, sends nothing.
        if (sizeUnavailable && (someStoresUnavailable || allStoresUnavailable)) {
            sendAnalyticsLRError("LR-Size and Stores No Longer Available")
        }
    }

    override fun sendAnalyticsLRError(error: String) =
        AppAnalytics.getInstance(applicationContext).trackEvent("lr_error", mapOf("error" to error))

    override fun sendAnalyticsLearnAboutYourOptions() =
        AppAnalytics.getInstance(applicationContext).trackEvent("lr_learn_about_your_options")

    override fun userAgreedToTC() = AppAnalytics.getInstance(applicationContext).trackEvent("lr_agreed_to_terms")

    override fun userAddedHeadStarts() = AppAnalytics.getInstance(applicationContext).trackEvent("lr_add_head_starts")

    override fun upcomingPDPPageView(productId: String?, price: String?) =
        AppAnalytics.getInstance(applicationContext).trackPageView(
            "upcoming_pdp", mapOf("product_id" to productId, "price" to price)
        )

    override fun shareProduct(activity: Activity, name: String, id: String, productId: String) =
        ShareUtils.shareProduct(activity, name, productId.ifBlank { id }, "")

    private companion object {
        // Each launch-store search asks for at most 10 stores.
        const val MAX_STORES = 10
    }
}
