package com.pelvarel.mobileapp.universalapplication.screens.payment.revamp

import com.pelvarel.mobileapp.universalapplication.screens.payment.PaymentFragment

/** The revamp's saved cards: the same list, in the revamp's host. */
class PaymentRevampFragment : PaymentFragment() {
    companion object {
        fun newInstance() = PaymentRevampFragment()
    }
}
