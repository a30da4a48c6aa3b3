// Stand-in for the Adobe Identity API: the Experience Cloud ID is made once per install and kept
// in the app's preferences.
package com.adobe.marketing.mobile

import java.util.UUID

object Identity {
    private const val PREFS = "adobe_identity"
    private const val ECID = "ecid"

    @JvmStatic
    fun getExperienceCloudId(callback: AdobeCallback<String?>) {
        val prefs = MobileCore.application?.getSharedPreferences(PREFS, 0)
        val ecid = prefs?.getString(ECID, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs?.edit()?.putString(ECID, it)?.apply()
        }
        callback.call(ecid)
    }
}
