// Part of the backend stand-in (see BackendServer.kt): the address search of the European forms
// (Loqate's find and retrieve) and the address verification, over catalog.json's streetAddresses.
package com.pelvarel.backend

import com.pelvarel.backend.BackendServer.Answer
import com.pelvarel.backend.BackendServer.Call
import com.pelvarel.backend.BackendServer.Failure

internal class AddressLookup(private val backend: BackendServer) {
    private val addresses get() = backend.list("streetAddresses")

    private fun countryOf(value: Any?) = (value as? Json)?.get("isocode") as? String

    private fun countryJson(isocode: Any?) = backend.list("countries").firstOrNull { it["isocode"] == isocode }?.let { it - "regions" }

    private fun compact(text: Any?) = text.toString().replace(" ", "").lowercase()

    /** The addresses of the country asked whose line, town and postcode hold every word typed. */
    fun find(call: Call): Answer {
        val words = (call.body["line1"] as? String ?: call.body["street"] as? String).orEmpty()
            .lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) throw Failure(400, "missing_field", "line1 is required")
        val country = countryOf(call.body["country"])
        return backend.ok(addresses.filter { address ->
            val text = listOf(address["line1"], address["line2"], address["town"], address["postalCode"]).filterNotNull().joinToString(" ").lowercase()
            (country == null || address["country"] == country) && words.all { text.contains(it) }
        }.map { mapOf("id" to it["id"], "street" to listOfNotNull(it["line1"], it["town"], it["postalCode"]).joinToString(", ")) })
    }

    fun retrieve(call: Call): Answer {
        val address = addresses.firstOrNull { it["id"] == call.body["id"] } ?: throw Failure(404, "not_found", "No such address")
        return backend.ok(address + ("country" to countryJson(address["country"])))
    }

    /** The known address with the postcode given (any spacing or case) is the one suggested. */
    fun verify(call: Call): Answer {
        val country = countryOf(call.body["country"])
        val match = addresses.firstOrNull {
            (country == null || it["country"] == country) && compact(it["postalCode"]) == compact(call.body["postalCode"])
        }
        val suggestion = match?.let {
            mapOf("line1" to it["line1"], "line2" to it["line2"], "town" to it["town"], "postalCode" to it["postalCode"],
                "country" to countryJson(it["country"]), "region" to call.body["region"])
        }
        return backend.ok(mapOf("suggestedAddresses" to listOfNotNull(suggestion), "recordType" to if (match != null) "S" else null))
    }

    /**
     * Where a typed postcode, postcode district or town lies, from the known addresses and
     * stores; null when none matches.
     */
    fun placeOf(text: String): Pair<Double, Double>? {
        val places = addresses + backend.list("stores")
        val district = text.trim().substringBefore(' ').lowercase()
        val place = places.firstOrNull { compact(it["postalCode"]) == compact(text) }
            ?: places.firstOrNull { it["postalCode"].toString().substringBefore(' ').lowercase() == district }
            ?: places.firstOrNull { it["town"].toString().equals(text.trim(), ignoreCase = true) }
        return place?.let { (it["latitude"] as Double) to (it["longitude"] as Double) }
    }
}
