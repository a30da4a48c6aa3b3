/*
 * Fetches product pages, Klarna details, home and shop navigation, and search results page by
 * page. Navigation sends a locale code that LocaleUtils derives from the manifest's site id.
 * Search puts its optional filters in a map and always asks for a fixed page size. Product pages
 * choose their endpoint by the caller's isDOM rather than by a stored preference.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreRequestWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.PCorePDPWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchPaginatedResponseWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import java.net.URLEncoder

object ProductWebService {
    /** A product page's data; isDOM takes it from the product experience service. */
    fun getPCorePDP(context: Context, sku: String, isDOM: Boolean, callback: CallFinishedCallback<PCorePDPWS>) {
        val request = WebService.request(context)
        (if (isDOM) request.getProductExperiencePDP(sku) else request.getPCorePDP(sku)).enqueue(callback)
    }

    /**
     * The body goes out as given; no site or locale is added.
     */
    fun getKlarnaLearnMore(context: Context, body: KlarnaLearnMoreRequestWS, callback: CallFinishedCallback<KlarnaLearnMoreResponseWS>) =
        WebService.request(context).getKlarnaLearnMore(body).enqueue(callback)

    /** The home screen's sections, in the site's language. */
    fun getHomeNavigation(context: Context, callback: CallFinishedCallback<List<HomeNavWS>>) =
        WebService.request(context).getHomeNavigationV2(language(context)).enqueue(callback)

    /** The shop tab's pages (brands, sections), in the site's language. */
    fun getShopNavigation(context: Context, callback: CallFinishedCallback<List<HomeNavWS>>) =
        WebService.request(context).getShopNavigation(language(context)).enqueue(callback)

    /**
     * One page of products matching [query] (words) or in [category]; [storeId] keeps those a
     * store has in stock. The query and sort go out encoded, as the request expects.
     */
    fun searchProducts(
        context: Context,
        query: String,
        sort: String,
        page: Int,
        category: String?,
        storeId: String?,
        callback: CallFinishedCallback<ProductSearchPaginatedResponseWS>
    ) {
        // Only non-null filters are added, so a null category or store id leaves its key out of
        // the request instead of sending it empty.
        val params = HashMap<String, String>()
        category?.let { params["category"] = it }
        storeId?.let { params["storeId"] = it }
        // Query and sort are URL-encoded as UTF-8 here; for example, the query red shoes goes out
        // as red+shoes. page is passed through unchanged, so the caller owns its numbering.
        WebService.request(context).getProductSearchNextPageResults(
            page, PAGE_SIZE, URLEncoder.encode(query, "UTF-8"), URLEncoder.encode(sort, "UTF-8"), params
        ).enqueue(callback)
    }

    /**
     * Worked out on every call from the site id, so navigation always follows the site the
     * manifest names.
     */
    private fun language(context: Context) = LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(context))

    /**
     * Every search page has this size; callers can't change it.
     */
    private const val PAGE_SIZE = 24
}
