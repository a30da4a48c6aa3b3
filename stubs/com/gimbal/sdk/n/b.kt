// Stand-in for the obfuscated holder through which the app reaches the Riskified beacon (a
// private SDK): every holder gives the one process-wide beacon.
package com.gimbal.sdk.n

import com.riskified.android_sdk.RiskifiedBeaconMainInterface
import com.riskified.android_sdk.RxBeacon

class b(@Suppress("UNUSED_PARAMETER") id: Int) : RiskifiedBeaconMainInterface {
    val a: Any get() = beacon

    private companion object {
        val beacon = RxBeacon()
    }
}
