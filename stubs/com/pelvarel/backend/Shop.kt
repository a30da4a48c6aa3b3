// Part of the backend stand-in (BackendServer): the shop's carts, orders, reservations, stores,
// product pages and release calendar, computed from the catalog and the requests.
package com.pelvarel.backend

import com.pelvarel.backend.BackendServer.Answer
import com.pelvarel.backend.BackendServer.Call
import com.pelvarel.backend.BackendServer.Failure
import java.text.SimpleDateFormat
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sqrt

class Shop(private val backend: BackendServer) {
    /**
     * A cart entry. mode is how it reaches the customer (SHIP, ELECTRONIC, BOSS: shipped from a
     * store, PICKUP: picked up in store today, S2S: shipped to a store), store where it is picked up.
     */
    class Line(val id: String, val entryNumber: Int, val sku: String, var size: String?, var quantity: Int,
               val mode: String = "SHIP", val store: Json? = null)

    class Cart(val guid: String) {
        val lines = ArrayList<Line>()
        var nextEntryNumber = 0
        var shippingAddress: Json? = null
        var billingAddress: Json? = null
        var deliveryMode: String? = null
        val vouchers = LinkedHashSet<String>()
        /** FLX Cash rewards paying part of the cart, by id. */
        val rewards = LinkedHashSet<String>()
        var email: String? = null
        /** The guest's contact details and who picks up the in-store items (cart-core). */
        var user: Json? = null
        var pickUpPerson: Json? = null
        /** FLX Cash coupons taking money off the cart, by id. */
        val coupons = LinkedHashSet<String>()
    }

    /** Carts by owner: "user:<e-mail>", "guid:<GUID>" (legacy guest) or "cookie:<id>" (cart-core guest). */
    val carts = ConcurrentHashMap<String, Cart>()
    /** Orders by number; each keeps the e-mail it was placed with. */
    val orders = ConcurrentHashMap<String, MutableMap<String, Any?>>()

    private val currency get() = backend.catalog["currency"] as Json

    fun route(call: Call): Answer? = with(call) {
        val parts = route.split('/')
        when {
            parts[0] == "users" && parts.getOrNull(1) == "carts" && parts.size >= 3 -> legacyCart(parts.drop(2))
            parts[0] == "ccore" && parts.getOrNull(1) in WISH_LIST_ROUTES -> wishList(parts[1])
            parts[0] == "ccore" -> coreCart(parts.drop(1))
            route == "users/orders" || route == "users/orders/adyen" -> checkout(route.endsWith("adyen"))
            route == "users/orders/status" -> {
                val order = orders[string("orderNumber")]?.takeIf { it["email"] == (body["emailAddress"] as? String)?.lowercase() }
                    ?: throw Failure(404, "order_not_found", "We couldn't find an order with that number and e-mail")
                backend.ok(orderDetails(order))
            }
            route == "users/orders/history" -> account().let { a ->
                backend.ok(mapOf("customerInfo" to mapOf("email" to a.email), "activities" to ordersOf(a.email).map {
                    mapOf("number" to it["code"], "date" to it["date"], "status" to it["status"], "total" to (it["total"] as Json)["formattedValue"],
                        "lineItems" to lineItems(it))
                }))
            }
            parts.size == 3 && route.startsWith("users/orders/") -> {
                val order = orders[parts[2]]?.takeIf { it["email"] == account().email } ?: throw Failure(404, "order_not_found", "No such order")
                backend.ok(orderDetails(order))
            }
            route == "release-calendar" -> backend.ok(mapOf("releaseCalendarProducts" to backend.list("releases")
                .filter { query["productId"].isNullOrEmpty() || it["productId"] == query["productId"] }
                .map { release -> releaseJson(release, accountOrNull()) }))
            parts[0] == "reservations" || parts[0] == "release-reservation" -> reservations(parts)
            parts[0] == "stores" -> stores(parts.drop(1))
            route == "launch-stores" -> backend.ok(mapOf("stores" to backend.list("stores")
                .filter { stock(it).containsKey(query["sku"]) }
                .map { storeJson(it, null) + ("launchProcedure" to (it["launchProcedure"] ?: "RESERVATION")) }))
            parts[0] == "pdp" && parts.size == 2 -> backend.ok(pdp(product(parts[1], 20006))) 
            else -> null
        }
    }

    // Money and catalog look-ups

    fun money(value: Double): Json {
        val rounded = (value * 100).roundToLong() / 100.0
        return mapOf("value" to rounded, "currencyIso" to currency["iso"],
            "formattedValue" to currency["symbol"].toString() + String.format(Locale.UK, "%.2f", rounded))
    }

    fun product(sku: String, code: Int = 11506): Json = backend.list("products").firstOrNull { it["sku"] == sku }
        ?: throw Failure(404, "product_not_found", "This product is no longer available", code)

    fun store(id: String): Json = backend.list("stores").firstOrNull { it["id"] == id || it["storeNumber"] == id }
        ?: throw Failure(404, "not_found", "No such store")

    @Suppress("UNCHECKED_CAST")
    private fun stock(store: Json) = store["stock"] as Map<String, List<String>>

    @Suppress("UNCHECKED_CAST")
    private fun sizes(product: Json) = product["sizes"] as List<String>

    private fun price(line: Line) = (product(line.sku)["price"] as Double) * line.quantity

    // Carts

    private fun Call.ownerKey(guid: String?): String {
        accountOrNull()?.let { return "user:" + it.email }
        return "guid:" + (guid?.takeIf { it != "current" } ?: UUID.randomUUID().toString())
    }

    private fun Call.accountOrNull() = backend.accountOf(this)

    private fun Call.account() = backend.requireAccount(this)

    private fun Call.string(name: String) = backend.requireString(this, name)

