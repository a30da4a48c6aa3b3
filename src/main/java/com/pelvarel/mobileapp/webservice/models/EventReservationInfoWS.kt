/*
 * A user's reservation for a release event: the event, the chosen size and stores, its status,
 * head-start counts, the reason for cancelling, prices and sizes, and the pick-up details.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Head starts are held as three counts: those the tier grants, those redeemed and the most that
 * can be redeemed. statusCode is a plain Int that this class does not interpret.
 */
@Parcelize
data class EventReservationInfoWS(
    var reservationId: String? = null,
    var productId: String? = null,
    var statusCode: Int? = null,
    var event: EventWS? = null,
    var selectedSize: String? = null,
    var selectedStores: List<StoreWS>? = null,
    var storeParticipating: Boolean? = null,
    var onlineParticipating: Boolean? = null,
    var headStartsFromTier: Int? = null,
    var headStartsRedeemed: Int? = null,
    var maxHeadStartsRedeemable: Int? = null,
    var reasonCanceled: ReasonCanceledWS? = null,
    var pricesFormatted: List<PriceWS>? = null,
    var sizes: List<SizeBySizeSystemWS>? = null,
    /** The store the pair is held at once the draw is won; one of [selectedStores]. */
    var pickupStoreId: String? = null,
    /** GMT time by which a won reservation must be confirmed. */
    var confirmBy: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    /** Shown as a QR code at pick-up. */
    var confirmationCode: String? = null
) : Parcelable
