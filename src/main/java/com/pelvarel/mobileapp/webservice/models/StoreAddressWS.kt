/*
 * Parcelable store address: street lines, town, postal code, RegionWS, country and phone.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreAddressWS(
    var id: String? = null,
    var line1: String? = null,
    var line2: String? = null,
    var town: String? = null,
    var postalCode: String? = null,
    var region: RegionWS? = null,
    var country: String? = null,
    var phone: String? = null
) : Parcelable
