/*
 * Picks a postal-code regex and error message by ISO country code once, at construction, then
 * tests each text against that fixed pair. Because the pair is never looked up again, a change of
 * country needs a new validator.
 */
package com.pelvarel.mobileapp.widgets.validators

import android.content.Context
import com.pelvarel.mobileapp.widgets.R

/** Postal codes by the rule of the address's country; a country without its own rule takes the default one. */
class ZipCodeValidator(context: Context, fieldName: String, isoCode: String) : Validator(context, fieldName) {

    /**
     * Upper-casing makes the lookup case-blind, so "de" and "De" both find the DE pair. A code
     * that is not a key falls back to the default regex with the generic invalid-field message.
     */
    private val rule: Pair<Int, Int> = RULES[isoCode.uppercase()]
        ?: (R.string.validation_regex_zip_code_default to R.string.error_invalid_field_name)

    /**
     * first is the regex resource id and second the message id. For "US" the message is the
     * generic one, as in the fallback, while the regex stays country-specific.
     */
    override fun validate(text: String): String? = if (matches(rule.first, text)) null else message(rule.second)

    private companion object {
        // GB and UK map to the same pair, so either spelling gets the same check. Adding a country
        // needs both a regex id and a message id here.
        val RULES = mapOf(
            "AT" to (R.string.validation_regex_zip_code_at to R.string.error_invalid_postal_code_at),
            "BE" to (R.string.validation_regex_zip_code_be to R.string.error_invalid_postal_code_be),
            "CA" to (R.string.validation_regex_zip_code_ca to R.string.error_invalid_postal_code_ca),
            "CZ" to (R.string.validation_regex_zip_code_cz to R.string.error_invalid_postal_code_cz),
            "DE" to (R.string.validation_regex_zip_code_de to R.string.error_invalid_postal_code_de),
            "DK" to (R.string.validation_regex_zip_code_dk to R.string.error_invalid_postal_code_dk),
            "ES" to (R.string.validation_regex_zip_code_es to R.string.error_invalid_postal_code_es),
            "FR" to (R.string.validation_regex_zip_code_fr to R.string.error_invalid_postal_code_fr),
            "GR" to (R.string.validation_regex_zip_code_gr to R.string.error_invalid_postal_code_gr),
            "HU" to (R.string.validation_regex_zip_code_hu to R.string.error_invalid_postal_code_hu),
            "IE" to (R.string.validation_regex_zip_code_ie to R.string.error_invalid_postal_code_ie),
            "IT" to (R.string.validation_regex_zip_code_it to R.string.error_invalid_postal_code_it),
            "LU" to (R.string.validation_regex_zip_code_lu to R.string.error_invalid_postal_code_lu),
            "NL" to (R.string.validation_regex_zip_code_nl to R.string.error_invalid_postal_code_nl),
            "NO" to (R.string.validation_regex_zip_code_no to R.string.error_invalid_postal_code_no),
            "PL" to (R.string.validation_regex_zip_code_pl to R.string.error_invalid_postal_code_pl),
            "PT" to (R.string.validation_regex_zip_code_pt to R.string.error_invalid_postal_code_pt),
            "SE" to (R.string.validation_regex_zip_code_se to R.string.error_invalid_postal_code_se),
            "GB" to (R.string.validation_regex_zip_code_uk to R.string.error_invalid_postal_code_uk),
            "UK" to (R.string.validation_regex_zip_code_uk to R.string.error_invalid_postal_code_uk),
            "US" to (R.string.validation_regex_zip_code_us to R.string.error_invalid_field_name)
        )
    }
}
