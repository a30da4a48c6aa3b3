package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS

/** The payment type picked in the payment type sheet, with what the checkout needs to go on. */
interface PaymentTypeBottomSheetCallback {
    fun onPaymentSelected(
        eligibleType: List<String>?,
        paymentType: String?,
        savedCards: List<PaymentWS>?,
        paymentWS: PaymentWS?,
        currentAddress: CCoreCartAddressWS?
    )
}
