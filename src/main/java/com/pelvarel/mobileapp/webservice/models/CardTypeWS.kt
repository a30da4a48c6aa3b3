/*
 * A card type as a code and a display name.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardTypeWS(
    var code: String? = null,
    var name: String? = null
) : Parcelable
