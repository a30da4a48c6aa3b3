/*
 * Swaps in its own layout and builds an AddEditPaymentRevampPresenter. Everything else, including
 * how the card is encrypted and saved, comes from AddEditPaymentFragment.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.revamp

import android.app.Application
import android.os.Bundle
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.AddEditPaymentContract
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.AddEditPaymentFragment

/** The revamp's card form: the same form without the camera scan. */
class AddEditPaymentRevampFragment : AddEditPaymentFragment() {

    /**
     * Adds nothing to the parent's listener, so any host of the parent's listener type can also
     * host this fragment.
     */
    interface AddEditPaymentFragmentListener : AddEditPaymentFragment.AddEditPaymentFragmentListener

    override val layout = R.layout.fragment_add_edit_payment_revamp

    override fun createPresenter(application: Application, isCoreCheckoutFlow: Boolean): AddEditPaymentContract.Presenter =
        AddEditPaymentRevampPresenter(application, this, isCoreCheckoutFlow)

    companion object {
        // The caller's extras become the arguments unchanged, so this fragment reads the same keys
        // as the parent form.
        fun newInstance(extras: Bundle?) = AddEditPaymentRevampFragment().apply { arguments = extras }
    }
}
