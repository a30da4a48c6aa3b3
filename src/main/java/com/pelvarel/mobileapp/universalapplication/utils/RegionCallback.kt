/*
 * A pair of callbacks: a region list on success, a bare signal on failure.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import com.pelvarel.mobileapp.webservice.models.RegionWS

/** Receives a country's regions fetched by RegionManager, or that they could not be fetched. */
interface RegionCallback {
    fun onRegionSuccess(regionList: List<RegionWS>)

    /** The regions could not be fetched. */
    fun onRegionError()
}
