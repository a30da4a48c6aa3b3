/*
 * The sheet is meant to be built and shown through the companion's show, which first dismisses any
 * sheet under the same tag, then sets every field on a fresh instance before showing it. The
 * fields are plain properties, not arguments, so onCreate closes a sheet that comes back without
 * its callback. The view is built once from those fields: a title and an add button worded for
 * shipping or billing, and one inflated row per address with its label. Taps on rows go straight
 * to the callback. The add button starts the address form for a result, which is handed back to
 * the callback unchanged.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.webservice.models.AddressWS

/**
 * Lists the user's saved addresses for shipping or billing; the one tapped goes to the callback,
 * and "add new" opens the address form for the flow the sheet serves (checkout or reservation).
 */
class SelectAddressBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Empty when show was given null, which leaves the list blank with only the add button.
     */
    private var addresses: List<AddressWS> = emptyList()
    private var defaultAddressId: String? = null
    private var selectedAddressId: String? = null
    /**
     * Defaults to shipping; show always sets it.
     */
    private var isShipping = true
    /**
     * isPayment and isReservation only add extras to the add-address intent; both can be true, and
     * then both extras are sent.
     */
    private var isPayment = false
    private var isReservation = false
    /**
     * Null after recreation; onCreate relies on that to close the sheet.
     */
    private var addressCallback: AddressPaymentBottomSheetCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The addresses and callback are not kept across recreation; without them the sheet closes.
        if (addressCallback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_select_address, container, false)
        // The same flag picks the wording of the title here and of the add button below.
        root.findViewById<TextView>(R.id.tv_select_address_title).setText(
            if (isShipping) R.string.address_bottom_sheet_select_shipping_address else R.string.address_bottom_sheet_select_billing_address
        )
        val list = root.findViewById<LinearLayout>(R.id.ll_select_address_list)
        // Rows are added in the order given, with no sorting or de-duplication.
        addresses.forEach { address -> list.addView(row(inflater, list, address)) }
        root.findViewById<Button>(R.id.btn_select_address_add).apply {
            setText(if (isShipping) R.string.address_bottom_sheet_add_new_shipping_address else R.string.address_bottom_sheet_add_new_billing_address)
            setOnClickListener { addNewAddress() }
        }
        return root
    }

    private fun row(inflater: LayoutInflater, list: ViewGroup, address: AddressWS): View {
        val row = inflater.inflate(R.layout.item_select_address, list, false)
        // First and last name fill the localized name template by key.
        row.findViewById<TextView>(R.id.tv_item_select_address_name).text = getString(R.string.generic_localized_name)
            .formatWithMap(mapOf("firstName" to address.firstName, "lastName" to address.lastName))
        // Null or blank parts are left out, e.g. line1 "L1", a blank line2, town "T" and no
        // postalCode give "L1, T".
        row.findViewById<TextView>(R.id.tv_item_select_address_detail).text =
            listOf(address.line1, address.line2, address.town, address.postalCode).filterNot { it.isNullOrBlank() }.joinToString(", ")
        row.findViewById<TextView>(R.id.tv_item_select_address_label).apply {
            // The address in use is marked; with none in use, the default one is.
            when (address.id) {
                // When an id is selected, that row takes this branch; otherwise the default row
                // does. Rows matching neither keep the label as the layout inflates it.
                selectedAddressId ?: defaultAddressId -> {
                    isVisible = true
                    setText(R.string.address_bottom_sheet_address_selected)
                }
                // Reached only when a different address is selected, so the default then keeps its
                // own label. E.g. selected "b", default "a": row "b" shows the selected label and
                // row "a" the default label.
                defaultAddressId -> {
                    isVisible = true
                    setText(R.string.address_bottom_sheet_default_address)
                }
            }
        }
        // The tap does not dismiss the sheet; it only reports the address and whether it is for
        // shipping.
        row.setOnClickListener { addressCallback?.onSelectAddress(address, isShipping) }
        return row
    }

    private fun addNewAddress() {
        // The form learns the address kind through the shipping extra.
        val intent = Intent(requireContext(), AddEditAddressBookActivity::class.java)
            .putExtra("ARGUMENT_IS_SHIPPING", isShipping)
        if (isPayment) intent.putExtra("CORE_CHECKOUT_FLOW", true)
        if (isReservation) intent.putExtra("IS_LAUNCH_RESERVATION_FLOW", true)
        // Started from the fragment, so the answer comes back to this fragment's onActivityResult.
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_ADD_ADDRESS)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is passed on, with the result code and data unchanged, so a
        // cancelled form is passed on as well.
        if (requestCode == REQUEST_ADD_ADDRESS) addressCallback?.onNewAddress(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Every instance uses one tag, so dismiss finds whichever sheet is showing.
         */
        private const val TAG = "SelectAddressBottomSheetFragment"
        private const val REQUEST_ADD_ADDRESS = 6

        /**
         * [defaultAddressId] is the user's default address of the kind, [selectedAddressId] the one
         * the cart uses now; [isPayment] marks the checkout, [isReservation] a launch reservation.
         */
        fun show(
            fragmentManager: FragmentManager,
            addresses: List<AddressWS>?,
            defaultAddressId: String?,
            isShipping: Boolean,
            isPayment: Boolean = false,
            isReservation: Boolean = false,
            selectedAddressId: String? = null,
            addressCallback: AddressPaymentBottomSheetCallback
        ) {
            // An earlier sheet is closed first, so a second call replaces the first sheet instead
            // of stacking a new one on it.
            dismiss(fragmentManager)
            // The fields are set before show, so they are in place when onCreate and onCreateView
            // run.
            SelectAddressBottomSheetFragment().apply {
                this.addresses = addresses.orEmpty()
                this.defaultAddressId = defaultAddressId
                this.selectedAddressId = selectedAddressId
                this.isShipping = isShipping
                this.isPayment = isPayment
                this.isReservation = isReservation
                this.addressCallback = addressCallback
            }.show(fragmentManager, TAG)
        }

        /**
         * The as? cast makes this a no-op when nothing, or a fragment of another type, holds the
         * tag.
         */
        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? SelectAddressBottomSheetFragment)?.dismissAllowingStateLoss()
        }
    }
}
