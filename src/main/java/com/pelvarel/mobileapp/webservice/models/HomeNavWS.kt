package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeNavWS(
    var name: String? = null,
    var sections: List<HomeNavSectionWS>? = null,
    var search: HomeNavSearchWS? = null
) : Parcelable
