/*
 * A country's iso code and name; Parcelable so screens can pass it along.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryWS(
    var isocode: String? = null,
    var name: String? = null
) : Parcelable
