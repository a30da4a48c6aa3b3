/*
 * Declares how the speed sheet reports the delivery mode the user tapped back to its host.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed

import com.pelvarel.mobileapp.webservice.models.CCoreCartDeliveryModesWS

/** The delivery or pickup speed chosen in the speed sheet. */
interface DeliveryPickupSpeedBottomSheetCallback {
    /**
     * The speed sheet passes the tapped mode here, never null, after closing itself.
     */
    fun onDeliveryPickupSpeedSelected(selectedDeliveryMode: CCoreCartDeliveryModesWS?)
}
