// Stand-in for the Adobe Identity API: the Experience Cloud ID is made once per install and kept
// in the app's preferences; appendVisitorInfoForURL adds it to a web address as the SDK does
// (an adobe_mc query parameter).
package com.adobe.marketing.mobile

import android.content.Context
import java.util.UUID

object Identity {
    private const val PREFS = "adobe_identity"
    private const val ECID = "ecid"

    @JvmStatic
    fun getExperienceCloudId(callback: AdobeCallback<String?>) {
        val prefs = MobileCore.application?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // A random UUID without dashes is made on the device here; the Adobe SDK gets its ECID
        // from Adobe's identity service.
        val ecid = prefs?.getString(ECID, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs?.edit()?.putString(ECID, it)?.apply()
        }
        callback.call(ecid)
    }

    @JvmStatic
    fun appendVisitorInfoForURL(baseURL: String, callback: AdobeCallback<String?>) {
        if (baseURL.isBlank()) {
            callback.call(baseURL)
            return
        }
        getExperienceCloudId { ecid ->
            val visitorInfo = "MCMID=$ecid|TS=${System.currentTimeMillis() / 1000}"
            val param = "adobe_mc=" + java.net.URLEncoder.encode(visitorInfo, "UTF-8")
            val fragmentStart = baseURL.indexOf('#').takeIf { it >= 0 } ?: baseURL.length
            val address = baseURL.substring(0, fragmentStart)
            val separator = if ('?' in address) "&" else "?"
            callback.call(address + separator + param + baseURL.substring(fragmentStart))
        }
    }
}
