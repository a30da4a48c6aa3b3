// Part of the backend stand-in (BackendServer): the legacy checkout's shipping to one of the
// signed-in customer's saved addresses, named by its id; the cart keeps a copy of that address.
package com.pelvarel.backend

import com.pelvarel.backend.BackendServer.Answer
import com.pelvarel.backend.BackendServer.Call
import com.pelvarel.backend.BackendServer.Failure

class CheckoutFlow(private val backend: BackendServer) {

    fun route(call: Call): Answer? = with(call) {
        val parts = route.split('/')
        if (method == "PUT" && parts.size == 5 && parts[0] == "users" && parts[1] == "carts" &&
            parts[3] == "addresses" && parts[4] == "shipping" && body.containsKey("addressId")) {
            val account = backend.requireAccount(this)
            val address = account.addresses.firstOrNull { it["id"] == body["addressId"] }
                ?: throw Failure(404, "address_not_found", "No saved address ${body["addressId"]}")
            val key = "user:" + account.email
            val cart = backend.shop.carts.getOrPut(key) { Shop.Cart(key.substringAfter(':')) }
            cart.shippingAddress = HashMap(address)
            Answer(200, null)
        } else null
    }
}
