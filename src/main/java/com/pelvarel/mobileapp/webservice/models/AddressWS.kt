/*
 * A Parcelable postal address model whose fields are all nullable, with a check for whether two
 * addresses are the same one.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isSameAddressAs matches when this address has an id equal to the other's; otherwise it compares
 * name, both lines, town, postcode and country isocode. Addresses with different ids but identical
 * fields therefore still match, and null equals null, so two addresses missing all seven fields
 * count as the same.
 */
@Parcelize
data class AddressWS(
    var billingAddress: Boolean? = null,
    var country: CountryWS? = null,
    var defaultAddress: Boolean? = null,
    var email: String? = null,
    var firstName: String? = null,
    var formattedAddress: String? = null,
    var id: String? = null,
    var isFPO: Boolean? = null,
    var lastName: String? = null,
    var line1: String? = null,
    var line2: String? = null,
    var phone: String? = null,
    var postalCode: String? = null,
    var region: RegionWS? = null,
    var regionFPO: String? = null,
    var setAsBilling: Boolean? = null,
    var setAsDefaultBilling: Boolean? = null,
    var setAsDefaultShipping: Boolean? = null,
    var residential: Boolean? = null,
    var shippingAddress: Boolean? = null,
    var town: String? = null,
    var addressType: String? = null,
    var visibleInAddressBook: Boolean? = null,
    var titleCode: String? = null,
    var recordType: String? = null,
    var apartment: Boolean? = null
) : Parcelable {
    /** The same saved address (same id), or one with the same name and place. */
    fun isSameAddressAs(other: AddressWS?): Boolean = other != null && (id != null && id == other.id ||
        listOf(firstName, lastName, line1, line2, town, postalCode, country?.isocode) ==
        listOf(other.firstName, other.lastName, other.line1, other.line2, other.town, other.postalCode, other.country?.isocode))
}
