/*
 * Groups cart entries into the checkout's per-delivery sections. Ship to home, ship from store and
 * e-mail come from the server's delivery groups, matched to cart entries by entry number. Ship to
 * store and pick up today come from substrings of each entry's own mode code. Each section's mode
 * is taken from its first entry that has one.
 */
package com.pelvarel.mobileapp.cart

import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.cart.models.ShippingMode
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupEnum
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupsWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeWS
import com.pelvarel.mobileapp.webservice.models.EntryWS

object DeliveryUtils {
    private const val SHIP_TO_STORE_CODE = "-s2s"
    private const val PICKUP_TODAY_CODE = "-pickup-today"

    /** Adds to [target] the cart entries that a delivery group names by entry number. */
    fun addDeliveryEntries(target: ArrayList<Entry>, groupEntries: List<EntryWS>?, cartEntries: List<Entry>?) {
        groupEntries?.forEach { groupEntry ->
            cartEntries?.firstOrNull { it.entryNumber == groupEntry.entryNumber }?.let { target.add(it) }
        }
    }

    /**
     * The cart's delivery groups in order: ship to home, ship from store, then ship to store and
     * pick up today, which the entries' delivery mode codes mark, then e-mail delivery, each with the
     * delivery mode its entries go by. Empty groups are left out.
     */
    fun buildDeliveryModesList(groups: DeliveryModeGroupsWS?, entries: List<Entry>?): List<ShippingMode> {
        val shipToHome = ArrayList<Entry>().also { addDeliveryEntries(it, groups?.shipToHomeDeliveryMode?.entries, entries) }
        val shipFromStore = ArrayList<Entry>().also { addDeliveryEntries(it, groups?.shipFromStoreDeliveryMode?.entries, entries) }
        // These filters scan every entry rather than a server group, so one entry can land in
        // several sections.
        val shipToStore = entries.orEmpty().filter { it.deliveryMode?.code?.contains(SHIP_TO_STORE_CODE) == true }
        val pickUpToday = entries.orEmpty().filter { it.deliveryMode?.code?.contains(PICKUP_TODAY_CODE) == true }
        val emailDelivery = ArrayList<Entry>().also { addDeliveryEntries(it, groups?.emailDeliveryMode?.entries, entries) }
        return listOf(
            ShippingMode(DeliveryModeGroupEnum.SHIP_TO_HOME, shipToHome, groupOf(shipToHome)),
            ShippingMode(DeliveryModeGroupEnum.SHIP_FROM_STORE, shipFromStore, groupOf(shipFromStore)),
            ShippingMode(DeliveryModeGroupEnum.SHIP_TO_STORE, shipToStore, groupOf(shipToStore)),
            ShippingMode(DeliveryModeGroupEnum.PICKUP_TODAY, pickUpToday, groupOf(pickUpToday)),
            ShippingMode(DeliveryModeGroupEnum.EMAIL_DELIVERY, emailDelivery, groupOf(emailDelivery))
        ).filter { it.entries?.isNotEmpty() == true }
    }

    private fun groupOf(entries: List<Entry>): DeliveryModeGroupWS? =
        entries.firstNotNullOfOrNull { it.deliveryMode }?.let { buildDeliveryModeGroupWS(listOf(it)).first() }

    /** An address is needed when something ships to home or from a store. */
    fun isShippingAddressRequired(cart: Cart?): Boolean =
        cart?.deliveryModeGroups?.let {
            it.shipToHomeDeliveryMode?.entries?.isNotEmpty() == true || it.shipFromStoreDeliveryMode?.entries?.isNotEmpty() == true
        } ?: false

    /** One choice per delivery mode, priced with the mode's delivery cost. */
    fun buildDeliveryModeGroupWS(deliveryModes: List<DeliveryModeWS>): MutableList<DeliveryModeGroupWS> =
        deliveryModes.map {
            // One group per mode in input order; a mode with a null delivery cost gets a null
            // price.
            DeliveryModeGroupWS(it.code, it.name, it.deliveryCost?.formattedValue, listOf(it))
        }.toMutableList()

    /** The order's ways of fulfilment, each once, as analytics reports the shipping method. */
    fun getShippingMethodStringCartCore(fulfillmentGroupings: List<CCoreCartItemsWS>?): String =
        fulfillmentGroupings.orEmpty().mapNotNull { it.fulfillmentType }.distinct().joinToString(",")
}