    /** Adds the product; the same product, size, way and store adds up. */
    private fun addLine(cart: Cart, sku: String, size: String?, quantity: Int, mode: String = "SHIP", storeId: String? = null) {
        val product = product(sku)
        if (size != null && size !in sizes(product)) throw Failure(400, "size_not_available", "Size $size of ${product["name"]} is not available", 11503)
        if (quantity < 1) throw Failure(400, "invalid_quantity", "The quantity must be at least 1")
        val store = storeId?.let { store(it) }
        if (mode in IN_STORE && store == null) throw Failure(400, "missing_store", "A store is required for $mode")
        cart.lines.firstOrNull { it.sku == sku && it.size == size && it.mode == mode && it.store == store }?.let { it.quantity += quantity }
            ?: cart.lines.add(Line(UUID.randomUUID().toString(), cart.nextEntryNumber++, sku, size, quantity, mode, store))
    }

    /** Delivery mode code, delivery group and where the entry is fulfilled from, for each way. */
    private fun deliveryOf(mode: String): Triple<String, String?, String> = when (mode) {
        "ELECTRONIC" -> Triple("email-delivery", "emailDeliveryMode", "DC")
        "BOSS" -> Triple("standard-boss", "shipFromStoreDeliveryMode", "STORE")
        "PICKUP" -> Triple("store-pickup-today", null, "STORE")
        "S2S" -> Triple("store-s2s", null, "DC")
        else -> Triple("standard", "shipToHomeDeliveryMode", "DC")
    }

    private fun subTotal(cart: Cart) = cart.lines.sumOf { price(it) }

    private fun discount(cart: Cart): Double = cart.vouchers.sumOf { code ->
        val percent = backend.list("vouchers").first { it["code"] == code }["percent"] as Double
        subTotal(cart) * percent / 100
    }

    /** The FLX Cash rewards paying part of the cart, and what they pay. */
    private fun rewardsOf(cart: Cart) = backend.list("flxRewards").filter { it["id"] in cart.rewards }

    private fun modeCost(code: String?) = backend.list("deliveryModes").firstOrNull { it["code"] == code }?.get("cost") as? Double ?: 0.0

    /** The delivery mode a core cart is charged: the chosen one, standard until one is. */
    private fun coreDeliveryMode(cart: Cart) = cart.deliveryMode ?: backend.list("deliveryModes").first()["code"] as String

    /**
     * The cart's delivery mode; without one, a legacy cart (byEntry) pays each entry's own mode, once per mode,
     * for the entries that don't ship free, and a core cart with delivered lines pays standard.
     */
    private fun deliveryCost(cart: Cart, byEntry: Boolean = false): Double = when {
        byEntry && cart.deliveryMode == null -> cart.lines.filter { (product(it.sku)["price"] as Double) < FREE_SHIPPING_FROM }
            .map { deliveryOf(it.mode).first }.distinct().sumOf { modeCost(it) }
        byEntry || cart.lines.any { it.mode in CORE_DELIVERY } -> modeCost(coreDeliveryMode(cart))
        else -> 0.0
    }

    private fun total(cart: Cart, byEntry: Boolean = false) =
        subTotal(cart) - discount(cart) - couponsOf(cart).sumOf { it["value"] as Double } + deliveryCost(cart, byEntry)

    /** The points of the FLX Cash rewards and coupons on the cart. */
    private fun pointsUsed(cart: Cart) = (rewardsOf(cart) + couponsOf(cart)).sumOf { it["points"] as Double }

    /** Refuses an FLX Cash [kind] whose points, with those already on the cart, are more than the member has. */
    private fun coveredByPoints(cart: Cart, account: BackendServer.Account, offer: Json, kind: String) {
        if (pointsUsed(cart) + offer["points"] as Double > backend.loyalty.points(account)) {
            throw Failure(400, "not_enough_points", "You don't have enough points for this $kind")
        }
    }

    /** The FLX Cash coupons taking money off the cart. */
    private fun couponsOf(cart: Cart) = backend.list("flxCoupons").filter { it["couponId"] in cart.coupons }

    private fun Call.voucher(cart: Cart, code: String) {
        if (backend.list("vouchers").none { it["code"] == code.uppercase() }) {
            throw Failure(400, "voucher_invalid", "The promo code $code is not valid")
        }
        if (cart.lines.isEmpty()) throw Failure(400, "cart_empty", "Add something to your cart first")
        cart.vouchers.add(code.uppercase())
    }

    private fun deliveryMode(cart: Cart, code: String) {
        if (backend.list("deliveryModes").none { it["code"] == code }) throw Failure(400, "delivery_mode_invalid", "No such delivery mode")
        cart.deliveryMode = code
    }

    private fun entryJson(line: Line): Json {
        val product = product(line.sku)
        val unit = product["price"] as Double
        val (code, _, location) = deliveryOf(line.mode)
        return mapOf("entryNumber" to line.entryNumber, "quantity" to line.quantity, "sku" to line.sku,
            "product" to mapOf("sku" to line.sku, "name" to product["name"], "price" to money(unit), "freeShipping" to (unit >= FREE_SHIPPING_FROM),
                // The variant chosen: its size first, then its style with the images.
                "baseOptions" to listOf(mapOf("selected" to mapOf("sku" to line.sku, "name" to product["name"], "style" to product["color"], "size" to line.size)),
                    mapOf("selected" to mapOf("sku" to line.sku, "name" to product["name"], "style" to product["color"], "imageSet" to listOf(product["image"]))))),
            "totalPrice" to money(price(line)), "basePrice" to money(unit),
            "deliveryMode" to (backend.list("deliveryModes").firstOrNull { it["code"] == code }?.let { deliveryModeJson(it) } ?: mapOf("code" to code)),
            "fullfilmentLocation" to location,
            "deliveryPointOfService" to line.store?.let { mapOf("storeNumber" to it["storeNumber"], "name" to it["name"]) },
            "options" to listOfNotNull(line.size?.let { mapOf("code" to "size", "value" to it, "size" to it) }))
    }

