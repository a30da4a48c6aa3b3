/*
 * Lets a checkout step ask its host activity to start a wallet payment: the Google Pay sheet for a
 * price, or PayPal checkout with a token.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

import com.google.android.gms.wallet.PaymentsClient
import com.pelvarel.mobileapp.webservice.models.PriceWS

/**
 * What the checkout host does for the payment step: the Google Pay sheet and PayPal's checkout
 * run from the activity.
 */
interface CheckoutCallback {
    fun requestPayment(paymentsClient: PaymentsClient?, price: PriceWS)
    fun setupPayPalAndStartExpressCheckout(subTotal: String?, currencyCode: String?, expressCheckoutToken: String)
}
