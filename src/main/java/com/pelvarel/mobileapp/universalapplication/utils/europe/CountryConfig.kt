package com.pelvarel.mobileapp.universalapplication.utils.europe

import android.content.Context
import com.pelvarel.mobileapp.core.storage.PrefManager

/**
 * The country the European build runs for.
 */
object CountryConfig {
    var currentCountryCode: String? = null
        private set

    /** Stores [countryCode] as the chosen country and runs the app for it. */
    fun setFlavor(context: Context, countryCode: String) {
        PrefManager.setStringPreference(context, PrefManager.SELECTED_COUNTRY, countryCode)
        currentCountryCode = countryCode
    }
}
