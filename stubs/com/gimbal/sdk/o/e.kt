// Stand-in for the Gimbal SDK's push parser (a private SDK, its names obfuscated): `a` logs push
// data, `a(data, communication)` checks a parsed communication.
package com.gimbal.sdk.o

import com.gimbal.internal.communication.InternalCommunication
import com.gimbal.sdk.p0.a_2

object e {
    @JvmField
    val a = a_2("GimbalPushParser")

    /** Every Gimbal communication names its campaign (CID); one without it is not Gimbal's. */
    @JvmStatic
    fun a(data: Map<String, String>, communication: InternalCommunication) {
        require(!data["CID"].isNullOrEmpty()) { "Communication without CID" }
    }
}
