/*
 * Parcelable European address item. The same type serves AddressWebService as search query, search
 * result and retrieved full address.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidateEuropeAddressWS(
    var street: String? = null,
    var line1: String? = null,
    var line2: String? = null,
    var country: CountryWS? = null,
    var id: String? = null,
    var postalCode: String? = null,
    var town: String? = null
) : Parcelable
