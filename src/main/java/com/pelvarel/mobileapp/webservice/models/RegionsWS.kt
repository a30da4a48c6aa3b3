/*
 * The region list that AddressWebService.getRegions hands to its callback.
 */
package com.pelvarel.mobileapp.webservice.models

data class RegionsWS(
    var regions: List<RegionWS>? = null
)
