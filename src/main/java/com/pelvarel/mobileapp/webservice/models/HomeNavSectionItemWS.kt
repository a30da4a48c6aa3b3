package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeNavSectionItemWS(
    var itemId: String? = null,
    var name: String? = null,
    var query: String? = null,
    var image: String? = null,
    var path: String? = null,
    var category: String? = null,
    var sort: String? = null,
    var listType: String? = null,
    var url: String? = null
) : Parcelable
