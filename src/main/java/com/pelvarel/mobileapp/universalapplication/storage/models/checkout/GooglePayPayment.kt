package com.pelvarel.mobileapp.universalapplication.storage.models.checkout

import android.os.Parcelable
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import kotlinx.parcelize.Parcelize

/**
 * A Google Pay payment of the cart-core checkout: the token and e-mail Google Pay returned, the
 * addresses read from it, and the addresses as the cart was sent them.
 */
@Parcelize
data class GooglePayPayment(
    var paymentMethod: String? = null,
    var paymentPayLoad: String? = null,
    var email: String? = null,
    var shippingAddress: AddressWS? = null,
    var billingAddress: AddressWS? = null,
    var cCoreBillingAddress: CCoreCartAddressWS? = null,
    var cCoreShippingAddress: CCoreCartAddressWS? = null
) : Parcelable
