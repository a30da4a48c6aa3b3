/*
 * Shows the signed-in user's profile as read-only fields and lets the user change their name,
 * email, password, phone number and ZIP code through modal dialogs. The fragment is the view half
 * of an EditProfileContract pair. It asks the presenter to load the profile, and each field's end
 * button sends a change request to the presenter. The contract's show...ChangeDialog methods open
 * a dialog whose Update button stays disabled until a RequiredValidationForm is wired to it once
 * the dialog is showing. A valid submit hands the values to a presenter update method and closes
 * the dialog. Results come back through the showUpdate... methods, and the navigation methods move
 * to a confirmation screen or to sign-in.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.KeyboardUtil
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.AlertDialogChangePasswordBinding
import com.pelvarel.mobileapp.universalapplication.databinding.AlertDialogChangeUserEmailBinding
import com.pelvarel.mobileapp.universalapplication.databinding.AlertDialogChangeUserNameBinding
import com.pelvarel.mobileapp.universalapplication.databinding.AlertDialogChangeUserPhoneNumberBinding
import com.pelvarel.mobileapp.universalapplication.databinding.AlertDialogChangeUserZipCodeBinding
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentEditProfileBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.almostdone.EditProfileAlmostDoneFragment
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.isEditEmail
import com.pelvarel.mobileapp.universalapplication.utils.isEditMobileNumber
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isSSOPasswordUpdateDisabled
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.universalapplication.utils.isEnableTalkBack
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.EmailValidator
import com.pelvarel.mobileapp.widgets.validators.NameValidator
import com.pelvarel.mobileapp.widgets.validators.PhoneValidator
import com.pelvarel.mobileapp.widgets.validators.ZipCodeValidator

import io.realm.Realm

import timber.log.Timber

/**
 * Implements EditProfileContract.View. The presenter holds the logic, and this class only renders
 * data, opens dialogs and passes input back through presenter calls.
 */
class EditProfileFragment : BaseFragment(), EditProfileContract.View {

