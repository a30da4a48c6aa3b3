package com.pelvarel.mobileapp.universalapplication.extensions

import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS

/** Whether the reservation's head starts (extra draw chances) apply; a missing reservation has none. */
fun EventReservationInfoWS?.shouldShowHeadStart(): Boolean = this?.shouldShowHeadStart == true
