/*
 * A search query and sort order that a HomeNavWS can carry.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeNavSearchWS(
    var query: String? = null,
    var sort: String? = null
) : Parcelable
