package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An order in the user's history. */
@Parcelize
data class OrderActivityItemWS(
    var number: String? = null,
    var date: String? = null,
    var status: String? = null,
    var total: String? = null,
    var lineItems: List<LineItemWS>? = null
) : Parcelable
