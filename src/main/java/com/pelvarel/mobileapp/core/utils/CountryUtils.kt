package com.pelvarel.mobileapp.core.utils

import android.content.Context
import com.pelvarel.mobileapp.core.storage.PrefManager

/**
 * The country the app runs for, as stored when it was chosen.
 */
class CountryUtils private constructor(val code: String) {
    companion object {
        // The build's own country until one is chosen
        private const val DEFAULT_COUNTRY = "GB"

        /** The country of a site: the Europe site (fleu) serves the chosen country, the others the US. */
        fun countryCodeFromSiteId(context: Context, siteId: String): String =
            if (siteId == "fleu") fromPrefs(context).code else "US"

        fun fromPrefs(context: Context) = CountryUtils(
            PrefManager.getStringPreference(context, PrefManager.SELECTED_COUNTRY) ?: DEFAULT_COUNTRY
        )
    }
}
