package com.pelvarel.mobileapp.universalapplication.extensions

import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS

/** Whether the reservation earns head starts (extra draw chances) from the member's tier. */
fun EventReservationInfoWS?.shouldShowHeadStart(): Boolean = (this?.headStartsFromTier ?: 0) > 0
