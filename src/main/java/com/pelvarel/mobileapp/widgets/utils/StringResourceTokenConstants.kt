/*
 * Holds the token key under which a snackbar message is substituted.
 */
package com.pelvarel.mobileapp.widgets.utils

/** Names of the {token} placeholders in the widgets' strings, filled by formatWithMap. */
object StringResourceTokenConstants {
    const val SNACKBAR_MESSAGE = "snackbarMessage"
}
