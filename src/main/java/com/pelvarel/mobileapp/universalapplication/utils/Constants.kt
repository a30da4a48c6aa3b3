/*
 * Fixed values that payment, cart and launch reservation code compare against: the stored payment
 * method limit, delivery and fulfilment codes from the cart services, the pay-with button types,
 * and reservation status ranges. Both status ranges are inclusive, 5 through 11 and 13 through 16,
 * so status 12 falls in neither.
 */
package com.pelvarel.mobileapp.universalapplication.utils

object Constants {
    /** How many payment methods an account may store. */
    const val MAXIMUM_PAYMENT = 5

    /** The cart's delivery mode code for gift cards sent by email. */
    const val CART_EMAIL_DELIVERY = "EMAIL"

    /** The core cart's fulfilment type of items delivered by email. */
    const val CART_EMAIL_ELECTRONIC_DELIVERY = "ELECTRONIC"

    /** Core cart fulfilment types that reach the customer's address ("BOSS" is ship to home). */
    val DELIVERY_FULFILLMENT_TYPES = listOf("SHIP", "BOSS")

    /** Core cart fulfilment types collected in a store. */
    val PICK_UP_FULFILLMENT_TYPES = listOf("SHIP_TO_STORE", "PICKUP_IN_STORE")

    /** The payment methods the cart's "Pay with" section has a button for. */
    val PAYMENT_METHODS = listOf("paypal", "paywithgoogle", "klarna", "clearpay")

    /** Launch reservation statuses of an entry whose draw result is out. */
    val USER_STATUS_RESULTS_RANGE = 5..11

    /** Launch reservation statuses of an online entry whose draw result is out. */
    val USER_STATUS_ONLINE_RESULT_RANGE = 13..16
}
