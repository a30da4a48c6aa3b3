/*
 * Formats money and points in the locale of the stored country, which currentLocale builds from
 * CountryUtils.fromPrefs and a table of languages. Without a context, the device's default locale
 * is used.
 */
package com.pelvarel.mobileapp.core.utils

import android.content.Context
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** An amount in the currency of the country the app runs for: 12.5 gives "£12.50" in the UK. */
fun Double.currentCurrencyFormat(activity: Context?): String {
    val locale = currentLocale(activity)
    return NumberFormat.getCurrencyInstance(locale).apply {
        // The currency comes from the locale's country, e.g. DE gives de_DE and euros.
        // Currency.getInstance throws for a country it has no currency for.
        currency = Currency.getInstance(locale)
    }.format(this)
}

@JvmName("currentCurrencyFormatOf")
fun currentCurrencyFormat(amount: Double, activity: Context?): String = amount.currentCurrencyFormat(activity)

/** A points balance in whole points, grouped as the country writes numbers: 1250.9 gives "1,250". */
fun Number?.currentXPointsFormat(context: Context?): String =
    NumberFormat.getIntegerInstance(currentLocale(context)).format(this?.toLong() ?: 0L)

@JvmName("currentXPointsFormatOf")
fun currentXPointsFormat(points: Number?, context: Context?): String = points.currentXPointsFormat(context)

// Countries whose main language code differs from the country code; the others use their own.
private val COUNTRY_LANGUAGES = mapOf(
    "AT" to "de", "BE" to "nl", "CZ" to "cs", "DK" to "da", "GB" to "en", "GR" to "el",
    "IE" to "en", "LU" to "fr", "NO" to "nb", "SE" to "sv", "US" to "en"
)

/** The locale of the country the app runs for (the stored country), e.g. en_GB or de_DE. */
private fun currentLocale(context: Context?): Locale {
    val country = context?.let { CountryUtils.fromPrefs(it).code } ?: return Locale.getDefault()
    // A country outside the table uses its own code in lower case as the language: FR gives fr_FR,
    // while NO gives nb_NO from the table.
    return Locale(COUNTRY_LANGUAGES[country] ?: country.lowercase(Locale.ROOT), country)
}
