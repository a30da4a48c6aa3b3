/*
 * One delivery option with its cost; selected marks the option in use, and both CCoreCartWS and
 * CCoreCartItemsWS list these.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreCartDeliveryModesWS(
    var deliveryModeCode: String? = null,
    var name: String? = null,
    var description: String? = null,
    var deliveryCost: CCoreCartMiscellaneousPriceWS? = null,
    var selected: Boolean? = null,
    var estimatedDay: String? = null
) : Parcelable
