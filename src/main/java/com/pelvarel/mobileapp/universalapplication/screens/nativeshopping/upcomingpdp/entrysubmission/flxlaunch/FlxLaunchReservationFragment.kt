/*
 * Shows the invite to join FLX and starts the join flow, prefilled with the stored user's postal
 * code, phone and gender. The join screen is started for a result. Only RESULT_OK for
 * JOIN_FLX_REQUEST swaps in EntrySubmissionFragment, which is built from this fragment's own
 * arguments. The toolbar is turned black when the view appears and updated again after joining,
 * both through the host activity when it implements EntrySubmissionCallbacks.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.flxlaunch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentFlxLaunchReservationBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.EntrySubmissionCallbacks
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.EntrySubmissionFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import io.realm.Realm

/**
 * Launch reservations with launch loyalty are for FLX members: a user outside FLX is asked to join
 * first. Once the join screen reports success, the entry submission screen takes this one's place
 * with the same extras.
 */
class FlxLaunchReservationFragment : BaseFragment() {
    private var _binding: FragmentFlxLaunchReservationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFlxLaunchReservationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? EntrySubmissionCallbacks)?.updateToolbarToBlack()
        binding.btnFlxJoinFlxForFree.setOnClickListener { startJoinFlx() }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /** The join form is prefilled from the stored user, as the upcoming product page does. */
    private fun startJoinFlx() {
        // Nothing starts when getValidatedActivity returns null.
        val activity = getValidatedActivity() ?: return
        // With no stored user, all three extras are null.
        val user = UserTransactions.getUserDB(Realm.getDefaultInstance())
        val intent = Intent(activity, JoinLoyaltyActivity::class.java).putExtras(
            bundleOf(
                "ORDER_SUMMARY_POSTAL_CODE" to user?.postalCode,
                "ORDER_SUMMARY_PHONE_NUMBER" to user?.phoneNumber,
                "ORDER_SUMMARY_GENDER" to user?.gender
            )
        )
        startActivityForResult(intent, JOIN_FLX_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled join, leaves this screen in place.
        if (requestCode == JOIN_FLX_REQUEST && resultCode == Activity.RESULT_OK) showEntrySubmission()
    }

    private fun showEntrySubmission() {
        val activity = getBaseActivity() ?: return
        (activity as? EntrySubmissionCallbacks)?.updateToolbarAfterJoinFlx()
        // Hands on this fragment's own arguments as they are, null included.
        activity.pushFragment(EntrySubmissionFragment.newInstance(arguments), R.id.frame_layout_content, false, false)
    }

    companion object {
        /**
         * The request code matched in onActivityResult; results for other codes are ignored.
         */
        private const val JOIN_FLX_REQUEST = 5

        fun newInstance(extras: Bundle?) = FlxLaunchReservationFragment().apply { arguments = extras }
    }
}
