/*
 * Parcelable cancel reason: a removed size, plus removed stores and removed participation entries.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReasonCanceledWS(
    var removedSize: RemovedSizeWS? = null,
    var removedStores: List<String>? = null,
    var removedParticipating: List<String>? = null
) : Parcelable
