package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SizeBySizeSystemWS(
    var sizeSystem: String? = null,
    var sizes: List<String>? = null
) : Parcelable
