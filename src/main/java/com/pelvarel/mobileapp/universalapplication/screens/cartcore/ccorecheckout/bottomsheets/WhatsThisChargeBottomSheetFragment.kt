/*
 * Shows a bottom sheet that explains a charge using one styled description. The fee text is bold,
 * an icon follows the department name, and that name is tinted and clickable. A click opens a URL
 * through CustomTabsManager. The custom tab service is set up in onResume and unbound in onPause,
 * and each resume also logs a screen_view page event.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentWhatsThisChargeInfoBinding
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WhatsThisChargeBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentWhatsThisChargeInfoBinding? = null
    private val binding get() = _binding!!

    /**
     * One manager per fragment instance, set up and released again on each resume and pause.
     */
    private val customTabsManager = CustomTabsManager()

    /**
     * Builds the spans by looking up positions in contentText with indexOf, which finds the first
     * occurrence. For example, with region "Dept X" at index 11, end is 17. The icon then covers
     * index 18, and the link and color span 11 to 19, which takes in the name, the character after
     * it and the icon.
     */
    private fun getSpannableStringBuilderForRetailDeliveryFeeInfo(
        context: Context,
        contentText: String,
        region: String,
        fee: String
    ): SpannableStringBuilder {

        val spannableStringBuilder = SpannableStringBuilder(contentText)
        val vector: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_mail_new_message_custom)
        vector?.setBounds(0, 0, vector.intrinsicWidth, vector.intrinsicHeight)
        val imageSpan = vector?.let { ImageSpan(it, DynamicDrawableSpan.ALIGN_BASELINE) }

        val start = contentText.indexOf(region)
        val end = start + region.length

        // The bold range runs one character past the end of the fee text.
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            contentText.indexOf(fee),
            contentText.indexOf(fee) + fee.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // An ImageSpan draws the drawable in place of the single character at end + 1; that
        // character stays in the text, only its rendering changes.
        spannableStringBuilder.setSpan(imageSpan, end + 1, end + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.insert(end + 2, "")
        val clickableDeptOfRevenueUrl = context.getString(R.string.url_colorado_department_of_revenue)
        val clickableSpan = getColoradoDeptOfRevenueClickableSpan(clickableDeptOfRevenueUrl)

        // Starts at the region and ends after the icon, so tapping the icon opens the link too.
        spannableStringBuilder.setSpan(
            clickableSpan,
            contentText.indexOf(region),
            (end + 2),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Uses the same range as the clickable span, so the tint marks exactly the tappable text.
        spannableStringBuilder.setSpan(
            ContextCompat.getColor(context, R.color.main_blue).let { ForegroundColorSpan(it) },
            contentText.indexOf(region),
            (end + 2),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * Reads the fragment's context when the span is tapped, not when the span is built.
     */
    fun getColoradoDeptOfRevenueClickableSpan(clickableStringURL: String): ClickableSpan {
        val colorDivisionClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                customTabsManager.showUrl(
                    context,
                    clickableStringURL,
                    ""
                )
            }
        }
        return colorDivisionClickableSpan
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWhatsThisChargeInfoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { context ->
            val retailDeliveryFee = getString(R.string.generic_colorado_retail_delivery_fee)
            val fullSentence = getString(R.string.whats_this_charge_bottom_sheet_desc)
            val department = getString(R.string.generic_colorado_department_of_revenue)
            binding.apply {
                // The ClickableSpan only receives taps when LinkMovementMethod is set on the
                // TextView.
                tvDescOne.movementMethod =
                    LinkMovementMethod.getInstance()
                tvDescOne.text = getSpannableStringBuilderForRetailDeliveryFeeInfo(
                    context,
                    fullSentence,
                    department,
                    retailDeliveryFee
                )
            }
            binding.btnClose.setOnClickListener(::onCloseClicked)
        }

    }

    /**
     * Unbinds before super.onPause, pairing with setupCustomTab in onResume so each visible period
     * binds once.
     */
    override fun onPause() {
        customTabsManager.unbindService(context)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        customTabsManager.setupCustomTab(context)
        // Logs a screen view with a prefixed screen name to the Firebase vendor every time the
        // sheet resumes, not only on first display.
        context?.let { context ->
             AppAnalytics.getInstance(context).trackPageView(
                 "screen_view",
                 mapOf("screen_name" to AppAnalytics.getInstance(context).getTagWithPrefix("whats_this_charge")),
                 AppAnalyticsVendor.Firebase
             )
        }
    }

    companion object {
        private const val TAG = "WhatsThisChargeBottomSheetFragment"

        /**
         * Shows the sheet with no arguments, since its text comes entirely from string resources.
         */
        fun show(fragmentManager: FragmentManager) {
            WhatsThisChargeBottomSheetFragment().apply {

                this.show(fragmentManager, TAG)
            }
        }

    }
}
