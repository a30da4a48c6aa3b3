package com.pelvarel.mobileapp.universalapplication.storage.models.checkout

import android.os.Parcelable
import com.pelvarel.mobileapp.webservice.models.CCoreCartMiscellaneousPriceWS
import com.pelvarel.mobileapp.webservice.models.CCoreGiftCardPaymentInfoWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import kotlinx.parcelize.Parcelize

/**
 * How the cart-core order is paid ([paymentMethod]: "CREDITCARD", "PAYPAL", "GIFTCARD",
 * "paywithgoogle", ...) with what that method needs, carried between the cart and checkout
 * screens.
 */
@Parcelize
data class CCorePaymentMethod(
    var paymentMethod: String? = null,
    var paypalEmail: String? = null,
    var creditCardPaymentInfo: PaymentWS? = null,
    var adyenPayment: AdyenPayment? = null,
    var googlePayPayment: GooglePayPayment? = null,
    var gfPaymentInfo: CCoreGiftCardPaymentInfoWS? = null,
    var totalBalance: CCoreCartMiscellaneousPriceWS? = null
) : Parcelable
