/*
 * Edits a guest's contact details for the cart. A CartUserForm fills the fields from the guestUser
 * argument and reads them back on save. The presenter saves the user and answers with either the
 * updated cart or an error message. The progress dialog opened on save is closed in both
 * callbacks. On success the cart becomes the host activity's result and the activity finishes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards.contactinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentContactInfoBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.CartUserForm
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

/** The guest's contact details (guestUser), saved on the cart; the updated cart goes back as "CCoreCartWS". */
class ContactInfoFragment : BaseFragment(), ContactInfoContract.View {

    /**
     * Set through setPresenter after ContactInfoPresenter is built in onCreate; it is read only
     * when the save button is clicked.
     */
    private lateinit var presenter: ContactInfoContract.Presenter
    private var _binding: FragmentContactInfoBinding? = null
    private val binding get() = _binding!!
    private lateinit var form: CartUserForm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the presenter in onCreate, before any view exists, so it is ready before the save
        // listener can fire.
        ContactInfoPresenter(requireActivity().application, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentContactInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val guestUser = arguments?.getParcelable<CCoreCartUserWS>("guestUser")
        form = CartUserForm(binding.etFirstName, binding.etLastName, binding.etEmail, binding.etPhone, binding.tvFormError)
        // Fills the form only on first creation, so that after recreation the restored field
        // contents are not overwritten.
        if (savedInstanceState == null) form.fill(guestUser)
        binding.btnSave.setOnClickListener {
            // When form.read returns null, no request is sent and no progress dialog is opened.
            // The guest's id goes with the new details so that the same user is updated.
            form.read(guestUser?.id)?.let {
                showProgressDialogWithMessage(R.string.generic_updating_cart)
                presenter.saveContactInfo(it)
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as ContactInfoContract.Presenter
    }

    override fun onContactInfoSaved(cart: CCoreCartWS) {
        dismissProgressDialog()
        // If getValidatedActivity gives null, the cart is dropped and nothing finishes.
        getValidatedActivity()?.run {
            setResult(Activity.RESULT_OK, Intent().putExtra("CCoreCartWS", cart))
            finish()
        }
    }

    override fun showSaveError(message: String?) {
        dismissProgressDialog()
        // The answer can arrive after the view is gone, so the form, which holds the old binding's
        // views, is touched only while attached.
        if (isAttached()) form.showError(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(extras: Bundle?) = ContactInfoFragment().apply { arguments = extras }
    }
}
