/*
 * Shows one plain TextView per cart item, with the name, formatted price and gift card e-mail on
 * separate lines.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS

/** The e-mailed gift cards of the cart: each card's name and price, and who it is e-mailed to. */
class CCoreCheckoutFlowEmailGiftCardItemsAdapter(
    private val context: Context,
    private val items: List<CCoreCartItemsWS?>
) : RecyclerView.Adapter<CCoreCheckoutFlowEmailGiftCardItemsAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // listOfNotNull drops null parts. An item with only a name shows one line, and a null item
        // shows an empty row.
        val item = items[position]
        holder.text.text = listOfNotNull(item?.name, item?.priceData?.formattedValue, item?.giftCardAttributes?.email)
            .joinToString("\n")
    }
}
