package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class StoreWS(
    @field:Json(name = "storeNumber") var storeNumber: String? = null,
    @field:Json(name = "name") var name: String? = null,
    @field:Json(name = "displayName") var displayName: String? = null,
    @field:Json(name = "address") var address: StoreAddressWS? = null,
    @field:Json(name = "formattedDistance") var formattedDistance: String? = null,
    @field:Json(name = "storePickUpAllowed") var storePickUpAllowed: Boolean? = null,
    @field:Json(name = "deliveryMode") var deliveryMode: DeliveryModeWS? = null,
    @field:Json(name = "isStoreReserved") var isStoreReserved: Boolean? = null
)
