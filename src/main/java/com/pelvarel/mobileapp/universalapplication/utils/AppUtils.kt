/*
 * Small stateless helpers for screens: a TalkBack check, the customer service dial intent, phone
 * formatting for the current country, and a four-way instalment split. The split rounds up to the
 * cent, so a total of 10.01 gives 2.5025, rounded to 2.51, and four of those cover 10.04.
 * formatPhoneNumber is the only helper that reads shared state, the current country from
 * CountryConfig.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.view.accessibility.AccessibilityManager
import com.pelvarel.mobileapp.core.utils.currentCurrencyFormat
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import java.math.BigDecimal
import java.math.RoundingMode

/** Whether a screen reader (TalkBack) is on. */
fun Context?.isEnableTalkBack(): Boolean {
    // A null context, or a service that is not an AccessibilityManager, counts as having no screen
    // reader.
    val manager = this?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
    // Both checks must pass: accessibility can be on without touch exploration, and that alone
    // does not count.
    return manager.isEnabled && manager.isTouchExplorationEnabled
}

/**
 * Read from string resources, so each locale's resources can supply their own number.
 */
fun customerServiceNumber(context: Context): String = context.getString(R.string.customer_service_phone_number)

/** Opens the dialler with [phoneNumber]. */
fun customerServiceDialogIntent(phoneNumber: String): Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.filter { it.isDigit() || it == '+' }))

/** A phone number written as the current country writes it; a number it can't read stays as given, null gives "". */
fun String?.formatPhoneNumber(): String {
    if (this.isNullOrBlank()) return ""
    // With no current country code, the number is formatted as a UK one. formatNumber returns null
    // for a number it cannot parse, and then the input comes back unchanged.
    return PhoneNumberUtils.formatNumber(this, CountryConfig.currentCountryCode ?: "GB") ?: this
}

/**
 * Without the separate JVM name, this would clash with the extension above, which compiles to the
 * same static signature.
 */
@JvmName("formatPhoneNumberOf")
fun formatPhoneNumber(phoneNumber: String?): String = phoneNumber.formatPhoneNumber()

/**
 * One of the four equal instalments of [total] (Clearpay), in the current currency; rounded up to
 * the cent so that four of them cover the total. Null without a total.
 */
fun equalPaymentFormatted(total: Double?, context: Context?): String? =
    total?.let { BigDecimal.valueOf(it).divide(BigDecimal(4), 2, RoundingMode.UP).toDouble().currentCurrencyFormat(context) }
