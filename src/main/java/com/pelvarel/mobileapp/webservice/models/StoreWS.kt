/*
 * Parcelable store as listed for pickup or launches: ids, names, address, distance, pickup flag,
 * delivery mode, reservation state and launch procedure.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike SCoreStoreWS, which holds distance as a Double, this class carries distance already
 * formatted as display text.
 */
@Parcelize
data class StoreWS(
    var id: String? = null,
    var storeNumber: String? = null,
    var name: String? = null,
    var displayName: String? = null,
    var address: StoreAddressWS? = null,
    var formattedDistance: String? = null,
    var storePickUpAllowed: Boolean? = null,
    var deliveryMode: DeliveryModeWS? = null,
    var isStoreReserved: Boolean? = null,
    /** How the store sells a launch: FCFS (first come, first served), RESERVATION (app entry) or SWEEPSTAKES. */
    var launchProcedure: String? = null
) : Parcelable
