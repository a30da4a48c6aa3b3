/*
 * Hashes a string to lower-case hex MD5. %02x writes each signed byte as two unsigned digits, so
 * -1 becomes "ff".
 */
package com.pelvarel.mobileapp.core.utils

import java.security.MessageDigest

object HashingUtils {
    /** The MD5 digest of [value]'s UTF-8 bytes as 32 lower-case hex digits. */
    fun getMD5HashFromString(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
