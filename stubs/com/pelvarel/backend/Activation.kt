// Part of the backend stand-in (BackendServer): account activation with the code that the
// activation e-mail's link carries.
package com.pelvarel.backend

import com.pelvarel.backend.BackendServer.Answer
import com.pelvarel.backend.BackendServer.Call
import com.pelvarel.backend.BackendServer.Failure
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Activation(private val backend: BackendServer) {
    /** The code each account's activation e-mail carries (e-mail to code), made when first sent. */
    private val codes = ConcurrentHashMap<String, String>()
    /** The accounts (by e-mail) that followed their activation link. */
    val activated: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun codeFor(email: String): String = codes.computeIfAbsent(email.lowercase()) { UUID.randomUUID().toString() }

    fun route(call: Call): Answer? {
        if (call.route != "activation" || call.method != "POST") return null
        val email = backend.requireString(call, "userId").lowercase()
        val account = backend.accounts[email] ?: throw Failure(404, "not_found", "No account with this e-mail")
        if (backend.requireString(call, "activationCode") != codes[email]) {
            throw Failure(400, "invalid_activation_code", "This activation link is not valid. Ask for a new one.")
        }
        activated.add(email)
        return backend.ok(mapOf("ssoComplete" to (account.firstName != null && account.lastName != null), "userId" to account.email))
    }
}
