/*
 * Lists the cart items that the chosen rush speed does not cover, one text line per item, inside
 * the llExcludedItems container. The items come from the fragment's arguments under
 * EXCLUDED_ITEMS, which newInstance sets. They are read once in onViewCreated. The view binding
 * lives only between onCreateView and onDestroyView.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentDeliveryPickupSpeedRushExclusionBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS

/** The cart items the chosen rush speed does not cover ("excludedItems"); they keep the standard speed. */
class DeliveryPickupSpeedRushExclusionFragment : BaseFragment() {

    /**
     * Holds the binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var _binding: FragmentDeliveryPickupSpeedRushExclusionBinding? = null
    /**
     * Throws if it is read while _binding is null, so only view-lifecycle code may use it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeliveryPickupSpeedRushExclusionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the list stays empty and no line is added.
        val args = arguments ?: return
        // Sets the class loader before the parcelables are read, so the CCoreCartItemsWS entries
        // can be rebuilt from the bundle.
        args.classLoader = CCoreCartItemsWS::class.java.classLoader
        @Suppress("DEPRECATION")
        args.getParcelableArrayList<CCoreCartItemsWS>(EXCLUDED_ITEMS).orEmpty().forEach { item ->
            binding.llExcludedItems.addView(AppCompatTextView(requireContext()).apply {
                // Fills the shared item template with quantity, name and size; a null quantity
                // shows as 1. trim drops any blanks left at either end.
                text = getString(R.string.ccore_order_summary_item).formatWithMap(
                    mapOf("quantity" to "${item.quantity ?: 1}", "name" to item.name, "size" to item.size)
                ).trim()
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive while the fragment lives on.
        _binding = null
    }

    companion object {
        const val EXCLUDED_ITEMS = "excludedItems"

        /**
         * Passes the caller's bundle through unchanged as arguments; it should carry
         * EXCLUDED_ITEMS.
         */
        fun newInstance(extras: Bundle?) = DeliveryPickupSpeedRushExclusionFragment().apply { arguments = extras }
    }
}
