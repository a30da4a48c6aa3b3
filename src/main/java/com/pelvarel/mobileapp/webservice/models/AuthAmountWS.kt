package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthAmountWS(
    var amount: String? = null,
    var type: String? = null,
    var status: String? = null
) : Parcelable
