/*
 * Shows an editable first-name and last-name form for the signed-in user and sends valid edits to
 * a presenter. In onCreate an EditNamePresenter is built with this fragment, hands itself back
 * through setPresenter, and is subscribed with the default Realm instance. onViewCreated then asks
 * it to load the profile, and showUserProfile fills both fields from the user record. The update
 * button calls updateUserName only when the form validates and both field texts are non-null.
 * navigateToAlmostDone and finishActivity are the contract callbacks for leaving the screen.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentEditNameRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.almostdone.EditProfileAlmostDoneFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.NameValidator
import io.realm.Realm
import timber.log.Timber

class EditNameRevampFragment : BaseFragment(), EditNameContract.View {

    private var _binding: FragmentEditNameRevampBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException through the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Set by setPresenter while EditNamePresenter is being constructed in onCreate; any use before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: EditNameContract.Presenter

    /**
     * Stays null if validatedActivity was null when initButtonListeners ran, and then no
     * validators, form or click listener are set up.
     */
    private var validationForm: RequiredValidationForm? = null

    companion object {
        fun newInstance() = EditNameRevampFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter registers itself through setPresenter
        application?.apply {
            EditNamePresenter(this, this@EditNameRevampFragment)
        }
        // Depends on the constructor above having called setPresenter; when application is null,
        // presenter is still unset here.
        presenter.subscribe(Realm.getDefaultInstance())
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentEditNameRevampBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding keeps the destroyed view tree from being held while the fragment
        // instance lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        validatedActivity?.apply {
            AppAnalytics.getInstance(this).trackPageView(
                "screen_view",
                mapOf(
                    "screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("edit_profile")
                ),
                AppAnalyticsVendor.Firebase
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        //fetch user data before showing fragment
        presenter.loadUserProfile()

        //Set nested svEditProfile
        activity?.window?.let { binding.svEditProfile.setWindow(it) }
        binding.svEditProfile.setDelegate(ScrollDelegate())

        //Enable First Name & Last Name editing
        binding.ffvUserFirstName.isEnabled = true
        binding.ffvUserLastName.isEnabled = true
        initButtonListeners()
    }

    private fun initButtonListeners() {
        validatedActivity?.apply {
            binding.ffvUserFirstName.addValidator(NameValidator(this, getString(R.string.generic_first_name_field_name)))
            binding.ffvUserLastName.addValidator(NameValidator(this, getString(R.string.generic_last_name_field_name)))

            // Both name fields are registered with one form so a single validate call checks them
            // together.
            validationForm = RequiredValidationForm(binding.btnEditNameUpdate)
            validationForm?.add(binding.ffvUserFirstName)
            validationForm?.add(binding.ffvUserLastName)

            binding.btnEditNameUpdate.setOnClickListener {
                // validatedActivity is checked again at click time because the activity may have
                // gone since the listener was set.
                if (validatedActivity != null && validationForm?.validate().nullSafe()) {
                    // The nested lets mean the update is sent only when both fields return
                    // non-null text.
                    binding.ffvUserFirstName.text?.let { firstName ->
                        binding.ffvUserLastName.text?.let { lastName ->
                            presenter.updateUserName(firstName, lastName)
                        }
                    }
                }
            }
        }
    }

    override fun showUserNameChangeDialog(firstName: String?, lastName: String?) {
    }

    override fun showUserProfile(user: UserDB?, email: String?) {
        // Skips filling the fields when there is no validated activity; a null user leaves both
        // fields set to null text.
        if (validatedActivity != null) {
            //Set first and last names
            binding.ffvUserFirstName.setText(user?.firstName)
            binding.ffvUserLastName.setText(user?.lastName)
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws ClassCastException if given a presenter that does not implement
        // EditNameContract.Presenter.
        this.presenter = presenter as EditNameContract.Presenter
    }

    override fun navigateToAlmostDone(userEmail: String?) {
        Timber.d("navigate to AlmostDone")
        val fragment = EditProfileAlmostDoneFragment()
        val bundle = Bundle()
        // The email is passed under the "email_id" key, which the next fragment must read with the
        // same key.
        bundle.putString("email_id", userEmail)
        fragment.arguments = bundle
        pushFragment(fragment, R.id.frame_layout_content, true, true)
    }

    override fun finishActivity() {
        activity?.finish()
    }

}
