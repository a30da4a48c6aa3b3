package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A navigation tile's picture: its address and the name screen readers use for it. */
@Parcelize
data class HomeNavImageWS(
    var url: String = "",
    var name: String? = null
) : Parcelable
