// Part of the backend stand-in (see BackendServer.kt): the key that the app encrypts card details
// with (Adyen client-side encryption: "exponent|modulus" of an RSA key, in capital hex). The
// stand-in makes its own key pair when it starts.
package com.pelvarel.backend

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey

internal class PaymentKeyRoutes {
    private val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()

    val publicKey: String = (keyPair.public as RSAPublicKey).let {
        (it.publicExponent.toString(16) + "|" + it.modulus.toString(16)).uppercase()
    }

    fun answer(method: String, route: String): BackendServer.Answer? =
        if (route == "payment/key" && method == "GET") BackendServer.Answer(200, mapOf("key" to publicKey)) else null
}
