/*
 * Title-cases a string's first character under the default locale; the rest of the string and
 * empty strings pass through unchanged.
 */
package com.rokt.core.uimodel

import java.util.Locale

internal object FirstLetterUpperCase : (String) -> String {
    override fun invoke(value: String): String =
        if (value.isNotEmpty()) {
            buildString {
                // Example: "abc" becomes "Abc", while "Abc" is kept as it is.
                if (value[0].isLowerCase()) {
                    append(value[0].titlecase(Locale.getDefault()))
                } else {
                    append(value[0])
                }
                append(value.substring(1))
            }
        } else {
            value
        }
}
