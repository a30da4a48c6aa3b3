/*
 * Picks the build's per-banner id and treats the feature as on only when that id is non-empty.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import com.pelvarel.mobileapp.universalapplication.BuildConfig

/** Rokt runs for the banners that have a Rokt id. */
object RoktExecutor {
    /**
     * Banner matching ignores case, and any banner outside the three listed gives an empty string.
     */
    fun getRoktId(): String = when (BuildConfig.BANNER.uppercase()) {
        "CS" -> BuildConfig.CS_ROKT_ID
        "FL" -> BuildConfig.FL_ROKT_ID
        "KFL" -> BuildConfig.KFL_ROKT_ID
        else -> ""
    }

    fun isBannerRoktFeatureEnable() = getRoktId().isNotEmpty()
}
