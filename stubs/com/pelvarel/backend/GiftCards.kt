// Part of the backend stand-in (BackendServer): the shop's gift cards (catalog.json "giftCards":
// number, PIN, balance) paying part of a cart-core cart.
package com.pelvarel.backend

import com.pelvarel.backend.BackendServer.Call
import com.pelvarel.backend.BackendServer.Failure
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class GiftCards(private val backend: BackendServer) {
    /** The gift cards on each cart (by cart id): card number to the amount it pays. */
    private val applied = ConcurrentHashMap<String, LinkedHashMap<String, Double>>()
    /** What each card (by number) has paid for placed orders. */
    private val spent = ConcurrentHashMap<String, Double>()

    fun balance(number: String) =
        (backend.list("giftCards").first { it["number"] == number }["balance"] as Double) - (spent[number] ?: 0.0)

    /** Puts the card of the request's number and PIN on the cart, for as much of [due] as it holds. */
    fun add(call: Call, cartId: String, due: Double) {
        val number = backend.requireString(call, "number").filter { it.isDigit() }
        val pin = backend.requireString(call, "pin").trim()
        val card = backend.list("giftCards").firstOrNull { it["number"] == number && it["pin"] == pin }
            ?: throw Failure(400, "giftcard_invalid", "The gift card number or PIN is not valid")
        val cards = applied.getOrPut(cartId) { LinkedHashMap() }
        if (number in cards) throw Failure(400, "giftcard_applied", "This gift card is already on your order")
        val left = due - cards.values.sum()
        if (left <= 0.0) throw Failure(400, "giftcard_not_needed", "Your order is already paid in full")
        if (balance(number) <= 0.0) throw Failure(400, "giftcard_empty", "This gift card has no balance left")
        cards[number] = minOf(balance(number), left)
    }

    fun remove(cartId: String, number: String?) {
        applied[cartId]?.remove(number)
    }

    fun total(cartId: String): Double = applied[cartId].orEmpty().values.sum()

    /** The cart's gift card payments as its cartPayments carry them: each card's balance and what it pays. */
    fun paymentInfo(cartId: String, money: (Double) -> Json): Json? = applied[cartId]?.takeIf { it.isNotEmpty() }?.let { cards ->
        mapOf("giftCardPayment" to cards.map { (number, amount) ->
            mapOf("number" to number, "balanceAmount" to money(balance(number)), "amountToBeDeducted" to money(amount))
        }, "totalAmountToBeDeducted" to money(cards.values.sum()))
    }

    /** Takes what the cart's cards pay off their balances as its order is placed, and answers those payments. */
    fun debit(cartId: String, money: (Double) -> Json): List<Json> {
        val payments = (paymentInfo(cartId, money)?.get("giftCardPayment") as List<*>?).orEmpty().filterIsInstance<Json>()
        applied.remove(cartId)?.forEach { (number, amount) -> spent.merge(number, amount, Double::plus) }
        return payments
    }

    /** The cart's gift card payments and their total, as the cart answer carries them. */
    fun json(cartId: String, money: (Double) -> Json): Json = mapOf(
        "gfPaymentInfo" to applied[cartId].orEmpty().map { (number, amount) ->
            mapOf("svcNumber" to number, "formattedDeducedAmount" to money(amount)["formattedValue"])
        },
        "orderTotals" to mapOf("giftCardTotal" to String.format(Locale.UK, "%.2f", total(cartId)))
    )
}
