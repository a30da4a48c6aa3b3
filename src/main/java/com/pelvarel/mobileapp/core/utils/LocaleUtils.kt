/*
 * Builds one locale per site from the device language and a country, the device's own country for
 * fleu and US for any other site. The methods render that locale as a language, a header value or
 * a Locale object.
 */
package com.pelvarel.mobileapp.core.utils

import android.content.Context
import java.util.Locale

/**
 * The languages the app asks the shop's API for: the device language with the site's country.
 */
class LocaleUtils {
    companion object {
        private fun locale(siteId: String): Locale {
            // An empty device country or language falls back to GB or en, so a German device gives
            // de_DE on fleu and de_US on any other site.
            val country = if (siteId == "fleu") Locale.getDefault().country.ifEmpty { "GB" } else "US"
            return Locale(Locale.getDefault().language.ifEmpty { "en" }, country)
        }

        /** The site's language, "en": the form the shop's URLs and help pages carry. */
        fun getLocaleCode(siteId: String): String = locale(siteId).language

        /** The site's locale, for case changes; its toString() is the "en_GB" code. */
        fun getLocaleEncode(context: Context): Locale = locale(ManifestUtils.getSiteId(context))

        /** "en-GB", for the X-API-LANG header. */
        fun getLocalesForCustomHeader(siteId: String): String = locale(siteId).toLanguageTag()

        /** "en-GB,en;q=0.9", for Accept-Language. */
        fun getLocalesForStandardHeader(siteId: String): String =
            locale(siteId).let { "${it.toLanguageTag()},${it.language};q=0.9" }

        /**
         * Names the country in the device language, e.g. "DE" on an English device gives
         * "Germany".
         */
        fun getCountryNameFromIsoCode(isoCode: String): String =
            Locale("", isoCode).getDisplayCountry(Locale.getDefault())
    }
}
