/*
 * Parcelable removed size, with the participation entries removed along with it.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemovedSizeWS(
    var size: String? = null,
    var removedParticipating: List<String>? = null
) : Parcelable
