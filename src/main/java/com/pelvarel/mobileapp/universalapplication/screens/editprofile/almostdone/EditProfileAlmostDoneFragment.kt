/*
 * Builds a single message from the address in its arguments and shows nothing else.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile.almostdone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentEditProfileAlmostDoneBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment

/** Tells the user to confirm the change through the e-mail sent to the "email_id" address. */
class EditProfileAlmostDoneFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEditProfileAlmostDoneBinding.inflate(inflater, container, false)
        // With no arguments or no "email_id" key, orEmpty formats the message with an empty
        // address rather than null.
        binding.tvAlmostDoneMessage.text = getString(R.string.edit_profile_almost_done_message, arguments?.getString("email_id").orEmpty())
        return binding.root
    }
}
