/*
 * Two card validators. The number is stripped of separators, matched against a regex resource and
 * put through the Luhn check. The expiry is matched as MM/YY or MM/YYYY and compared, as a count
 * of months, with the current month.
 */
package com.pelvarel.mobileapp.widgets.validators

import android.content.Context
import com.pelvarel.mobileapp.widgets.R
import java.util.Calendar

/** A card number: 13 to 19 digits (spaces and dashes allowed between them) that pass the Luhn check. */
class CreditCardNumberValidator(context: Context) : Validator(context) {
    override fun validate(text: String): String? {
        val digits = text.replace(" ", "").replace("-", "")
        // && runs luhn only once the regex resource has matched.
        return if (matches(R.string.validation_regex_credit_card_number, digits) && luhn(digits)) null
        else message(R.string.error_invalid_credit_card_number)
    }

    override fun missingMessage(): String = message(R.string.error_missing_credit_card_number)

    /**
     * From the rightmost digit, every second digit is doubled, less 9 when above 9: 79927398713
     * sums to 70 and passes.
     */
    private fun luhn(digits: String): Boolean = digits.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0
}

/** An expiry date as MM/YY or MM/YYYY that is not before the current month. */
class CreditCardExpiredDateValidator(context: Context) : Validator(context) {
    override fun validate(text: String): String? {
        val yearDigits = when {
            matches(R.string.validation_regex_expiration_date_yy, text) -> 2
            matches(R.string.validation_regex_expiration_date_yyyy, text) -> 4
            else -> return message(R.string.error_invalid_credit_card_expiration_date)
        }
        val month = text.substring(0, 2).toInt()
        // Two-digit years are read as 2000 + YY.
        val year = text.takeLast(yearDigits).toInt().let { if (yearDigits == 2) it + 2000 else it }
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from 0, hence + 1; with >=, a card that expires in the current
        // month still passes.
        val thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        return if (year * 12 + month >= thisMonth) null else message(R.string.error_invalid_credit_card_expiration_date)
    }

    override fun missingMessage(): String = message(R.string.error_missing_credit_card_expiration_date)
}
