// Stand-in for the Riskified beacon SDK's device-info task (its names obfuscated): collects
// once for the beacon it is given.
package com.riskified.android.a

import android.os.AsyncTask
import com.riskified.android_sdk.RxBeacon

@Suppress("DEPRECATION")
class c(private val beacon: RxBeacon, @Suppress("UNUSED_PARAMETER") mode: Int) : AsyncTask<Void, Void, Void?>() {
    override fun doInBackground(vararg params: Void): Void? {
        RxBeacon.j = true
        beacon.collections++
        RxBeacon.k = false
        RxBeacon.j = false
        RxBeacon.m = true
        return null
    }
}
