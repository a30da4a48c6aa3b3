/*
 * Single-method contract that every checkout step fragment implements to receive its visibility
 * signal.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

/**
 * A step of the checkout flow: the host tells the step's fragment when it is shown.
 */
interface CheckoutFragmentInterface {
    fun fragmentBecameVisible()
}
