/*
 * Parcelable size in a named size system, with its participation list.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SizeBySizeSystemWS(
    var size: String? = null,
    var sizeSystem: String? = null,
    var participating: List<String>? = null
) : Parcelable
