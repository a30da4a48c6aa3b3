/*
 * Works out the app's country, from the stored preference with GB as the fallback, and derives
 * from it the web domain suffix and the site-specific country code and banner. An instance holds
 * only a code. The companion's suffix and getSuffix read CountryConfig's current code, not the
 * stored preference that fromPrefs reads, so the two sources are separate.
 */
package com.pelvarel.mobileapp.core.utils

import android.content.Context
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig

/**
 * The country the app runs for, as stored when it was chosen.
 */
class CountryUtils private constructor(val code: String) {
    /** The country's web domain suffix, e.g. "co.uk"; null for a country the shop doesn't serve. */
    val suffix: String? get() = CountryConfig.country(code)?.suffix

    companion object {
        /** The suffix of the country the app currently runs for. */
        val suffix: String
            @JvmName("currentSuffix") get() = getSuffix()

        /**
         * A country that CountryConfig doesn't know, or one without a suffix, gives "" rather than
         * null.
         */
        fun getSuffix(): String = CountryConfig.country(CountryConfig.currentCountryCode ?: DEFAULT_COUNTRY)?.suffix.orEmpty()

        /** The Europe site (fleu) is served per country: "fl" and the chosen country, e.g. "flgb". */
        fun countryBannerFromSiteId(context: Context, siteId: String): String =
            if (siteId == "fleu") "fl" + fromPrefs(context).code.lowercase() else siteId

        // The build's own country until one is chosen
        private const val DEFAULT_COUNTRY = "GB"

        /** The country of a site: the Europe site (fleu) serves the chosen country, the others the US. */
        fun countryCodeFromSiteId(context: Context, siteId: String): String =
            if (siteId == "fleu") fromPrefs(context).code else "US"

        /**
         * A missing preference gives GB. The stored code is used as it is, without a check against
         * CountryConfig, so the instance suffix can be null.
         */
        fun fromPrefs(context: Context) = CountryUtils(
            PrefManager.getStringPreference(context, PrefManager.SELECTED_COUNTRY) ?: DEFAULT_COUNTRY
        )
    }
}
