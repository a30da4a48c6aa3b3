package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventReservationInfoWS(
    var reservationId: String? = null,
    var productId: String? = null,
    var statusCode: Int? = null,
    var event: EventWS? = null,
    var selectedSize: SizeBySizeSystemWS? = null,
    var selectedStores: List<StoreWS>? = null,
    var storeParticipating: Boolean? = null,
    var onlineParticipating: Boolean? = null,
    var headStartsFromTier: Int? = null,
    var headStartsRedeemed: Int? = null,
    var maxHeadStartsRedeemable: Int? = null,
    var reasonCanceled: ReasonCanceledWS? = null,
    var pricesFormatted: List<PriceWS>? = null,
    var sizes: List<SizeBySizeSystemWS>? = null
) : Parcelable
