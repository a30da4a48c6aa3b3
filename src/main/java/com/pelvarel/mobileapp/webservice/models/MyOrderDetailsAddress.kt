/*
 * Parcelable address of an order, with name, street lines, place, country, phone and company, so
 * it can be passed between screens in a Bundle or Intent.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading from the constructor properties only, so a
 * new field must be a constructor parameter to survive being parcelled.
 */
@Parcelize
data class MyOrderDetailsAddress(
    var firstName: String? = null,
    var lastName: String? = null,
    var streetOne: String? = null,
    var streetTwo: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zip: String? = null,
    var countryName: String? = null,
    var countryCode: String? = null,
    var phone: String? = null,
    var companyName: String? = null,
    var addressFormat: String? = null,
    var isShipAddress: Boolean? = null
) : Parcelable
