/*
 * Shows one onboarding pager page by inflating its view binding in onCreateView and dropping it in
 * onDestroyView. In onViewCreated it shows the head-starts section and hides the
 * boost-your-ability section.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.onboardingonlinereservation.viewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentOnboardingOnlineResPageThreeBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment

class OnboardingOnlineResPageThreeFragment : BaseFragment() {

    private var _binding: FragmentOnboardingOnlineResPageThreeBinding? = null
    /**
     * This getter throws if it is read outside the window from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): OnboardingOnlineResPageThreeFragment {
            return OnboardingOnlineResPageThreeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOnboardingOnlineResPageThreeBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onDestroyView() {
        // Clearing the binding stops the fragment from holding the destroyed view tree, because
        // the fragment can outlive its view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Both sections are set on every view creation, whatever visibility the layout gives
            // them by default.
            layoutAddHeadStarts.root.visibility = View.VISIBLE
            layoutBoostYourAbility.root.visibility = View.GONE
        }
    }

}
