package com.pelvarel.mobileapp.universalapplication.utils

import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

/**
 * A five-character code is prefixed with "31", e.g. "12345" becomes "3112345"; any other length is
 * returned unchanged.
 */
fun String.setStoreDivision(): String {
    val finalCode = if (this.length == 5) {
        "31$this"
    } else {
        this
    }

    return finalCode
}

/**
 * Appends "httpCode.code" from the first error entry; when the error or its list is null the line
 * reads "null.null".
 */
fun buildErrorWithCode(displayMessage: String, e: WebServiceError?): String =
        "$displayMessage\n" +
                "${e?.errorList?.get(0)?.httpCode}.${e?.errorList?.get(0)?.code}"

/**
 * When several prices match the country code, the last match wins; with no match or a null list
 * the result is empty.
 */
fun getFormattedPriceForReservation(prices: List<PriceWS>?, countryCode: String): String {
    var formattedPrice = ""
    prices?.forEach {
        if (it.priceType != null && it.priceType == countryCode) {
            formattedPrice = it.formattedValue.ifNull()
        }
    }
    // Prices that read as zero (plain, euro, pound or NOK formats) yield an empty string so no
    // zero price is shown.
    return if (!formattedPrice.startsWith("0") && !formattedPrice.startsWith("€ 0") && !formattedPrice.startsWith("£ 0") && !formattedPrice.startsWith("NOK 0")) formattedPrice else ""
}
