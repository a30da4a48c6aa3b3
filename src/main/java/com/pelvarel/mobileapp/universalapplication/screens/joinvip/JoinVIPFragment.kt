/*
 * Shows the VIP join screen, whose one button opens the in-store VIP number registration for a
 * result. When that activity comes back with RESULT_OK under the same request code, the hosting
 * activity also reports RESULT_OK and finishes, so the result passes up one level. Any other
 * result leaves the screen open.
 */
package com.pelvarel.mobileapp.universalapplication.screens.joinvip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentJoinVipBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.registerinstorevipnumber.RegisterInStoreVipNumberActivity

/** Tells what VIP membership brings and leads to linking the VIP number of an in-store card. */
class JoinVIPFragment : BaseFragment() {
    private var _binding: FragmentJoinVipBinding? = null
    /**
     * This non-null accessor only works between onCreateView and onDestroyView; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentJoinVipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared when the view goes, so the fragment does not keep the old view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRegisterVipNumber.setOnClickListener {
            // Started from the fragment, so the answer comes back to this fragment's
            // onActivityResult under REGISTER_VIP_NUMBER.
            startActivityForResult(Intent(requireContext(), RegisterInStoreVipNumberActivity::class.java), REGISTER_VIP_NUMBER)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Once the number is linked the user is a VIP, and this screen has done its part.
        if (requestCode == REGISTER_VIP_NUMBER && resultCode == Activity.RESULT_OK) {
            // getValidatedActivity may yield null, and then nothing is set or finished.
            getValidatedActivity()?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        /**
         * The request code that onActivityResult matches; results under any other code are ignored
         * there.
         */
        private const val REGISTER_VIP_NUMBER = 1

        fun newInstance() = JoinVIPFragment()
    }
}
