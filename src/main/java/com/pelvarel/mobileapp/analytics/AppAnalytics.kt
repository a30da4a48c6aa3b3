/*
 * Routes page views and events to the provider registered for the chosen vendor, after turning the
 * caller's loosely typed map or Bundle into a map with non-null String keys. Until addProvider has
 * run for a vendor, calls for it are silently dropped. It also builds Adobe product strings for
 * colour and recommendation events and forwards Target lookups to AdobeTargetAppAnalytics.
 * Visitor-id URL appending needs both an Adobe provider and a stored ECID. getInstance shares one
 * instance, whose context each later non-null context replaces.
 */
package com.pelvarel.mobileapp.analytics

import android.content.Context
import android.os.Bundle
import com.pelvarel.mobileapp.analytics.adobe.AdobeTargetAppAnalytics
import com.pelvarel.mobileapp.analytics.models.TargetRecommendationProduct
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.webservice.models.PCoreColorWay

enum class AppAnalyticsVendor { Adobe, Firebase }

/** A vendor's analytics client, added to [AppAnalytics] under its [AppAnalyticsVendor]. */
interface AppAnalyticsProvider {
    fun trackPageView(name: String, data: Map<String, Any?>)

    fun trackEvent(name: String, data: Map<String, Any?>)

    /** Calls back with [url] carrying the vendor's visitor ids, or with null when it can't. */
    fun appendVisitorInfoForURL(url: String, callback: (String?) -> Unit) = callback(null)
}

/**
 * The app's one analytics entry point: it hands each tracking call to the provider of the vendor
 * the call names, Adobe unless told otherwise. A vendor without a provider gets nothing.
 */
class AppAnalytics private constructor(@Volatile private var context: Context) {
    /**
     * One provider per vendor; adding again for the same vendor replaces the earlier one.
     */
    private val providers = mutableMapOf<AppAnalyticsVendor, AppAnalyticsProvider>()
    /**
     * Only checked for presence: appendVisitorInfoForURL fails at once until setAdobeECID has been
     * called.
     */
    private var adobeECID: String? = null

    fun addProvider(vendor: AppAnalyticsVendor, provider: AppAnalyticsProvider) {
        providers[vendor] = provider
    }

    fun setAdobeECID(ecid: String) {
        adobeECID = ecid
    }

    /**
     * A null map is sent as an empty one, and entries with null keys are dropped.
     */
    fun trackPageView(screenName: String, data: Map<out String?, Any?>? = null, vendor: AppAnalyticsVendor = AppAnalyticsVendor.Adobe) {
        providers[vendor]?.trackPageView(screenName, data.withStringKeys())
    }

    fun trackPageView(screenName: String, bundle: Bundle, analyticsVendor: AppAnalyticsVendor = AppAnalyticsVendor.Adobe) {
        // Every Bundle key is passed with its raw value, so providers see the same types the
        // Bundle held.
        providers[analyticsVendor]?.trackPageView(screenName, bundle.toMap())
    }

    fun trackEvent(name: String, data: Map<out String?, Any?>? = null, vendor: AppAnalyticsVendor = AppAnalyticsVendor.Adobe) {
        providers[vendor]?.trackEvent(name, data.withStringKeys())
    }

    /** [tag] under the site and country the app runs for, e.g. "fleu_gb_address_book". */
    fun getTagWithPrefix(tag: String): String {
        val site = ManifestUtils.getSiteId(context)
        val country = CountryUtils.fromPrefs(context).code
        // Blank parts are dropped before joining, so with no site id and country GB, tag
        // "Address_Book" becomes "gb_address_book".
        return listOf(site, country, tag).filter { it.isNotBlank() }.joinToString("_").lowercase()
    }

    /** The Adobe products string for one product. */
    fun productsString(product: String, quantity: Int, price: String): String =
        ProductString.Builder().product(product).quantity(quantity).price(price).build().toString()

    /** The product chosen in another colour on a product page. */
    fun trackColorWay(colorWay: PCoreColorWay) {
        // With SKU "314159" the products value is ";314159"; a null SKU gives an empty product,
        // and because every section is then empty the value is empty text.
        trackEvent("Colorway Selected", mapOf(
            "&&events" to "event148",
            "eVar37" to colorWay.color,
            "&&products" to ProductString.Builder().product(colorWay.sku.orEmpty()).build().toString()))
    }

    /** The products of a recommendations list as it is shown, each with its 1-based place. */
    fun trackRecommendationList(itemList: List<TargetRecommendationProduct>?) {
        if (itemList.isNullOrEmpty()) return
        // Index 0 becomes "recommendations-1", so SKU "314159" first in the list gives
        // ";314159;;;event131;eVar79=314159:recommendations-1"; the products are then
        // comma-joined.
        val products = itemList.mapIndexed { index, item ->
            ProductString.Builder().product(item.sku.orEmpty()).event(131).evar(79, item.sku.orEmpty(), "recommendations-${index + 1}").build()
        }
        trackEvent("Adobe Recommendations List", mapOf("&&events" to "event131", "&&products" to products.joinToString(",")))
    }

    /** The Adobe Target content of the product page's recommendations location for [sku]. */
    fun retrieveTargetLocationContent(sku: String, callback: AdobeTargetCallback<String>) =
        AdobeTargetAppAnalytics.getInstance(context).retrieveTargetLocationContent(sku, callback)

    /** Adds the Adobe visitor ids to [url] so the web pages it opens count as the same visitor. */
    fun appendVisitorInfoForURL(url: String, listener: AppendVisitorInfoForURLListener) {
        val adobe = providers[AppAnalyticsVendor.Adobe]
        // Both checks run before any SDK call; in either case the listener hears the original url.
        if (adobe == null || adobeECID == null) {
            listener.appendVisitorInfoForURLCalledFailed(url)
            return
        }
        // A null answer, which the interface default also gives, or a blank one is reported as
        // failure with the original url.
        adobe.appendVisitorInfoForURL(url) { result ->
            if (result.isNullOrBlank()) listener.appendVisitorInfoForURLCalledFailed(url)
            else listener.appendVisitorInfoForURLCalledSuccess(result)
        }
    }

    private fun Map<out String?, Any?>?.withStringKeys(): Map<String, Any?> =
        this?.entries?.mapNotNull { (key, value) -> key?.let { it to value } }?.toMap().orEmpty()

    @Suppress("DEPRECATION")
    private fun Bundle.toMap(): Map<String, Any?> = keySet().associateWith { get(it) }

    companion object {
        @Volatile
        private var instance: AppAnalytics? = null

        /** The one instance, reading the site and country through the application of [context]. */
        infix fun getInstance(context: Context?): AppAnalytics = synchronized(this) {
            val appContext = context?.applicationContext
            // A later non-null context replaces the stored application context, and a null one
            // keeps it; the first call must pass a context or requireNotNull throws
            // IllegalArgumentException.
            instance?.also { if (appContext != null) it.context = appContext }
                ?: AppAnalytics(requireNotNull(appContext) { "AppAnalytics needs a context the first time" })
                    .also { instance = it }
        }
    }
}
