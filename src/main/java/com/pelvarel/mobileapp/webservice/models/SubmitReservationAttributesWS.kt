/*
 * Reservation entry: launch event, size, chosen store ids, and online and in-store participation
 * flags.
 */
package com.pelvarel.mobileapp.webservice.models

data class SubmitReservationAttributesWS(
    var launchEventId: String? = null,
    var size: String? = null,
    var storeIds: MutableList<String>? = null,
    var onlineParticipating: Boolean? = null,
    var storeParticipating: Boolean? = null
)
