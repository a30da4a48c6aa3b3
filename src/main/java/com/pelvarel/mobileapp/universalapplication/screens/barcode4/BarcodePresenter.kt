/*
 * checkForSku asks the product service for the sku's page data, passing the DOM setting. On
 * success it records a scan event and opens the page, and on failure it shows the camera error
 * texts. Either way the progress dialog is dismissed first.
 */
package com.pelvarel.mobileapp.universalapplication.screens.barcode4

import android.app.Application
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.utils.isDOMEnabled
import com.pelvarel.mobileapp.webservice.models.PCorePDPWS
import com.pelvarel.mobileapp.webservice.services.ProductWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** Looks up the product a scanned code stands for; a product the shop knows opens its page. */
class BarcodePresenter(application: Application, view: BarcodeContract.View) :
    BasePresenter<BarcodeContract.View>(application), BarcodeContract.Presenter {

    init {
        setView(view, this)
    }

    override fun checkForSku(sku: String, isFromDeeplink: Boolean, barcode: String) {
        // The page data is fetched only to learn that the product exists; the result is never
        // read, and the page opens by sku.
        ProductWebService.getPCorePDP(applicationContext, sku, isDOMEnabled(applicationContext), object : CallFinishedCallback<PCorePDPWS> {
            override fun onSuccess(result: PCorePDPWS) {
                view.dismissProgressDialog()
                // The event is sent only for products that were found, carrying the raw barcode
                // and the sku under the keys given.
                AppAnalytics.getInstance(applicationContext).trackEvent("Scan and Learn", mapOf("eVar46" to barcode, "prop73" to sku))
                view.showPDP(sku)
            }

            override fun onFailure(error: WebServiceError) {
                view.dismissProgressDialog()
                view.showPDPErrorMessage(getString(R.string.scan_learn_camera_error_title), getString(R.string.scan_learn_camera_error_message))
            }
        })
    }
}
