/*
 * A navigation section: its own link fields, which match those of its items, and its list of
 * HomeNavSectionItemWS.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeNavSectionWS(
    var name: String? = null,
    var path: String? = null,
    var category: String? = null,
    var query: String? = null,
    var sort: String? = null,
    var listType: Int? = null,
    var items: List<HomeNavSectionItemWS>? = null
) : Parcelable
