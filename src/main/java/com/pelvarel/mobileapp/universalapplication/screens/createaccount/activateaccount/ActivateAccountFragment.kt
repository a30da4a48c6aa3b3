/*
 * Shows the account-activation screen and implements the View side of the activation contract. The
 * presenter reaches it only through setPresenter and is then used for subscribing, deep-link
 * handling, resending and in-store checks. In onViewCreated the fragment reads a deep-link payload
 * and an optional reset email and error from its arguments, forwards the link to the presenter,
 * and may turn the layout into a resend-link form. The callback overrides then route the user to
 * sign-in, account completion, forgot password, a customer-service call or the almost-done screen.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount.activateaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentActivateAccountBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivityCallbacks
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.completeaccountsso.CompleteAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.almostdone.CreateAccountAlmostDoneFragment
import com.pelvarel.mobileapp.universalapplication.screens.forgotpassword.ForgotPasswordActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.utils.customerServiceDialogIntent
import com.pelvarel.mobileapp.universalapplication.utils.customerServiceNumber
import com.pelvarel.mobileapp.webservice.models.ActivationStatusWS
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.EmailValidator

class ActivateAccountFragment : BaseFragment(), ActivateAccountContract.View {
    private var _binding: FragmentActivateAccountBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; touching it
     * outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    private var baseActivityCallbacks: BaseActivityCallbacks? = null
    /**
     * Set only through setPresenter, and every use is a safe call, so while it is null the
     * subscribe, deep-link, resend and in-store calls are silently skipped.
     */
    private var presenter: ActivateAccountContract.Presenter? = null
    /**
     * Kept from onViewCreated so that onSsoActivationSuccess can later ask the presenter whether
     * the activation came from a store.
     */
    private var linkData: String? = null
    private var email: String? = null

    /**
     * Builds the intent from the application context and finishes the host, so the activation
     * screen is not left under sign-in; does nothing when no validated activity is available.
     */
    fun navigateToSignIn() {
        getValidatedActivity()?.let {
            startActivity(Intent(application, SignInActivity::class.java))
            it.finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the host does not implement BaseActivityCallbacks, rethrowing
        // the cast failure with its message.
        try {
            baseActivityCallbacks = context as BaseActivityCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The created presenter is not stored here; the presenter field is filled only when
        // setPresenter is called.
        application?.let { ActivateAccountPresenter(it, this) }
        // The email is read from preferences only when the fragment was given arguments and is
        // attached to a context.
        arguments?.let {
            context?.let { it1 ->
                email = PrefManager.getStringPreference(it1, "sp_user_email")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentActivateAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding before super lets the view hierarchy be released; binding must not
        // be read after this.
        _binding = null
        super.onDestroyView()
    }

    override fun onResendCallFailure(errorMessage: String) {
        if (isAttached()) {
            // Only runs while attached, and the progress dialog is dismissed first so that the
            // alert is not shown behind it.
            dismissProgressDialog()
            showAlert(
                getString(R.string.generic_error),
                errorMessage, getString(R.string.generic_ok),
                { dialog, _ ->
                    dialog.dismiss()
                },
            )
        }
    }

    override fun onResendCallSuccess(email: String) {
        if (isAttached()) {
            dismissProgressDialog()
            val fragment = CreateAccountAlmostDoneFragment()
            val bundle = Bundle()
            bundle.putString("email_id", email)
            fragment.arguments = bundle
            // Passes the confirmed address under email_id and adds the transaction to the back
            // stack, so Back returns to this screen.
            pushFragment(fragment, R.id.frame_layout_content, true, addToBackStack = true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the presenter gets one subscribe each time the fragment comes
        // back to the foreground.
        presenter?.subscribe()
        getValidatedActivity()?.let {
            // Logs a Firebase screen_view event whose screen_name is the prefixed tag returned by
            // AppAnalytics.
            AppAnalytics.getInstance(it).trackPageView(
                screenName = "screen_view",
                data = mapOf("screen_name" to AppAnalytics.getInstance(it).getTagWithPrefix("ativate_account")),
                vendor = AppAnalyticsVendor.Firebase,
            )
        }
    }

    override fun onSsoActivationSuccess(result: ActivationStatusWS) {
        // Stays false when no presenter is set. Also, linkData.toString() yields the text "null"
        // when no link was passed, so isInStore always receives a non-null string.
        var inStore = false
        presenter?.let { presenter ->
            inStore = presenter.isInStore(linkData.toString())
        }
        // In-store activations finish account setup; others go to sign-in.
        getValidatedActivity()?.let { context ->
            if (inStore) {
                val intent = Intent(context, CompleteAccountActivity::class.java)
                // The whole ActivationStatusWS result travels under SSO_ACTIVATION, which this
                // putExtra overload requires to be Parcelable or Serializable.
                intent.putExtra(
                    "SSO_ACTIVATION",
                    result,
                )
                startActivity(intent)
                context.finish()
            } else {
                if (result.ssoComplete != null) {
                    result.ssoComplete.nullSafe()
                }
                val intent = Intent(context, SignInActivity::class.java)
                // Sign-in receives a welcome flag and the activated userId as SSO_EMAIL.
                intent.putExtra("shouldDisplayWelcome", true)
                intent.putExtra("SSO_EMAIL", result.userId)
                startActivity(intent)
                context.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        linkData = arguments?.getString("deep_link_data")
        // Only a non-blank payload is forwarded, and after this check toString returns the payload
        // itself.
        if (isNotNullOrBlank(linkData)) {
            presenter?.handleDeepLink(linkData.toString())
        }

        val email = arguments?.getString("RESET_EMAIL")
        val error = arguments?.getString("FORGOT_PASSWORD_ERROR")
        // Both values must be non-blank; with only one of them present, the default layout stays.
        if (isNotNullOrBlank(email) && isNotNullOrBlank(error)) {
            setActivationFailureResendView(
                email.toString(), error.toString(),
                R.string.activation_failed_unknown_title,
            )
        }

        binding.clOurBrandsContainer.visibility = View.GONE
    }

    override fun routeUserToForgotPasswordFlow() {
        if (isAttached()) {
            // Uses the activity as context and does not finish it, unlike the sign-in routes, so
            // this screen remains underneath.
            startActivity(Intent(activity, ForgotPasswordActivity::class.java))
        }
    }

    override fun setActivationApiFailureCustomerServiceRequiredView() {
        getValidatedActivity()?.let { context ->
            val phoneNumber = customerServiceNumber(context)
            val intent = customerServiceDialogIntent(phoneNumber)
            // The localized message contains the literal token phoneNumber, which is replaced by
            // the customer-service number. Call starts the prepared intent, while Cancel dismisses
            // the alert and opens sign-in without finishing the host.
            showAlert(
                title = "",
                message = getString(
                    R.string.activation_failed_contact_customer_service,
                ).replace("phoneNumber", phoneNumber),
                positiveText = getString(R.string.generic_call),
                positiveClick = { _, _ ->
                    startActivity(intent)
                },
                negativeText = getString(R.string.generic_cancel),
                negativeClick = { dialog, _ ->
                    dialog.dismiss()
                    startActivity(Intent(context, SignInActivity::class.java))
                },
            )
        }
    }

    override fun setActivationFailureResendView(
        emailText: String?,
        errorMessage: String,
        titleRes: Int,
    ) {
        getValidatedActivity()?.let { context ->
            with(binding) {
                // Switches the screen into a resend form: the toolbar title comes from titleRes,
                // the error text is shown, the email field is prefilled, and the submit button is
                // relabeled.
                updateToolbar(titleRes, CloseIconConfig())
                textViewActivationResultDetail.text = errorMessage
                ffvEmail.visibility = View.VISIBLE
                ffvEmail.text = emailText
                // A new form and a new validator are created on every call, and the button is made
                // visible only after the field is registered with the form.
                val form = RequiredValidationForm(btnSubmit)
                val emailValidator = EmailValidator(context)
                ffvEmail.addValidator(emailValidator)
                form.add(ffvEmail)
                btnSubmit.visibility = View.VISIBLE
                btnSubmit.setText(R.string.activation_resend_link)
                btnSubmit.setOnClickListener {
                    val isFormValid = form.validate()
                    if (isFormValid.nullSafe()) {
                        // Sends the field's current text, so an edited address is used rather than
                        // emailText; nothing is sent while validation fails.
                        presenter?.resendActivationLink(ffvEmail.text.toString())
                    }
                }
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws ClassCastException if given a presenter from another contract.
        this.presenter = presenter as ActivateAccountContract.Presenter
    }

    companion object {
        /**
         * Callers supply the bundle that is read later: deep_link_data, RESET_EMAIL and
         * FORGOT_PASSWORD_ERROR.
         */
        fun newInstance(arguments: Bundle?): ActivateAccountFragment =
            ActivateAccountFragment().apply {
                this.arguments = arguments
            }
    }
}
