package com.pelvarel.mobileapp.universalapplication.utils

import com.pelvarel.mobileapp.webservice.models.RegionWS

/** Receives a country's regions fetched by RegionManager, or that the fetch failed. */
interface RegionCallback {
    fun onRegionSuccess(regionList: List<RegionWS>)
    fun onRegionError()
}
