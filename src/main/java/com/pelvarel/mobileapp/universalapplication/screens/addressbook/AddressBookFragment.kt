/*
 * Lists addresses in a RecyclerView whose adapter reads the shared addresses list. onResume
 * refills that list from the address service, marks which entries are the default shipping and
 * billing ones, and shows the empty state when none come back. Tapping a row or the add button
 * opens AddEditAddressBookActivity with the current count, the revampForm flag and, for an edit,
 * the tapped address.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addressbook

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookActivity
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookFragment
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.utils.AddressUtil
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * The user's saved addresses, loaded again each time the screen shows (so an address added or
 * edited on the form is listed on return); a tap edits one, the button adds one.
 */
open class AddressBookFragment : BaseFragment() {

    /**
     * This list belongs to the fragment and is read by the adapter. It is cleared and refilled
     * only on a successful load, so a failed load keeps the last list shown.
     */
    private val addresses = ArrayList<AddressWS>()
    /**
     * Subclasses override this flag; it goes to the form activity as the ARGUMENT_REVAMP extra.
     */
    protected open val revampForm = false
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_address_book, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.requireViewById<RecyclerView>(R.id.rv_address_book).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = Adapter()
        }
        view.requireViewById<View>(R.id.btn_add_address).setOnClickListener { openForm(null) }
    }

    override fun onResume() {
        super.onResume()
        // A detached fragment has no context, so nothing is loaded.
        val context = context ?: return
        AddressWebService.getAddressAddress(context, object : CallFinishedCallback<AddressListWS> {
            override fun onSuccess(result: AddressListWS) {
                // The answer may arrive after the user has left the screen; the list and views are
                // then left alone.
                if (!isAttached()) return
                addresses.clear()
                result.additionalAddress.forEach {
                    // Defaults are matched by id, and an address with no id is never marked, even
                    // when the default also has none, because without that check null == null
                    // would mark it.
                    addresses.add(it.copy(
                        setAsDefaultShipping = it.id != null && it.id == result.defaultShippingAddress?.id,
                        setAsDefaultBilling = it.id != null && it.id == result.defaultBillingAddress?.id))
                }
                // Any row may have changed, so every row is rebound.
                list?.adapter?.notifyDataSetChanged()
                // view is null once the fragment's view is gone, and then the empty state is not
                // touched.
                view?.findViewById<View>(R.id.cl_empty_address_book)?.visibility = if (addresses.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(error: WebServiceError) {
                if (isAttached()) showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
            }
        })
    }

    private fun openForm(address: AddressWS?) {
        // The form gets the count from the last successful load.
        val intent = Intent(context, AddEditAddressBookActivity::class.java)
            .putExtra("ARGUMENT_NUMBER_ADDRESS_BOOK_TOTAL", addresses.size)
            .putExtra(AddEditAddressBookActivity.ARGUMENT_REVAMP, revampForm)
        // Only an edit passes an address; the add button passes none.
        address?.let { intent.putExtra(AddEditAddressBookFragment.ARGUMENT_EDIT_ADDRESS_BOOK, it) }
        startActivity(intent)
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_address_book, parent, false)) {}

        override fun getItemCount() = addresses.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val address = addresses[position]
            val view = holder.itemView
            // Missing name parts are dropped, so a first name alone shows with no trailing space.
            view.requireViewById<TextView>(R.id.tv_address_name).text = listOfNotNull(address.firstName, address.lastName).joinToString(" ")
            view.requireViewById<TextView>(R.id.tv_address_lines).text =
                listOfNotNull(address.line1, address.line2?.takeIf { it.isNotBlank() }, AddressUtil.getCityStateZip(view.context, address))
                    .joinToString("\n")
            view.requireViewById<TextView>(R.id.tv_address_default).apply {
                // The label shows when either flag is set; when both are set, the shipping text
                // wins.
                visibility = if (address.setAsDefaultShipping == true || address.setAsDefaultBilling == true) View.VISIBLE else View.GONE
                setText(if (address.setAsDefaultShipping == true) R.string.address_book_default_shipping else R.string.address_book_default_billing)
            }
            // Each bind sets a new listener holding this row's address, so a recycled row opens
            // the address it now shows.
            view.setOnClickListener { openForm(address) }
        }
    }
}
