/*
 * A navigation screen: its type and release type as Ints, the countries it lists, its sections and
 * a search.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeNavWS(
    var type: Int? = null,
    var releaseType: Int? = null,
    var name: String? = null,
    var trackingId: String? = null,
    var countries: List<String>? = null,
    var sections: List<HomeNavSectionWS>? = null,
    var search: HomeNavSearchWS? = null
) : Parcelable
