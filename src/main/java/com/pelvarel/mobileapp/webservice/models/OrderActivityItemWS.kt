package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderActivityItemWS(
    var orderNumber: String? = null,
    var orderDate: String? = null,
    var status: String? = null,
    var total: String? = null
) : Parcelable
