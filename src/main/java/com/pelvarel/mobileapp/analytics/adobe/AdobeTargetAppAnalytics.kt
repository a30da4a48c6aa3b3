/*
 * Builds one Target request per call, with the SKU sent as the entity.id parameter, and passes its
 * content back as text. The second overload reads that text with Moshi into recommendation
 * products. Because every lookup goes through the first overload, both share the same request
 * shape and empty-text default. The singleton keeps the application context of its first caller.
 */
package com.pelvarel.mobileapp.analytics.adobe

import android.content.Context
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.TargetParameters
import com.adobe.marketing.mobile.TargetRequest
import com.pelvarel.mobileapp.analytics.AdobeTargetCallback
import com.pelvarel.mobileapp.analytics.models.TargetProductRecommendationsResponse
import com.pelvarel.mobileapp.analytics.models.TargetRecommendationProduct
import com.squareup.moshi.Moshi
import timber.log.Timber
import java.io.IOException

/**
 * Asks Adobe Target for the product page's recommendations location, with the product's SKU as
 * the entity. An empty answer (Target's default content) means no recommendations.
 */
class AdobeTargetAppAnalytics private constructor(private val context: Context) {

    fun retrieveTargetLocationContent(sku: String, callback: AdobeTargetCallback<String>) {
        val parameters = TargetParameters.Builder().parameters(mapOf(ENTITY_ID to sku)).build()
        // The empty default content and the null-to-empty mapping together mean callers always get
        // text, never null.
        val request = TargetRequest(LOCATION_PDP_RECOMMENDATIONS, parameters, "", AdobeCallback { content ->
            callback.onResult(content ?: "")
        })
        // Null sends no parameters shared across requests; the SKU travels only in this request's
        // own parameters.
        Target.retrieveLocationContent(listOf(request), null)
    }

    /** As above, read into the recommended products; null when Target has none or unreadable content. */
    fun retrieveTargetLocationContent(sku: String, onResult: (List<TargetRecommendationProduct>?) -> Unit) {
        retrieveTargetLocationContent(sku, object : AdobeTargetCallback<String> {
            override fun onResult(result: String) {
                // Null, blank or unreadable content and an empty product list all reach the caller
                // as null.
                onResult(parse(result)?.recommendations?.takeIf { it.isNotEmpty() })
            }
        })
    }

    private fun parse(content: String): TargetProductRecommendationsResponse? {
        if (content.isBlank()) return null
        return try {
            // A new adapter is built on every call; malformed JSON raises an IOException, which is
            // logged and turned into null.
            Moshi.Builder().build().adapter(TargetProductRecommendationsResponse::class.java).lenient().fromJson(content)
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    companion object {
        private const val LOCATION_PDP_RECOMMENDATIONS = "pdp-recommendations"
        private const val ENTITY_ID = "entity.id"

        @Volatile
        private var instance: AdobeTargetAppAnalytics? = null

        fun getInstance(context: Context): AdobeTargetAppAnalytics = synchronized(this) {
            instance ?: AdobeTargetAppAnalytics(context.applicationContext).also { instance = it }
        }
    }
}
