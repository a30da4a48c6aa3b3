/*
 * Shows the user's saved payment cards in a list and opens the card editor when a card is tapped.
 * The list is fetched again on every resume, so changes made in the editor show when the user
 * returns. One list of cards is shared by the fetch callback and the adapter. The callback
 * replaces its contents in place and tells the adapter, and the adapter reads sizes and items
 * straight from it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.revamp.editPaymentCard.EditPaymentCardRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * The user's saved cards, loaded again each time the screen shows; a tap opens the card's
 * management (default card, removal).
 */
open class PaymentFragment : BaseFragment() {

    /**
     * The adapter's only data. It is cleared and refilled, never replaced, so the adapter always
     * reads this same instance.
     */
    private val payments = ArrayList<PaymentWS>()
    /**
     * Set in onViewCreated. It stays null until then, so an early callback reaches no adapter.
     */
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment_methods, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.requireViewById<RecyclerView>(R.id.rv_payment_methods).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = Adapter()
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a context nothing is fetched, and the list keeps what it last showed.
        val context = context ?: return
        PaymentWebService.getUserPaymentList(context, object : CallFinishedCallback<PaymentResponseWS> {
            override fun onSuccess(result: PaymentResponseWS) {
                // An answer that arrives after the fragment has left its host is dropped without
                // touching the list.
                if (!isAttached()) return
                payments.clear()
                // A null card list counts as empty, so the "no payments" text below becomes
                // visible.
                payments.addAll(result.payments.orEmpty())
                list?.adapter?.notifyDataSetChanged()
                // The empty-state text is shown only when the refilled list has no cards, and
                // hidden otherwise.
                view?.requireViewById<View>(R.id.tv_no_payments)?.visibility = if (payments.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(error: WebServiceError) {
                // The error dialog appears only while attached; the list keeps its previous cards.
                if (isAttached()) showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
            }
        })
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method, parent, false)) {}

        override fun getItemCount() = payments.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The card is captured when the row is bound, so a tap opens the card this row showed
            // when it was last bound.
            val payment = payments[position]
            showCard(holder.itemView, payment)
            holder.itemView.setOnClickListener {
                // The editor gets the tapped card and the number of cards listed when the tap
                // happens.
                startActivity(Intent(context, EditPaymentCardRevampActivity::class.java)
                    .putExtra("PAYMENT_DATA", payment).putExtra("PAYMENT_LIST_SIZE", payments.size))
            }
        }
    }

    companion object {
        fun newInstance() = PaymentFragment()

        /** The card's type and last digits, its expiry, and whether it is the default card. */
        fun showCard(view: View, payment: PaymentWS) {
            val context: Context = view.context
            // The card type's name is used first, then its code, then an empty string. The last
            // digits keep only digits and take the final four, so "4111-1111-1111-1234" gives
            // "1234", and a number with fewer than four digits gives all of them.
            view.requireViewById<TextView>(R.id.tv_card_name).text = context.getString(R.string.payment_methods_card_ending)
                .formatWithMap(mapOf("cardType" to (payment.cardType?.name ?: payment.cardTypeCode ?: ""),
                    "lastDigits" to payment.cardNumber.orEmpty().filter { it.isDigit() }.takeLast(4)))
            // The month is padded to two digits, so "3" becomes "03" and "12" stays "12"; a
            // missing month gives "00". The year is used as given, and a missing year is empty.
            view.requireViewById<TextView>(R.id.tv_card_expiry).text = context.getString(R.string.payment_methods_expires)
                .formatWithMap(mapOf("month" to payment.expiryMonth.orEmpty().padStart(2, '0'), "year" to payment.expiryYear.orEmpty()))
            // A null default flag counts as not default, so the label is hidden.
            view.requireViewById<View>(R.id.tv_card_default).visibility = if (payment.defaultPayment == true) View.VISIBLE else View.GONE
        }
    }
}
