package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class EntryWS(
    @field:Json(name = "entryNumber") var entryNumber: Int? = null,
    @field:Json(name = "quantity") var quantity: Int? = null,
    @field:Json(name = "product") var product: ProductSearchWS? = null,
    @field:Json(name = "totalPrice") var totalPrice: PriceWS? = null,
    @field:Json(name = "basePrice") var basePrice: PriceWS? = null,
    @field:Json(name = "deliveryMode") var deliveryMode: DeliveryModeWS? = null,
    @field:Json(name = "options") var options: List<EntryOptionWS>? = null,
    @field:Json(name = "sku") var sku: String? = null,
    @field:Json(name = "fullfilmentLocation") var fullfilmentLocation: String? = null,
    @field:Json(name = "deliveryPointOfService") var deliveryPointOfService: StoreWS? = null
)
