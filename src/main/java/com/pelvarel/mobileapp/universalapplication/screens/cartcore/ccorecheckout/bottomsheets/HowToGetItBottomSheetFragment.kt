/*
 * Shows a bottom sheet with a close button and one of two texts: ship-to-home when the
 * isDeliveryProduct argument is true, pick-up-in-store otherwise. The callback lives in the
 * companion object and is set by show before the fragment is created. It is therefore shared by
 * all instances and still there after the fragment is recreated. Closing calls onRefreshCart on
 * whichever callback was set last.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentHowToGetItBinding

/**
 * How a cart entry reaches the customer: shipped for a delivery product, otherwise picked up in
 * store. Closing it asks the cart to refresh, since the entry may have been edited meanwhile.
 */
class HowToGetItBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentHowToGetItBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHowToGetItBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments and a missing key both count as not a delivery product, so the pickup
        // text shows.
        val isDeliveryProduct = arguments?.getBoolean("isDeliveryProduct", false) ?: false
        binding.tvShipToHome.visibility = if (isDeliveryProduct) View.VISIBLE else View.GONE
        binding.tvPickUpInStore.visibility = if (isDeliveryProduct) View.GONE else View.VISIBLE
        binding.btnClose.setOnClickListener {
            callback?.onRefreshCart()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment itself lives
        // on.
        _binding = null
    }

    companion object {
        private const val TAG = "HowToGetItBottomSheetFragment"
        private var callback: EditEntryBottomSheetCallback? = null

        fun show(fragmentManager: FragmentManager, args: Bundle?, callback: EditEntryBottomSheetCallback) {
            // Stored before the sheet is shown, replacing any earlier callback.
            HowToGetItBottomSheetFragment.callback = callback
            HowToGetItBottomSheetFragment().apply { arguments = args }.show(fragmentManager, TAG)
        }
    }
}
