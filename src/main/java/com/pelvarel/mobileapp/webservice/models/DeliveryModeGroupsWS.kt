/*
 * Three delivery-mode groups as nullable fields. SHIP_TO_STORE and PICKUP_TODAY from
 * DeliveryModeGroupEnum have no field here, and a group that is missing stays null.
 */
package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

/** The cart's entries grouped by how they are delivered; each group names its entries by number. */
data class DeliveryModeGroupsWS(
    @field:Json(name = "emailDeliveryMode") var emailDeliveryMode: DeliveryModeGroupEntriesWS? = null,
    @field:Json(name = "shipToHomeDeliveryMode") var shipToHomeDeliveryMode: DeliveryModeGroupEntriesWS? = null,
    @field:Json(name = "shipFromStoreDeliveryMode") var shipFromStoreDeliveryMode: DeliveryModeGroupEntriesWS? = null
)

/**
 * The EntryWS list of one group.
 */
data class DeliveryModeGroupEntriesWS(
    @field:Json(name = "entries") var entries: List<EntryWS>? = null
)
