/*
 * Shows the last step of account creation: it reads an email address from the fragment arguments,
 * puts it into the activation-sent message and lets the user leave by finishing the host activity.
 * onCreate stores the address before onViewCreated formats the text, so BUNDLE_EMAIL_ID must be in
 * the arguments when the fragment is created. The binding exists only between onCreateView and
 * onDestroyView. Both the toolbar home arrow and the submit button close the activity, and each
 * resume logs two page views.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount.almostdone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentCreateAccountAlmostDoneBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment

class CreateAccountAlmostDoneFragment : BaseFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView. Reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentCreateAccountAlmostDoneBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Read once in onCreate. It stays null when there are no arguments or the key is absent.
     */
    private var emailAddress: String? = null

    companion object {
        /**
         * Argument key that callers must use to pass the address shown in the message.
         */
        const val BUNDLE_EMAIL_ID = "email_id"
    }


    /**
     * Finishes the host activity instead of popping this fragment, so both exits close the whole
     * activity and not just this screen.
     */
    private fun navigateToLaunchActivity() {
        activity?.finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            emailAddress = it.getString(BUNDLE_EMAIL_ID, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCreateAccountAlmostDoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment, which can outlive its view, does not keep the destroyed view
        // tree.
        _binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar back arrow reports this id. Returning true marks the tap as handled.
            android.R.id.home -> {
                navigateToLaunchActivity()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        getValidatedActivity()?.let {
            // The screen is logged twice: once by its bare name, and once as a screen_view event
            // whose screen_name is the prefixed tag, sent with AppAnalyticsVendor.Firebase.
            // Nothing is logged when getValidatedActivity returns null.
            AppAnalytics.getInstance(it).trackPageView("create_account_screen_almost_done")
            AppAnalytics.getInstance(it).trackPageView("screen_view", mapOf("screen_name" to AppAnalytics.getInstance(it).getTagWithPrefix("create_account_screen_almost_done")),
                AppAnalyticsVendor.Firebase
            )
        }

    }

    //region View Controls
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            updateToolbar(R.string.generic_almost_done, BackIconConfig())
            // Without this call the fragment's onOptionsItemSelected would not receive the
            // home-arrow tap.
            setHasOptionsMenu(true)

            // Fills the emailAddress placeholder of the resource string with the address taken
            // from the arguments.
            tvAlmostDone.text = getString(R.string.create_account_activation_email_sent).formatWithMap(mapOf("emailAddress" to emailAddress))
            btnSubmit.setOnClickListener { navigateToLaunchActivity() }

        }
    }

    //endregion

}
