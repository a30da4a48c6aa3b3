/*
 * buildVerificationAddressWS turns a form's AddressWS into the request. verifyAddress sends it and
 * calls exactly one listener method for each answer. Only the first suggestion decides the
 * outcome: no suggestion is an error, a suggestion that differs from what was sent leads to a
 * choice, and a matching one accepts the address. addressFieldsChanged is the comparison used, and
 * callers may use it too.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addressverification

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressResponseWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** Sends an address to the verification service and tells the form what became of it. */
object AddressVerificationHandler {

    /**
     * The fields are passed by position, so their order must follow VerificationAddressWS's
     * constructor.
     */
    fun buildVerificationAddressWS(address: AddressWS) = VerificationAddressWS(
        address.country, address.region, address.line1, address.line2, address.postalCode, address.town
    )

    fun verifyAddress(context: Context, listener: AddressVerificationListener, address: VerificationAddressWS) {
        AddressWebService.verifyAddress(context, address, object : CallFinishedCallback<VerificationAddressResponseWS> {
            override fun onSuccess(result: VerificationAddressResponseWS) {
                // A null suggestion list and an empty one both count as no suggestion.
                val suggestion = result.suggestedAddresses?.firstOrNull()
                when {
                    suggestion == null -> listener.showAddressErrorDialog(
                        context.getString(com.pelvarel.europe.uk.R.string.base_error_message)
                    )
                    // The request is rebuilt as an AddressWS so the shared comparison can be used;
                    // country is not part of it.
                    addressFieldsChanged(suggestion, AddressWS(line1 = address.line1, line2 = address.line2,
                        town = address.town, region = address.region, postalCode = address.postalCode)) ->
                        listener.goToAddressVerification(result)
                    else -> listener.onAddressAccepted(result)
                }
            }

            override fun onFailure(error: WebServiceError) {
                listener.showAddressErrorDialog(
                    error.displayMessage() ?: context.getString(com.pelvarel.europe.uk.R.string.base_error_message)
                )
            }
        })
    }

    /** True when the two addresses differ in a field the verification looks at (case aside). */
    fun addressFieldsChanged(verified: AddressWS, entered: AddressWS): Boolean {
        // Null and blank both read as empty, so a null line2 equals "  ", and "10 downing st"
        // equals "10 Downing St ".
        fun same(a: String?, b: String?) = a.orEmpty().trim().equals(b.orEmpty().trim(), ignoreCase = true)
        // The region is compared by isocode alone, so two regions that both lack one count as the
        // same.
        return !(same(verified.line1, entered.line1) && same(verified.line2, entered.line2) &&
                same(verified.town, entered.town) && same(verified.postalCode, entered.postalCode) &&
                same(verified.region?.isocode, entered.region?.isocode))
    }
}
