/*
 * Fetches the release calendar in one call, passing productId to the request as given. The
 * callback comes before productId so that productId can take its default.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.ReleaseListWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

object ReleaseWebService {
    /** The release calendar; with a product id, only that product's releases. */
    fun getReleaseCalendar(context: Context, callback: CallFinishedCallback<ReleaseListWS>, productId: String = "") =
        WebService.request(context).getReleaseCalendar(productId).enqueue(callback)
}
