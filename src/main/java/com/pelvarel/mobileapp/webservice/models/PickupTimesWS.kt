package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The GMT window in which a won launch reservation is picked up in store. */
@Parcelize
data class PickupTimesWS(
    var startsAt: String? = null,
    var endsAt: String? = null
) : Parcelable
