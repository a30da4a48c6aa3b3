/*
 * String helpers that tolerate null. They give defaults for null, blank checks with contracts,
 * token filling, title case, spacing for screen readers, splitting product names, full expiry
 * years and trimming of prices. The contracts let the compiler smart-cast the checked value to
 * String after a check. Each extension has a top-level twin under a JvmName, so Java callers can
 * pass the value as an argument.
 */
@file:OptIn(ExperimentalContracts::class)

package com.pelvarel.mobileapp.core.utils

import java.util.Locale
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** The string, or "" where there is none. */
fun String?.ifNull(): String = this ?: ""

/** [value], or "" where there is none. */
@JvmName("ifNullOf")
fun ifNull(value: String?): String = value.ifNull()

fun String?.isNotNullOrBlank(): Boolean {
    // The contract says that true means non-null, so after if (s.isNotNullOrBlank()) callers can
    // use s as a String.
    contract { returns(true) implies (this@isNotNullOrBlank != null) }
    return !isNullOrBlank()
}

@JvmName("isNotNullOrBlankOf")
fun isNotNullOrBlank(value: String?): Boolean {
    contract { returns(true) implies (value != null) }
    return !value.isNullOrBlank()
}

fun String?.isBlankOrNull(): Boolean {
    // Here false is the case that proves non-null.
    contract { returns(false) implies (this@isBlankOrNull != null) }
    return isNullOrBlank()
}

/**
 * Fills the `{token}` placeholders of a string resource from [values]: each key names a token,
 * e.g. "Hi {first_name}" with first_name to "Ann" gives "Hi Ann". A null value empties its token;
 * tokens that [values] doesn't name stay as they are.
 */
fun String.formatWithMap(values: Map<String, String?>): String =
    values.entries.fold(this) { text, (token, value) -> text.replace("{$token}", value.orEmpty()) }

@JvmName("formatWithMapOf")
fun formatWithMap(template: String, values: Map<String, String?>): String = template.formatWithMap(values)

/** Each word with a capital first letter and the rest in lower case: "NEW YORK" gives "New York". */
fun String?.toTitleCase(): String? = this?.split(" ")?.joinToString(" ") { word ->
    word.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
}

@JvmName("toTitleCaseOf")
fun toTitleCase(value: String?): String? = value.toTitleCase()

/** The characters spaced out so a screen reader reads a number digit by digit: "1234" gives "1 2 3 4". */
fun String?.formatSpacingNumbers(): String = orEmpty().filterNot { it.isWhitespace() }.toList().joinToString(" ")

@JvmName("formatSpacingNumbersOf")
fun formatSpacingNumbers(value: String?): String = value.formatSpacingNumbers()

/**
 * Splits a full product name such as "Air Max 90 - Men's" at its last " - " into the name and the
 * category. A name without a category gives (name, null); no name gives (null, null).
 */
fun String?.separateNameAndCategory(): Pair<String?, String?> {
    if (this == null) return Pair(null, null)
    // lastIndexOf splits at the last separator: "Jordan 1 - Mid - Men's" gives ("Jordan 1 - Mid",
    // "Men's").
    val index = lastIndexOf(NAME_CATEGORY_SEPARATOR)
    if (index < 0) return Pair(trim(), null)
    return Pair(substring(0, index).trim(), substring(index + NAME_CATEGORY_SEPARATOR.length).trim())
}

@JvmName("separateNameAndCategoryOf")
fun separateNameAndCategory(fullName: String?): Pair<String?, String?> = fullName.separateNameAndCategory()

private const val NAME_CATEGORY_SEPARATOR = " - "

/** A two-digit expiry year in full, as the payment service wants it: "27" gives "2027". */
fun String?.formatCreditCardExpiryYear(): String? = this?.trim()?.let { if (it.length == 2) "20$it" else it }

@JvmName("formatCreditCardExpiryYearOf")
fun formatCreditCardExpiryYear(year: String?): String? = year.formatCreditCardExpiryYear()

/** A formatted price without empty cents: "£120.00" gives "£120", "£120.50" stays. */
fun String?.priceRemoveTrailingZeros(): String? = this?.replace(TRAILING_ZERO_CENTS, "")

/**
 * The lookahead skips a thousands group: "£1,000" stays as it is, because ",00" is followed by a
 * digit, while "12,00 €" gives "12 €".
 */
private val TRAILING_ZERO_CENTS = Regex("[.,]00(?!\\d)")
