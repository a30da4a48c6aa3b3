/*
 * The products listed on the release calendar, possibly null.
 */
package com.pelvarel.mobileapp.webservice.models

data class ReleaseListWS(
    var releaseCalendarProducts: List<ReleaseCalendarProductWS>? = null
)
