// Part of the backend stand-in (see BackendServer.kt): the key that the app encrypts card details
// with (Adyen client-side encryption: "exponent|modulus" of an RSA key, in capital hex). The
// stand-in makes its own key pair when it starts.
package com.pelvarel.backend

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class PaymentKeyRoutes {
    private val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()

    val publicKey: String = (keyPair.public as RSAPublicKey).let {
        (it.publicExponent.toString(16) + "|" + it.modulus.toString(16)).uppercase()
    }

    fun answer(method: String, route: String): BackendServer.Answer? =
        if (route == "payment/key" && method == "GET") BackendServer.Answer(200, mapOf("key" to publicKey)) else null

    /**
     * Reads a value the app encrypted with the public key: "adyenan0_1_1$", the AES key wrapped
     * with RSA, "$", then the 12-byte IV and the AES-CCM text, both in Base64.
     */
    fun decrypt(value: String): String {
        val parts = value.split('$')
        require(parts.size == 3 && parts[0].startsWith("adyenan")) { "not an encrypted value" }
        val decoder = Base64.getMimeDecoder()
        val aesKey = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keyPair.private) }.doFinal(decoder.decode(parts[1]))
        val data = decoder.decode(parts[2])
        val cipher = Cipher.getInstance("AES/CCM/NoPadding").apply {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(data.copyOf(12)))
        }
        return String(cipher.doFinal(data.copyOfRange(12, data.size)), Charsets.UTF_8)
    }
}
