/*
 * Wrapper that nests the captured payment within an order summary.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreCartPaymentWS(
    var capturedPayment: CCoreCapturedPaymentWS? = null
) : Parcelable
