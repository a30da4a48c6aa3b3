package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class EventReservationInfoWS(
    @field:Json(name = "reservationId") var reservationId: String? = null,
    @field:Json(name = "productId") var productId: String? = null,
    @field:Json(name = "statusCode") var statusCode: String? = null,
    @field:Json(name = "event") var event: EventWS? = null,
    @field:Json(name = "selectedSize") var selectedSize: String? = null,
    @field:Json(name = "selectedStores") var selectedStores: List<StoreWS>? = null,
    @field:Json(name = "storeParticipating") var storeParticipating: Boolean? = null,
    @field:Json(name = "onlineParticipating") var onlineParticipating: Boolean? = null,
    @field:Json(name = "headStartsFromTier") var headStartsFromTier: Int? = null,
    @field:Json(name = "headStartsRedeemed") var headStartsRedeemed: Int? = null,
    @field:Json(name = "maxHeadStartsRedeemable") var maxHeadStartsRedeemable: Int? = null,
    @field:Json(name = "shouldShowHeadStart") var shouldShowHeadStart: Boolean? = null,
    @field:Json(name = "reasonCanceled") var reasonCanceled: ReasonCanceledWS? = null,
    @field:Json(name = "pricesFormatted") var pricesFormatted: List<String>? = null,
    @field:Json(name = "sizes") var sizes: List<SizeBySizeSystemWS>? = null
)
