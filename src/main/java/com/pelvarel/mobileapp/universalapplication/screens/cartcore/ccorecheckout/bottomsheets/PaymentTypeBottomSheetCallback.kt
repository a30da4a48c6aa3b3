/*
 * Declares what the payment type sheet reports back to the checkout: a chosen payment type, a
 * request to add or change a card, gift card additions and removals, and a request to close the
 * sheets.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS

/** The payment type picked in the payment type sheet, with what the checkout needs to go on. */
interface PaymentTypeBottomSheetCallback {
    /**
     * In the payment type sheet, paymentWS carries a card only for the credit card type; every
     * other type gets null.
     */
    fun onPaymentSelected(
        eligibleType: List<String>?,
        paymentType: String?,
        savedCards: List<PaymentWS>?,
        paymentWS: PaymentWS?,
        currentAddress: CCoreCartAddressWS?
    )

    /** A card is to be added or another picked: the sheet hands on what the card screens need. */
    fun onChangeCreditCard(
        eligiblePaymentTypes: MutableList<String>?,
        savedCCList: List<PaymentWS>?,
        selectedPaymentMethodWS: PaymentWS?,
        billingAddress: CCoreCartAddressWS?
    )

    fun onGiftCardAdded(cartResponse: CCoreCartWS)

    /**
     * The payment type sheet passes the gift card payment's number here, or an empty string when
     * it has none.
     */
    fun onGiftCardRemoved(giftCardProvider: String)

    /** Closes the sheets shown over the checkout. */
    fun removeBottomViews()
}
