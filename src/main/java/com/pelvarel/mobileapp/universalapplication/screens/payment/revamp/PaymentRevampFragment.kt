/*
 * Extends the saved-cards list with a visible "add card" button that opens the add-card screen.
 * Loading, tapping a card and the empty state all come from the base fragment.
 */
package com.pelvarel.mobileapp.universalapplication.screens.payment.revamp

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.revamp.AddEditPaymentRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.payment.PaymentFragment

/** The revamp's saved cards: the same list, in the revamp's host, with a button that adds a card. */
class PaymentRevampFragment : PaymentFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class builds the list first; this class then only adds the button.
        super.onViewCreated(view, savedInstanceState)
        // The list loads again on resume, so the card added shows on return.
        view.requireViewById<View>(R.id.button_add_card_payment_method).apply {
            // The base fragment never changes this button's visibility; only this subclass shows
            // it.
            visibility = View.VISIBLE
            setOnClickListener { startActivity(Intent(context, AddEditPaymentRevampActivity::class.java)) }
        }
    }

    companion object {
        fun newInstance() = PaymentRevampFragment()
    }
}
