/*
 * Shows a non-cancelable bottom sheet for editing a cart entry, with rows chosen by the
 * "isEditable" and "isDeliveryProduct" flags in the arguments bundle. The size-and-quantity row
 * starts SizeAndQuantityActivity with the whole arguments bundle as the "cartProduct" extra, and
 * an OK result closes the sheet. The how-to-get-it row opens HowToGetItBottomSheetFragment and
 * closes this sheet. That sheet gets a callback that forwards onRefreshCart to the one stored in
 * the companion by show, so a refresh still reaches the caller after this sheet is gone.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentEditEntryBinding
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.sizeandquantity.SizeAndQuantityActivity
import com.pelvarel.mobileapp.universalapplication.utils.isBopis
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EditEntryBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentEditEntryBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so view code must run from
     * onViewCreated onward.
     */
    private val binding get() = _binding!!

    private fun initViews() {
        context?.let { context ->
            val isEditable = arguments?.getBoolean("isEditable", false) ?: false
            val isDeliveryProduct =
                    arguments?.getBoolean("isDeliveryProduct", false) ?: false

            binding.apply {
                tvEditEntryTitle.text = getString(R.string.edit_entry_bottom_sheet_title)

                // Only delivery products get the size-and-quantity row; isEditable only picks its
                // label, size and quantity versus quantity alone.
                if (isDeliveryProduct) {
                    cvSizeAndQuantity.visibility = View.VISIBLE
                    if(isEditable)
                        tvSizeAndQuantity.text = getString(R.string.edit_entry_bottom_sheet_size_and_quantity)
                    else
                        tvSizeAndQuantity.text = getString(R.string.edit_entry_bottom_sheet_quantity)

                    cvHowToGetIt.setOnClickListener {
                        showHowToBottomSheet(activity?.supportFragmentManager, Bundle().apply{
                            putBoolean("isDeliveryProduct", isDeliveryProduct)
                        })
                    }
                    cvSizeAndQuantity.setOnClickListener(::onSizeAndQuantityClicked)
                } else {
                    cvSizeAndQuantity.visibility = View.GONE
                }
                // Whether the how-to row shows depends only on isBopis, not on the delivery flag;
                // when shown, this listener replaces any set above.
                if(context.isBopis()){
                    cvHowToGetIt.visibility = View.VISIBLE
                    cvHowToGetIt.setOnClickListener {
                        showHowToBottomSheet(activity?.supportFragmentManager, arguments?.apply{
                            putBoolean("isDeliveryProduct", isDeliveryProduct)
                        })
                    }
                } else{
                    cvHowToGetIt.visibility=View.GONE
                }
                btnClose.setOnClickListener(::onCloseClicked)
            }
        }
    }

    /**
     * Registered as a property initializer because result launchers must be registered while the
     * fragment is being created, before it is started.
     */
    private val launcherSizeAndQuantity =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onSizeAndQuantityResult
        )

    private fun onSizeAndQuantityClicked(view: View) {
        context?.let { context ->
            Intent(context, SizeAndQuantityActivity::class.java).apply {
                putExtra("cartProduct", arguments)
                launcherSizeAndQuantity.launch(this)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Any result other than RESULT_OK, including a back press, leaves the sheet open so the user
     * can choose again.
     */
    private fun onSizeAndQuantityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.let { activity -> dismiss() }
        }
    }


    /**
     * Does nothing once the fragment is detached and context is null; with a null manager no new
     * sheet opens, but this one is still dismissed.
     */
    private fun showHowToBottomSheet(fragmentManager: FragmentManager?, bundle: Bundle?) {
        context?.let { _ ->
            fragmentManager?.let { fm ->
                HowToGetItBottomSheetFragment.show(
                    fm,
                    bundle,
                    // Forwards to the callback registered when this sheet was shown
                    object : EditEntryBottomSheetCallback {
                        override fun onRefreshCart() {
                            editEntryBottomSheetCallback?.onRefreshCart()
                        }
                    }
                )
            }

            // Dismissed after showing the next sheet, so the how-to sheet takes this one's place
            // rather than stacking on top of it.
            dismiss()
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditEntryBinding.inflate(layoutInflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object {
        private const val TAG = "EditEntryBottomSheetFragment"
        /**
         * A single static slot shared by every instance; each call to show overwrites it, and it
         * keeps its value after the sheet is dismissed.
         */
        private var editEntryBottomSheetCallback: EditEntryBottomSheetCallback? = null

        fun show(fragmentManager: FragmentManager, args: Bundle, editEntryBottomSheetCallback: EditEntryBottomSheetCallback) {
            EditEntryBottomSheetFragment().apply {
                arguments = args
                isCancelable = false
                this.show(fragmentManager, TAG)
                // It is only read later, when a how-to sheet triggers onRefreshCart, so setting it
                // after show still takes effect.
                EditEntryBottomSheetFragment.editEntryBottomSheetCallback = editEntryBottomSheetCallback
            }
        }

        fun dismiss(fragmentManager: FragmentManager) {
            // Finds the sheet by the same TAG that show uses; does nothing if no such fragment is
            // attached.
            val fragment = fragmentManager.findFragmentByTag(TAG) as EditEntryBottomSheetFragment?
            fragment?.dismiss()
        }
    }
}
