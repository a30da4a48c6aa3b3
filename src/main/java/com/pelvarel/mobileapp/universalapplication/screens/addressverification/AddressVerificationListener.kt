/*
 * These are three outcomes of one verification; AddressVerificationHandler calls exactly one of
 * them per request.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addressverification

import com.pelvarel.mobileapp.webservice.models.VerificationAddressResponseWS

/** What a form does with the answer of the address verification. */
interface AddressVerificationListener {
    /** The address is deliverable as entered (the answer's first suggestion is the same). */
    fun onAddressAccepted(result: VerificationAddressResponseWS)

    /** The service suggests other forms of the address: the user chooses one. */
    fun goToAddressVerification(result: VerificationAddressResponseWS)

    /**
     * Gets the service's own message when it gave one, otherwise the general error text. It is
     * also called when no suggestion came back.
     */
    fun showAddressErrorDialog(message: String)
}
