/*
 * Reservation id plus its attributes, which default to an empty instance.
 */
package com.pelvarel.mobileapp.webservice.models

data class SubmitReservationDataWS(
    var id: String? = null,
    var attributes: SubmitReservationAttributesWS = SubmitReservationAttributesWS()
)
