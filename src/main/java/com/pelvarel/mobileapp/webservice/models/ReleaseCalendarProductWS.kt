/*
 * Parcelable release-calendar product: id, name, price text, images, brand, launch date, style,
 * gender, category, product-page link and any reservation info.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isProductLaunched is the only non-null field here, and it defaults to false when not given.
 */
@Parcelize
data class ReleaseCalendarProductWS(
    var id: String? = null,
    var name: String? = null,
    var price: String? = null,
    var image: String? = null,
    var brand: String? = null,
    var brandImage: String? = null,
    var skuLaunchDate: String? = null,
    var style: String? = null,
    var gender: String? = null,
    var categoryName: String? = null,
    var isProductLaunched: Boolean = false,
    var pdpLink: String? = null,
    var reservation: EventReservationInfoWS? = null
) : Parcelable
