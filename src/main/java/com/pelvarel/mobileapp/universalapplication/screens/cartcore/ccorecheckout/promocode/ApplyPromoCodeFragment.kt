/*
 * Takes a promo code and asks the presenter to apply it. When the arguments mark a replacement, it
 * also passes the old code. An empty entry shows the required message and sends nothing. The
 * presenter answers with onPromoCodeApplied, which sets the cart as the activity result and
 * finishes, or with showPromoCodeError. Both answers close the progress dialog opened on submit.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.promocode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentApplyPromoCodeBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

/**
 * Takes a promo code for the cart; with IS_REPLACE_PROMO_CODE the new code replaces
 * OLD_PROMO_CODE. An accepted code closes the screen with RESULT_OK and the updated cart.
 */
class ApplyPromoCodeFragment : BaseFragment(), ApplyPromoCodeContract.View {

    /**
     * Set by setPresenter after ApplyPromoCodePresenter is built in onCreate.
     */
    private lateinit var presenter: ApplyPromoCodeContract.Presenter
    private var _binding: FragmentApplyPromoCodeBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the view, so the presenter exists before the apply button can be clicked.
        ApplyPromoCodePresenter(requireActivity().application, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentApplyPromoCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The old code is kept only when IS_REPLACE_PROMO_CODE is true. For example,
        // OLD_PROMO_CODE "SAVE10" with the flag false gives null, so the code is simply added.
        val oldPromoCode = arguments?.getString("OLD_PROMO_CODE")
            ?.takeIf { arguments?.getBoolean("IS_REPLACE_PROMO_CODE") == true }
        binding.btnApplyPromoCode.setOnClickListener {
            // A null or all-blank entry becomes "", which takes the error branch.
            val promoCode = binding.etPromoCode.text?.toString()?.trim().orEmpty()
            if (promoCode.isEmpty()) {
                showPromoCodeError(getString(R.string.ccore_promo_code_required))
            } else {
                // Hides any earlier error while the new request runs.
                binding.tvPromoCodeError.visibility = View.GONE
                showProgressDialogWithMessage(R.string.generic_updating_cart)
                presenter.applyPromoCode(promoCode, oldPromoCode)
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as ApplyPromoCodeContract.Presenter
    }

    override fun showPromoCodeError(message: String?) {
        dismissProgressDialog()
        // Returns after closing the dialog when the fragment is detached, since the binding may
        // already be gone.
        if (!isAttached()) return
        // A null message falls back to the generic error text.
        binding.tvPromoCodeError.text = message ?: getString(com.pelvarel.europe.uk.R.string.base_error_message)
        binding.tvPromoCodeError.visibility = View.VISIBLE
    }

    override fun onPromoCodeApplied(cart: CCoreCartWS) {
        dismissProgressDialog()
        // Without a validated activity the cart is not returned.
        getValidatedActivity()?.run {
            setResult(Activity.RESULT_OK, Intent().putExtra("CCoreCartWS", cart))
            finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(extras: Bundle?) = ApplyPromoCodeFragment().apply { arguments = extras }
    }
}
