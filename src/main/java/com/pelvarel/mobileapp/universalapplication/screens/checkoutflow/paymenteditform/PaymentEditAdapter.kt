/*
 * Keeps the saved cards and the index of the chosen one. setPayments picks that index and tells
 * the listener before any row is drawn. A tap moves the index and redraws the old and new rows.
 * Rows are drawn by PaymentFragment.showCard, with a radio button marking the chosen card. Because
 * the listener fires from the constructor, it must be ready before the adapter is built.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymenteditform

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.payment.PaymentFragment
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS

/**
 * The user's saved cards, one of them chosen: at first the card with the given id, else the
 * default card. The chosen card is reported to the listener, when the list is set and on each tap.
 */
class PaymentEditAdapter(
    private val context: Context,
    paymentResponseWS: PaymentResponseWS,
    selectedPaymentId: String?,
    private val listener: PaymentEditClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var payments: List<PaymentWS> = emptyList()
    /**
     * Stays NO_POSITION when no card matches; getOrNull then returns null, so no card is reported
     * and no radio is checked.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    init {
        setPayments(paymentResponseWS, selectedPaymentId)
    }

    fun updatePaymentEditListItems(paymentResponseWS: PaymentResponseWS, selectedPaymentId: String) {
        setPayments(paymentResponseWS, selectedPaymentId)
        // Redraws every row because both the list and the chosen index may have changed.
        notifyDataSetChanged()
    }

    private fun setPayments(paymentResponseWS: PaymentResponseWS, selectedPaymentId: String?) {
        payments = paymentResponseWS.payments.orEmpty()
        // An empty or null id never matches, so the default card is used. For example, with cards
        // A, B, C and B as default, id 'C' gives 2, id 'X' gives 1, and with no default 'X' gives
        // -1.
        selectedPosition = payments.indexOfFirst { !selectedPaymentId.isNullOrEmpty() && it.id == selectedPaymentId }
            .takeIf { it >= 0 } ?: payments.indexOfFirst { it.defaultPayment == true }
        payments.getOrNull(selectedPosition)?.let { listener.onDefaultPayment(it) }
    }

    override fun getItemCount() = payments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_edit, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val payment = payments[position]
        PaymentFragment.showCard(holder.itemView, payment)
        holder.itemView.findViewById<RadioButton>(R.id.rb_payment_selected).isChecked = position == selectedPosition
        // The position is read from the holder at tap time, not the one captured when the row was
        // bound.
        holder.itemView.setOnClickListener {
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            // Redrawing the previous row clears its radio before the new row is checked.
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            listener.onDefaultPayment(payments[selectedPosition])
        }
    }
}
