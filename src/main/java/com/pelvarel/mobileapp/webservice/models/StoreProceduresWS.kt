/*
 * Parcelable flags for the fcfs and reservations launch procedures of a store.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreProceduresWS(
    var fcfs: Boolean? = null,
    var reservations: Boolean? = null
) : Parcelable
