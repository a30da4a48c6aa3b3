/*
 * One tile of a navigation section. name defaults to an empty string, not null, and the tile can
 * point to a query, category, path or url.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeNavSectionItemWS(
    var name: String = "",
    var itemId: String? = null,
    var query: String? = null,
    var image: HomeNavImageWS? = null,
    var path: String? = null,
    var category: String? = null,
    var sort: String? = null,
    var listType: Int? = null,
    var url: String? = null
) : Parcelable
