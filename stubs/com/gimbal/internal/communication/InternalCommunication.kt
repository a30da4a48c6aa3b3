// Stand-in for the Gimbal SDK's push communication (a private SDK): what a Gimbal push carries,
// handed from the FCM listener to the push handler inside an Intent.
package com.gimbal.internal.communication

import java.io.Serializable

class InternalCommunication : Serializable {
    enum class CommunicationType { INSTANT_PUSH, TIME_TRIGGERED }

    var type: CommunicationType? = null
    var title: String? = null
    var description: String? = null
    var identifier: String? = null
    var metaData: String? = null
}
