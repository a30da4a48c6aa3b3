/*
 * One address model for shipping, billing and account address forms. isShipping, isBilling and the
 * setAsDefault flags say which roles it takes, and Parcelize lets screens hand it over in a
 * Bundle. Every field is nullable, so a partly filled form can be sent as it is, and keys missing
 * from the JSON keep their null defaults.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The region comes in three forms (name, iso code and short iso code), and the address comes both
 * as lines and as formattedAddress, so each reader must pick the form it needs.
 */
@Parcelize
data class CCoreCartAddressWS(
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var id: String? = null,
    var line1: String? = null,
    var line2: String? = null,
    var line3: String? = null,
    var postalCode: String? = null,
    var city: String? = null,
    var regionFPO: String? = null,
    var isShipping: Boolean? = null,
    var isBilling: Boolean? = null,
    var recordType: String? = null,
    var residential: Boolean? = null,
    var regionName: String? = null,
    var regionIsocode: String? = null,
    var regionIsocodeShort: String? = null,
    var countryName: String? = null,
    var countryIsocode: String? = null,
    var addressType: String? = null,
    var setAsDefaultBilling: Boolean? = null,
    var setAsDefaultShipping: Boolean? = null,
    var addressId: String? = null,
    var companyName: String? = null,
    var formattedAddress: String? = null,
    // FLX Pay and reservation details some address forms carry along.
    var flxPayId: String? = null,
    var flxPayExternalId: String? = null,
    var flxPayEarningStateCode: String? = null,
    var isEmptyCart: Boolean? = null,
    var bookingId: String? = null,
    var shippingAddressId: String? = null
) : Parcelable
