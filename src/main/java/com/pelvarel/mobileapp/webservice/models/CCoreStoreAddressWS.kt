/*
 * A store's address. Town and city are separate fields, and the region comes as region, regionName
 * and regionIsocodeShort.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreStoreAddressWS(
    var id: String? = null,
    var line1: String? = null,
    var line2: String? = null,
    var town: String? = null,
    var city: String? = null,
    var postalCode: String? = null,
    var region: String? = null,
    var regionName: String? = null,
    var regionIsocodeShort: String? = null
) : Parcelable
