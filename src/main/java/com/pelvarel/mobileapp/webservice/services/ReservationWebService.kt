/*
 * Wraps each launch-reservation call one to one, keeping no state between calls. Calls that return
 * a reservation hand the EventReservationInfoWS from the answer to the callback. Decline and
 * cancel pass Unit as emptyResult, the value their Unit callbacks expect. Head starts are bought
 * by sending the count in a HeadStartRedeemBodyWS for the reservation id.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.HeadStartRedeemBodyWS
import com.pelvarel.mobileapp.webservice.models.SubmitReservationWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** The user's launch reservations. */
object ReservationWebService {
    /**
     * Looks the reservation up by its own id; getReservationByProductId covers the case where only
     * the product is known.
     */
    fun getReservation(context: Context, reservationId: String, callback: CallFinishedCallback<EventReservationInfoWS>) =
        WebService.request(context).getReservationById(reservationId).enqueue(callback)

    /** The user's reservation for a product's release (the release is known by the product's id). */
    fun getReservationByProductId(context: Context, productId: String, callback: CallFinishedCallback<EventReservationInfoWS>) =
        WebService.request(context).getReservationByReleaseId(productId).enqueue(callback)

    /** Buys head starts for the reservation with the member's points. */
    fun redeemHeadStart(context: Context, reservationId: String, headStarts: Int, callback: CallFinishedCallback<EventReservationInfoWS>) =
        WebService.request(context).redeemHeadStart(reservationId, HeadStartRedeemBodyWS(headStarts)).enqueue(callback)

    /**
     * Confirms the reservation that reservationId names and hands on the reservation as it stands
     * afterwards.
     */
    fun confirmReservation(context: Context, reservationId: String, callback: CallFinishedCallback<EventReservationInfoWS>) =
        WebService.request(context).confirmReservation(reservationId).enqueue(callback)

    /** Declining answers with no body. */
    fun declineReservation(context: Context, reservationId: String, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).declineReservation(reservationId).enqueue(callback, emptyResult = Unit)

    /** Enters the release: a new reservation. */
    fun submitReservation(context: Context, body: SubmitReservationWS, callback: CallFinishedCallback<EventReservationInfoWS>) =
        WebService.request(context).submitReservation(body).enqueue(callback)

    /** Changes (or restores a canceled) reservation, the one [body]'s data.id names. */
    fun updateReservation(context: Context, reservationId: String, body: SubmitReservationWS, callback: CallFinishedCallback<EventReservationInfoWS>) =
        WebService.request(context).updateReservation(reservationId, body).enqueue(callback)

    /** Canceling answers with no body. */
    fun cancelReservation(context: Context, reservationId: String, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).cancelReservation(reservationId).enqueue(callback, emptyResult = Unit)
}
