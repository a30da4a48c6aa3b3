/*
 * Declares what an address or payment sheet reports back to its host: a saved address or card that
 * was picked, or the result of the screen that adds a new one.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission

import android.content.Intent
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS

/** What the address and payment method sheets report: a saved entry picked, or a new one added. */
interface AddressPaymentBottomSheetCallback {
    /**
     * isShipping tells the host which of its addresses the picked one replaces.
     */
    fun onSelectAddress(selectedAddress: AddressWS, isShipping: Boolean)

    /** The card picked, with the payment types and billing address the sheet was shown with. */
    fun onSelectPayment(selectedPayment: PaymentWS, eligibleTypes: List<String>?, billingAddress: CCoreCartAddressWS?)

    /** The add-address screen's result (request code 6). */
    fun onNewAddress(requestCode: Int, resultCode: Int, data: Intent?)

    /** The add-payment screen's result. */
    fun onNewPayment(resultCode: Int, data: Intent?)
}
