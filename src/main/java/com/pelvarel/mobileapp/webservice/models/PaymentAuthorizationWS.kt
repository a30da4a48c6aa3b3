package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentAuthorizationWS(
    var authAmounts: List<AuthAmountWS>? = null
) : Parcelable
