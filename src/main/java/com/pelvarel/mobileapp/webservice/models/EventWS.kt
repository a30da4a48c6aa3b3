/*
 * A release event: its store and online eligibility, the start times for assignment, awarding and
 * online reveal, the head-start cost in points, and its pick-up details. The times stay strings
 * for callers to parse.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventWS(
    var id: String? = null,
    var storeEligible: String? = null,
    var onlineEligible: String? = null,
    var assignmentStartsAt: String? = null,
    var awardingStartsAt: String? = null,
    var onlineRevealAt: String? = null,
    var headStartXPointCost: Int? = null,
    var storeProcedures: StoreProceduresWS? = null,
    var sweepstakes: Map<String, String>? = null,
    var action: String? = null,
    var pickupTimes: PickupTimesWS? = null
) : Parcelable
