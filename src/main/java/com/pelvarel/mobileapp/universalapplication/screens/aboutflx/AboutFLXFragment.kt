/*
 * onCreateView inflates the fragment_about_flx binding, sets the description text from the
 * about_flx_description string resource, and returns the root. The fragment keeps no other state
 * and offers no actions.
 */
package com.pelvarel.mobileapp.universalapplication.screens.aboutflx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentAboutFlxBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment

/** What FLX membership is. */
class AboutFLXFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAboutFlxBinding.inflate(inflater, container, false)
        binding.tvAboutFlxDescription.setText(com.pelvarel.europe.uk.R.string.about_flx_description)
        return binding.root
    }

    companion object {
        /**
         * Takes no arguments, so the screen needs no Bundle.
         */
        fun newInstance() = AboutFLXFragment()
    }
}
