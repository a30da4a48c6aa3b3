/*
 * Implemented by the host of PaymentEditAdapter, which calls it on the first pick and on every
 * tap.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymenteditform

import com.pelvarel.mobileapp.webservice.models.PaymentWS

/** The card chosen in the list. */
interface PaymentEditClickListener {
    fun onDefaultPayment(paymentWS: PaymentWS)
}
