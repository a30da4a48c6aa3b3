package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreRequestWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.PCorePDPWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

object ProductWebService {
    /** A product page's data; isDOM takes it from the product experience service. */
    fun getPCorePDP(context: Context, sku: String, isDOM: Boolean, callback: CallFinishedCallback<PCorePDPWS>) {
        val request = WebService.request(context)
        (if (isDOM) request.getProductExperiencePDP(sku) else request.getPCorePDP(sku)).enqueue(callback)
    }

    fun getKlarnaLearnMore(context: Context, body: KlarnaLearnMoreRequestWS, callback: CallFinishedCallback<KlarnaLearnMoreResponseWS>) =
        WebService.request(context).getKlarnaLearnMore(body).enqueue(callback)
}