    companion object {
        fun newInstance() = EditProfileFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter below dereferences
     * it with !!, so any access outside that window throws a NullPointerException.
     */
    private var _binding: FragmentEditProfileBinding? = null
    private val binding get() = _binding!!
    /**
     * Filled only through setPresenter, which casts the general presenter to this screen's
     * contract. Reading it before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: EditProfileContract.Presenter
    var passwordHintView: LinearLayout? = null
    // region EditProfileContract.View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new presenter is not kept from this expression. The lateinit field is filled only by
        // setPresenter, and the next line already reads it.
        application?.let { EditProfilePresenter(it, this) }
        // Subscribes the presenter to a Realm instance from Realm.getDefaultInstance(). onResume
        // makes the same call with a further instance.
        presenter.subscribe(Realm.getDefaultInstance())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // lives on, for example on the back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe(Realm.getDefaultInstance())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The profile is requested before the listeners below are wired. The data arrives through
        // showUserProfile.
        presenter.loadUserProfile()
        with(binding) {
            // The scroll view receives the activity window only when an activity is present;
            // otherwise setWindow is skipped.
            activity?.window?.let { svEditProfile.setWindow(it) }
            svEditProfile.setDelegate(EditProfileScrollDelegate(this, this@EditProfileFragment))

            // All five fields are disabled so they serve as display-only rows. Changes go through
            // the end buttons wired in initButtonListeners and the dialogs those buttons lead to.
            with(ffvUserFullName) {
                isEnabled = false
            }

            with(ffvUserEmail) {
                isEnabled = false
            }

            with(ffvUserPassword) {
                isEnabled = false
            }

            with(ffvPhoneNumber) {
                isEnabled = false
            }

            with(ffvAddressZip) {
                isEnabled = false
            }

            initButtonListeners()
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws ClassCastException if a presenter of any other contract is passed in.
        this.presenter = presenter as EditProfileContract.Presenter
    }

    override fun showUpdateUserPhoneNumber(number: String) {
        // Returns early when isAttached is false, so a late presenter callback writes nothing into
        // the views.
        if (!isAttached) return
        // The raw number is passed through formatPhoneNumber before display; showUserProfile shows
        // the stored number without this formatting.
        binding.ffvPhoneNumber.setText(number.formatPhoneNumber())
    }

    override fun showUpdateUserZIPCode(zipcode: String) {
        if (!isAttached) return
        binding.ffvAddressZip.setText(zipcode)
    }

    override fun showUserEmailChangeDialog(email: String?) {
        // Nothing is shown when validatedActivity is null, since the dialog needs an activity to
        // host it.
        validatedActivity?.let { activity ->
            val dialogBinding =
                AlertDialogChangeUserEmailBinding.inflate(LayoutInflater.from(context))
            // Prefills the new-email field with the current address, which may be null.
            dialogBinding.ffvUserNewEmail.setText(email)
            AlertDialog.Builder(activity, R.style.AlertDialogTheme).apply {
                setTitle(R.string.edit_profile_update_email)
                setView(dialogBinding.root)
                // A null listener here, with the real handler attached later to the button itself,
                // keeps AlertDialog from closing automatically on every click. The handler is set
                // in initFormForUserEmailChange so that invalid input leaves the dialog open.
                setPositiveButton(activity.getString(R.string.generic_update), null)
                // Cancel writes the email-cancel analytics event and hides the keyboard;
                // AlertDialog then dismisses itself as it does for any negative button.
                setNegativeButton(activity.getString(R.string.generic_cancel)) { _, _ ->
                    writeAnalyticsTagChangeEmailCanceled()
                    clearFocusAndHideKeyboard()
                }
                // Back press does not cancel this dialog, so it closes only through Cancel or a
                // successful Update.
                setCancelable(false)
            }.create().apply {
                // getButton returns the buttons only after the dialog has been shown. That is why
                // the Update button is disabled and the form is built in the show listener rather
                // than straight after create().
                setOnShowListener {
                    with(it as AlertDialog) {
                        getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
                        setCanceledOnTouchOutside(false)
                        initFormForUserEmailChange(this, dialogBinding)
                    }
                }
                // Runs on any cancel: it drops focus, hides the keyboard and dismisses the dialog.
                setOnCancelListener {
                    clearFocusAndHideKeyboard()
                    it.dismiss()
                }
            }.show()
        }
    }

    override fun showUserNameChangeDialog(firstName: String?, lastName: String?) {
        validatedActivity?.let { activity ->
            val dialogBinding =
                AlertDialogChangeUserNameBinding.inflate(LayoutInflater.from(context))
            // Both name fields are prefilled; either value may be null.
            dialogBinding.ffvUserFirstName.setText(firstName)
            dialogBinding.ffvUserLastName.setText(lastName)
            AlertDialog.Builder(activity, R.style.AlertDialogTheme).apply {
                setTitle(R.string.edit_profile_update_name)
                setView(dialogBinding.root)
                setPositiveButton(activity.getString(R.string.generic_update), null)
                setNegativeButton(activity.getString(R.string.generic_cancel)) { _, _ ->
                    writeAnalyticsTagChangeNameCanceled()
                    clearFocusAndHideKeyboard()
                }
                // Unlike the email dialog, back press cancels this one. The cancel listener below
                // then hides the keyboard but writes no analytics event.
                setCancelable(true)
            }.create().apply {
                // With TalkBack on, focus moves to the first-name field and the keyboard opens,
                // both before the dialog is shown.
                if (this@EditProfileFragment.context.isEnableTalkBack()) {
                    requestFocusAndShowKeyboard(dialogBinding.ffvUserFirstName)
                }

                setOnShowListener {
                    (it as AlertDialog).apply {
                        getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
                        setCanceledOnTouchOutside(false)
                        initFormForUserNameChange(this, dialogBinding)
                    }
                }

                setOnCancelListener {
                    clearFocusAndHideKeyboard()
                    it.dismiss()
                }
            }.show()
        }
    }

    override fun showUserPasswordChangeDialog() {
        validatedActivity?.let { activity ->
            val dialogBinding =
                AlertDialogChangePasswordBinding.inflate(LayoutInflater.from(context))
            // The scroll view inside the dialog is given the activity's window, not the dialog's
            // own window.
            dialogBinding.svChangePassword.setWindow(activity.window)
            dialogBinding.svChangePassword.setDelegate(PasswordChangeScrollDelegate(dialogBinding))
            AlertDialog.Builder(activity, R.style.AlertDialogTheme).apply {
                setTitle(R.string.edit_profile_update_password)
                setView(dialogBinding.root)
                setPositiveButton(this@EditProfileFragment.activity?.getString(R.string.generic_update), null)
                setNegativeButton(this@EditProfileFragment.activity?.getString(R.string.generic_cancel)) { _, _ ->
                    writeAnalyticsTagChangePasswordCanceled()
                    clearFocusAndHideKeyboard()
                }
                // Like the email dialog, back press does not cancel this one.
                setCancelable(false)
            }.create().apply {
                setOnShowListener {
                    (it as AlertDialog).apply {
                        getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
                        setCanceledOnTouchOutside(false)
                        // The activity captured by validatedActivity is passed as the form's
                        // context.
                        initFormForUserPasswordChange(activity, this, dialogBinding)
                    }
                }
                setOnCancelListener {
                    clearFocusAndHideKeyboard()
                    it.dismiss()
                }
            }.show()
        }
    }

    override fun showUserPhoneNumberChangeDialog(phoneNumber: String?, isoCode: String?) {
        validatedActivity?.let { activity ->
            val dialogBinding =
                AlertDialogChangeUserPhoneNumberBinding.inflate(LayoutInflater.from(context))
            // A missing isoCode falls back to the default country's code, and ifNull turns it into
            // the non-null String the phone form requires. For example, a null isoCode means
            // validation uses the default country, while a given isoCode is used as it is.
            val formattedIsoCode = isoCode ?: RegionManagerUtils.defaultCountry.isocode.ifNull()
            dialogBinding.ffvUserPhoneNumber.setText(phoneNumber)
            AlertDialog.Builder(activity, R.style.AlertDialogTheme).apply {
                setTitle(R.string.edit_profile_update_phone_number)
                setView(dialogBinding.root)
                setPositiveButton(this@EditProfileFragment.activity?.getString(R.string.generic_update), null)
                // Cancel here only hides the keyboard; no analytics event is written for phone or
                // ZIP changes.
                setNegativeButton(this@EditProfileFragment.activity?.getString(R.string.generic_cancel)) { _, _ ->
                    clearFocusAndHideKeyboard()
                }
                setCancelable(true)
            }.create().apply {
                // Same TalkBack handling as the name dialog, focusing the phone field.
                if (this@EditProfileFragment.context.isEnableTalkBack()) {
                    requestFocusAndShowKeyboard(dialogBinding.ffvUserPhoneNumber)
                }

                setOnShowListener {
                    (it as AlertDialog).apply {
                        getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
                        setCanceledOnTouchOutside(false)
                        initFormForUserPhoneNumberChange(this, dialogBinding, formattedIsoCode)
                    }
                }

                setOnCancelListener {
                    clearFocusAndHideKeyboard()
                    it.dismiss()
                }
            }.show()
        }
    }

    override fun showUserProfile(userModel: UserDB?, password: String?) {
        // Fills the read-only fields and decides which rows appear; nothing happens when
        // validatedActivity is null.
        validatedActivity?.let { activity ->
            with(binding) {
                // Joins first and last name with one space; for example, Ana and Lee become "Ana
                // Lee". A null model or a null name part is rendered by the string template as the
                // text null.
                ffvUserFullName.setText("${userModel?.firstName} ${userModel?.lastName}")
                ffvUserEmail.setText(userModel?.emailAddress)
                // Shows the password value received from the presenter; its spoken description is
                // replaced in initButtonListeners.
                ffvUserPassword.setText(password)

                // The phone and ZIP rows appear only when isLoyalty(activity) is true. Otherwise
                // they are set to GONE and take up no space in the layout.
                if (isLoyalty(activity)) {
                    ffvPhoneNumber.visibility = View.VISIBLE
                    ffvAddressZip.visibility = View.VISIBLE

                    userModel?.country?.isocode ?: RegionManagerUtils.defaultCountry.isocode.ifNull()
                    ffvPhoneNumber.setText(userModel?.phoneNumber)
                    ffvAddressZip.setText(userModel?.postalCode)
                } else {
                    ffvPhoneNumber.visibility = View.GONE
                    ffvAddressZip.visibility = View.GONE
                }
            }
        }
    }

    override fun showUserZipCodeChangeDialog(zipCode: String?, isoCode: String?) {
        // isoCode is passed on unchanged; the default-country fallback is applied later inside
        // initFormForUserZipCodeEdit.
        validatedActivity?.let { activity ->
            val dialogBinding =
                AlertDialogChangeUserZipCodeBinding.inflate(LayoutInflater.from(context))
            // Prefills the ZIP field with the current code, which may be null.
            dialogBinding.ffvAddressZip.setText(zipCode)
            AlertDialog.Builder(activity, R.style.AlertDialogTheme).apply {
                setTitle(R.string.edit_profile_update_zip_code)
                setView(dialogBinding.root)
                setPositiveButton(activity.getString(R.string.generic_update), null)
                setNegativeButton(activity.getString(R.string.generic_cancel)) { _, _ ->
                    clearFocusAndHideKeyboard()
                }
                setCancelable(true)
            }.create().apply {
                // Same TalkBack handling as the name dialog, focusing the ZIP field.
                if (this@EditProfileFragment.context.isEnableTalkBack()) {
                    requestFocusAndShowKeyboard(dialogBinding.ffvAddressZip)
                }

                setOnShowListener {
                    (it as AlertDialog).apply {
                        getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
                        setCanceledOnTouchOutside(false)
                        initFormForUserZipCodeEdit(this, dialogBinding, isoCode)
                    }
                }

                setOnCancelListener {
                    clearFocusAndHideKeyboard()
                    it.dismiss()
                }
            }.show()
        }
    }

    override fun navigateToAlmostDone(email: String?) {
        Timber.d("navigate to AlmostDone")
        // The email is handed to EditProfileAlmostDoneFragment under the key email_id. The
        // receiving fragment has to read it back with the same key.
        val almostDoneFragment = EditProfileAlmostDoneFragment()
        val args = Bundle()
        args.putString("email_id", email)
        almostDoneFragment.arguments = args
        // Pushes the fragment into the R.id.frame_layout_content container.
        pushFragment(almostDoneFragment, R.id.frame_layout_content, true, true)
    }

    override fun navigateToLogin() {
        Timber.d("Navigate to Login")
        // Returns early when isAttached is false. The log line above is written either way, even
        // when navigation is skipped.
        if (!isAttached) return
        startActivity(Intent(activity, SignInActivity::class.java))
        // Finishing the host activity removes it from the back stack, so pressing Back from
        // sign-in does not return to this screen.
        activity?.finish()
    }

    // endregion EditProfileContract.View

    // region Private

    private fun initButtonListeners() {
        // Runs once from onViewCreated. Each end button forwards to a presenter request method,
        // and feature checks decide whether the email, password and phone buttons appear at all.
        validatedActivity?.let { activity ->
            with(binding) {
                // The name and ZIP buttons are always wired; the email, password and phone buttons
                // depend on the checks below.
                ffvUserFullName.setEndButtonListener {
                    presenter.requestUserNameChange()
                }

                //check if feature toggle is enabled for email edit
                if (isEditEmail(activity)) {
                    ffvUserEmail.setEndTextButtonVisibiltiy(View.VISIBLE)
                    ffvUserEmail.setEndButtonListener {
                        presenter.requestUserEmailChange()
                    }
                } else {
                    ffvUserEmail.setEndTextButtonVisibiltiy(View.GONE)
                }

                // Hide the password edit button when SSO password update is disabled
                if (isSSOPasswordUpdateDisabled(activity)) {
                    // When SSO password update is disabled, the button is hidden and no listener
                    // is set.
                    ffvUserPassword.setEndTextButtonVisibiltiy(View.GONE)
                } else {
                    ffvUserPassword.setEndTextButtonVisibiltiy(View.VISIBLE)
                    ffvUserPassword.setEndButtonListener {
                        presenter.requestUserPasswordChange()
                    }
                }

                //check if feature toggle is enabled for mobile number edit
                if (isEditMobileNumber(activity)) {
                    // The phone button is shown and wired only when isEditMobileNumber is true.
                    ffvPhoneNumber.setEndTextButtonVisibiltiy(View.VISIBLE)
                    ffvPhoneNumber.setEndButtonListener {
                        presenter.requestUserPhoneNumberChange()
                    }
                } else {
                    ffvPhoneNumber.setEndTextButtonVisibiltiy(View.GONE)
                }

                // The ZIP button always gets a listener, but the user can reach it only when
                // showUserProfile has made the row visible.
                ffvAddressZip.setEndButtonListener {
                    presenter.requestUserZipCodeChange()
                }
                // The layout gets a fixed spoken description, and the inner edit text is excluded
                // from accessibility. A screen reader therefore announces the description instead
                // of reading the password text aloud.
                ffvUserPassword.setTextInputLayoutContentDescription(getString(R.string.edit_profile_password_hidden_ally))
                ffvUserPassword.textInputEditTextImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            }
        }

    }

    private fun initFormForUserEmailChange(
        alertDialog: AlertDialog,
        bindingDialog: AlertDialogChangeUserEmailBinding
    ) {
        // Called from the show listener, when getButton already returns the live Update button.
        validatedActivity?.let { activity ->
            with(bindingDialog) {
                // Adds an EmailValidator so the new-address field is checked as an email.
                ffvUserNewEmail.addValidator(EmailValidator(activity))

                // The form receives the Update button along with the fields added below, so the
                // current password is required alongside the new address.
                val validationForm =
                    RequiredValidationForm(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE))
                validationForm.add(ffvUserCurrentPassword)
                validationForm.add(ffvUserNewEmail)

                with(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)) {
                    setOnClickListener {
                        // isAttached is checked again at click time because the dialog can outlive
                        // the fragment's attachment.
                        if (isAttached && validationForm.validate()) {
                            val password = ffvUserCurrentPassword.getText()
                            val email = ffvUserNewEmail.getText()
                            // If either getText() returns null, nothing is sent and the dialog
                            // stays open for another try.
                            if (password != null && email != null) {
                                presenter.updateUserEmail(password, email)
                                alertDialog.dismiss()
                            }
                        }
                    }
                }
            }
        }

    }

    private fun initFormForUserNameChange(
        alertDialog: AlertDialog,
        bindingDialog: AlertDialogChangeUserNameBinding
    ) {
        validatedActivity?.let { activity ->
            with(bindingDialog) {
                // Each NameValidator receives the field's own label string, first name or last
                // name respectively.
                ffvUserFirstName.addValidator(
                    NameValidator(
                        activity,
                        activity.getString(R.string.generic_first_name)
                    )
                )
                ffvUserLastName.addValidator(
                    NameValidator(
                        activity,
                        activity.getString(R.string.generic_last_name)
                    )
                )

                val validationForm =
                    RequiredValidationForm(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE))
                // Both names are required for the form.
                validationForm.add(ffvUserFirstName)
                validationForm.add(ffvUserLastName)

                with(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)) {
                    setOnClickListener {
                        if (isAttached && validationForm.validate()) {
                            val firstName = ffvUserFirstName.getText()
                            val lastName = ffvUserLastName.getText()
                            // As in the email form, the dialog stays open unless both values are
                            // non-null.
                            if (firstName != null && lastName != null) {
                                presenter.updateUserName(firstName, lastName)
                                alertDialog.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initFormForUserPasswordChange(
        context: Context,
        alertDialog: AlertDialog,
        bindingDialog: AlertDialogChangePasswordBinding
    ) {
        // This form checks isAttached instead of validatedActivity before wiring.
        if (isAttached) {
            with(bindingDialog) {
                val validationForm =
                    RequiredValidationForm(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE))

                // Links the confirmation field to the new-password field so the form checks the
                // two against each other.
                ffvUserConfirmPassword.setViewToValidateAgainst(ffvUserNewPassword)

                // All three password fields are required.
                validationForm.add(ffvUserOldPassword)
                validationForm.add(ffvUserNewPassword)
                validationForm.add(ffvUserConfirmPassword)
                // tvEuSso is made visible each time this dialog's form is built.
                tvEuSso.visibility = View.VISIBLE
                with(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)) {
                    setOnClickListener {
                        if (isAttached && validationForm.validate()) {
                            val oldPassword = ffvUserOldPassword.getText()
                            val newPassword = ffvUserNewPassword.getText()
                            // Only the old and new passwords go to the presenter; the confirmation
                            // serves only in validation.
                            if (oldPassword != null && newPassword != null) {
                                presenter.updateUserPassword(oldPassword, newPassword)
                                alertDialog.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initFormForUserPhoneNumberChange(
        alertDialog: AlertDialog,
        bindingDialog: AlertDialogChangeUserPhoneNumberBinding,
        isoCode: String
    ) {
        // isoCode arrives already resolved by showUserPhoneNumberChangeDialog, so it is non-null
        // here.
        validatedActivity?.let { activity ->
            with(bindingDialog) {
                // The PhoneValidator receives the label and the country code, so the number is
                // checked against that country.
                ffvUserPhoneNumber.addValidator(
                    PhoneValidator(
                        activity,
                        activity.getString(R.string.generic_phone_number),
                        isoCode
                    )
                )

                val validationForm =
                    RequiredValidationForm(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE))
                validationForm.add(ffvUserPhoneNumber)

                with(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)) {
                    setOnClickListener {
                        if (isAttached && validationForm.validate()) {
                            val phoneNumber = ffvUserPhoneNumber.getText()
                            if (phoneNumber != null) {
                                presenter.updateUserPhoneNumber(phoneNumber)
                            }
                            // Closes after any passing validation, even when getText() returns
                            // null and no update is sent. The email, name and password forms stay
                            // open in that case.
                            alertDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    private fun initFormForUserZipCodeEdit(
        alertDialog: AlertDialog,
        bindingDialog: AlertDialogChangeUserZipCodeBinding,
        isoCode: String?
    ) {
        validatedActivity?.let { activity ->
            with(bindingDialog) {
                // A null isoCode resolves to the default country's code at this point; for
                // example, no code means the ZIP is validated against
                // RegionManagerUtils.defaultCountry.
                ffvAddressZip.addValidator(
                    ZipCodeValidator(
                        activity,
                        activity.getString(R.string.generic_zip_code),
                        isoCode ?: RegionManagerUtils.defaultCountry.isocode.ifNull()
                    )
                )

                val validationForm =
                    RequiredValidationForm(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE))
                validationForm.add(ffvAddressZip)

                with(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)) {
                    setOnClickListener {
                        if (isAttached && validationForm.validate()) {
                            val zipCode = ffvAddressZip.getText()
                            if (zipCode != null) {
                                presenter.updateUserZipCode(zipCode)
                            }
                            // As in the phone form, the dialog closes whenever validation passes,
                            // whether or not an update was sent.
                            alertDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    private fun requestFocusAndShowKeyboard(view: FormFieldView) {
        // Called before the dialog is shown when TalkBack is on. The fragment's activity may be
        // null and is passed to KeyboardUtil as it is.
        view.requestFocus()
        KeyboardUtil.showKeyboard(activity)
    }

    private fun clearFocusAndHideKeyboard() {
        // Reads binding, so it must run while the fragment's view still exists. Clearing focus on
        // the root layout removes focus from any field before the keyboard is hidden.
        binding.clEditProfile.clearFocus()
        KeyboardUtil.hideKeyboard(activity)
    }

    // endregion Private

    // region analytics
    private fun writeAnalyticsTagChangeEmailCanceled() {
        validatedActivity?.let {
            // The three cancel events share the event name event177 and differ only in the
            // Modified_Field value: email, name or password.
            val map = hashMapOf("Modified_Field" to "email")
            AppAnalytics.getInstance(it).trackEvent(
                "event177", map
            )
        }
    }

    private fun writeAnalyticsTagChangeNameCanceled() {
        validatedActivity?.let {
            // Written when the name dialog's Cancel button is pressed.
            val map = hashMapOf("Modified_Field" to "name")
            AppAnalytics.getInstance(it).trackEvent(
                "event177", map
            )
        }
    }

    private fun writeAnalyticsTagChangePasswordCanceled() {
        validatedActivity?.let {
            // Written when the password dialog's Cancel button is pressed.
            val map = hashMapOf("Modified_Field" to "password")
            AppAnalytics.getInstance(it).trackEvent(
                "event177", map
            )
        }
    }

    // endregion analytics
}
