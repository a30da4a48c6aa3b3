/*
 * Converts dp to pixels by the display's density, with an optional upper limit.
 */
package com.pelvarel.mobileapp.core.utils

import android.content.Context

object UnitConversionUtil {
    /**
     * [dps] in pixels for the device's density, at most [maxPixels] (image sizes asked of the
     * image server are capped this way). Without a context the density is taken as 1.
     */
    fun getPixelsFromDPs(context: Context?, dps: Number, maxPixels: Float = Float.MAX_VALUE): Float {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        // 200 dp at density 3 gives 600 px, or 500 when maxPixels is 500.
        return minOf(dps.toFloat() * density, maxPixels)
    }
}
