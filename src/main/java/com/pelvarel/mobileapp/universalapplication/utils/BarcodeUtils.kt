package com.pelvarel.mobileapp.universalapplication.utils

object BarcodeUtils {

    /**
     * The product a scanned shelf or box label names. The shop's own EAN-13 labels are the
     * [division] code, the product id (zero-padded) and a check digit: "3100003141599" gives
     * "314159". A manufacturer's UPC-A or EAN-13 of another prefix is looked up as it is. Anything
     * else (wrong length, letters, bad check digit) gives null.
     */
    fun convertBarcodeToProductId(barcode: String, division: String): String? {
        val code = barcode.trim()
        if (code.isEmpty() || !code.all { it.isDigit() } || (code.length != 12 && code.length != 13)) return null
        if (!hasValidCheckDigit(code)) return null
        if (code.length == 13 && code.startsWith(division)) {
            return code.substring(division.length, code.length - 1).trimStart('0').ifEmpty { null }
        }
        return code
    }

    // UPC/EAN: from the right, digits before the check digit weigh 3, 1, 3, ...
    private fun hasValidCheckDigit(code: String): Boolean {
        val digits = code.map { it - '0' }
        val sum = digits.dropLast(1).reversed().mapIndexed { i, d -> if (i % 2 == 0) d * 3 else d }.sum()
        return (10 - sum % 10) % 10 == digits.last()
    }
}
