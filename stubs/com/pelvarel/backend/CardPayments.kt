// Part of the backend stand-in (see BackendServer.kt): saving a card to the signed-in account. The
// card arrives encrypted with the stand-in's payment key (Adyen client-side encryption); the
// stand-in reads it, checks the number and the expiry, and keeps the card with only its last
// digits, as the payment provider would.
package com.pelvarel.backend

import com.pelvarel.backend.BackendServer.Answer
import com.pelvarel.backend.BackendServer.Call
import com.pelvarel.backend.BackendServer.Failure
import com.squareup.moshi.Moshi
import java.util.Calendar
import java.util.UUID

internal class CardPayments(private val backend: BackendServer, private val key: PaymentKeyRoutes) {
    private val json = Moshi.Builder().build().adapter(Map::class.java)

    fun route(call: Call): Answer? = with(call) {
        when {
            method == "POST" && route in ADD_ROUTES -> backend.ok(add(backend.requireAccount(this)))
            // Klarna's on-site message: the amount in three interest-free instalments.
            method == "POST" && route == "klarna/learn-more" -> backend.ok(mapOf("content" to "Pay in 3 interest-free instalments of " +
                backend.shop.money(((body["amount"] as? Number)?.toDouble() ?: 0.0) / 3)["formattedValue"] + "."))
            else -> null
        }
    }

    /** One field of the encrypted card, e.g. "number" of the encrypted card number. */
    private fun Call.field(name: String, encryptedField: String): String {
        val encrypted = backend.requireString(this, encryptedField)
        val data = try {
            json.fromJson(key.decrypt(encrypted))
        } catch (e: Exception) {
            throw Failure(400, "invalid_card", "The card details could not be read")
        }
        return data?.get(name) as? String ?: throw Failure(400, "invalid_card", "The card details could not be read")
    }

    private fun Call.add(account: BackendServer.Account): Json {
        val otp = body["otp"] as? String
        if (otp != null && otp != backend.otpCodes[account.email]) throw Failure(400, "invalid_otp", "The code you entered is not correct")
        val card = mutableMapOf<String, Any?>("id" to UUID.randomUUID().toString()).apply { putAll(read(this@add, "cardNumber", "expiryMonth", "expiryYear", "securityCode")) }
        val isDefault = body["defaultPayment"] == true || account.payments.isEmpty()
        if (isDefault) account.payments.forEach { it["defaultPayment"] = false }
        card["defaultPayment"] = isDefault
        account.payments.add(card)
        return card
    }

    /** Reads an encrypted card from the fields named, checks its number and expiry, and gives it with only its last digits. */
    fun read(call: Call, numberField: String, monthField: String, yearField: String, cvcField: String): Json = with(call) {
        val number = field("number", numberField).filter { it.isDigit() }
        val month = field("expiryMonth", monthField).toInt()
        val year = field("expiryYear", yearField).toInt().let { if (it < 100) it + 2000 else it }
        field("cvc", cvcField)
        if (number.length !in 13..19 || !luhn(number)) throw Failure(400, "invalid_card_number", "Please enter a valid card number")
        val now = Calendar.getInstance()
        if (year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            throw Failure(400, "card_expired", "This card has expired")
        }
        val type = TYPES.entries.firstOrNull { number.startsWith(it.key) }?.value ?: ("other" to "Card")
        mapOf("cardNumber" to "*".repeat(number.length - 4) + number.takeLast(4),
            "expiryMonth" to month.toString(), "expiryYear" to year.toString(), "cardType" to mapOf("code" to type.first, "name" to type.second),
            "cardTypeCode" to type.first)
    }

    private fun luhn(digits: String) = digits.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private companion object {
        val ADD_ROUTES = setOf("users/payments-details-by-id", "users/payments-details-by-id/3ds", "zgw/payments/customer-payments/v1/payment")
        /** Card types by the number's first digits. */
        val TYPES = linkedMapOf("34" to ("amex" to "American Express"), "37" to ("amex" to "American Express"), "4" to ("visa" to "Visa"),
            "5" to ("mc" to "Mastercard"), "2" to ("mc" to "Mastercard"))
    }
}
