/*
 * Shows a bottom sheet with a title, a subtitle and the names of the affected items. Below them
 * are a remove-items button and, when an address was given, an edit-address button. Its data
 * travels in the arguments Bundle, and show sets the callback on the instance. show checks the tag
 * first, so at most one such sheet is open at a time.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The shipping notice: the items that can't go to the shipping address (e.g. a PO box), to be
 * removed, or the address to be changed.
 */
class ShippingNoteBottomSheetFragment : BottomSheetDialogFragment() {

    private var callback: ShippingNoteBottomSheetCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is not kept across recreation; without it the sheet closes.
        if (callback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SheetColumn(inflater.context).apply {
            val args = requireArguments()
            val items = args.getParcelableArrayList<CCoreCartItemsWS>(ITEMS)
            val address = args.getParcelable<CCoreCartAddressWS>(ADDRESS)
            text(getString(R.string.shipping_note_title), bold = true)
            text(args.getString(SUBTITLE))
            // Each item name gets its own line; a null name leaves an empty row.
            items.orEmpty().forEach { text(it.name) }
            // The remove button is always shown, even with no items, and then reports a null or
            // empty list.
            button(getString(R.string.shipping_note_remove_items)) {
                dismiss()
                // A new list is handed on, so changes the callback makes to it don't reach the
                // list held in the Bundle.
                callback?.onRemoveItems(items?.toMutableList())
            }
            // Without an address the sheet offers only removal.
            address?.let {
                // The click parameter is named _ so that it stays the address and the clicked view
                // is not what gets passed on.
                button(getString(R.string.ccore_checkout_flow_edit_shipping_address_label)) { _ ->
                    dismiss()
                    callback?.onChangeAddress(it)
                }
            }
        }

    companion object {
        private const val TAG = "ShippingNoteBottomSheetFragment"
        private const val SUBTITLE = "SUBTITLE"
        private const val ITEMS = "ITEMS"
        private const val ADDRESS = "ADDRESS"

        fun show(
            fragmentManager: FragmentManager,
            subTitle: String,
            items: List<CCoreCartItemsWS>?,
            shippingAddress: CCoreCartAddressWS?,
            callback: ShippingNoteBottomSheetCallback
        ) {
            // If a sheet is already registered under the tag, this call is ignored, including its
            // new subtitle and callback.
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            ShippingNoteBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(SUBTITLE, subTitle)
                    // Bundle needs an ArrayList, so the list is copied; null stays null.
                    putParcelableArrayList(ITEMS, items?.let { ArrayList(it) })
                    putParcelable(ADDRESS, shippingAddress)
                }
                this.callback = callback
            }.show(fragmentManager, TAG)
        }
    }
}
