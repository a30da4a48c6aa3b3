// Part of the backend stand-in (BackendServer): account activation with the code that the
// activation e-mail's link carries, and the registrations that an account opened in a store or an
// in-store membership answer.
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
        return backend.ok(mapOf("ssoComplete" to account.password.isNotEmpty(), "userId" to account.email))
    }

    /**
     * Refuses a registration for an account opened in a store that has no password yet, and for an
     * in-store member (a VIP number with no account): the member's account is opened without a
     * password, from the details given, for the person to verify and finish.
     */
    fun refuseRegistration(call: Call) {
        val email = backend.requireString(call, "uid").lowercase()
        val account = backend.accounts[email]
        if (account != null && account.password.isEmpty()) {
            throw Failure(409, "account_without_password", "This account has no password yet")
        }
        if (account == null && backend.loyalty.vipNumbers.containsKey(email)) {
            backend.register(email, "", call.body["firstName"] as? String, call.body["lastName"] as? String)
            throw Failure(409, "in_store_member", "This e-mail belongs to an in-store member")
        }
    }
}
