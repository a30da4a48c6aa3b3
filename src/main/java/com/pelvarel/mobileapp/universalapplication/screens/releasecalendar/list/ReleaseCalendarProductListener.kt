/*
 * Receives the taps made on a release card: opening the release, adding extra boosts or head
 * starts for its reservation, and joining the loyalty program.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.list

import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

/** The taps of a release card: the card itself, and its head start and join buttons. */
interface ReleaseCalendarProductListener {
    fun onReleaseProductClicked(product: ReleaseCalendarProductWS)

    fun onAddXtraBoostsClicked(reservation: EventReservationInfoWS?)

    fun onAddHeadStartsClicked(reservation: EventReservationInfoWS?)

    fun onJoinFlxClicked()
}
