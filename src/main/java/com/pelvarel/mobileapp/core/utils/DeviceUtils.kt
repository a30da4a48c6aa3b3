/*
 * Keeps a random UUID as this install's id in the "device" preferences file, and creates it on the
 * first request.
 */
package com.pelvarel.mobileapp.core.utils

import android.content.Context
import java.util.UUID

private const val DEVICE_PREFS = "device"
private const val DEVICE_ID = "device_id"

/** This install's id: made once, then kept in the preferences. */
fun getUUID(context: Context): String {
    val prefs = context.getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE)
    return prefs.getString(DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
        // apply() writes to disk later, but the in-memory preferences hold the value at once, so
        // later calls get the same id.
        prefs.edit().putString(DEVICE_ID, it).apply()
    }
}
