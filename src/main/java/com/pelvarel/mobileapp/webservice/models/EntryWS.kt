/*
 * One CartWS line: product, quantity, base and total price, delivery mode, options and store,
 * identified by entryNumber.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * DeliveryModeGroupEntriesWS lists EntryWS too, so an entry may be found by its group as well as
 * in CartWS.entries.
 */
@Parcelize
data class EntryWS(
    var entryNumber: Int? = null,
    var quantity: Int? = null,
    var product: ProductSearchWS? = null,
    var totalPrice: PriceWS? = null,
    var basePrice: PriceWS? = null,
    var deliveryMode: DeliveryModeWS? = null,
    var options: List<EntryOptionWS>? = null,
    var sku: String? = null,
    var fullfilmentLocation: String? = null,
    var deliveryPointOfService: StoreWS? = null,
    /** What the customer added to the entry, such as a gift card's recipient (key EMAIL). */
    var additionalAttributes: AdditionalAttributesWS? = null
) : Parcelable
