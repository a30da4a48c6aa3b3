/*
 * The store a cart item is bound to: its name, display name and address.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreDeliveryPointOfServiceWS(
    var name: String? = null,
    var displayName: String? = null,
    var address: CCoreStoreAddressWS? = null
) : Parcelable
