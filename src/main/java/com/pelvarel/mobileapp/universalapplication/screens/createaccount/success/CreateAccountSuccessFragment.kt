/*
 * Confirms that an account was created and lets the user request the verification email again.
 * onCreate takes the email address from the arguments and builds a CreateAccountSuccessPresenter
 * with this fragment as its view. The presenter field is filled only through setPresenter, which
 * must run before onResume calls subscribe. Tapping resend shows a progress dialog and passes the
 * address to the presenter, which answers through onResendVerificationEmailSuccess or
 * onResendVerificationEmailFailure. The toolbar close icon finishes the host activity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentCreateAccountSuccessBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig

class CreateAccountSuccessFragment : BaseFragment(),
    CreateAccountSuccessContract.View {

    private var _binding: FragmentCreateAccountSuccessBinding? = null
    private val binding
        get() = _binding!!

    private var emailAddress: String? = null

    /**
     * lateinit and assigned only by setPresenter. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: CreateAccountSuccessContract.Presenter

    companion object {
        const val BUNDLE_EMAIL_ID = "email_id"
    }

    private fun navigateToLaunchActivity() {
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            emailAddress = it.getString(BUNDLE_EMAIL_ID, null)
        }
        // The presenter is given this fragment as its view. No presenter is built when application
        // is null.
        application?.let { CreateAccountSuccessPresenter(it, this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCreateAccountSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateToLaunchActivity()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResendVerificationEmailFailure() {
        // Results can come back after the fragment has left its activity. This check skips the
        // alert in that case, because getString needs an attached context.
        if (isAttached()) {
            showAlert(getString(R.string.generic_resend_email_button), getString(R.string.generic_resend_verification_email_failure))
        }
    }

    override fun onResendVerificationEmailSuccess() {
        if (isAttached()) {
            // Fills the emailAddress placeholder so the alert names the address the email was sent
            // to.
            val title = getString(R.string.create_account_verify_account_check_your_email_description).formatWithMap(mapOf("emailAddress" to emailAddress))
            showAlert(getString(R.string.create_account_verify_account_check_your_email), title)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. It depends on setPresenter having already run.
        presenter.subscribe()
        getValidatedActivity()?.let {
            // Unlike the almost-done screen, this one logs only the screen_view event, tagged
            // create_account.
            AppAnalytics.getInstance(it).trackPageView("screen_view", mapOf("screen_name" to AppAnalytics.getInstance(it).getTagWithPrefix("create_account")),
                AppAnalyticsVendor.Firebase
            )
        }
    }

    //region View Controls
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required so that the home or close icon reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        updateToolbar(R.string.create_account_verify_account_title, CloseIconConfig())
        with(binding) {
            btnResendLink.setOnClickListener {
                // The progress dialog appears before the address is checked.
                showProgressDialogWithMessage(context?.getString(R.string.generic_resend_verification_email))
                // No request is sent when no address came in the arguments.
                emailAddress?.let {
                    presenter.resendVerificationEmail(it)
                }
            }
            // The brands section of this layout is always hidden on this screen.
            clOurBrandsContainer.visibility = View.GONE
        }

    }

    //endregion


    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Narrows the general presenter to this contract. Any presenter of another type throws
        // ClassCastException here.
        this.presenter = presenter as CreateAccountSuccessContract.Presenter
    }
}
