/*
 * Builds analytics products strings from the three cart line models. Each builder skips lines
 * whose SKU is missing or blank. It formats the price through price, lets
 * AppAnalytics.productsString write each line, and joins the lines with commas.
 * getDelimiterStringFromListEntry maps to EntryWS and reuses the first builder. A null list, or a
 * list with no usable lines, gives null and never an empty string.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.EntryWS
import java.util.Locale

/** Analytics products strings of cart lines: one ";sku;quantity;price" per line, joined by ",". */
object ListUtils {

    /** Null for no lines; lines without a SKU are left out. */
    fun getDelimiterStringFromListEntryWS(context: Context, entries: List<EntryWS>?): String? =
        entries?.mapNotNull { entry ->
            entry.product?.sku?.takeIf { it.isNotBlank() }?.let { sku ->
                AppAnalytics.getInstance(context).productsString(sku, entry.quantity ?: 0, price(entry.totalPrice?.value))
            }
        }?.takeIf { it.isNotEmpty() }?.joinToString(",")

    /** The same for the cart's entries. */
    fun getDelimiterStringFromListEntry(context: Context, entries: List<Entry>?): String? =
        getDelimiterStringFromListEntryWS(context, entries?.map { it.entryWS })

    /** The same for cart-core items, priced at their unit price times the quantity. */
    fun getDelimiterStringFromListEntryCartCore(context: Context, items: List<CCoreCartItemsWS>?): String? =
        items?.mapNotNull { item ->
            item.sku?.takeIf { it.isNotBlank() }?.let { sku ->
                val quantity = item.quantity ?: 0
                // A missing unit price counts as 0.0 and a missing quantity as 0, so such a line
                // still appears, with price 0.00. A unit price of 19.99 and quantity 3 give 59.97.
                AppAnalytics.getInstance(context).productsString(sku, quantity, price((item.priceData?.value ?: 0.0) * quantity))
            }
        }?.takeIf { it.isNotEmpty() }?.joinToString(",")

    // Adobe reads prices with a dot and two decimals whatever the country
    private fun price(value: Double?): String = String.format(Locale.US, "%.2f", value ?: 0.0)
}
