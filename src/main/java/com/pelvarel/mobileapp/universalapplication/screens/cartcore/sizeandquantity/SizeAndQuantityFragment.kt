/*
 * Shows one cart item with a quantity picker from 1 to 10. When the item is editable and has a
 * SKU, it also shows a size picker, filled once the presenter returns the sizes. Saving passes the
 * chosen size and quantity to the presenter. The presenter answers through onEntryUpdated, which
 * closes the screen with the new cart as its result, or through showUpdateError, which shows the
 * message on the form. The sizes field is shared between showSizes and the save click, so a picker
 * position can be turned back into a size.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.sizeandquantity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentSizeAndQuantityBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

/**
 * Edits one cart item: the "cartProduct" extra carries the edit sheet's arguments, the item under
 * "cartItem" and, under "isEditable", whether its size may change too. The updated cart goes back
 * as "CCoreCartWS".
 */
class SizeAndQuantityFragment : BaseFragment(), SizeAndQuantityContract.View {

    /**
     * Assigned only in setPresenter. It must be set before onViewCreated reads it, or the lateinit
     * access throws.
     */
    private lateinit var presenter: SizeAndQuantityContract.Presenter
    private var _binding: FragmentSizeAndQuantityBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * Stays empty until showSizes runs, so a save made before then finds no size at any position.
     */
    private var sizes: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructed presenter is not kept here; the field gets its value only through
        // setPresenter.
        SizeAndQuantityPresenter(requireActivity().application, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSizeAndQuantityBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cartProduct = arguments?.getBundle("cartProduct")
        // The item is read from a nested bundle, so that bundle needs the model's class loader to
        // unparcel it.
        cartProduct?.classLoader = CCoreCartItemsWS::class.java.classLoader
        // Without an item the screen stays blank and the save button gets no listener.
        val cartItem = cartProduct?.getParcelable<CCoreCartItemsWS>("cartItem") ?: return
        binding.tvItemName.text = cartItem.name
        binding.spinnerQuantity.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, QUANTITIES)
        // A null quantity picks 1. A quantity outside 1..10, such as 12, gives indexOf -1, which
        // is raised to 0, so the picker shows 1.
        binding.spinnerQuantity.setSelection(QUANTITIES.indexOf(cartItem.quantity ?: 1).coerceAtLeast(0))
        // Sizes are fetched only for an editable item with a SKU; otherwise the size picker is
        // never made visible here.
        if (cartProduct.getBoolean("isEditable") && !cartItem.sku.isNullOrBlank()) presenter.loadSizes(cartItem.sku!!)
        binding.btnSaveEntry.setOnClickListener {
            binding.tvUpdateError.visibility = View.GONE
            showProgressDialogWithMessage(R.string.generic_updating_cart)
            // Null when the size picker is hidden or its position has no entry in sizes; the
            // presenter then keeps the item's own size.
            val size = sizes.getOrNull(binding.spinnerSize.selectedItemPosition).takeIf { binding.spinnerSize.visibility == View.VISIBLE }
            // Picker positions line up with QUANTITIES, so position 2 sends a quantity of 3.
            presenter.updateEntry(cartItem, size, QUANTITIES[binding.spinnerQuantity.selectedItemPosition])
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as SizeAndQuantityContract.Presenter
    }

    @Suppress("DEPRECATION")
    override fun showSizes(sizes: List<String>) {
        // isAttached covers a callback that arrives after the view is gone. An empty list leaves
        // the picker hidden and the old sizes in place.
        if (!isAttached() || sizes.isEmpty()) return
        this.sizes = sizes
        // Reads the item again to preselect its current size. A size that is not in the list, or
        // is missing, gives -1, which becomes position 0.
        val current = arguments?.getBundle("cartProduct")?.getParcelable<CCoreCartItemsWS>("cartItem")?.size
        binding.spinnerSize.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, sizes)
        binding.spinnerSize.setSelection(sizes.indexOf(current).coerceAtLeast(0))
        binding.spinnerSize.visibility = View.VISIBLE
    }

    override fun onEntryUpdated(cart: CCoreCartWS) {
        dismissProgressDialog()
        // Only when an activity is still available does it get the cart as its result and finish.
        getValidatedActivity()?.run {
            setResult(Activity.RESULT_OK, Intent().putExtra("CCoreCartWS", cart))
            finish()
        }
    }

    override fun showUpdateError(message: String?) {
        dismissProgressDialog()
        if (!isAttached()) return
        // A null message falls back to the generic error string.
        binding.tvUpdateError.text = message ?: getString(com.pelvarel.europe.uk.R.string.base_error_message)
        binding.tvUpdateError.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private val QUANTITIES = (1..10).toList()

        fun newInstance(extras: Bundle?) = SizeAndQuantityFragment().apply { arguments = extras }
    }
}
