// Stand-in for the obfuscated permission task that MainActivity takes from the FraudForce SDK
// package: in the background it checks whether the given permissions are granted and reports the
// answer to the callback on the main thread. It asks the person nothing (a device prompt).
package com.iovation.mobile.android.c

import android.content.Context
import android.content.pm.PackageManager
import android.os.AsyncTask
import androidx.core.content.ContextCompat
import org.h.s.h

@Suppress("DEPRECATION")
class c private constructor(private val context: Context, private val callback: h) : AsyncTask<String, Void, Boolean>() {

    override fun doInBackground(vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    override fun onPostExecute(granted: Boolean) = callback.a(granted)

    companion object {
        @JvmStatic
        fun a(context: Context, callback: h) = c(context, callback)
    }
}
