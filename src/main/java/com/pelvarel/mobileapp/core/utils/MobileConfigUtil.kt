/*
 * Compares dotted version names as numbers, part by part: the shorter one is padded with zeros,
 * and the first part that differs decides.
 */
package com.pelvarel.mobileapp.core.utils

object MobileConfigUtil {
    /**
     * Compares two dotted version names part by part as numbers: negative when [version] is older
     * than [other], 0 when equal, positive when newer. "1.10" is newer than "1.9"; missing parts
     * count as 0 ("2.1" equals "2.1.0"); a part that isn't a number counts as 0. A blank [other]
     * (no version asked for) never makes [version] older.
     */
    fun compareVersions(version: String, other: String): Int {
        if (other.isBlank()) return 0
        // Each part is trimmed first, so "1. 2" equals "1.2". "1.2-beta" reads as 1.0, since
        // "2-beta" isn't a number.
        val parts = version.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val otherParts = other.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(parts.size, otherParts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(otherParts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }
}
