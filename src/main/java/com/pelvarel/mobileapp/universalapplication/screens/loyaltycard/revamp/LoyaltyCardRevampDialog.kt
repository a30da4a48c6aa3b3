/*
 * Shows a member's loyalty card as a non-cancelable bottom sheet that forces full screen
 * brightness while its view exists. newInstance stores the given Bundle as arguments, and
 * onViewCreated reads name, member number and tier strings from it. It uses them to fill the
 * labels and accessibility descriptions and to draw a Code 128 barcode of the member number. The
 * sheet opens expanded and dismisses itself when dragged to collapsed or when the cancel icon is
 * tapped. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltycard.revamp

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.pelvarel.mobileapp.core.utils.UnitConversionUtil
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.DialogLoyaltyCardRevampBinding
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashDiscount
import com.gimbal.sdk.i.d
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import timber.log.Timber

class LoyaltyCardRevampDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no views after they
     * are destroyed; binding throws if read outside that window.
     */
    private var _binding: DialogLoyaltyCardRevampBinding? = null
    private val binding get() = _binding!!


    companion object {

        fun newInstance(intent: Bundle) = LoyaltyCardRevampDialog().apply {
            arguments = intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Back press and outside taps do not close the sheet, so only the cancel icon or a
        // collapse dismisses it.
        isCancelable = false
        _binding = DialogLoyaltyCardRevampBinding.inflate(layoutInflater, container, false)
        // Full brightness applies to the dialog window only, and onDestroyView sets it to 0
        // afterwards.
        setScreenBrightness(LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BottomSheetBehavior.from(binding.clDlcrTop).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging down to the collapsed state closes the dialog instead of leaving a
                    // peeking sheet.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }

        // The name, member label and barcode are filled only when flx_number, firstName and
        // lastName are all present; if any is missing, these views keep their layout defaults.
        arguments?.getString("flx_number")?.let { flxNumber ->
            val fName = arguments?.getString("firstName")
            val lName = arguments?.getString("lastName")
            if(fName != null && lName != null) {
                binding.tvUserName.text = getString(R.string.generic_localized_name)
                    .formatWithMap(mapOf("firstName" to fName, "lastName" to lName))

                // The visible label is the prefix string, a space, then the label template with
                // flx_number substituted, while the spoken description uses the spacing-formatted
                // number instead.
                binding.tvMemberLabel.text = (getString(R.string.ccore_checkout_flow_flx)) + " " +
                    getString(R.string.loyalty_card_member_number_label)
                        .formatWithMap(mapOf("flx_number" to flxNumber))

                 binding.tvMemberLabel?.contentDescription = getString(R.string.my_account_revamp_member_number)+" : "+flxNumber.formatSpacingNumbers()

                generateBarCode(flxNumber)
            }
        }

        val currentXPoints = arguments?.getString("current_xpoints")
        val tier = arguments?.getString("current_tier")
        // Tier views are set only when both current_xpoints and current_tier exist, though the
        // points value itself is never displayed.
        if (currentXPoints != null && tier != null) {
            binding.tvCurrentTier.text = tier
            binding.clDialogLoyalty.contentDescription = context?.resources?.getString(R.string.loyalty_card_my_tier) + " " + tier
            binding.tvCurrentTierRevamp.text = tier
            binding.clTierLoyaltyRevamp.contentDescription = context?.resources?.getString(R.string.my_account_loyalty_dashboard_tier_flx_revamp) + " " + tier
        }
        binding.tvFlxLogoRewards.text = getString(R.string.my_account_revamp_membership)
        binding.tvFlxLogoRewards.contentDescription = getString(R.string.generic_flx_image_a11y)+" "+getString(R.string.my_account_revamp_membership)
        binding.ivFlxBarcodeDialogCancel.setOnClickListener {
            dismiss()
        }

        // When this check returns true, the text logo is hidden, and the rebrand image plus the
        // revamp tier and logo containers replace the tier-logo block.
        if(isFLXCashDiscount(view.context)) {
            binding.tvFlxLogoRewards.isVisible = false
            binding.ivFlxLogo.setImageDrawable(
                    ContextCompat.getDrawable(
                            view.context,
                            R.drawable.ic_flx_rebrand_rewards
                    )
            )
            binding.ivFlxLogo.contentDescription = getString(R.string.flx_rewards)
            binding.clTierLoyaltyRevamp.isVisible = true
            binding.clLogoRevamp.isVisible = true
            binding.clTierLogo.isVisible = false
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogZoomAnim
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * The binding is cleared before the brightness call, which is fine because setScreenBrightness
     * touches only the dialog window.
     */
    override fun onDestroyView() {
        _binding = null
        setScreenBrightness(0F)
        super.onDestroyView()
    }

    private fun generateBarCode(flxNumber: String) {
        try {
            getContext()?.let {
                // The bitmap size is 328 dp by 55 dp passed through getPixelsFromDPs and truncated
                // to whole pixels with toInt.
                val screenWidth = UnitConversionUtil.getPixelsFromDPs(it, 328F).toInt()
                val screenHeight = UnitConversionUtil.getPixelsFromDPs(it, 55F).toInt()
                val encodedBarCode =
                    d.encodeBitmap(flxNumber, BarcodeFormat.CODE_128,
                        screenWidth,
                        screenHeight
                    )
                binding.ivLoyaltyBarcode.setImageBitmap(encodedBarCode)
            }

        } catch (ex: Exception) {
            // Any failure while encoding is logged and the image is cleared, so the sheet still
            // shows without a barcode.
            Timber.e(ex)
            binding.ivLoyaltyBarcode.setImageBitmap(null)
        }
    }

    /**
     * Reads the window attributes, changes the brightness, and assigns them back, because edits to
     * the attributes object take effect only once they are set on the window again. When there is
     * no dialog or window, nothing changes.
     */
    fun setScreenBrightness(screenBrightness: Float) {
        val lp: LayoutParams? = dialog?.window?.attributes
        lp?.screenBrightness = screenBrightness
        dialog?.window?.attributes = lp
    }
}
