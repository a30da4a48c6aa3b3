// Part of the backend stand-in (see BackendServer.kt): the legacy checkout's cart. Guests' carts
// are known by their GUID, a signed-in customer's cart is "current". Entries are priced from
// catalog.json and grouped by how they reach the customer.
package com.pelvarel.backend

import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal class CartRoutes(private val server: BackendServer) {
    class CartEntry(val entryNumber: Int, val product: Map<String, Any?>, val size: String?, var quantity: Int, val mode: String, val store: Map<String, Any?>?)

    class Cart(val guid: String) {
        val entries = ArrayList<CartEntry>()
        var nextEntryNumber = 0
    }

    /** Carts by GUID, and signed-in customers' cart GUIDs by e-mail. */
    private val carts = ConcurrentHashMap<String, Cart>()
    private val customerCarts = ConcurrentHashMap<String, String>()

    /** The answer to a cart call, or null when [route] is no cart endpoint. */
    fun answer(method: String, route: String, headers: Map<String, String>, body: Map<String, Any?>): BackendServer.Answer? {
        val parts = route.split('/')
        if (parts.size < 3 || parts[0] != "users" || parts[1] != "carts") return null
        val cart = cartOf(parts[2], headers) ?: return error(404, "cart_not_found", "No cart ${parts[2]}")
        return when {
            parts.size == 3 && method == "GET" -> BackendServer.Answer(200, json(cart))
            parts.size == 4 && parts[3] == "entries" && method == "POST" -> add(cart, body, headers)
            parts.size == 5 && parts[3] == "entries" && method == "DELETE" -> {
                if (!cart.entries.removeIf { it.entryNumber.toString() == parts[4] }) error(404, "not_found", "No entry ${parts[4]}")
                else BackendServer.Answer(200, null)
            }
            else -> null
        }
    }

    private fun cartOf(guid: String, headers: Map<String, String>): Cart? {
        val email = headers["x-flapi-resource-identifier"]?.let { server.tokens[it] }
        return when {
            email != null -> carts.getOrPut(customerCarts.getOrPut(email) { UUID.randomUUID().toString() }) { Cart(customerCarts.getValue(email)) }
            guid == "current" -> Cart(UUID.randomUUID().toString()).also { carts[it.guid] = it }
            else -> carts[guid]
        }
    }

    /** Adds the product the x-fl-productid header names; the same product, size, way and store adds up. */
    private fun add(cart: Cart, body: Map<String, Any?>, headers: Map<String, String>): BackendServer.Answer {
        val productId = headers["x-fl-productid"] ?: body["productId"] as? String
        val product = server.catalog["products"].orEmpty().firstOrNull { it["sku"] == productId }
            ?: return error(404, "product_not_found", "No product $productId")
        val size = body["size"] as? String
        if (size != null && size !in (product["sizes"] as? List<*>).orEmpty()) return error(400, "size_not_available", "Size $size is not available")
        val quantity = (body["productQuantity"] as? Number)?.toInt() ?: 1
        if (quantity < 1) return error(400, "invalid_quantity", "The quantity must be at least 1")
        val mode = (body["fulfillmentMode"] as? String) ?: "SHIP"
        val storeId = (body["pickupStore"] as? String)?.takeIf { it.isNotBlank() } ?: headers["x-fl-pickupstore"]?.takeIf { it.isNotBlank() }
        val store = storeId?.let { id -> server.catalog["stores"].orEmpty().firstOrNull { it["id"] == id } ?: return error(404, "store_not_found", "No store $id") }
        if (mode in IN_STORE && store == null) return error(400, "missing_store", "A store is required for $mode")
        val same = cart.entries.firstOrNull { it.product == product && it.size == size && it.mode == mode && it.store == store }
        if (same != null) same.quantity += quantity
        else cart.entries.add(CartEntry(cart.nextEntryNumber++, product, size, quantity, mode, store))
        return BackendServer.Answer(200, json(cart))
    }

    private fun price(value: Double) = mapOf("value" to value, "currencyIso" to "GBP", "formattedValue" to String.format(Locale.UK, "£%.2f", value))

    /** Delivery mode code, delivery group and where the entry is fulfilled from, for each way. */
    private fun deliveryOf(mode: String): Triple<String, String?, String> = when (mode) {
        "ELECTRONIC" -> Triple("email-delivery", "emailDeliveryMode", "DC")
        "BOSS" -> Triple("standard-boss", "shipFromStoreDeliveryMode", "STORE")
        "PICKUP" -> Triple("store-pickup-today", null, "STORE")
        "S2S" -> Triple("store-s2s", null, "DC")
        else -> Triple("standard", "shipToHomeDeliveryMode", "DC")
    }

    private fun json(cart: Cart): Map<String, Any?> {
        val groups = HashMap<String, MutableList<Map<String, Any?>>>()
        val entries = cart.entries.map { e ->
            val unit = (e.product["price"] as Number).toDouble()
            val (code, group, location) = deliveryOf(e.mode)
            group?.let { groups.getOrPut(it) { ArrayList() }.add(mapOf("entryNumber" to e.entryNumber)) }
            mapOf(
                "entryNumber" to e.entryNumber, "quantity" to e.quantity, "sku" to "${e.product["sku"]}${e.size?.let { "-$it" }.orEmpty()}",
                "product" to mapOf("sku" to e.product["sku"], "name" to e.product["name"], "price" to price(unit), "freeShipping" to (unit >= FREE_SHIPPING_FROM)),
                "basePrice" to price(unit), "totalPrice" to price(unit * e.quantity),
                "options" to listOfNotNull(e.size?.let { mapOf("code" to "size", "value" to it) }),
                "deliveryMode" to mapOf("code" to code), "fullfilmentLocation" to location,
                "deliveryPointOfService" to e.store?.let { mapOf("storeNumber" to it["storeNumber"], "name" to it["name"]) }
            )
        }
        val total = cart.entries.sumOf { (it.product["price"] as Number).toDouble() * it.quantity }
        return mapOf(
            "guid" to cart.guid, "code" to cart.guid.take(8), "entries" to entries,
            "totalUnitCount" to cart.entries.sumOf { it.quantity }, "totalPriceWithTax" to price(total), "subTotal" to price(total),
            "deliveryModeGroups" to groups.mapValues { mapOf("entries" to it.value) }
        )
    }

    private fun error(status: Int, type: String, message: String) =
        BackendServer.Answer(status, mapOf("errors" to listOf(mapOf("code" to status, "type" to type, "message" to message))))

    private companion object {
        val IN_STORE = setOf("PICKUP", "S2S")
        /** Products from this price ship free. */
        const val FREE_SHIPPING_FROM = 100.0
    }
}
