/*
 * Parcelable order entry: its entry number, quantity, SKU and name.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderEntryItemWS(
    var entryNumber: Int? = null,
    var quantity: Int? = null,
    var sku: String? = null,
    var name: String? = null
) : Parcelable
