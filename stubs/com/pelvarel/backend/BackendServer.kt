// Stand-in for the shop's backend API, which can't be had: a small HTTP server on the loopback
// address that answers the app's endpoints from state it keeps (accounts, sessions, addresses,
// payment methods, carts, orders, reservations, loyalty) and from catalog.json (products, stores,
// releases, delivery modes, vouchers, countries). Errors come as {"errors": [{code, type, message}]}.
package com.pelvarel.backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

typealias Json = Map<String, Any?>

class BackendServer(port: Int = 0) {
    class Account(val email: String, var password: String, var firstName: String?, var lastName: String?, val customerId: String) {
        val addresses = ArrayList<MutableMap<String, Any?>>()
        val payments = ArrayList<MutableMap<String, Any?>>()
        val reservations = ArrayList<MutableMap<String, Any?>>()
        var preferredStoreId: String? = null
        var phoneNumber: String? = null
        var postalCode: String? = null
        /** A new login waiting for the user to confirm it from the e-mail sent to it. */
        var pendingLogin: String? = null
    }

    /** An answer: HTTP status, body (a JSON value, or null for none) and extra headers. */
    class Answer(val status: Int, val body: Any?, val headers: Map<String, String> = emptyMap())

    class Call(
        val method: String,
        val route: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: Json,
        val cookies: Map<String, String>
    )

    class Failure(val status: Int, val type: String, override val message: String, val code: Int = status) : Exception(message)

    private val moshi = Moshi.Builder().build()
    private val jsonOut = moshi.adapter(Any::class.java)
    private val jsonIn = moshi.adapter<Json>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The shop's data (catalog.json). */
    @Suppress("UNCHECKED_CAST")
    val catalog: Json = jsonIn.fromJson(javaClass.getResourceAsStream("catalog.json")!!.bufferedReader().use { it.readText() })!!

    val accounts = ConcurrentHashMap<String, Account>()
    /** Session id to its CSRF token. */
    val sessions = ConcurrentHashMap<String, String>()
    /** The one-time passcode last sent to each account (e-mail to code), as the SMS would carry it. */
    val otpCodes = ConcurrentHashMap<String, String>()
    /** The password-reset token last sent to each account (e-mail to token), as the e-mail would carry it. */
    val resetTokens = ConcurrentHashMap<String, String>()
    /** How many activation e-mails each account (by e-mail) was sent again. */
    val activationResends = ConcurrentHashMap<String, Int>()
    /** Access token to the account's e-mail. */
    val tokens = ConcurrentHashMap<String, String>()

    /** The catalog requests received, as sent. */
    val catalogRequests: MutableList<Json> = java.util.Collections.synchronizedList(ArrayList())
    /** Refresh token to the account's e-mail. */
    val refreshTokens = ConcurrentHashMap<String, String>()
    private val random = java.security.SecureRandom()
    val shop = Shop(this)
    val giftCards = GiftCards(this)
    val loyalty = Loyalty(this)
    val activation = Activation(this)
    private val checkoutFlow = CheckoutFlow(this)
    private val paymentKeyRoutes = PaymentKeyRoutes()
    internal val cardPayments = CardPayments(this, paymentKeyRoutes)
    private val catalogueRoutes = CatalogueRoutes(this)
    internal val addressLookup = AddressLookup(this)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    @Suppress("UNCHECKED_CAST")
    fun list(name: String): List<Json> = catalog[name] as List<Json>

    /** Opens an account as the registration endpoint does. */
    fun register(email: String, password: String, firstName: String? = null, lastName: String? = null): Account {
        val account = Account(email.lowercase(), password, firstName, lastName, "C" + (100000 + accounts.size))
        if (accounts.putIfAbsent(account.email, account) != null) {
            throw Failure(409, "account_exists", "An account with this e-mail already exists")
        }
        return account
    }

