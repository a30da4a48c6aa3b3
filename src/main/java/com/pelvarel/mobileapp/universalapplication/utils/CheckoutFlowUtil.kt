/*
 * Holds checkout helpers that count items across shipping modes for a label, decide whether a
 * shipping notice is shown, and decide whether a cart allows an installment plan. The object holds
 * no state. Each answer is worked out only from the cart and delivery models passed in, plus
 * string resources.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pelvarel.mobileapp.cart.CartUtils
import com.pelvarel.mobileapp.cart.DeliveryUtils
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.ShippingMode
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupEnum

object CheckoutFlowUtil {
    /**
     * Adds the quantity of every entry across all modes. A null list, or modes with null or empty
     * entries, add nothing, so the label reads 0. For example, modes with entry quantities 2 and
     * 1, and 3, give 6. The view is always made visible, even when a null context leaves the text
     * null.
     */
    fun checkoutShippingNumItems(
        context: Context?,
        checkoutShippingDeliveryModes: List<ShippingMode>?,
        tv_numberItems: AppCompatTextView
    ) {
        var numItems = 0
        checkoutShippingDeliveryModes?.forEach { mode ->
            if (mode.entries?.isNotEmpty().nullSafe()) {
                mode.entries?.forEach {
                    numItems += it.quantity
                }
            }
        }
        tv_numberItems.visibility = View.VISIBLE

        tv_numberItems.text = context?.getString(R.string.checkout_shipping_num_items)?.let {
            it.formatWithMap(mapOf("numItems" to numItems.toString()))
        }
    }

    fun numberofItems(context: Context, numItems: Int): String {
        return context.getString(R.string.checkout_shipping_num_items)
            .formatWithMap(mapOf("numItems" to numItems.toString()))
    }

    /**
     * The notice depends on two conditions together. First, line1 or line2 must match the PO box
     * regex from resources, or the short region code must be an armed-forces code. Second, at
     * least one cart item must have fulfillmentType exactly "BOSS" (case-sensitive).
     */
    fun shouldShowShippingNotice(context: Context, cart: CCoreCartWS?): Boolean {
        val poBoxRegex = context.getString(R.string.checkout_po_box_regex)
        return if (CartUtils.checkForPOBoxAddress(
                line1 = cart?.shippingAddress?.line1,
                patternString = poBoxRegex
            ) || CartUtils.checkForPOBoxAddress(
                line1 = cart?.shippingAddress?.line2,
                patternString = poBoxRegex
            ) || RegionManagerUtils.isAddressArmedForcesRegionCode(
                cart?.shippingAddress?.regionIsocodeShort.ifNull()
            )
        ) {
            cart?.cartItems?.any {
                it.fulfillmentType == "BOSS"
            }.nullSafe()
        } else false
    }

    /**
     * Returns false at the first delivery mode of type PICKUP_TODAY or SHIP_TO_STORE, or at the
     * first entry whose sku PDPUtils treats as a gift card. Otherwise it returns true. A null cart
     * or a cart with no entries skips both checks and returns true.
     */
    fun supportsInstallmentPlan(cart: Cart?): Boolean {
        if (cart?.entries?.isNotEmpty().nullSafe()) {
            val modeLst = DeliveryUtils.buildDeliveryModesList(cart?.deliveryModeGroups, cart?.entries)
            if (modeLst.isNotEmpty()) {
                modeLst.forEachIndexed { _, dmVM ->
                    when (dmVM.type) {
                        DeliveryModeGroupEnum.PICKUP_TODAY,
                        DeliveryModeGroupEnum.SHIP_TO_STORE -> {
                            // forEachIndexed is inline, so this return leaves
                            // supportsInstallmentPlan itself, not just the lambda.
                            return false
                        }
                        else -> { // other delivery modes are supported
                        }
                    }
                }
            }
            // The gift card scan runs even when the delivery mode list came back empty.
            cart?.entries?.forEach { entry ->
                if (PDPUtils.isGiftCard(entry.sku.ifNull())) {
                    return false
                }
            }
        }
        return true
    }
}
