/*
 * A flag named postregisterflxfid with its description text, for the order summary.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreOrderSummaryOptinsWS(
    var postregisterflxfid: Boolean? = null,
    var description: String? = null
) : Parcelable
