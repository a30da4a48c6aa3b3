/*
 * Parcelable VIP offer: source code name, cpc, description, discount texts, and effective and
 * expiration dates as strings.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VipOfferWS(
    var sourceCodeName: String? = null,
    var cpc: String? = null,
    var description: String? = null,
    var discount: String? = null,
    var discountDesc: String? = null,
    var effectiveDate: String? = null,
    var expirationDate: String? = null
) : Parcelable
