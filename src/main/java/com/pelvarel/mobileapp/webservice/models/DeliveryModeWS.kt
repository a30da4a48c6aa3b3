/*
 * A delivery option with its cost as PriceWS; Parcelable so screens can pass it along.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryModeWS(
    var code: String? = null,
    var name: String? = null,
    var description: String? = null,
    var deliveryCost: PriceWS? = null
) : Parcelable
