/*
 * Reads the push opt-in state and records shopping custom events (add to cart, cart emptied,
 * purchase) through the shared UAirship instance.
 */
package com.pelvarel.mobileapp.universalapplication.utils.ua

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.PCoreProductInfoWS
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent

/** Urban Airship: the push opt-in and the shopping events that drive its messages (cart reminders). */
object UrbanAirshipAutoPilot {

    @Suppress("UNUSED_PARAMETER")
    fun isNotificationsEnabled(context: Context): Boolean = UAirship.shared().pushManager.userNotificationsEnabled

    fun onAddToCart(sku: String?, price: String?) {
        val event = CustomEvent.newBuilder("add_to_cart")
        sku?.let { event.addProperty("sku", it) }
        // A price that does not parse as a number, such as "$9.99", is dropped, and the event goes
        // out without a value.
        price?.toDoubleOrNull()?.let { event.setEventValue(it) }
        event.build().track()
    }

    fun onAddToCart(productInfo: PCoreProductInfoWS?) {
        // This overload never sends a price, and it sends the SKU only when the product and its
        // SKU are non-null.
        onAddToCart(productInfo?.sku, null)
    }

    fun onCartEmptied() {
        CustomEvent.newBuilder("cart_emptied").build().track()
    }

    fun onPurchase(price: Double) {
        CustomEvent.newBuilder("purchase").setEventValue(price).build().track()
    }
}
