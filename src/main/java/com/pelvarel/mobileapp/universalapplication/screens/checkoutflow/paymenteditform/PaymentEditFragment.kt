/*
 * Lets the user choose one of their saved payment methods, add a new one and confirm the choice,
 * acting as the PaymentEditContract view while PaymentEditPresenter loads and updates data. Each
 * onResume asks the presenter for payment data; setPaymentData builds the adapter on the first
 * non-empty list and afterwards only refreshes it through showPaymentEditList. A row tap stores
 * paymentWS through the adapter's callback, and the continue button then opens
 * PaymentEditCscDialogFragment, whose code goes to presenter.setDefaultPayment. The presenter's
 * callbacks then reload the list or finish the activity, optionally returning the code as a
 * result.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymenteditform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.AddEditPaymentActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.utils.Constants
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.widgets.InfoCard
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

class PaymentEditFragment : BaseFragment(), PaymentEditContract.View {
    /**
     * Null until setAdapter builds it; its presence decides whether setPaymentData rebuilds or
     * only refreshes, and whether the add button checks the count.
     */
    private var paymentEditAdapter: PaymentEditAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var paymentEditPresenter: PaymentEditContract.Presenter? = null
    /**
     * Set only in setPaymentData's first-build branch and read by setAdapter.
     */
    private var paymentResponseWS: PaymentResponseWS? = null
    /**
     * The row reported by the adapter's onDefaultPayment; while null, continue finishes the
     * activity instead of asking for a code.
     */
    private var paymentWS: PaymentWS? = null
    /**
     * Selection id passed to the adapter; set only by updateSelectedPaymentId. While null,
     * continue with a chosen row does nothing and list refreshes skip updating the adapter items.
     */
    private var initialPaymentId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is only created when application is non-null; otherwise it stays null
        // until setPresenter, and every presenter call below is skipped.
        application?.let {
            paymentEditPresenter = PaymentEditPresenter(it, this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_paymentedit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton>(R.id.button_continue_payment_method).isEnabled = true
        requireView().findViewById<FloatingActionButton>(R.id.floating_action_button_add_payment).setOnClickListener {
            context?.let { context ->

                paymentEditAdapter?.let { adapter ->
                    if (adapter.itemCount >= Constants.MAXIMUM_PAYMENT) {
                        showWarningDialog(getString(R.string.payment_methods_maximum_reached),
                                getString(R.string.checkout_shipping_form_max_payment_methods_reached),
                                getString(R.string.generic_ok),
                                R.style.MyWarningAlertDialogTheme)
                    } else {
                        pushToAddPaymentView(context, adapter.itemCount)
                    }
                } ?: pushToAddPaymentView(context, 0)
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.button_continue_payment_method).setOnClickListener {
            continuePaymentMethod()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, so coming back from the add-payment screen
        // shows the new method.
        paymentEditPresenter?.getPaymentMethodData()
    }

    private fun continuePaymentMethod() {
        // With no row chosen, the activity finishes without changing anything.
        paymentWS?.let { paymentWS ->
            val dialogfragment = PaymentEditCscDialogFragment()
            dialogfragment.setListener(object : PaymentEditCscDialogFragment.PaymentEditCscDialogFragmentListener {
                override fun onSecurityCodeSet(securityCode: String) {
                    paymentEditPresenter?.setDefaultPayment(paymentWS, securityCode)
                }
            })
            // The listener is attached before show; with a chosen row but a null initialPaymentId
            // the tap does nothing.
            if (initialPaymentId != null) {
                dialogfragment.show(parentFragmentManager, "CSC_DIALOG")
            }
        } ?: activity?.finish()
    }

    private fun pushToAddPaymentView(context: Context, paymentsTotal: Int) {
        val intent = Intent(context, AddEditPaymentActivity::class.java)
        intent.putExtra("NUMBER_PAYMENT_TOTAL", paymentsTotal)
        // Request code 5; onActivityResult passes every request and result code to the presenter
        // without filtering.
        startActivityForResult(intent, 5)
    }

    private fun setAdapter() {
        if (this.isAttached()) {
            // Nothing is built until setPaymentData has stored a response.
            val paymentResponseWS = paymentResponseWS ?: return
            val payments = paymentResponseWS.payments
            if (payments.isNullOrEmpty()) {
                showEmptyPaymentEdit()
            } else {
                requireView().findViewById<AppCompatButton>(R.id.button_continue_payment_method).isEnabled = true
                requireView().findViewById<InfoCard>(R.id.info_card_error).visibility = View.GONE
                requireView().findViewById<View>(R.id.view_empty_payment).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recycler_view_list_payment).visibility = View.VISIBLE
                // If context is null the adapter stays null and the list receives a null adapter.
                paymentEditAdapter = context?.let {
                    PaymentEditAdapter(it, paymentResponseWS, initialPaymentId,
                            object : PaymentEditClickListener {
                                override fun onDefaultPayment(paymentWS: PaymentWS) {
                                    this@PaymentEditFragment.paymentWS = paymentWS
                                }
                            })
                }
                requireView().findViewById<RecyclerView>(R.id.recycler_view_list_payment).setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
                requireView().findViewById<RecyclerView>(R.id.recycler_view_list_payment).layoutManager = layoutManager
                requireView().findViewById<RecyclerView>(R.id.recycler_view_list_payment).adapter = paymentEditAdapter
                // The divider follows the layout manager's orientation, which is vertical by
                // default for LinearLayoutManager.
                layoutManager?.run {
                    val verticalDecoration = DividerItemDecoration(activity,
                            orientation)
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_list_payment).addItemDecoration(verticalDecoration)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // onActivityResult runs before onResume, so the reload started in onResume already uses
        // this new id for the adapter.
        data?.let { intent ->
            if (intent.hasExtra("ARGUMENT_ADD_PAYMENT_ID")) {
                val addPaymentId = intent.getStringExtra("ARGUMENT_ADD_PAYMENT_ID")
                addPaymentId?.let {
                    updateSelectedPaymentId(addPaymentId)
                }
            }
        }

        // Runs for every result, including a cancelled one where data is null.
        paymentEditPresenter?.result(requestCode, resultCode)
    }

    private fun showMessage(message: String) {
        view?.run {
            Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Called by the presenter; shows a snackbar and reloads the list, which then arrives through
     * setPaymentData.
     */
    override fun defaultPaymentResponse() {
        showMessage(getString(R.string.checkout_review_card_updating))
        paymentEditPresenter?.getPaymentMethodData()
    }

    /**
     * Returns RESULT_OK with the code under ARGUMENT_EDIT_PAYMENT_CSC; finishActivity(1) also
     * finishes any activity this one started with request code 1, before this activity finishes.
     */
    override fun returnToCart(csc: String) {
        val data = Intent()
        data.putExtra("ARGUMENT_EDIT_PAYMENT_CSC", csc)
        getValidatedActivity()?.apply {
            setResult(Activity.RESULT_OK, data)
            finishActivity(1)
            this.finish()
        }
    }

    /**
     * Finishes without setting a result.
     */
    override fun returnToCart() {
        activity?.finish()
    }

    override fun setLoadingIndicator(active: Boolean) {
        if (this.isAttached()) {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = if (active) View.VISIBLE else View.GONE
        }
    }

    /**
     * Null payments show the empty state; an empty list with no adapter goes through setAdapter,
     * which also shows the empty state; with an adapter, an empty list still goes to
     * showPaymentEditList.
     */
    override fun setPaymentData(result: PaymentResponseWS) {
        result.payments?.let {
            paymentEditAdapter?.let {
                showPaymentEditList(result)
            } ?: run {
                this.paymentResponseWS = result
                setAdapter()
            }
        } ?: showEmptyPaymentEdit()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Unchecked cast: a presenter of any other type throws ClassCastException.
        paymentEditPresenter = presenter as PaymentEditContract.Presenter
    }

    /**
     * Empty state: continue is disabled and the list, error card and progress bar are hidden.
     */
    override fun showEmptyPaymentEdit() {
        if (this.isAttached()) {
            requireView().findViewById<AppCompatButton>(R.id.button_continue_payment_method).isEnabled = false
            requireView().findViewById<InfoCard>(R.id.info_card_error).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_empty_payment).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_list_payment).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }
    }

    /**
     * When shouldShowDefaultMessage is true the card shows the generic text with its button and
     * image; when false it shows errorMessage alone.
     */
    override fun showErrorCard(errorMessage: String, shouldShowDefaultMessage: Boolean) {
        if (this.isAttached()) {
            requireView().findViewById<InfoCard>(R.id.info_card_error).visibility = View.VISIBLE
            requireView().findViewById<FloatingActionButton>(R.id.floating_action_button_add_payment).hide()
            requireView().findViewById<ConstraintLayout>(R.id.constraint_layout_button_continue_payment_method).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.frame_layout_shimmer).visibility = View.GONE
            requireView().findViewById<InfoCard>(R.id.info_card_error).setText(if (shouldShowDefaultMessage) getString(R.string.generic_error_message) else errorMessage)
            requireView().findViewById<InfoCard>(R.id.info_card_error).setButtonVisibility(if (shouldShowDefaultMessage) View.VISIBLE else View.GONE)
            requireView().findViewById<InfoCard>(R.id.info_card_error).setImageVisibility(if (shouldShowDefaultMessage) View.VISIBLE else View.GONE)
            // Tapping the card restores the list and buttons and requests data again; the shimmer
            // frame stays hidden.
            requireView().findViewById<InfoCard>(R.id.info_card_error).setOnClickListener {
                requireView().findViewById<InfoCard>(R.id.info_card_error).visibility = View.GONE
                requireView().findViewById<FloatingActionButton>(R.id.floating_action_button_add_payment).show()
                requireView().findViewById<ConstraintLayout>(R.id.constraint_layout_button_continue_payment_method).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recycler_view_list_payment).visibility = View.VISIBLE
                paymentEditPresenter?.getPaymentMethodData()
            }
            requireView().findViewById<View>(R.id.view_empty_payment).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_list_payment).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            requireView().findViewById<AppCompatButton>(R.id.button_continue_payment_method).isEnabled = false
        }
    }

    override fun showPaymentEditList(paymentDetailsWS: PaymentResponseWS) {
        if (this.isAttached()) {
            // Adapter items are only refreshed when initialPaymentId is set; otherwise only the
            // visibility changes below apply.
            initialPaymentId?.let { initialPaymentId ->
                paymentEditAdapter?.updatePaymentEditListItems(paymentDetailsWS, initialPaymentId)
            }
            requireView().findViewById<View>(R.id.view_empty_payment).visibility = View.GONE
            requireView().findViewById<InfoCard>(R.id.info_card_error).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_list_payment).visibility = View.VISIBLE
            setLoadingIndicator(false)
            requireView().findViewById<AppCompatButton>(R.id.button_continue_payment_method).isEnabled = true
        }
    }

    override fun showSuccessfullySavedMessage() {
        showMessage(getString(R.string.payment_methods_saved))
    }

    /**
     * Public; inside this class it is called only from onActivityResult with the id of a newly
     * added payment.
     */
    fun updateSelectedPaymentId(paymentId: String) {
        this.initialPaymentId = paymentId
    }
}
