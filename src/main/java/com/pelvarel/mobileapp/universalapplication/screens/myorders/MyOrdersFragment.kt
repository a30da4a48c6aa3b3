/*
 * Creates its presenter in onViewCreated and asks it for the order history right away. The
 * presenter must call setPresenter during construction, since presenter is used a few lines later.
 * The presenter answers through the show methods, each of which makes one of four panes visible
 * and hides the rest. Orders live in a field the inner adapter reads directly, so
 * showMyOrderHistory refills that list and notifies the adapter. The look-up form gets
 * required-field and e-mail checks. Order details open by pushing the details fragment with the
 * e-mail the presenter supplied.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myorders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.widgets.InfoCard
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.EmailValidator
import com.pelvarel.mobileapp.webservice.models.OrderActivityItemWS
import com.pelvarel.mobileapp.webservice.models.OrderDetailsWS

/**
 * The signed-in user's orders, newest first; a tap opens the order's details. Signed-out users get
 * a form to look an order up by its number and e-mail.
 */
class MyOrdersFragment : BaseFragment(), MyOrdersContract.View {

    private lateinit var presenter: MyOrdersContract.Presenter
    /**
     * Set by the presenter; it may still be null when details are opened.
     */
    private var userEmail: String? = null
    /**
     * The inner adapter reads this list directly; it is refilled in place, so the adapter never
     * needs a new reference.
     */
    private val orders = ArrayList<OrderActivityItemWS>()

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The cast throws for any presenter not of this contract.
        this.presenter = presenter as MyOrdersContract.Presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_orders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The instance is not stored here; it reaches the presenter field only through
        // setPresenter.
        MyOrdersPresenter(requireActivity().application, this)
        view.requireViewById<RecyclerView>(R.id.rv_my_orders).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = OrdersAdapter()
        }
        val number = view.requireViewById<FormFieldView>(R.id.ffv_order_number)
        // The e-mail field gets a format check on top of the required check both fields share.
        val email = view.requireViewById<FormFieldView>(R.id.ffv_order_email).apply { addValidator(EmailValidator(context)) }
        val lookUp = view.requireViewById<View>(R.id.btn_check_order_status)
        // Both fields are registered as required with a form built around the look-up button.
        RequiredValidationForm(lookUp).apply {
            add(number)
            add(email)
        }
        // Text is trimmed before the call, so leading or trailing spaces never reach the
        // presenter.
        lookUp.setOnClickListener { presenter.getOrderStatus(number.text.trim(), email.text.trim()) }
        // Runs each time the view is created, so a recreated view fetches the history again.
        presenter.getOrderHistory()
    }

    override fun setUserEmail(email: String?) {
        userEmail = email
    }

    override fun showMyOrderHistory(activities: List<OrderActivityItemWS>) {
        // A reply that arrives after the view is gone is dropped.
        val view = view ?: return
        orders.clear()
        // sortedByDescending uses the natural order of date; null dates go last.
        orders.addAll(activities.sortedByDescending { it.date })
        // notifyDataSetChanged rebinds every row, since the whole list was replaced.
        view.requireViewById<RecyclerView>(R.id.rv_my_orders).adapter?.notifyDataSetChanged()
        show(R.id.rv_my_orders)
    }

    override fun showEmptyView() = show(R.id.tv_empty_order_history)

    override fun showMyOrderStatusView() = show(R.id.ll_my_order_status)

    override fun showErrorCard(message: String, isUnexpected: Boolean) {
        // The message is set before the card is shown; with no view, both steps do nothing.
        view?.requireViewById<InfoCard>(R.id.info_card_orders_error)?.text = message
        show(R.id.info_card_orders_error)
    }

    /** Shows one of the screen's states and hides the others. */
    private fun show(id: Int) {
        val view = view ?: return
        // These four ids are the screen's states: a new state must be added here or it will never
        // be hidden, and an id outside the list hides all four.
        listOf(R.id.rv_my_orders, R.id.tv_empty_order_history, R.id.ll_my_order_status, R.id.info_card_orders_error).forEach {
            view.requireViewById<View>(it).visibility = if (it == id) View.VISIBLE else View.GONE
        }
    }

    override fun goToOrderDetails(result: OrderDetailsWS) {
        // A reply that arrives after the fragment left its activity opens nothing.
        if (!isAttached()) return
        // Pushes the details into the content frame, taking along the e-mail the presenter last
        // set, or null.
        getBaseActivity()?.pushFragment(MyOrdersDetailsFragment.newInstance(result, userEmail), R.id.contentFrame, false, true)
    }

    /**
     * Inner, so it reads the fragment's orders list and presenter directly.
     */
    private inner class OrdersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_my_orders_layout, parent, false)) {}

        override fun getItemCount() = orders.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val order = orders[position]
            val row = holder.itemView
            // The order number fills the orderNumber slot of the localized template.
            row.requireViewById<TextView>(R.id.tv_my_order_number).text =
                getString(R.string.my_orders_order_number).formatWithMap(mapOf("orderNumber" to order.number))
            row.requireViewById<TextView>(R.id.tv_my_order_date).text = order.date
            row.requireViewById<TextView>(R.id.tv_my_order_total).text = order.total
            // One line per item as name · status; missing values show as empty text, and a null
            // item list leaves the field empty.
            row.requireViewById<TextView>(R.id.tv_my_order_items).text = order.lineItems.orEmpty()
                .joinToString("\n") { "${it.productName.orEmpty()} · ${it.itemGroupStatus.orEmpty()}" }
            // An order without a number cannot be opened, so the tap does nothing.
            row.setOnClickListener { order.number?.let { presenter.getOrderDetails(it) } }
        }
    }

    companion object {
        fun newInstance() = MyOrdersFragment()
    }
}
