/*
 * A Parcelable pair of a payment type and its authorised amount, both kept as text.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthAmountWS(
    var paymentType: String? = null,
    var authAmount: String? = null
) : Parcelable