    /** The entries' numbers by delivery group (ship to home, ship from store, e-mail). */
    private fun deliveryModeGroups(cart: Cart): Json = cart.lines.mapNotNull { line -> deliveryOf(line.mode).second?.let { it to line } }
        .groupBy({ it.first }, { mapOf("entryNumber" to it.second.entryNumber) })
        .mapValues { mapOf("entries" to it.value) }

    private fun legacyCartJson(cart: Cart): Json = mapOf(
        "guid" to cart.guid, "code" to cart.guid,
        "entries" to cart.lines.map { entryJson(it) },
        "deliveryModeGroups" to deliveryModeGroups(cart),
        "totalUnitCount" to cart.lines.sumOf { it.quantity },
        "subTotal" to money(subTotal(cart)), "totalPriceWithTax" to money(total(cart, true)),
        "deliveryAddress" to cart.shippingAddress, "paymentAddress" to cart.billingAddress,
        // Without a mode of its own, the cart carries the cost of its entries' modes.
        "deliveryMode" to (backend.list("deliveryModes").firstOrNull { it["code"] == cart.deliveryMode }?.let { deliveryModeJson(it) }
            ?: mapOf("deliveryCost" to money(deliveryCost(cart, true)))),
        "appliedVouchers" to cart.vouchers.map { mapOf("voucherId" to it) }
    )

    private fun deliveryModeJson(mode: Json) =
        mapOf("code" to mode["code"], "name" to mode["name"], "deliveryCost" to money(mode["cost"] as Double))

    /** The legacy cart API: users/carts/{guid}/... */
    private fun Call.legacyCart(rest: List<String>): Answer {
        val key = ownerKey(rest[0])
        // A new cart for a signed-in user, for a guest's first call ("current") or first fetch
        val cart = if (key.startsWith("user:") || rest[0] == "current" || rest.size == 1 && method == "GET") {
            carts.getOrPut(key) { Cart(key.substringAfter(':')) }
        } else carts[key] ?: throw Failure(404, "cart_not_found", "No cart ${rest[0]}", 10003)
        val sub = rest.drop(1).joinToString("/")
        fun line(number: Int?) = cart.lines.firstOrNull { it.entryNumber == number } ?: throw Failure(404, "entry_not_found", "No entry $number")
        when {
            sub == "" -> {}
            sub == "entries" && body.containsKey("entryNumber") -> {
                val line = line((body["entryNumber"] as Double).toInt())
                val quantity = (body["quantity"] as? Double)?.toInt() ?: line.quantity
                if (quantity <= 0) cart.lines.remove(line) else line.quantity = quantity
                (body["size"] as? String)?.let { line.size = it }
            }
            sub == "entries" -> addLine(cart, headers["x-fl-productid"]?.takeIf { it.isNotBlank() } ?: headers["x-fl-sku"] ?: string("productId"),
                body["size"] as? String, (body["productQuantity"] as? Double)?.toInt() ?: 1, body["fulfillmentMode"] as? String ?: "SHIP",
                (body["pickupStore"] as? String)?.takeIf { it.isNotBlank() } ?: headers["x-fl-pickupstore"]?.takeIf { it.isNotBlank() })
            sub.startsWith("entries/") && method == "DELETE" -> cart.lines.remove(line(sub.substringAfter('/').toIntOrNull()))
            sub == "deliverymodes" -> return backend.ok(mapOf("deliveryModes" to listOf(mapOf("code" to "SHIP_TO_HOME", "name" to "Ship to home",
                "deliveryModes" to backend.list("deliveryModes").map { deliveryModeJson(it) })), "order" to legacyCartJson(cart)))
            sub == "deliverymode" -> deliveryMode(cart, string("code"))
            sub == "vouchers" -> voucher(cart, string("voucherId"))
            sub.startsWith("vouchers/") -> cart.vouchers.remove(sub.substringAfter('/').uppercase())
            sub.startsWith("email/") -> cart.email = sub.substringAfter('/').lowercase()
            sub == "addresses/shipping" -> cart.shippingAddress = (body["address"] as? Json) ?: body
            sub == "set-billing" -> cart.billingAddress = body
            else -> throw Failure(404, "not_found", "No endpoint $method /$route")
        }
        return if (method == "GET" || sub == "entries" && !body.containsKey("entryNumber")) backend.ok(legacyCartJson(cart)) else Answer(200, null)
    }

