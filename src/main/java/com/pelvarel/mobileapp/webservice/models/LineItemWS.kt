package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LineItemWS(
    var sku: String? = null,
    var name: String? = null,
    var size: String? = null,
    var quantity: Int? = null,
    var itemGroupStatus: String? = null,
    var price: String? = null
) : Parcelable
