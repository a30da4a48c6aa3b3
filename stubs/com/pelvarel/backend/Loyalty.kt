// Part of the backend stand-in (BackendServer): each account's loyalty membership, points, VIP
// number and offers, and head starts bought with points.
package com.pelvarel.backend

import com.pelvarel.backend.BackendServer.Account
import com.pelvarel.backend.BackendServer.Answer
import com.pelvarel.backend.BackendServer.Call
import com.pelvarel.backend.BackendServer.Failure
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class Loyalty(private val backend: BackendServer) {
    class Member(val loyaltyId: String, val memberSince: String) {
        /** Points given outside orders (welcome points, goodwill); orders earn 100 each. */
        var bonus = 0
        var spent = 0
    }

    /** Members by e-mail. */
    val members = ConcurrentHashMap<String, Member>()
    /** In-store VIP numbers by e-mail. */
    val vipNumbers = ConcurrentHashMap<String, String>()

    fun points(a: Account): Int = members[a.email]?.let { earned(a) + it.bonus - it.spent } ?: 0

    private fun earned(a: Account) = backend.shop.ordersOf(a.email).size * POINTS_PER_ORDER

    private fun lifetime(a: Account) = members[a.email]?.let { earned(a) + it.bonus } ?: 0

    /** X1 below 1000 lifetime points, X2 below 5000, X3 from there on. */
    private fun tier(a: Account) = TIERS.last { lifetime(a) >= it.second }.first

    /** The head starts a member's tier gives each entry: 1 in X1, 2 in X2, 3 in X3; none for others. */
    fun headStartsFromTier(a: Account): Int = if (members.containsKey(a.email)) TIERS.indexOfFirst { it.first == tier(a) } + 1 else 0

    /** The tier reached and the next one with the points still needed for it. */
    private fun profileTier(a: Account): Json {
        val next = TIERS.firstOrNull { lifetime(a) < it.second }
        return mapOf(
            "current_level" to mapOf("title" to tier(a), "min_value" to TIERS.first { it.first == tier(a) }.second.toString()),
            "next_level" to next?.let { mapOf("title" to it.first, "min_value" to it.second.toString()) },
            "score_needed_to_reach" to next?.let { it.second - lifetime(a) }
        )
    }

    /** What the account's orders of this year came to. */
    private fun spentThisYear(a: Account): Double {
        val year = SimpleDateFormat("yyyy", Locale.US).format(Date())
        return backend.shop.ordersOf(a.email).filter { (it["date"] as String).startsWith(year) }
            .sumOf { ((it["total"] as Json)["value"] as Number).toDouble() }
    }

    /** The loyalty fields of the account's profile; a VIP reaches Platinum by spending the threshold in a year. */
    fun profile(a: Account): Json {
        val vip = vipNumbers.containsKey(a.email)
        val spent = spentThisYear(a)
        return mapOf(
            "loyaltyStatus" to members.containsKey(a.email),
            "vipNumber" to (vipNumbers[a.email] ?: members[a.email]?.loyaltyId),
            "loyaltyLevel" to if (!vip) null else if (spent >= PLATINUM_THRESHOLD) "VIP Platinum" else "VIP",
            "points" to members[a.email]?.let { points(a) },
            "tier" to members[a.email]?.let { tier(a) },
            "isVipUser" to vip
        ) + if (!vip) emptyMap() else mapOf(
            "dollarsSpent" to backend.shop.money(spent),
            "loyaltyTargetThreshold" to backend.shop.money(PLATINUM_THRESHOLD),
            "dollarsNeedToSpend" to backend.shop.money(maxOf(PLATINUM_THRESHOLD - spent, 0.0))
        )
    }

    /** The FLX Cash rewards (catalog "flxRewards") that the member's points cover; none for others. */
    fun rewards(a: Account): List<Json> = if (members.containsKey(a.email)) backend.list("flxRewards").filter { (it["points"] as Double) <= points(a) } else emptyList()

    /** The FLX Cash coupons (catalog "flxCoupons") that the member's points cover; none for others. */
    fun coupons(a: Account): List<Json> = if (members.containsKey(a.email)) backend.list("flxCoupons").filter { (it["points"] as Double) <= points(a) } else emptyList()

    /** Takes the points of the rewards an order used. */
    fun spend(email: String, points: Int) {
        members[email]?.let { it.spent += points }
    }

    fun credit(email: String, points: Int) {
        members[email.lowercase()]?.let { it.bonus += points } ?: throw Failure(400, "not_a_member", "Not a loyalty member")
    }

    fun info(a: Account): Json = members[a.email]?.let {
        mapOf("loyaltyId" to it.loyaltyId, "tier" to tier(a), "points" to points(a), "memberSince" to it.memberSince,
            "loyaltyLifetime" to lifetime(a).toString(), "cTUserProfileTier" to profileTier(a))
    } ?: mapOf("points" to 0)

    /**
     * Joins the programme when a users update accepts its terms (or, merging a VIP membership,
     * asks for loyalty status) with a phone number and postcode.
     */
    fun update(a: Account, body: Json) {
        if (body["termsAccepted"] != true && body["loyaltyStatus"] != true) return
        val phone = (body["phoneNumber"] as? String)?.takeIf { it.isNotBlank() } ?: throw Failure(400, "missing_field", "phoneNumber is required")
        (body["postalCode"] as? String)?.takeIf { it.isNotBlank() } ?: throw Failure(400, "missing_field", "postalCode is required")
        members.computeIfAbsent(a.email) {
            Member("L" + a.customerId.drop(1) + phone.takeLast(4), SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        }
    }

    fun route(call: Call): Answer? = with(call) {
        val parts = route.split('/')
        when {
            route == "users/loyalty-info" -> backend.ok(info(backend.requireAccount(this)))
            route == "users/vip" && (method == "POST" || method == "PUT") -> {
                val a = backend.requireAccount(this)
                val number = backend.requireString(this, "vipNumber")
                if (!number.matches(Regex("\\d{$VIP_NUMBER_LENGTH}"))) throw Failure(400, "invalid_vip_number", "Please enter a valid VIP number")
                if (vipNumbers.any { it.key != a.email && it.value == number }) {
                    throw Failure(409, "vip_number_taken", "This VIP number belongs to another account")
                }
                vipNumbers[a.email] = number
                Answer(200, null)
            }
            route == "zgw/accounts-experience/v1/accounts/loyalty/rewards" ->
                backend.requireAccount(this).let { a -> backend.ok(mapOf("rewards" to rewards(a), "coupons" to coupons(a))) }
            route == "zgw/accounts-experience/v1/accounts/loyalty/wallet" -> backend.requireAccount(this).let { a ->
                backend.ok(mapOf("points" to points(a), "rewards" to rewards(a)))
            }
            route == "vipOffers" -> backend.requireAccount(this).let { a ->
                val offers = if (vipNumbers.containsKey(a.email)) backend.list("vipOffers") else emptyList()
                backend.ok(mapOf("offersResponse" to offers))
            }
            parts.size == 3 && parts[0] == "reservations" && parts[2] == "redeem" && method == "PUT" -> redeem(parts[1])
            // Each order earns the same points, whatever it holds.
            route == "potential-points" && method == "POST" -> backend.ok(mapOf("points" to POINTS_PER_ORDER.toString()))
            else -> null
        }
    }

    /** Buys head starts for a reservation with the member's points. */
    private fun Call.redeem(reservationId: String): Answer {
        val a = backend.requireAccount(this)
        val member = members[a.email] ?: throw Failure(400, "not_a_member", "Join the loyalty programme to redeem points")
        val reservation = a.reservations.firstOrNull { it["reservationId"] == reservationId }
            ?: throw Failure(404, "reservation_not_found", "No such reservation")
        val release = backend.list("releases").first { it["id"] == reservation["releaseId"] }
        val cost = (release["headStartXPointCost"] as Number).toInt()
        val max = (release["maxHeadStartsRedeemable"] as Number).toInt()
        val count = (body["headStarts"] as? Number)?.toInt()?.takeIf { it > 0 } ?: throw Failure(400, "missing_field", "headStarts is required")
        val redeemed = (reservation["headStartsRedeemed"] as? Number)?.toInt() ?: 0
        if (redeemed + count > max) throw Failure(400, "too_many_head_starts", "You can redeem up to $max head starts", 41021)
        if (count * cost > points(a)) throw Failure(400, "not_enough_points", "You don't have enough points for $count head starts", 41020)
        member.spent += count * cost
        reservation["headStartsRedeemed"] = redeemed + count
        return backend.ok(reservation)
    }

    companion object {
        const val POINTS_PER_ORDER = 100
        const val VIP_NUMBER_LENGTH = 10
        const val PLATINUM_THRESHOLD = 500.0
        /** The tiers and the lifetime points each starts at. */
        val TIERS = listOf("X1" to 0, "X2" to 1000, "X3" to 5000)
    }
}
