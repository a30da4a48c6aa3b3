/*
 * Shows a bottom sheet titled for pickup or delivery, with one button per delivery mode. Below the
 * buttons it lists any items that stay on the standard speed. The modes, the pickup flag and the
 * items travel in the arguments Bundle, while show sets the callback on the instance. Tapping a
 * mode closes the sheet and reports that mode.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.SheetColumn
import com.pelvarel.mobileapp.webservice.models.CCoreCartDeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The delivery (or ship-to-store pickup) speeds of the cart, one to pick, with their cost. */
class DeliveryPickupSpeedBottomSheetFragment : BottomSheetDialogFragment() {

    private var callback: DeliveryPickupSpeedBottomSheetCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is not kept across recreation; without it the sheet closes.
        if (callback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SheetColumn(inflater.context).apply {
            val args = requireArguments()
            // IS_PICKUP defaults to false, so a missing flag gives the delivery title.
            text(getString(if (args.getBoolean(IS_PICKUP)) R.string.delivery_pickup_speed_pickup_title else R.string.delivery_pickup_speed_delivery_title), bold = true)
            args.getParcelableArrayList<CCoreCartDeliveryModesWS>(MODES).orEmpty().forEach { mode ->
                val label = listOfNotNull(mode.description ?: mode.name, mode.deliveryCost?.formattedValue).joinToString(" · ")
                // A check marks the mode flagged as selected; a null flag counts as not selected.
                button(if (mode.selected == true) "✓ $label" else label) {
                    // The sheet is closed before the callback runs.
                    dismiss()
                    callback?.onDeliveryPickupSpeedSelected(mode)
                }
            }
            // Items that the picked speed leaves on the standard speed are named under the list.
            args.getParcelableArrayList<CCoreCartItemsWS>(REGULAR_ITEMS)?.takeIf { it.isNotEmpty() }?.let { items ->
                text(getString(R.string.delivery_pickup_speed_excluded_items))
                // Each item name gets its own line.
                items.forEach { text(it.name) }
            }
        }

    companion object {
        private const val TAG = "DeliveryPickupSpeedBottomSheetFragment"
        private const val IS_PICKUP = "IS_PICKUP"
        private const val MODES = "MODES"
        private const val REGULAR_ITEMS = "REGULAR_ITEMS"

        fun show(
            fragmentManager: FragmentManager,
            isPickup: Boolean,
            deliveryModes: List<CCoreCartDeliveryModesWS>?,
            regularOrderItems: List<CCoreCartItemsWS>? = null,
            callback: DeliveryPickupSpeedBottomSheetCallback
        ) {
            // Each call adds a new sheet; nothing here looks for one already shown under TAG.
            DeliveryPickupSpeedBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_PICKUP, isPickup)
                    putParcelableArrayList(MODES, deliveryModes?.let { ArrayList(it) })
                    // A null or empty item list hides the excluded-items block.
                    putParcelableArrayList(REGULAR_ITEMS, regularOrderItems?.let { ArrayList(it) })
                }
                this.callback = callback
            }.show(fragmentManager, TAG)
        }
    }
}
