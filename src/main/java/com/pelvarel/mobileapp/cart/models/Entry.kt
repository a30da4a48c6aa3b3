package com.pelvarel.mobileapp.cart.models

import com.pelvarel.mobileapp.webservice.models.DeliveryModeWS
import com.pelvarel.mobileapp.webservice.models.EntryWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import com.pelvarel.mobileapp.webservice.models.StoreWS

/** One line of the cart: a product in a size, its quantity and how it reaches the customer. */
data class Entry(val entryWS: EntryWS) {
    val entryNumber: Int? get() = entryWS.entryNumber
    val quantity: Int get() = entryWS.quantity ?: 0
    val product: ProductSearchWS? get() = entryWS.product
    val title: String? get() = entryWS.product?.name
    val size: String? get() = entryWS.options?.firstNotNullOfOrNull { it.size }
    val sku: String? get() = entryWS.sku ?: entryWS.product?.sku
    val totalPrice: PriceWS? get() = entryWS.totalPrice
    val deliveryMode: DeliveryModeWS? get() = entryWS.deliveryMode
    val fullfilmentLocation: String? get() = entryWS.fullfilmentLocation
    val deliveryPointOfService: StoreWS? get() = entryWS.deliveryPointOfService
}
