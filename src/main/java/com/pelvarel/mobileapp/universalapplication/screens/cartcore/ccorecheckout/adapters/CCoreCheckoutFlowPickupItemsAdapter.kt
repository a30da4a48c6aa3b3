/*
 * Shows one plain TextView per picked-up cart item, built from its name, size, store and an
 * optional pickup-time line.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.webservice.models.CCoreCartDeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS

/**
 * The items picked up in store (ship-to-store or pick up in store), each with its store; a
 * ship-to-store row also says how soon it can be picked up when the speed is given.
 */
class CCoreCheckoutFlowPickupItemsAdapter(
    private val context: Context,
    private val items: List<CCoreCartItemsWS>,
    private val fulfillmentType: String,
    private val selectedSpeed: CCoreCartDeliveryModesWS? = null,
    private val isPDP: Boolean = false
) : RecyclerView.Adapter<CCoreCheckoutFlowPickupItemsAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The store's display name is preferred, falling back to its plain name.
        val store = item.deliveryPointOfService?.displayName ?: item.deliveryPointOfService?.name
        // The time line appears only when a speed with a name was given, the fulfillment type is
        // exactly SHIP_TO_STORE and isPDP is false. For example, a speed named Express fills the
        // template with pickupSpeed set to express.
        val speed = selectedSpeed?.name?.takeIf { fulfillmentType == "SHIP_TO_STORE" && !isPDP }?.let {
            context.getString(R.string.ccore_checkout_flow_s2s_time_frame).formatWithMap(mapOf("pickupSpeed" to it.lowercase()))
        }
        // Null parts are skipped, so a row has from zero to four lines.
        holder.text.text = listOfNotNull(item.name, item.size, store, speed).joinToString("\n")
    }
}