    /** The cart-core API, one cart per account, or per guest by its cart cookie. */
    private fun Call.coreCart(rest: List<String>): Answer {
        val account = accountOrNull()
        var cookie: String? = null
        val key = if (account != null) "user:" + account.email
        else "cookie:" + (cookies["FLCART"] ?: UUID.randomUUID().toString().also { cookie = it })
        val headers = cookie?.let { mapOf("Set-Cookie" to "FLCART=$it; Path=/") }.orEmpty()
        val sub = rest.joinToString("/")
        val cart = carts[key]
        fun existing() = cart?.takeIf { it.lines.isNotEmpty() } ?: throw Failure(404, "cart_empty", "Your cart is empty", 10003)
        when {
            sub == "cart/getCart" || sub == "cart/getUpdatedCart" -> existing()
            sub == "cart/getTotalIemCount" -> return Answer(200, mapOf("totalItemCount" to (cart?.lines?.sumOf { it.quantity } ?: 0)), headers)
            sub == "cart/cartItems/addCartItem" -> carts.getOrPut(key) { Cart(UUID.randomUUID().toString()) }.let {
                addLine(it, string("productSku"), body["size"] as? String, (body["quantity"] as? String)?.toIntOrNull() ?: 1,
                    body["fulfillmentMode"] as? String ?: "SHIP", (body["pickupStore"] as? String)?.takeIf { s -> s.isNotBlank() }
                        ?: this.headers["x-fl-pickupstore"]?.takeIf { s -> s.isNotBlank() })
            }
            sub.startsWith("cart/cartItems/removeCartItem/") -> existing().lines.removeIf { it.id == rest.last() }
            sub == "cart/cartItems/editCartItem" -> existing().lines.first { it.id == string("cartItemId") }.let { line ->
                val product = product(line.sku)
                val size = body["size"] as? String
                if (size != null && size !in sizes(product)) throw Failure(400, "size_not_available", "Size $size of ${product["name"]} is not available", 11503)
                val quantity = (body["quantity"] as? Double)?.toInt()
                if (quantity != null && quantity < 1) throw Failure(400, "invalid_quantity", "The quantity must be at least 1")
                quantity?.let { line.quantity = it }
                size?.let { line.size = it }
            }
            sub == "cart/addPromoCode" -> voucher(existing(), string("promoCode"))
            rest.size == 4 && rest[1] == "addLoyaltyPointsPayment" -> existing().let { c ->
                val a = account()
                val reward = backend.loyalty.rewards(a).firstOrNull { it["id"] == rest[3] }
                    ?: throw Failure(400, "reward_not_available", "This FLX Cash reward is not available")
                c.rewards.add(rest[3].also { coveredByPoints(c, a, reward, "reward") })
            }
            rest.size == 4 && rest[1] == "removeLoyaltyPointsPayment" -> existing().rewards.remove(rest[3])
            rest.size == 4 && rest[1] == "applyLoyaltyCoupon" -> existing().let { c ->
                val a = account()
                val coupon = backend.loyalty.coupons(a).firstOrNull { it["couponId"] == rest[3] }
                    ?: throw Failure(400, "coupon_not_available", "This FLX Cash coupon is not available")
                c.coupons.add(rest[3].also { coveredByPoints(c, a, coupon, "coupon") })
            }
            rest.size == 4 && rest[1] == "removeLoyaltyCoupon" -> existing().coupons.remove(rest[3])
            sub == "cart/deliveryMode" -> deliveryMode(existing(), string("deliveryModeCode"))
            sub == "cart/removePromoCode" -> existing().vouchers.remove(query["promoCode"].orEmpty().uppercase())
            sub == "cart/userInfo" -> existing().let {
                it.user = contact()
                it.email = string("email").lowercase()
            }
            sub == "cart/pickUpPersonInfo" -> existing().pickUpPerson = contact()
            sub == "cart/addGiftCard" -> existing().let { backend.giftCards.add(this, it.guid, total(it)) }
            sub == "cart/removeGiftCard" -> backend.giftCards.remove(existing().guid, query["number"])
            sub == "cart/placeOrder" -> return backend.ok(placeCoreOrder(key, existing(), account?.email))
            sub == "cart/address" -> existing().let {
                if (body["isBilling"] == true) it.billingAddress = body else it.shippingAddress = body
            }
            else -> return Answer(404, null)
        }
        return Answer(200, carts[key]?.let { coreCartJson(it, account) }, headers)
    }

    private fun coreCartJson(cart: Cart, account: BackendServer.Account? = null): Json = mapOf(
        "cartId" to cart.guid,
        "cartItems" to cart.lines.map { line ->
            val product = product(line.sku)
            mapOf("cartItemId" to line.id, "sku" to line.sku, "name" to product["name"], "size" to line.size,
                "quantity" to line.quantity, "colorway" to product["color"], "fulfillmentType" to line.mode,
                "priceData" to money(product["price"] as Double),
                "deliveryModes" to if (line.mode in CORE_DELIVERY) coreDeliveryModes(cart) else emptyList<Json>(),
                "deliveryPointOfService" to line.store?.let { mapOf<String, Any?>("name" to it["name"], "displayName" to it["name"],
                    "address" to mapOf("id" to it["id"], "line1" to it["line1"], "town" to it["town"], "postalCode" to it["postalCode"])) })
        },
        "deliveryModeOptions" to coreDeliveryModes(cart).takeIf { cart.lines.any { it.mode in CORE_DELIVERY } },
        "shippingAddress" to cart.shippingAddress, "billingAddress" to cart.billingAddress,
        "user" to cart.user, "pickUpPersonInfo" to cart.pickUpPerson,
        "appliedCoupons" to cart.vouchers.map { mapOf("code" to it) },
        "totalUnitCount" to cart.lines.sumOf { it.quantity },
        "subTotal" to money(subTotal(cart)), "subTotalWithTax" to money(subTotal(cart)),
        "totalDiscounts" to money(discount(cart)), "deliveryCost" to money(deliveryCost(cart)),
        "totalLoyaltyDiscounts" to couponsOf(cart).takeIf { it.isNotEmpty() }?.let { c -> money(c.sumOf { it["value"] as Double }) },
        "totalPrice" to money(total(cart)), "totalPriceWithTax" to money(total(cart)),
        "totalBalanceWithTax" to money(total(cart) - backend.giftCards.total(cart.guid) - rewardsOf(cart).sumOf { it["value"] as Double }),
        "cartPayments" to mapOf("gfPaymentInfo" to backend.giftCards.paymentInfo(cart.guid) { money(it) },
            "loyaltyPointsPayment" to rewardsOf(cart).takeIf { it.isNotEmpty() }?.let { r -> money(r.sumOf { it["value"] as Double }) }),
        // How this shop takes payment.
        "eligiblePaymentTypesForCart" to CORE_PAYMENT_TYPES,
        "loyaltyInfo" to account?.takeIf { backend.loyalty.members.containsKey(it.email) }?.let { a ->
            mapOf("availablePoints" to backend.loyalty.points(a),
                "rewards" to backend.loyalty.rewards(a).map { it + mapOf("formattedValue" to money(it["value"] as Double)["formattedValue"], "selected" to (it["id"] in cart.rewards)) },
                // A coupon's value is a whole amount, shown without pence.
                "coupons" to backend.loyalty.coupons(a).map { it + mapOf("formattedValue" to currency["symbol"].toString() + (it["value"] as Double).toInt(),
                    "selected" to (it["couponId"] in cart.coupons)) })
        }
    ) + backend.giftCards.json(cart.guid) { money(it) }

