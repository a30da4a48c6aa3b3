/*
 * Shows the applied gift cards in a RecyclerView, each row with a masked card number, the deducted
 * amount and a remove button. Rows bind straight from the items list. Pressing remove takes the
 * card out of that list and hands it to the optional listener. setItems swaps in a new list and
 * rebinds every row.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.extensions.inflate
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.webservice.models.GiftCardPaymentInfoWS

class GiftCardAdapter(
    private var items: MutableList<GiftCardPaymentInfoWS>,
    private val context: Context,
    private val listener: GiftCardAdapterListener?
) : RecyclerView.Adapter<GiftCardAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = items.size

    interface GiftCardAdapterListener {
        fun onRemoveSelected(giftCard: GiftCardPaymentInfoWS)
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later removals also change the
     * caller's list.
     */
    fun setItems(items: MutableList<GiftCardPaymentInfoWS>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Removing shifts later cards down one index, e.g. removing index 1 of three cards leaves the
     * old index 2 at index 1.
     */
    private fun removeAt(position: Int) {
        val giftCard = items.removeAt(position)
        listener?.onRemoveSelected(giftCard)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val giftCard = items[position]
        // Only the last four digits of the card number are shown
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_gift_number).text = context.getString(R.string.checkout_review_discount_applied).formatWithMap(
            mapOf(StringResourceTokenConstants.GIFT_CARD_CODE to giftCard.svcNumber?.let { giftCard.svcNumber?.substring(it.length - 4) })
        )
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_gift_price).text = giftCard.formattedDeducedAmount
        // The handler captures the position bound here, so remove acts on the index as it was when
        // this row was bound.
        holder.itemView.findViewById<AppCompatButton>(R.id.btn_gift_remove).setOnClickListener { removeAt(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_gift_card))
    }
}
