/*
 * Parcelable product-option models; BaseOptionWS only wraps the SelectedOptionWS chosen at its
 * level.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One option level of a product and the variant chosen at it. */
@Parcelize
data class BaseOptionWS(
    var selected: SelectedOptionWS? = null
) : Parcelable

/**
 * The chosen variant. Every field is nullable, so readers must handle a variant sent without a
 * size, a width or images.
 */
@Parcelize
data class SelectedOptionWS(
    var sku: String? = null,
    var name: String? = null,
    var style: String? = null,
    var width: String? = null,
    var size: String? = null,
    var imageSet: List<String>? = null
) : Parcelable
