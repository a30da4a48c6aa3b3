/*
 * Handles the answer to an address-list request: when the list has a default shipping address, it
 * is converted to a cart address and handed to the presenter to set on the cart. Whether that
 * address also counts as billing is fixed when the callback is built, from the billing address
 * known then.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import timber.log.Timber

/**
 * Puts a signed-in user's default shipping address on a cart that has none; it becomes the
 * billing address too unless the cart already has one ([billingAddress]).
 */
class DefaultAddressesCallback(
    private val billingAddress: CCoreCartAddressWS?,
    private val presenter: CartCorePresenter
) : CallFinishedCallback<AddressListWS> {

    override fun onSuccess(result: AddressListWS) {
        // With no default shipping address nothing is set. A null billingAddress gives isBilling
        // true, so the one address serves both roles.
        result.defaultShippingAddress?.let { presenter.setShippingAndBillingAddress(cartAddress(it, billingAddress == null)) }
    }

    override fun onFailure(error: WebServiceError) {
        // A failed load is only logged: the cart keeps its addresses and the user sees no error.
        Timber.e(error.displayMessage())
    }

    /**
     * Copies the address field by field, with town becoming city. Region and country are flattened
     * into name and isocode fields, which stay null when the address has no region or country.
     */
    private fun cartAddress(address: AddressWS, isBilling: Boolean) = CCoreCartAddressWS(
        firstName = address.firstName, lastName = address.lastName, email = address.email, phone = address.phone,
        id = address.id, line1 = address.line1, line2 = address.line2, postalCode = address.postalCode,
        city = address.town, regionFPO = address.regionFPO, isShipping = true, isBilling = isBilling,
        recordType = address.recordType, residential = address.residential, regionName = address.region?.name,
        regionIsocode = address.region?.isocode, regionIsocodeShort = address.region?.isocodeShort,
        countryName = address.country?.name, countryIsocode = address.country?.isocode
    )
}
