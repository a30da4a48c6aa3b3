/*
 * Drives the RxBeacon reached by casting field a of the b(29) value held in rxBeacon; every method
 * goes through that same cast. init replaces rxBeacon with a fresh b(29) value and passes a banner
 * string to the instance's a(context, banner). logRiskifiedRequest and updateRiskifiedSession act
 * only when the instance's fields a and e are both non-null; otherwise they pass an RX_DEBUG
 * message to its two-argument a. init, logRiskifiedRequest and updateRiskifiedSession each write a
 * Timber debug line.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.webservice.services.WebService
import com.gimbal.sdk.n.b
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation
import com.riskified.android.a.c
import com.riskified.android_sdk.RiskifiedBeaconMainInterface
import com.riskified.android_sdk.RxBeacon
import java.net.MalformedURLException
import java.net.URL
import timber.log.Timber

object RiskifiedUtils {

    /**
     * Assigned when the object initialises and again in init. The casts in each method throw
     * ClassCastException if this value does not have the expected shape.
     */
    private var rxBeacon: RiskifiedBeaconMainInterface = b(29)

    fun init(context: Context) {
        rxBeacon = b(29)
        val adobeBanner = context.getString(R.string.adobe_banner_attr_fleu)
        val suffixKey = context.getString(R.string.adobe_products_string_attr_suffix)
        val bannerDict = mapOf(suffixKey to CountryUtils.getSuffix())
        // The banner is a resource template filled through formatWithMap with CountryUtils'
        // suffix, stored under a key that is itself read from resources. The !! throws if
        // formatWithMap returns null.
        val banner = adobeBanner.formatWithMap(bannerDict)!!
        val instance = (rxBeacon as b).a as RxBeacon
        // Failures while starting the beacon are ignored
        try {
            instance.a(context, banner)
        } catch (exception: Exception) {
        }
        Timber.d("Riskified Beacon Started. Banner: %s ", banner)
    }

    fun logRiskifiedRequest(context: Context, endpoint: String) {
        val urlTmp = WebService.getBaseUrl(context) + endpoint
        val instance = (rxBeacon as b).a as RxBeacon
        if (instance.a != null && instance.e != null) {
            var urlObject: URL?
            try {
                // A malformed URL sends a debug message and returns early, so that URL is never
                // passed on.
                urlObject = URL(urlTmp)
            } catch (exception: MalformedURLException) {
                instance.a("RX_DEBUG", "Cannot log url: $urlTmp")
                Timber.d("Riskified Log Request: %s", urlTmp)
                return
            }
            instance.a(urlObject.toString())
        } else instance.a("RX_DEBUG", "Cannot log url, RXBeacon is not properly initialized")
        Timber.d("Riskified Log Request: %s", urlTmp)
    }

    fun updateRiskifiedSession(sessionId: String?) {
        val instance = (rxBeacon as b).a as RxBeacon
        if (instance.a == null || instance.e == null) {
            instance.a("RX_DEBUG", "Cannot update the session token, RXBeacon is not properly initialized")
        } else {
            // The session id is stored even when null. The three static flags are set before the
            // task c(instance, 1) is executed.
            instance.b = sessionId
            instance.a("RX_DEBUG", "Recollecting device info after session token update")
            RxBeacon.k = true
            RxBeacon.j = false
            RxBeacon.m = false
            AsyncTaskInstrumentation.execute(c(instance, 1))
        }
        Timber.d("Riskified session ID: %s ", sessionId)
    }

    /** Stops the location updates the beacon's device-info collection listens to. */
    fun removeLocationUpdates() {
        ((rxBeacon as b).a as RxBeacon).removeLocationUpdates()
    }
}
