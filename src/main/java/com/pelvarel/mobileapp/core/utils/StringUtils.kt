package com.pelvarel.mobileapp.core.utils

/** The string, or "" where there is none. */
fun String?.ifNull(): String = this ?: ""
