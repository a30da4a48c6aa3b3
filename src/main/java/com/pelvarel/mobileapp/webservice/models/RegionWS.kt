/*
 * Parcelable region with its country ISO code, its full and short ISO codes, and its name.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionWS(
    var countryIsocode: String? = null,
    var isocode: String? = null,
    var isocodeShort: String? = null,
    var name: String? = null
) : Parcelable
