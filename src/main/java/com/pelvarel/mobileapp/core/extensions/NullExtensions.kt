package com.pelvarel.mobileapp.core.extensions

/** The flag, or false where there is none. */
fun Boolean?.nullSafe(): Boolean = this ?: false
