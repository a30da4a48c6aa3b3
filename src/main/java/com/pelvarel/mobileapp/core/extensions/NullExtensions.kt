package com.pelvarel.mobileapp.core.extensions

/** The flag, or false where there is none. */
fun Boolean?.nullSafe(): Boolean = this ?: false

/** [value], or false where there is none. */
@JvmName("nullSafeOf")
fun nullSafe(value: Boolean?): Boolean = value.nullSafe()

/** The count, or 0 where there is none. */
fun Int?.checkForNull(): Int = this ?: 0

/** The amount, or 0 where there is none. */
fun Long?.checkForNull(): Long = this ?: 0L

/** [value], or 0 where there is none. */
@JvmName("checkForNullOf")
fun checkForNull(value: Int?): Int = value.checkForNull()

/** The amount, or 0.0 where there is none. */
fun Double?.ifNull(): Double = this ?: 0.0

/** True only for an amount above zero. */
fun Double?.isNotNullAndGreaterThanZero(): Boolean = this != null && this > 0.0
