/*
 * Turns a formatted amount into a deduction by adding a leading minus unless it already has one,
 * and undoes JSON backslash escapes in one left-to-right pass that copies plain characters and
 * reads each escape as a pair.
 */
package com.pelvarel.mobileapp.core.extensions

/** A formatted amount shown as a deduction, e.g. "£5.00" becomes "-£5.00". */
fun String?.toMinus(): String? = this?.let { if (it.startsWith("-")) it else "-$it" }

/**
 * Undoes the backslash escapes that a value picks up when it travels inside JSON text:
 * `\"`, `\\`, `\/`, `\n`, `\t`, `\r` and `\uXXXX`.
 */
fun String.unEscapeString(): String {
    val out = StringBuilder(length)
    var i = 0
    while (i < length) {
        val c = this[i]
        // A lone backslash at the very end has no pair to read, so it is copied as it stands.
        if (c != '\\' || i + 1 >= length) {
            out.append(c)
            i++
            continue
        }
        when (val next = this[i + 1]) {
            'n' -> out.append('\n')
            't' -> out.append('\t')
            'r' -> out.append('\r')
            'u' -> {
                val code = substring(i + 2, minOf(i + 6, length)).toIntOrNull(16)
                if (code != null && i + 6 <= length) {
                    out.append(code.toChar())
                    i += 6
                    continue
                }
                out.append(c).append(next)
            }
            else -> out.append(next)
        }
        i += 2
    }
    return out.toString()
}
