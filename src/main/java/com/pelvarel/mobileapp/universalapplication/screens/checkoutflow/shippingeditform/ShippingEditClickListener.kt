/*
 * Reports the chosen address, both for the starting pick and for each later tap.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingeditform

import com.pelvarel.mobileapp.webservice.models.AddressWS

/** Hears which saved address the user picked in the list. */
interface ShippingEditClickListener {
    fun onDefaultAddress(addressWS: AddressWS)
}
