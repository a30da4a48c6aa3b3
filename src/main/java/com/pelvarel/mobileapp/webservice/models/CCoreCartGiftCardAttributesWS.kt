/*
 * Gift card recipient, sender and message; CCoreCartAddWS sends it and CCoreCartItemsWS returns
 * it.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreCartGiftCardAttributesWS(
    var recipientName: String? = null,
    var email: String? = null,
    var senderName: String? = null,
    var message: String? = null
) : Parcelable
