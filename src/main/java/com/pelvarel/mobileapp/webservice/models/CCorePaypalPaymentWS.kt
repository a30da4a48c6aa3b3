/*
 * The PayPal account on a cart: the payer's e-mail and id.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCorePaypalPaymentWS(
    var emailId: String? = null,
    var payerId: String? = null
) : Parcelable
