package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class SCoreStoreWS(
    @field:Json(name = "id") var id: String? = null,
    @field:Json(name = "storeNumber") var storeNumber: String? = null,
    @field:Json(name = "name") var name: String? = null,
    @field:Json(name = "displayName") var displayName: String? = null,
    @field:Json(name = "address") var address: StoreAddressWS? = null,
    @field:Json(name = "distance") var distance: Double? = null,
    @field:Json(name = "inventoryAvailable") var inventoryAvailable: Boolean? = null
)
