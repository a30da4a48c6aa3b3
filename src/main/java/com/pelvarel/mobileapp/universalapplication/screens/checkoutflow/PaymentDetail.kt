/*
 * Because it is a Kotlin object, the chosen card lives in one mutable, process-wide state shared
 * by the payment, edit and review steps. The two ways of choosing a card replace each other.
 * Setting savedPayment also rewrites paymentId. setPayment drops the saved card whenever the
 * number it gets has no asterisk.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

import com.pelvarel.mobileapp.core.utils.CreditCardTypeUtil
import com.pelvarel.mobileapp.webservice.models.PaymentDetailWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS

/**
 * The card chosen on the payment step, kept until the order is placed: either a card typed in
 * (number, expiry, security code) or a saved card (its id), read by review to encrypt and show it.
 */
object PaymentDetail {
    var paymentId: String = ""
    var ccNumber: String = ""
    var expiryMonth: String = ""
    var expiryYear: String = ""
    var securityCode: String = ""

    /** The user's saved card picked for this checkout; choosing one keeps its id. */
    var savedPayment: PaymentWS? = null
        set(value) {
            field = value
            // A null card empties paymentId, so hasEnteredPaymentMethod then depends on ccNumber
            // alone.
            paymentId = value?.id.orEmpty()
        }

    /** Takes the card as entered; a saved card's masked number keeps the saved card's id. */
    fun setPayment(payment: PaymentDetailWS, securityCode: String) {
        ccNumber = payment.cardNumber.orEmpty()
        expiryMonth = payment.expiryMonth.orEmpty()
        expiryYear = payment.expiryYear.orEmpty()
        this.securityCode = securityCode
        // A number with no '*' drops the saved card and its id. A masked number such as '****
        // 1234' keeps both.
        if (!ccNumber.contains("*")) {
            savedPayment = null
        }
    }

    fun hasEnteredPaymentMethod(): Boolean = paymentId.isNotEmpty() || ccNumber.isNotEmpty()

    /**
     * A saved card's cardType code wins, then its cardTypeCode. The type is worked out from the
     * typed number only when there is no saved card or it has neither code.
     */
    fun cardTypeCode(): String? =
        savedPayment?.let { it.cardType?.code ?: it.cardTypeCode } ?: CreditCardTypeUtil.getCreditCardTypeCode(ccNumber)

    /** The last four digits behind asterisks. */
    fun maskedCCNumber(): String {
        val digits = ccNumber.filter { it.isDigit() }
        // For example, '4000 1234 5678 9012' gives '9012'. With fewer than four digits the saved
        // card's last four is used, and with no saved card the result ends in a blank.
        val lastFour = if (digits.length >= 4) digits.takeLast(4) else savedPayment?.cardNumberLastFour.orEmpty()
        return "**** **** **** $lastFour"
    }

    /**
     * paymentId is reset through the savedPayment setter, so every field ends up empty.
     */
    fun clear() {
        savedPayment = null
        ccNumber = ""
        expiryMonth = ""
        expiryYear = ""
        securityCode = ""
    }
}
