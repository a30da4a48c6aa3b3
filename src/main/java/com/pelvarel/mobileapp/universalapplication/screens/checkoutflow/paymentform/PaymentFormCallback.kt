/*
 * Lets the host forward a scanned card number and an expiry string to the payment step's form.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentform

/** The host hands the payment step what the card scanner read (the scan's result goes to the activity). */
interface PaymentFormCallback {
    fun populateCreditCardData(creditCardNumber: String, expiryDate: String)
}
