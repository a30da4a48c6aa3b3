/*
 * Provides the header values for web service calls: the accept type, a gateway key from the
 * manifest's meta-data, and a user agent built from the app version, OS release and device model.
 */
package com.pelvarel.mobileapp.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.pelvarel.mobileapp.webservice.BuildConfig

object WebServiceUtils {
    fun acceptHeader(): String = "application/json"

    /**
     * The API gateway key of the site, from the manifest's meta-data ("apigeeKey", or
     * "apigeeKeyStage" off production); null where the build has none.
     */
    fun apigeeKey(context: Context, siteId: String, isProd: Boolean): String? {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // An empty siteId gives null even when the key exists. A missing key or missing meta-data
        // gives null as well.
        return metaData?.getString(if (isProd) "apigeeKey" else "apigeeKeyStage")?.takeIf { siteId.isNotEmpty() }
    }

    fun userAgent(): String = "Pelvarel/${BuildConfig.APP_VERSION} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
