package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class EventWS(
    @field:Json(name = "id") var id: String? = null,
    @field:Json(name = "storeEligible") var storeEligible: String? = null,
    @field:Json(name = "onlineEligible") var onlineEligible: String? = null,
    @field:Json(name = "assignmentStartsAt") var assignmentStartsAt: String? = null,
    @field:Json(name = "awardingStartsAt") var awardingStartsAt: String? = null,
    @field:Json(name = "onlineRevealAt") var onlineRevealAt: String? = null,
    @field:Json(name = "headStartXPointCost") var headStartXPointCost: Int? = null,
    @field:Json(name = "storeProcedures") var storeProcedures: StoreProceduresWS? = null,
    @field:Json(name = "sweepstakes") var sweepstakes: Boolean? = null,
    @field:Json(name = "action") var action: String? = null
)
