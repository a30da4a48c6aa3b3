/*
 * Sends the shop landing's analytics events. A card tap carries the card's name and type. A
 * product picked from a card carries the card's name, the position and the product's sku.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS

/** Analytics of the shop landing's cards and of the products picked from them. */
object ShopLandingAnalyticsHelper {
    /**
     * Same properties as the home tab's click event, sent under the shop landing's own event name.
     */
    fun trackItemClick(context: Context, homeNavWS: HomeNavWS) =
        AppAnalytics.getInstance(context).trackEvent("shop_landing_item_click", mapOf("section" to homeNavWS.name, "type" to homeNavWS.type))

    /** [position] counts from 1. */
    fun trackItemSelection(context: Context, position: Int, product: ProductSearchWS, homeNavWS: HomeNavWS?) =
        AppAnalytics.getInstance(context).trackEvent(
            "shop_landing_item_selection",
            mapOf("section" to homeNavWS?.name, "position" to position, "sku" to product.sku)
        )
}
