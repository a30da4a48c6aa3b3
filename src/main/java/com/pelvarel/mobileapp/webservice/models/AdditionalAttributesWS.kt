/*
 * Both classes are Parcelable through Parcelize, so they can travel in intents and bundles; every
 * field is nullable and defaults to null.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An entry's extra attributes as the cart sends its map: a list of key and value pairs. */
@Parcelize
data class AdditionalAttributesWS(
    var entry: List<AdditionalAttributeWS>? = null
) : Parcelable

@Parcelize
data class AdditionalAttributeWS(
    var key: String? = null,
    var value: String? = null
) : Parcelable