    private fun handle(exchange: HttpExchange) {
        val answer = try {
            val text = exchange.requestBody.bufferedReader().use { it.readText() }
            val body = if (text.trim().startsWith("{")) jsonIn.fromJson(text) ?: emptyMap() else emptyMap()
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val cookies = headers["cookie"].orEmpty().split(';').filter { it.contains('=') }
                .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
            route(Call(exchange.requestMethod, routeOf(exchange.requestURI.path), queryOf(exchange.requestURI.rawQuery), headers, body, cookies))
        } catch (f: Failure) {
            error(f.status, f.type, f.message, f.code)
        } catch (e: Exception) {
            error(400, "bad_request", e.message ?: e.javaClass.simpleName)
        }
        val bytes = answer.body?.let { jsonOut.toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", "application/json")
        answer.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(answer.status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    /**
     * The endpoint without its gateway and version: "/apigate/v4/users/account-info" is
     * "users/account-info"; the cart services' "zgw/carts/.../site/{site}/cart/x" is "ccore/cart/x".
     */
    private fun routeOf(path: String): String = path.trim('/')
        .removePrefix("apigate/").removePrefix("api/")
        .replace(Regex("^v\\d+/"), "")
        .replace(Regex("^zgw/carts(-experience)?/[^/]+/site/[^/]+/"), "ccore/")
        .replace(Regex("^zgw/orders-experience/v0/accounts/orders$"), "users/orders/history")
        .replace(Regex("^zgw/orders-experience/v0/(accounts/)?"), "users/")
        .replace(Regex("^zgw/(stores-core/v1|stores-experience/stores-lookup/v1|product-experience/product-fulfillment/v1)/stores-"), "stores/")
        .replace(Regex("^zgw/(product-core/v1|product-experience/product-fulfillment/v1)/pdp/sku/"), "pdp/")
        .replace(Regex("^zgw/customer-address/v1/customers/[^/]+/"), "")

    private fun queryOf(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun error(status: Int, type: String, message: String, code: Int = status) =
        Answer(status, mapOf("errors" to listOf(mapOf("code" to code, "type" to type, "message" to message))))

    fun ok(body: Any?) = Answer(200, body)

    /** The signed-in account of the call, if its token is good. */
    fun accountOf(call: Call): Account? =
        call.headers["x-flapi-resource-identifier"]?.let { tokens[it] }?.let { accounts[it] }

    fun requireAccount(call: Call): Account = accountOf(call) ?: throw Failure(401, "unauthorized", "Please sign in again")

    fun requireString(call: Call, name: String): String =
        (call.body[name] as? String)?.takeIf { it.isNotBlank() } ?: throw Failure(400, "missing_field", "$name is required")

    private fun Call.account() = requireAccount(this)

    private fun Call.string(name: String) = requireString(this, name)

    private fun route(call: Call): Answer = with(call) {
        val parts = route.split('/')
        when {
            route == "session" || route == "zgw/session" -> session()
            route == "auth" && method == "POST" -> signIn(string("uid"), string("password"))
            (route == "logout" || route == "zgw/logout") && method == "POST" -> {
                headers["x-flapi-resource-identifier"]?.let { tokens.remove(it) }
                ok(mapOf("success" to true))
            }
            route == "users" && method == "POST" -> {
                activation.refuseRegistration(call)
                register(string("uid"), string("password"), body["firstName"] as? String, body["lastName"] as? String)
                Answer(201, null)
            }
            route == "users/account-info" -> ok(profile(account()))
            route == "users/activation/resend-code" && method == "POST" -> {
                val account = accounts[string("email").lowercase()] ?: throw Failure(404, "not_found", "No account with this e-mail")
                activationResends.merge(account.email, 1, Int::plus)
                Answer(200, null)
            }
            route == "forgottenpasswordtokens" && method == "POST" -> {
                // The answer is the same whether or not an account has the address
                accounts[string("email").lowercase()]?.let { resetTokens[it.email] = UUID.randomUUID().toString() }
                Answer(200, null)
            }
            (route == "users/mfa/generate-otp" || route == "zgw/mfa-core/v1/send-otp") && method == "POST" -> account().let { a ->
                if (!string("phoneNumber").matches(Regex("\\+?[0-9 ]{7,16}"))) throw Failure(400, "invalid_phone", "Please enter a valid phone number")
                otpCodes[a.email] = (100000 + random.nextInt(900000)).toString()
                Answer(200, null)
            }
            route == "users/catalog-signup" && method == "POST" -> {
                string("email"); string("postalCode")
                catalogRequests.add(body)
                Answer(200, null)
            }
            route == "users" && method == "PUT" -> account().let { a ->
                (body["firstName"] as? String)?.let { a.firstName = it }
                (body["lastName"] as? String)?.let { a.lastName = it }
                (body["phoneNumber"] as? String)?.let { a.phoneNumber = it }
                (body["postalCode"] as? String)?.let { a.postalCode = it }
                loyalty.update(a, body)
                Answer(200, null)
            }
            route == "users/change-login" && method == "PUT" -> account().let { a ->
                if (string("password") != a.password) throw Failure(400, "invalid_password", "The password is not correct")
                a.pendingLogin = string("newLogin")
                Answer(200, null)
            }
            route == "users/change-password" && method == "PUT" -> account().let { a ->
                if (string("oldPassword") != a.password) throw Failure(400, "invalid_password", "The current password is not correct")
                a.password = string("newPassword")
                Answer(200, null)
            }
            route == "users/preferredStore" -> preferredStore(account())
            route == "users/addresses" && method == "GET" -> account().let { a ->
                ok(mapOf("additionalAddress" to a.addresses,
                    "defaultShippingAddress" to a.addresses.lastOrNull { it["setAsDefaultShipping"] == true },
                    "defaultBillingAddress" to a.addresses.lastOrNull { it["setAsDefaultBilling"] == true }))
            }
            route == "users/addresses" && method == "POST" -> account().let { a ->
                string("line1")
                val address = body.toMutableMap().apply { put("id", UUID.randomUUID().toString()) }
                a.addresses.add(address)
                ok(address)
            }
            route == "users/addresses/verification" -> addressLookup.verify(call)
            route == "loqate/validate" -> addressLookup.find(call)
            route == "loqate/retrieve" -> addressLookup.retrieve(call)
            parts.size == 3 && route.startsWith("users/addresses/") -> account().let { a ->
                val address = a.addresses.firstOrNull { it["id"] == parts[2] } ?: throw Failure(404, "not_found", "No such address")
                if (method == "DELETE") a.addresses.remove(address) else address.putAll(body - "id")
                Answer(200, null)
            }
            route == "users/paymentdetails" -> account().let { ok(mapOf("payments" to it.payments)) }
            route.startsWith("zgw/payments/customer-payments/v1/payment/") -> savedPayment(account(), parts.drop(5))
            route == "payment/methods" -> ok(list("paymentMethods"))
            route == "countries" -> ok(mapOf("countries" to list("countries").map { it - "regions" }))
            parts.size == 3 && parts[0] == "countries" && parts[2] == "regions" -> {
                val country = list("countries").firstOrNull { it["isocode"] == parts[1] } ?: throw Failure(404, "not_found", "No such country")
                @Suppress("UNCHECKED_CAST")
                ok(mapOf("regions" to (country["regions"] as List<Json>).map { it + ("countryIsocode" to parts[1]) }))
            }
            else -> loyalty.route(call) ?: activation.route(call) ?: checkoutFlow.route(call) ?: shop.route(call) ?: paymentKeyRoutes.answer(method, route) ?: catalogueRoutes.answer(call)
                ?: cardPayments.route(call)
                ?: throw Failure(404, "not_found", "No endpoint $method /$route")
        }
    }

    /**
     * Opens or renews the session. A refresh token (X-FLAPI-RESOURCE-IDENTIFIER-0) gets the
     * account new tokens in the answer's "auth", and the old ones stop working.
     */
    private fun Call.session(): Answer {
        val id = headers["x-flapi-session-id"]?.takeIf { sessions.containsKey(it) } ?: UUID.randomUUID().toString()
        val csrf = sessions.getOrPut(id) { UUID.randomUUID().toString() }
        val time = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
        val auth = headers["x-flapi-resource-identifier-0"]?.let { refresh ->
            val email = refreshTokens.remove(refresh) ?: throw Failure(401, "unauthorized", "Please sign in again")
            tokens.values.removeAll { it == email }
            issueTokens(email)
        }
        return ok(mapOf("sessionId" to id, "csrfToken" to csrf, "serverTime" to time.format(Date()), "auth" to auth))
    }

    private fun issueTokens(email: String): Json {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        tokens[access] = email
        refreshTokens[refresh] = email
        return mapOf("access_token" to access, "refresh_token" to refresh, "expires_in" to 1800)
    }

    private fun signIn(email: String, password: String): Answer {
        val account = accounts[email.lowercase()]
        if (account == null || account.password != password) {
            throw Failure(400, "invalid_credentials", "The e-mail or password you entered is not correct")
        }
        return ok(issueTokens(account.email))
    }

    private fun profile(a: Account) = mapOf(
        "uid" to a.email, "firstName" to a.firstName, "lastName" to a.lastName, "phoneNumber" to a.phoneNumber, "postalCode" to a.postalCode,
        "customerID" to a.customerId, "cCoreCustomerId" to "CC" + a.customerId.drop(1)
    ) + loyalty.profile(a)

    /** The payments service's saved cards: list by customer id, remove one, make one the default. */
    private fun Call.savedPayment(a: Account, rest: List<String>): Answer {
        if (rest.firstOrNull() == "customerId") return ok(mapOf("payments" to a.payments))
        val payment = a.payments.firstOrNull { it["id"] == rest.firstOrNull() } ?: throw Failure(404, "not_found", "No such payment")
        return when {
            method == "DELETE" && rest.size == 1 -> { a.payments.remove(payment); Answer(200, null) }
            rest.getOrNull(1) == "update-default" -> {
                val isDefault = query["defaultPayment"] == "true"
                if (isDefault) a.payments.forEach { it["defaultPayment"] = false }
                payment["defaultPayment"] = isDefault
                ok(mapOf("status" to "SUCCESS"))
            }
            else -> throw Failure(404, "not_found", "No endpoint $method /$route")
        }
    }

    private fun Call.preferredStore(a: Account): Answer {
        when (method) {
            "PUT" -> a.preferredStoreId = shop.store(string("storeId"))["id"] as String
            "DELETE" -> a.preferredStoreId = null
        }
        val store = a.preferredStoreId?.let { shop.store(it) } ?: throw Failure(404, "no_preferred_store", "No preferred store chosen")
        return ok(mapOf("storeId" to store["storeNumber"], "store" to shop.storeJson(store, null)))
    }

    companion object {
        /** Runs the server on the port given (default 8080) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("Backend stand-in at ${server.baseUrl}")
        }
    }
}
