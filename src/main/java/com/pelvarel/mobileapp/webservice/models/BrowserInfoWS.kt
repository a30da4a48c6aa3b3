/*
 * Client browser and screen details that CheckoutWS and CCoreCartOrderWS embed as browserInfo;
 * Parcelable so screens can pass it along.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrowserInfoWS(
    var acceptHeader: String? = null,
    var userAgent: String? = null,
    var language: String? = null,
    var colorDepth: Int? = null,
    var javaEnabled: Boolean? = null,
    var screenHeight: Int? = null,
    var screenWidth: Int? = null,
    var timeZoneOffset: Int? = null
) : Parcelable
