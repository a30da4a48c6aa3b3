// Stand-in for the Afterpay/Clearpay Android SDK's configuration (not served by any registry here;
// its checkout screen is stood in beside this): keeps the merchant's order limits, currency,
// locale and environment, and refuses limits or a currency it can't read, as the SDK does.
package com.afterpay.android

import java.util.Currency
import java.util.Locale

enum class AfterpayEnvironment { SANDBOX, PRODUCTION }

class AfterpayConfiguration(val minimumAmount: Double?, val maximumAmount: Double, val currency: Currency, val locale: Locale, val environment: AfterpayEnvironment)

object Afterpay {
    var configuration: AfterpayConfiguration? = null
        private set

    /** Throws IllegalArgumentException for an amount that is no number, limits out of order or an unknown currency. */
    fun setConfiguration(minimumAmount: String?, maximumAmount: String, currencyCode: String, locale: Locale, environment: AfterpayEnvironment) {
        val minimum = minimumAmount?.let { requireNotNull(it.toDoubleOrNull()) { "Minimum order amount is invalid" } }
        val maximum = requireNotNull(maximumAmount.toDoubleOrNull()) { "Maximum order amount is invalid" }
        require(maximum > 0 && (minimum == null || minimum in 0.0..maximum)) { "Order amount limits are invalid" }
        configuration = AfterpayConfiguration(minimum, maximum, Currency.getInstance(currencyCode), locale, environment)
    }
}
