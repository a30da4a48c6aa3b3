/*
 * For ERROR_PDP the error is the service's; for ERROR_NO_IMAGES it is null, because no call
 * failed.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models

import com.pelvarel.mobileapp.webservice.services.WebServiceError

/** Told what the [ProductDetailManager] loaded ([ProductDetailManager.COMPLETE_PDP], ...) or what failed. */
interface ProductDetailManagerListener {
    fun onLoadingComplete(type: String, productDetail: ProductDetail)

    fun onError(errorType: String, e: WebServiceError?)
}
