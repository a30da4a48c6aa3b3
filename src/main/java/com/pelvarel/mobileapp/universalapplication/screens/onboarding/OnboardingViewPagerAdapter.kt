package com.pelvarel.mobileapp.universalapplication.screens.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.WelcomeSlide1Binding
import com.pelvarel.mobileapp.universalapplication.databinding.WelcomeSlide2Binding

/**
 * This adapter is used as a RecyclerView.Adapter for the onboarding slides.
 * The onboarding consists of multiple layouts represented by [WelcomeSlide1Binding], [WelcomeSlide2Binding]
 * The IDs of the layouts are passed in through the layouts parameters which represent the layouts to be rendered
 * This adapter also retrieves the push notification texts shown in [WelcomeSlide1Binding.tvPushTitle]
 * and [WelcomeSlide1Binding.tvPushText]
 *
 * The context must implement OnboardingViewPagerAdapter.OnboardingViewPagerAdapterListener
 */
class OnboardingViewPagerAdapter constructor(
    val context: Context,
    private val layouts: IntArray,
) : RecyclerView.Adapter<OnboardingViewPagerAdapter.ViewHolder>() {

    /**
     * View type 0 maps to WELCOME_SLIDE_2 (location) and 1 to WELCOME_SLIDE_1 (push).
     * getItemViewType only returns these two values, so they must keep matching it.
     */
    companion object {
        private const val WELCOME_SLIDE_1 = 1
        private const val WELCOME_SLIDE_2 = 0
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val onboardingFLXPushTitle = context.getString(R.string.onboarding_push_notifications_title_flx)
    val onboardingFLXPushDesc = context.getString(R.string.onboarding_push_notifications_desc_flx)

    val onboardingFLXPushDescRevamp =
        context.getString(R.string.onboarding_push_notifications_desc_flx_revamp)

    val onboardingSunsetVipPushTitle =
        context.getString(R.string.onboarding_push_notifications_title_sunset_vip_enabled)
    val onboardingSunsetVipPushDesc =
        context.getString(R.string.onboarding_push_notifications_desc_sunset_vip_enabled)

    /**
     * Fails with ClassCastException while the adapter is being built if the context does not
     * implement the listener.
     */
    private val onboardingViewPagerAdapterListener: OnboardingViewPagerAdapterListener =
        context as OnboardingViewPagerAdapterListener

    /**
     * initializes the ViewHolder specific fields:
     * [WelcomeSlide1ViewHolder] =  [WelcomeSlide1Binding] representing the layout
     * [WelcomeSlide2ViewHolder] = [WelcomeSlide2Binding] representing the layout
     */
    open inner class ViewHolder(viewHolder: View) : RecyclerView.ViewHolder(viewHolder) {
        val view = viewHolder
    }

    inner class WelcomeSlide1ViewHolder(binding: WelcomeSlide1Binding) : ViewHolder(binding.root) {
        val binding = binding
    }

    inner class WelcomeSlide2ViewHolder(binding: WelcomeSlide2Binding) : ViewHolder(binding.root) {
        val binding = binding

    }

    /**
     * Retrieve the count of layouts passed into this adapter
     */
    override fun getItemCount(): Int {
        // Only the size of layouts matters. The IDs it holds are never read, because each slide's
        // binding fixes its own layout.
        return layouts.size
    }

    override fun onBindViewHolder(onBoardingViewHolder: ViewHolder, position: Int) {

        // The listener is called on every bind, not once per slide, so it can fire again when a
        // page scrolls back into view.
        if (onBoardingViewHolder is WelcomeSlide1ViewHolder) {
            with(onBoardingViewHolder.binding) {
                onboardingViewPagerAdapterListener.itemInstantiated(
                    "push",
                    onBoardingViewHolder.itemView
                )
                // The sunset VIP texts are written on every bind, so a recycled holder always
                // shows them.
                tvPushTitle.text = onboardingSunsetVipPushTitle
                tvPushText.text = onboardingSunsetVipPushDesc
            }
        }

        if (onBoardingViewHolder is WelcomeSlide2ViewHolder) {
            with(onBoardingViewHolder.binding) {
                onboardingViewPagerAdapterListener.itemInstantiated(
                    "location",
                    onBoardingViewHolder.itemView
                )
            }
        }
    }

    /**
     * Any type other than 0 or 1 throws. getItemViewType never produces one.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            WELCOME_SLIDE_1 -> {
                WelcomeSlide1ViewHolder(
                    WelcomeSlide1Binding.inflate(inflater, viewGroup, false)
                )
            }
            WELCOME_SLIDE_2 -> {
                WelcomeSlide2ViewHolder(
                    WelcomeSlide2Binding.inflate(inflater, viewGroup, false)
                )
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }

    /**
     * Position 0 gets the location slide and every later position gets the push slide. For
     * example, 3 layouts give types 0, 1, 1.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1


    /**
     * Below interface to be implemented by the context that
     * would be utilizing this adapter.
     * Used to pass the item view of each bound onboarding screen ("push" or "location")
     */
    interface OnboardingViewPagerAdapterListener {
        fun itemInstantiated(pushOrLocation: String, view: View)
    }
}
