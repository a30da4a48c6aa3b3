// Stand-in for the Adobe Target API of the Adobe mobile SDK, which no registry here serves. No
// Target server is reached: the product page's recommendations location ("pdp-recommendations",
// the product's SKU as "entity.id") is answered with the other products of that product's
// department in the backend stand-in's catalog.json; every other location with its default content.
package com.adobe.marketing.mobile

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Locale

class TargetParameters private constructor(val parameters: Map<String, String>) {
    class Builder {
        private var parameters: Map<String, String> = emptyMap()

        fun parameters(parameters: Map<String, String>) = apply { this.parameters = parameters }

        fun build() = TargetParameters(parameters)
    }
}

class TargetRequest(
    val mboxName: String,
    val targetParameters: TargetParameters?,
    val defaultContent: String,
    val contentCallback: AdobeCallback<String>
)

object Target {
    private val json = Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    @JvmStatic
    fun retrieveLocationContent(requests: List<TargetRequest>, parameters: TargetParameters?) {
        requests.forEach { request ->
            val sku = request.targetParameters?.parameters?.get("entity.id")
            val content = if (request.mboxName == "pdp-recommendations" && sku != null) recommendations(sku) else null
            // Each callback runs before retrieveLocationContent returns; the Adobe SDK calls it
            // later, once Target answers.
            request.contentCallback.call(content ?: request.defaultContent)
        }
    }

    /** The products sharing the department ("men" of "men/shoes") of [sku]; null for a product not in the catalog. */
    @Suppress("UNCHECKED_CAST")
    private fun recommendations(sku: String): String? {
        val catalog = json.fromJson(javaClass.getResourceAsStream("/com/pelvarel/backend/catalog.json")!!.bufferedReader().use { it.readText() })!!
        val products = catalog["products"] as List<Map<String, Any?>>
        val symbol = (catalog["currency"] as Map<String, Any?>)["symbol"]
        val department = products.firstOrNull { it["sku"] == sku }?.let { (it["category"] as String).substringBefore('/') } ?: return null
        val recommended = products.filter { it["sku"] != sku && (it["category"] as String).substringBefore('/') == department }.map {
            mapOf("sku" to it["sku"], "name" to it["name"], "image" to it["image"],
                "price" to symbol.toString() + String.format(Locale.UK, "%.2f", it["price"] as Double))
        }
        return json.toJson(mapOf("key" to sku, "recommendations" to recommended))
    }
}