    private val CORE_PAYMENT_TYPES = listOf("CREDITCARD", "PAYPAL", "paywithgoogle", "klarna_account", "GIFTCARD")

    /** The delivery modes a core cart's delivered lines can take, with their costs; the chosen one (standard until one is) selected. */
    private fun coreDeliveryModes(cart: Cart): List<Json> = backend.list("deliveryModes").let { modes ->
        val chosen = coreDeliveryMode(cart)
        modes.map { mapOf("deliveryModeCode" to it["code"], "name" to it["name"], "description" to it["description"],
            "deliveryCost" to money(it["cost"] as Double), "selected" to (it["code"] == chosen)) }
    }

    // Orders

    /** A person's name, e-mail and phone; each is required and the e-mail must look like one. */
    private fun Call.contact(): Json {
        val fields = listOf("firstName", "lastName", "email", "phone").associateWith { string(it).trim() }
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(fields.getValue("email"))) {
            throw Failure(400, "invalid_email", "Please enter a valid e-mail address")
        }
        return fields + ("id" to body["id"])
    }

    /** Places a cart-core order: the cart must have a shipping address and a way to pay. */
    private fun Call.placeCoreOrder(key: String, cart: Cart, accountEmail: String?): Json {
        val address = cart.shippingAddress ?: throw Failure(400, "address_missing", "Please add a shipping address")
        if ((body["paymentMethod"] as? String).isNullOrBlank()) throw Failure(400, "payment_missing", "Please choose how to pay")
        val email = accountEmail ?: cart.email ?: (address["email"] as? String)?.lowercase()
            ?: throw Failure(400, "email_missing", "Please add your e-mail address")
        val code = "EU" + (10001 + orders.size)
        orders[code] = mutableMapOf("code" to code, "email" to email, "status" to "Processing",
            "date" to SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()),
            "entries" to cart.lines.map { entryJson(it) }, "deliveryAddress" to address,
            "total" to money(total(cart)), "units" to cart.lines.sumOf { it.quantity }).apply { putAll(sums(cart, body["paymentMethod"] as String, accountOrNull())) }
        val summary = coreCartJson(cart)
        backend.loyalty.spend(email, pointsUsed(cart).toInt())
        val giftCards = backend.giftCards.debit(cart.guid) { money(it) }
        carts.remove(key)
        return mapOf("orderNumber" to code, "user" to mapOf("email" to email),
            "payment" to mapOf("capturedPayment" to mapOf("cardType" to body["paymentMethod"], "amount" to summary["totalBalanceWithTax"],
                "gfPaymentInfo" to giftCards)),
            "fulfillmentGroupings" to summary["cartItems"], "shippingAddress" to address,
            "orderPricing" to mapOf("totalDiscounts" to summary["totalDiscounts"], "totalPriceWithTax" to summary["totalPriceWithTax"]))
    }

    fun ordersOf(email: String) = orders.values.filter { it["email"] == email }.sortedBy { it["code"] as String }

    /** Places the order of the cart named by cartId (the user's own when signed in). */
    private fun Call.checkout(adyen: Boolean): Answer {
        val key = ownerKey(body["cartId"] as? String)
        val cart = carts[key]?.takeIf { it.lines.isNotEmpty() } ?: throw Failure(400, "cart_empty", "Your cart is empty", 10003)
        val address = cart.shippingAddress ?: throw Failure(400, "address_missing", "Please add a shipping address")
        val email = accountOrNull()?.email ?: cart.email ?: (body["email"] as? String)?.lowercase()
            ?: throw Failure(400, "email_missing", "Please add your e-mail address")
        // A card typed in at checkout is read and checked as a saved one is.
        val typedCard = body["encryptedCardNumber"]?.let {
            backend.cardPayments.read(this, "encryptedCardNumber", "encryptedExpiryMonth", "encryptedExpiryYear", "securityCode")
        }
        val code = "EU" + (10001 + orders.size)
        val order = mutableMapOf<String, Any?>("code" to code, "email" to email, "status" to "Processing",
            "date" to SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()),
            "entries" to cart.lines.map { entryJson(it) }, "deliveryAddress" to address,
            "total" to money(total(cart, true)), "units" to cart.lines.sumOf { it.quantity })
        order += sums(cart, body["paymentMethod"] as? String ?: "CREDITCARD", accountOrNull(), true)
        typedCard?.let { order["card"] = mapOf("cardType" to it["cardTypeCode"], "last4" to (it["cardNumber"] as String).takeLast(4)) }
        orders[code] = order
        carts.remove(key)
        val summary = mapOf("code" to code, "entries" to order["entries"], "deliveryAddress" to address,
            "totalPriceWithTax" to order["total"], "totalUnitCount" to order["units"],
            "subTotal" to order["subTotal"], "deliveryCost" to order["deliveryCost"], "totalDiscounts" to order["discount"],
            "totalTax" to money(total(cart, true) * VAT_PERCENT / (100 + VAT_PERCENT)), "paymentAddress" to order["billingAddress"],
            "paymentInfo" to (order["card"] as Json?).let { card ->
                mapOf("cardNumber" to card?.get("last4"), "cardType" to card?.let { mapOf("code" to it["cardType"]) }, "billingAddress" to order["billingAddress"])
            })
        return backend.ok(if (adyen) mapOf("code" to code, "order" to summary) else summary)
    }

    /**
     * What an order keeps of its cart's sums, its billing address and how it was paid: a card
     * payment by a signed-in user is charged to their default saved card.
     */
    private fun sums(cart: Cart, paymentMethod: String, account: BackendServer.Account?, byEntry: Boolean = false): Map<String, Any?> = mapOf("subTotal" to money(subTotal(cart)),
        "discount" to money(discount(cart)), "deliveryCost" to money(deliveryCost(cart, byEntry)),
        "billingAddress" to (cart.billingAddress ?: cart.shippingAddress), "paymentMethod" to paymentMethod,
        "card" to account?.payments?.firstOrNull { it["defaultPayment"] == true }?.takeIf { paymentMethod.equals("CREDITCARD", true) }?.let {
            mapOf("cardType" to ((it["cardType"] as? Json)?.get("code") ?: it["cardTypeCode"]), "last4" to (it["cardNumber"] as String).takeLast(4))
        })

    @Suppress("UNCHECKED_CAST")
    private fun lineItems(order: Map<String, Any?>) = (order["entries"] as List<Json>).mapIndexed { index, entry ->
        val product = entry["product"] as Json
        val store = entry["deliveryPointOfService"] as Json?
        mapOf("sku" to product["sku"], "productName" to product["name"], "quantity" to entry["quantity"],
            "size" to (entry["options"] as List<Json>).firstOrNull()?.get("value"), "price" to (entry["totalPrice"] as Json)["formattedValue"],
            "itemStatus" to "CREATED", "lineItemIndex" to index, "shipToIndex" to 0,
            "fullfillmentType" to if (store != null) "PICK" else "SHIP",
            "storeFulfillment" to store?.let { mapOf("storeAddress" to mapOf("companyName" to it["name"])) })
    }

    /** An address of the app's forms as the orders service gives it. */
    private fun contact(address: Json?, index: Int? = null) = address?.let {
        mapOf("index" to index, "firstName" to it["firstName"], "lastName" to it["lastName"],
            "street1" to (it["line1"] ?: it["address1"]), "street2" to it["line2"], "city" to (it["town"] ?: it["city"]),
            "zip" to it["postalCode"], "countryCode" to (it["countryIsocode"] ?: (it["country"] as? Json)?.get("isocode")), "phone" to it["phone"])
    }

    private fun orderDetails(order: Map<String, Any?>): Json {
        fun formatted(name: String) = (order[name] as Json?)?.get("formattedValue")
        val discount = (order["discount"] as Json?)?.get("value") as Double? ?: 0.0
        val paymentType = order["paymentMethod"] as String? ?: "CREDITCARD"
        val card = (order["card"] as Json?)
        return mapOf(
            "orderNumber" to order["code"], "orderDate" to order["date"], "status" to order["status"],
            "customerInfo" to mapOf("email" to order["email"]), "orderTotalFormatted" to formatted("total"),
            "netAmountFormatted" to formatted("subTotal"), "shipAmountFormatted" to formatted("deliveryCost"),
            "discountAmount" to discount.toString(), "discountAmountFormatted" to formatted("discount"),
            "lineItems" to lineItems(order),
            "shipAddresses" to listOfNotNull(contact(order["deliveryAddress"] as Json?, 0)),
            "billContact" to contact(order["billingAddress"] as Json?),
            "payment" to mapOf("authorizations" to listOf(mapOf("paymentType" to paymentType,
                "attributes" to card?.let { mapOf("cardType" to it["cardType"], "cardLast4" to it["last4"]) }))),
            "paymentAuth" to mapOf("authAmounts" to listOf(mapOf("paymentType" to paymentType,
                "authAmount" to ((order["total"] as Json)["value"] as Double).toString()))))
    }

    // Reservations and releases

    private fun releaseJson(release: Json, account: BackendServer.Account?): Json {
        draw()
        val product = product(release["productId"] as String)
        return mapOf("id" to release["productId"], "name" to release["name"], "skuLaunchDate" to release["skuLaunchDate"],
            "gender" to release["gender"], "style" to product["color"],
            "brand" to product["brand"], "brandImage" to product["brandImage"], "categoryName" to product["category"],
            "image" to product["image"], "price" to money(product["price"] as Double)["formattedValue"],
            "isProductLaunched" to java.time.Instant.parse(release["skuLaunchDate"] as String).isBefore(java.time.Instant.now()),
            "reservation" to (account?.reservations?.lastOrNull { it["releaseId"] == release["id"] }?.let { tiered(account, it) } ?: openEntry(release)))
    }

    /** A release not yet launched is open for entries (status 1): its event and sizes, no reservation id yet. */
    private fun openEntry(release: Json): Json? {
        if (java.time.Instant.parse(release["skuLaunchDate"] as String).isBefore(java.time.Instant.now())) return null
        return mapOf("productId" to release["productId"], "statusCode" to 1, "event" to event(release), "sizes" to entrySizes(release))
    }

    /** Store pickup where a launch store stocks the release, shipping always; each open from the launch. */
    private fun event(release: Json): Json {
        val launch = java.time.Instant.parse(release["skuLaunchDate"] as String)
        val inStores = backend.list("stores").any { stock(it).containsKey(release["productId"]) }
        return mapOf("id" to release["id"], "headStartXPointCost" to release["headStartXPointCost"],
            "storeEligible" to launch.toString().takeIf { inStores }, "onlineEligible" to launch.toString(),
            "pickupTimes" to mapOf("startsAt" to launch.toString(), "endsAt" to launch.plus(2, ChronoUnit.DAYS).toString()),
            // Entries close a week before the launch; the draw's results come two days later.
            "assignmentStartsAt" to launch.minus(7, ChronoUnit.DAYS).toString(),
            "awardingStartsAt" to awarding(release).toString(), "onlineRevealAt" to awarding(release).toString())
    }

    private fun awarding(release: Json) = java.time.Instant.parse(release["skuLaunchDate"] as String).minus(5, ChronoUnit.DAYS)

    /** An entry as answered: with the head starts its member's tier gives. */
    private fun tiered(account: BackendServer.Account, reservation: MutableMap<String, Any?>) =
        reservation.apply { put("headStartsFromTier", backend.loyalty.headStartsFromTier(account)) }

    private val drawn = ConcurrentHashMap.newKeySet<Any?>()

    /**
     * Draws each release whose awarding time has passed, once: entries with the most head starts
     * first, each wins a pair of its size at the first of its stores stocking it that is still
     * free, or online (one pair of each size); of the others, the first of each size is
     * waitlisted and the rest lose.
     */
    @Suppress("UNCHECKED_CAST")
    private fun draw() = synchronized(drawn) {
        for (release in backend.list("releases")) {
            if (release["id"] in drawn || awarding(release).isAfter(java.time.Instant.now())) continue
            drawn.add(release["id"])
            val entries = backend.accounts.values.flatMap { a ->
                a.reservations.filter { it["releaseId"] == release["id"] && it["statusCode"] == 2 }.map { a to it }
            }.sortedByDescending { (a, r) -> backend.loyalty.headStartsFromTier(a) + ((r["headStartsRedeemed"] as? Number)?.toInt() ?: 0) }
            val given = HashSet<Pair<Any?, Any?>>()
            val waitlisted = HashSet<Any?>()
            for ((_, entry) in entries) {
                val size = entry["selectedSize"] as String?
                val store = (entry["selectedStores"] as List<Json>?).orEmpty().takeIf { entry["storeParticipating"] == true }.orEmpty()
                    .firstOrNull { size in stock(store(it["id"] as String))[release["productId"] as String].orEmpty() && (it["id"] to size) !in given }
                entry["statusCode"] = when {
                    store != null -> 6.also { given.add(store["id"] to size); entry["pickupStoreId"] = store["id"] }
                    entry["onlineParticipating"] == true && given.add("online" to size) -> 6
                    waitlisted.add(size) -> 5
                    else -> 3
                }
            }
        }
    }

    private fun entrySizes(release: Json) = sizes(product(release["productId"] as String))
        .map { mapOf("size" to it, "sizeSystem" to "EU", "participating" to listOf("store", "online")) }

    private fun Call.reservations(parts: List<String>): Answer {
        val account = account()
        fun find(id: String) = tiered(account, account.reservations.firstOrNull { it["reservationId"] == id }
            ?: throw Failure(404, "reservation_not_found", "No such reservation"))
        draw()
        return when {
            parts[0] == "release-reservation" -> backend.ok(tiered(account, account.reservations.lastOrNull {
                it["releaseId"] == parts[1] || it["productId"] == parts[1]
            } ?: throw Failure(404, "reservation_not_found", "No reservation for this release")))
            parts.size == 1 && method == "POST" -> backend.ok(submit(account))
            parts.size == 2 && method == "PATCH" -> backend.ok(update(find(parts[1])))
            parts.size == 2 -> backend.ok(find(parts[1]))
            parts.size == 3 && method == "PUT" -> {
                val reservation = find(parts[1])
                // The app's status codes: 2 entered, 4 canceled; draw results 3 lost, 5 waitlisted, 6 awarded,
                // 7 expired, 8 declined, 9 confirmed, 10 purchased, 11 missed. Only an awarded pair is confirmed or declined.
                if (parts[2] != "cancel" && reservation["statusCode"] != 6) {
                    throw Failure(409, "reservation_not_awarded", "This reservation can no longer be confirmed or declined")
                }
                reservation["statusCode"] = when (parts[2]) {
                    "cancel" -> 4
                    "confirm" -> 9
                    "decline" -> 8
                    else -> throw Failure(404, "not_found", "No endpoint $method /$route")
                }
                if (parts[2] == "confirm") reservation["confirmationCode"] = (reservation["reservationId"] as String).take(8).uppercase()
                backend.ok(reservation)
            }
            else -> throw Failure(404, "not_found", "No endpoint $method /$route")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Call.submit(account: BackendServer.Account): Json {
        val attributes = ((body["data"] as? Json)?.get("attributes") as? Json) ?: throw Failure(400, "missing_field", "data.attributes is required")
        // The app names the release by the product its entry is for.
        val release = backend.list("releases").firstOrNull { it["id"] == attributes["launchEventId"] || it["productId"] == attributes["launchEventId"] }
            ?: throw Failure(404, "release_not_found", "This release is not open for reservations")
        val size = attributes["size"] as? String
        if (size == null || size !in sizes(product(release["productId"] as String))) {
            throw Failure(400, "size_unavailable", "Please choose an available size")
        }
        if (account.reservations.any { it["releaseId"] == release["id"] && it["statusCode"] != 4 }) {
            throw Failure(409, "already_reserved", "You have already entered this release")
        }
        val stores = (attributes["storeIds"] as? List<String>).orEmpty().map { storeJson(store(it), null) }
        val launch = java.time.Instant.parse(release["skuLaunchDate"] as String)
        val reservation = mutableMapOf<String, Any?>("reservationId" to UUID.randomUUID().toString(), "releaseId" to release["id"],
            "productId" to release["productId"], "statusCode" to 2, "selectedSize" to size, "selectedStores" to stores,
            "onlineParticipating" to (attributes["onlineParticipating"] == true),
            "storeParticipating" to (attributes["storeParticipating"] == true && stores.isNotEmpty()),
            "event" to event(release),
            // A won pair waits at the first chosen store and must be confirmed the day before the launch.
            "pickupStoreId" to stores.firstOrNull()?.get("id"), "confirmBy" to launch.minus(1, ChronoUnit.DAYS).toString(),
            "firstName" to account.firstName, "lastName" to account.lastName,
            "sizes" to entrySizes(release),
            "maxHeadStartsRedeemable" to release["maxHeadStartsRedeemable"], "headStartsRedeemed" to 0,
            "headStartsFromTier" to backend.loyalty.headStartsFromTier(account))
        account.reservations.add(reservation)
        return reservation
    }

    /** Changes an entry's size, stores and ways of getting the pair, or restores a canceled entry, while the draw is open. */
    @Suppress("UNCHECKED_CAST")
    private fun Call.update(reservation: MutableMap<String, Any?>): Json {
        if (reservation["statusCode"] != 2 && reservation["statusCode"] != 4) {
            throw Failure(409, "reservation_closed", "This entry can no longer be changed")
        }
        val attributes = ((body["data"] as? Json)?.get("attributes") as? Json) ?: throw Failure(400, "missing_field", "data.attributes is required")
        val size = attributes["size"] as? String
        if (size == null || size !in sizes(product(reservation["productId"] as String))) {
            throw Failure(400, "size_unavailable", "Please choose an available size")
        }
        val stores = (attributes["storeIds"] as? List<String>).orEmpty().map { storeJson(store(it), null) }
        reservation.putAll(mapOf("statusCode" to 2, "selectedSize" to size, "selectedStores" to stores,
            "onlineParticipating" to (attributes["onlineParticipating"] == true),
            "storeParticipating" to (attributes["storeParticipating"] == true && stores.isNotEmpty()),
            "pickupStoreId" to stores.firstOrNull()?.get("id"), "reasonCanceled" to null))
        return reservation
    }

    // Stores and product pages

    fun storeJson(store: Json, distanceKm: Double?): Json = mapOf("id" to store["id"], "storeNumber" to store["storeNumber"],
        "name" to store["name"], "displayName" to store["name"], "distance" to distanceKm,
        "formattedDistance" to distanceKm?.let { String.format(Locale.UK, "%.1f km", it) },
        "address" to mapOf("line1" to store["line1"], "town" to store["town"], "postalCode" to store["postalCode"], "country" to store["country"],
            "phone" to store["phone"]))

    /** Flat-earth distance, good enough between nearby points. */
    private fun distance(store: Json, latitude: Double, longitude: Double): Double {
        val dLat = (store["latitude"] as Double - latitude) * 111.2
        val dLon = (store["longitude"] as Double - longitude) * 111.2 * cos(Math.toRadians(latitude))
        return sqrt(dLat * dLat + dLon * dLon)
    }

    /** stores-by-location / stores-by-availability, near a point or near a store, nearest first. */
    private fun Call.stores(rest: List<String>): Answer {
        val origin = when {
            rest.getOrNull(1) == "preferred-store" -> store(rest[2]).let { (it["latitude"] as Double) to (it["longitude"] as Double) }
            query["lat"] != null && query["long"] != null -> query.getValue("lat").toDouble() to query.getValue("long").toDouble()
            !query["address"].isNullOrBlank() -> backend.addressLookup.placeOf(query.getValue("address")) ?: return backend.ok(emptyList<Any>())
            else -> null
        }
        val byAvailability = rest[0] == "by-availability"
        val found = backend.list("stores")
            .filter { !byAvailability || stock(it)[query["sku"]]?.contains(query["size"]) == true }
            .map { it to origin?.let { (lat, lon) -> distance(it, lat, lon) } }
            .sortedBy { it.second ?: 0.0 }
            .take(query["pageSize"]?.toIntOrNull() ?: Int.MAX_VALUE)
        return backend.ok(found.map { (store, km) -> storeJson(store, km) })
    }

    private fun pdp(product: Json) = mapOf(
        "productInfo" to mapOf("sku" to product["sku"], "name" to product["name"], "brand" to product["brand"],
            "price" to money(product["price"] as Double)["formattedValue"],
            "skuLaunchDate" to backend.list("releases").firstOrNull { it["productId"] == product["sku"] }?.get("skuLaunchDate")),
        "style" to mapOf("color" to product["color"], "price" to mapOf("currencyIso" to currency["iso"],
            "listPrice" to product["price"], "salePrice" to product["price"],
            "formattedLowestPrice" to money(product["price"] as Double)["formattedValue"])),
        "sizes" to sizes(product).map { size ->
            val inStock = backend.list("stores").any { stock(it)[product["sku"]]?.contains(size) == true }
            mapOf("size" to size, "active" to true, "inventory" to mapOf("inventoryAvailable" to inStock))
        },
        // The catalog holds EU sizes only: the chart has their one row.
        "sizeChartGrid" to listOf(mapOf("label" to "EU", "sizes" to sizes(product))))

    // Wish lists

    /** Each account's wish lists: id, name and the SKUs on it. */
    val wishLists = ConcurrentHashMap<String, MutableList<MutableMap<String, Any?>>>()

    private fun Call.wishList(action: String): Answer {
        val lists = wishLists.getOrPut(account().email) { ArrayList() }
        return when {
            action == "getWishLists" -> backend.ok(mapOf("wishLists" to lists.map { it - "skus" }))
            action == "wishListEntry" && method == "POST" -> {
                val list = lists.firstOrNull { it["wishListId"] == string("wishListId") } ?: throw Failure(404, "not_found", "No such wish list")
                product(string("sku"))
                @Suppress("UNCHECKED_CAST")
                (list["skus"] as MutableList<String>).let { skus -> if (body["sku"] !in skus) skus.add(body["sku"] as String) }
                Answer(200, null)
            }
            else -> throw Failure(404, "not_found", "No endpoint $method /$route")
        }
    }

    private companion object {
        val WISH_LIST_ROUTES = setOf("getWishLists", "wishListEntry")
        val IN_STORE = setOf("PICKUP", "S2S", "PICKUP_IN_STORE", "SHIP_TO_STORE")
        /** The core cart's ways that reach the customer's address. */
        val CORE_DELIVERY = setOf("SHIP", "BOSS")
        /** Products from this price ship free. */
        const val FREE_SHIPPING_FROM = 100.0
        /** The VAT the prices include. */
        const val VAT_PERCENT = 20.0
    }
}
