/*
 * Edits who picks up the order's in-store items. The form starts from the pickupPerson argument,
 * or from guestUser when the pickup person has no details. A CartUserForm fills and reads the
 * fields. The presenter saves the person and answers with the updated cart or an error. Both
 * answers close the progress dialog. On success the cart becomes the activity result and the
 * activity finishes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.pickupperson

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentPickupPersonBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.CartUserForm
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

/**
 * Who picks up the in-store items: the cart's pickup person (pickupPerson) or else the guest
 * (guestUser) to start with; the updated cart goes back as "CCoreCartWS".
 */
class PickupPersonFragment : BaseFragment(), PickupPersonContract.View {

    /**
     * Assigned via setPresenter once PickupPersonPresenter is built in onCreate.
     */
    private lateinit var presenter: PickupPersonContract.Presenter
    private var _binding: FragmentPickupPersonBinding? = null
    private val binding get() = _binding!!
    private lateinit var form: CartUserForm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the view, so the presenter is set before the save listener exists.
        PickupPersonPresenter(requireActivity().application, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPickupPersonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val person = arguments?.getParcelable<CCoreCartUserWS>("pickupPerson")?.takeUnless { it.isCartUserInfoNullOrEmpty }
            ?: arguments?.getParcelable("guestUser")
        form = CartUserForm(binding.etFirstName, binding.etLastName, binding.etEmail, binding.etPhone, binding.tvFormError)
        // Fills the form only on a fresh start, so restored field contents survive recreation.
        if (savedInstanceState == null) form.fill(person)
        binding.btnSave.setOnClickListener {
            // The id comes from whichever user filled the form, so when the guest was the
            // fallback, the guest's id is sent. A null from form.read sends nothing.
            form.read(person?.id)?.let {
                showProgressDialogWithMessage(R.string.generic_updating_cart)
                presenter.savePickupPerson(it)
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as PickupPersonContract.Presenter
    }

    override fun onPickupPersonSaved(cart: CCoreCartWS) {
        dismissProgressDialog()
        // If no validated activity is returned, the cart is not handed back.
        getValidatedActivity()?.run {
            setResult(Activity.RESULT_OK, Intent().putExtra("CCoreCartWS", cart))
            finish()
        }
    }

    override fun showSaveError(message: String?) {
        dismissProgressDialog()
        // Guards against an answer that arrives after the fragment has left its activity.
        if (isAttached()) form.showError(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(extras: Bundle?) = PickupPersonFragment().apply { arguments = extras }
    }
}
