/*
 * Top-level reservation body; data defaults, so nested fields are settable at once.
 */
package com.pelvarel.mobileapp.webservice.models

data class SubmitReservationWS(
    var data: SubmitReservationDataWS = SubmitReservationDataWS()
)
