/*
 * One promotion on a cart item, as listed in CCoreCartItemsWS.appliedPromotions.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreAppliedPromotionWS(
    var code: String? = null,
    var description: String? = null,
    var isMember: Boolean? = null
) : Parcelable
