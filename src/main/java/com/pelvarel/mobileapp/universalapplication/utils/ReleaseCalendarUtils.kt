/*
 * Turns release calendar products into the text and models that product and launch reservation
 * screens show. getStringSkuLaunchDate parses the launch date, chooses the short or the spoken
 * format, and fills the launched or upcoming template. constructPdpModel calls it twice, once for
 * the visible text and once for screen readers. It keys the builder on the id, or an empty id when
 * there is none, and marks the product reserved whenever a reservation exists.
 * toLaunchReservationResultModel uses the id as both product id and SKU. It marks the product
 * in-store-only unless online reservations are on and the entry's onlineParticipating is true, so
 * null counts as false. outOfStock is true only for a launched release with a missing or blank
 * price.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult.models.LaunchReservationResultModel
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

object ReleaseCalendarUtils {

    /**
     * "Releases Sat, Jan 1" for an upcoming drop, "Released ..." once launched; screen readers
     * ([isContentDescription]) get the date written out with its year. "" when the date can't be read.
     */
    fun getStringSkuLaunchDate(context: Context, skuLaunchDate: String, isContentDescription: Boolean, isLaunched: Boolean): String {
        // The date is tried as UTC first and then as GMT; if neither parse works, the result is
        // empty rather than an error.
        val date = TimeUtils.getDateFromUTC(context, skuLaunchDate) ?: TimeUtils.getDateFromGMT(skuLaunchDate) ?: return ""
        // Screen readers get the date with its year; the visible text uses the shorter release
        // date format.
        val day = if (isContentDescription) TimeUtils.getDateFormatWithYearString(context, date)
            else TimeUtils.getReleaseDateString(context, date, false)
        // isLaunched alone picks the template; the date is not compared with today's.
        val template = context.getString(if (isLaunched) R.string.release_date_launched else R.string.release_date_upcoming)
        // Puts the date into the template's "date" placeholder through formatWithMap, so a
        // translation can place it anywhere in the sentence.
        return template.formatWithMap(mapOf("date" to day))
    }

    /** The product page's model of a release: its SKU, name, price, pictures, dates and the user's entry. */
    fun constructPdpModel(context: Context, product: ReleaseCalendarProductWS): PDPModel =
        PDPModel.PDPModelBuilder(product.id.orEmpty())
            .productId(product.id)
            .productName(product.name)
            .productCurrentPrice(product.price)
            .imagePath(product.image)
            .upcomingProductImage(product.image)
            .skuLaunchDate(product.skuLaunchDate)
            .upcomingReleaseDate(product.skuLaunchDate?.let { getStringSkuLaunchDate(context, it, false, product.isProductLaunched) })
            .upcomingProductReleaseDateContentDescription(product.skuLaunchDate?.let { getStringSkuLaunchDate(context, it, true, product.isProductLaunched) })
            .isProductLaunched(product.isProductLaunched)
            .isProductReserved(product.reservation != null)
            .style(product.style)
            .gender(product.gender)
            .pdpLink(product.pdpLink)
            .eventReservationInfo(product.reservation)
            .build()
}

/** A launched release that the shop no longer prices can't be bought: its product page shows it sold out. */
fun outOfStock(product: ReleaseCalendarProductWS): Boolean = product.isProductLaunched && product.price.isNullOrBlank()

/**
 * The launch reservation result screen's model of a release the user entered. Without online
 * reservations in the app, or when the entry is not online, the pair is to be had in store only.
 */
fun ReleaseCalendarProductWS.toLaunchReservationResultModel(context: Context): LaunchReservationResultModel =
    LaunchReservationResultModel(
        currentProductId = id,
        currentProductSku = id,
        currentProductName = name,
        currentProductGender = gender,
        currentProductStyle = style,
        currentProductImage = image,
        currentBrandImage = brandImage,
        skuLaunchDate = skuLaunchDate,
        pdpLink = pdpLink,
        isProductLaunched = isProductLaunched,
        isProductOnlyInStore = !isOnlineReservation(context) || reservation?.onlineParticipating != true,
        isProductReserved = reservation != null,
        eventReservationInfo = reservation
    )
