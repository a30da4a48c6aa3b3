/*
 * Sends one home_item_click event for a tapped home card, with the card's name and type as the
 * section and type properties.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.webservice.models.HomeNavWS

/** Analytics of the home tab's cards. */
object HomeAnalyticsHelper {
    fun trackItemClick(context: Context, homeNavWS: HomeNavWS) =
        AppAnalytics.getInstance(context).trackEvent("home_item_click", mapOf("section" to homeNavWS.name, "type" to homeNavWS.type))
}
