/*
 * Shows one promo code field with an apply button and sends the entered code to the presenter. The
 * presenter is built in onCreate and reaches this fragment through setPresenter, which must happen
 * before the button can use it. The field is checked by a required validation form tied to the
 * button. When the check passes, the keyboard is hidden and the code is applied. Both success from
 * the presenter and the toolbar home button pop this fragment off the back stack.
 */
package com.pelvarel.mobileapp.universalapplication.screens.newcheckout.promocode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.KeyboardUtil
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentCorePromoCodeBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.PromoCodeValidator

class NewApplyPromoCodeFragment : BaseFragment(), NewApplyPromoCodeContract.View {

    private lateinit var newApplyPromoCodePresenter: NewApplyPromoCodePresenter
    private var _binding: FragmentCorePromoCodeBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!
    private var promoCodeValidationForm: RequiredValidationForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application?.run {
            // The instance is not stored here; newApplyPromoCodePresenter is assigned only when
            // setPresenter is called with it.
            NewApplyPromoCodePresenter(this, this@NewApplyPromoCodeFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCorePromoCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            popUpFragment()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun goToCheckOut() {
        popUpFragment()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws ClassCastException if any other presenter type is passed.
        newApplyPromoCodePresenter = presenter as NewApplyPromoCodePresenter
    }

    override fun showError() {

    }

    private fun initToolbar() {
        updateToolbar(R.string.promo_apply_title,
            BackIconConfig())
        // Enabling the options menu lets onOptionsItemSelected receive the home button press.
        setHasOptionsMenu(true)
    }

    private fun initViews() {
        // If getValidatedActivity returns null, no validator or click listener is set and the
        // button does nothing.
        getValidatedActivity()?.let { baseActivity: FragmentActivity ->
            binding.btnPromoCodeApply.let { applyPromoBtn ->
                promoCodeValidationForm = RequiredValidationForm(applyPromoBtn)
                binding.ffvPromoCardCode.apply {
                    addValidator(PromoCodeValidator(baseActivity,
                            getString(R.string.checkout_review_promo_code)))
                    promoCodeValidationForm?.add(this)
                }
                applyPromoBtn.setOnClickListener {
                    // Only an explicit false stops the click; a null form would let it through.
                    if (promoCodeValidationForm?.validate() == false) {
                        return@setOnClickListener
                    }
                    KeyboardUtil.hideKeyboard(baseActivity)
                    newApplyPromoCodePresenter.applyPromoCode("${binding.ffvPromoCardCode.text}")
                }
            }
        }
    }

    private fun popUpFragment() {
        activity?.let {
            val manager = it.supportFragmentManager
            // Pops only when more than one fragment is held. For example, [checkout, promo] has
            // size 2 and pops, while this fragment alone stays.
            if (manager != null && manager.fragments.size > 1) {
                manager.popBackStack()
            }
        }
    }

    companion object {
        fun newInstance(): NewApplyPromoCodeFragment {
            return NewApplyPromoCodeFragment()
        }
    }
}
