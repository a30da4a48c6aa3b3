/*
 * Hands on a delivery-mode change as a DeliveryModeUpdateWS, the same type ReviewContract's
 * updateCartWhenDeliveryModeSelected takes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.listeners

import com.pelvarel.mobileapp.webservice.models.DeliveryModeUpdateWS

/** Told when the person picks another delivery mode in a shipping method's spinner. */
interface OnSpinnerDeliveryModeSelected {
    fun onSpinnerDeliveryModeSelected(deliveryModeUpdateWS: DeliveryModeUpdateWS)
}
