/*
 * Reads string entries from the application meta-data. A missing key, or no meta-data at all,
 * gives an empty string, and the production URL falls back to the base URL.
 */
package com.pelvarel.mobileapp.core.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Reads the build's settings from the manifest's application meta-data.
 */
object ManifestUtils {
    private const val SITE_ID = "siteId"
    private const val BASE_URL = "baseURL"
    private const val PROD_URL = "prodURL"

    /**
     * Each call asks the package manager again. Bundle.getString gives null for a key whose value
     * isn't a string, which orEmpty turns into "".
     */
    private fun metaData(context: Context, key: String): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(key).orEmpty()

    fun getSiteId(context: Context): String = metaData(context, SITE_ID)

    fun getBaseURL(context: Context): String = metaData(context, BASE_URL)

    /** The production host, for the calls that always go there; the base URL where none is set. */
    fun getProdURL(context: Context): String = metaData(context, PROD_URL).ifEmpty { getBaseURL(context) }

    /**
     * Tests the FLAG_DEBUGGABLE bit; the infix and binds tighter than !=, so the mask is applied
     * before the comparison.
     */
    fun isDebug(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** True when the app runs on the JVM test host (Robolectric) instead of a device. */
    @Suppress("UNUSED_PARAMETER")
    fun isUnitTest(context: Context): Boolean = Build.FINGERPRINT == "robolectric"
}
