/*
 * Builds a one-line town, region and postal code string from an address, and adjusts address form
 * fields by setting length limits and country-dependent hint labels. The object holds no state,
 * and each function reads its strings and limits from resources through the Context it is given.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView

object AddressUtil {
    /**
     * Armed-forces regions keep the town as it is, with null becoming empty, while other towns are
     * title-cased. The result fills the town, region and postalCode placeholders of the resource
     * template through formatWithMap, and a null postal code becomes empty.
     */
    fun getCityStateZip(context: Context, address: AddressWS): String {
        return context.getString(R.string.generic_town_region_postal_code).formatWithMap(
            mapOf(
                "town" to if (RegionManagerUtils.isAddressArmedForces(address.region)) address.town
                    ?: "" else address.town.toTitleCase(),
                "region" to RegionManagerUtils.getAddressStringFromAddressRegion(
                    address.town,
                    address.region
                ),
                "postalCode" to (address.postalCode ?: "")
            )
        )
    }

    fun updateAddressCityLimit(
        context: Context,
        addressLineOne: TextFormFieldView,
        addressLineTwo: TextFormFieldView,
        city: TextFormFieldView
    ) {
        // Both street lines share the street_address_max_length_eu limit, and the city field gets
        // its own city_max_length_new_eu limit.
        addressLineOne.updateMaxLength(
            context.resources.getInteger(R.integer.street_address_max_length_eu)
        )
        addressLineTwo.updateMaxLength(
            context.resources.getInteger(R.integer.street_address_max_length_eu)
        )
        city.updateMaxLength(context.resources.getInteger(R.integer.city_max_length_new_eu))
    }

    fun updateAddressLineLabel(
        context: Context,
        addressLineOne: TextFormFieldView,
        addressLineTwo: TextFormFieldView,
        countryCode: String?
    ) {
        // Country codes are matched exactly, so null, lowercase or any other code takes the else
        // branch. DE/IT and the default branch share the line-two hint and differ only in the
        // line-one hint.
        when (countryCode) {
            "GB" -> {
                addressLineOne.setHint(R.string.generic_address_line_1_address)
                addressLineTwo.setHint(R.string.generic_address_line_2_address)
            }
            "DE",
            "IT" -> {
                addressLineOne.setHint(R.string.generic_address_line_1_street_house)
                addressLineTwo.setHint(R.string.generic_address_line_2_apartment_suite)
            }
            else -> {
                addressLineOne.setHint(R.string.generic_address_line_1_street)
                addressLineTwo.setHint(R.string.generic_address_line_2_apartment_suite)
            }
        }
    }
}
