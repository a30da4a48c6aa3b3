/*
 * Shows the undeliverable items and removes them from the cart strictly one at a time. The remove
 * button fills a queue, removeNextItem sends one deletion, and the presenter's continueThroughFlow
 * answer calls removeNextItem again until the queue is empty. The activity then finishes with
 * RESULT_OK, carrying the edit request, check flag and address id copied from the arguments so the
 * caller can pick up where it left off. An emptied cart or the edit button finishes with
 * RESULT_CANCELED instead.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingnotice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment

/**
 * Lists the items that can't be shipped to the address given. Removing them takes them out of the
 * cart one by one and answers the caller RESULT_OK; editing the address answers RESULT_CANCELED.
 */
class ShippingNoticeFragment : BaseFragment(), ShippingNoticeContract.View {

    private lateinit var presenter: ShippingNoticeContract.Presenter
    private var entries: ArrayList<Entry> = arrayListOf()
    private val entriesToRemove = ArrayDeque<Entry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructed presenter is not kept here; the field is only filled through
        // setPresenter.
        getApplication()?.let { ShippingNoticePresenter(it, this) }
        // Missing entries give an empty list, and removing then finishes at once with RESULT_OK.
        entries = arguments?.getParcelableArrayList(ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS) ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_shipping_notice, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_shipping_notice_items).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ShippingNoticeRecyclerViewAdapter(entries, context)
        }
        view.findViewById<AppCompatButton>(R.id.btn_remove_items).setOnClickListener {
            // The queue is rebuilt on every tap. Entries without an entry number are left out
            // because a deletion needs one.
            entriesToRemove.clear()
            entriesToRemove.addAll(entries.filter { it.entryNumber != null })
            showProgressDialogWithMessage(R.string.generic_updating_cart)
            removeNextItem()
        }
        view.findViewById<AppCompatButton>(R.id.btn_edit_address).setOnClickListener {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }
    }

    private fun removeNextItem() {
        // Each call takes the next entry; an empty queue means every deletion has answered.
        val entry = entriesToRemove.removeFirstOrNull()
        if (entry == null) {
            dismissProgressDialog()
            activity?.setResult(Activity.RESULT_OK, Intent().apply {
                // The check flag is read under this fragment's private key but written under the
                // activity's key. The address id keeps the fragment's key, so the caller must read
                // it under that same string.
                putExtra(ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_CHECK_ADDRESS, arguments?.getBoolean(ARGUMENT_CHECK_ADDRESS) ?: false)
                putExtra(ShippingNoticeActivity.ARGUMENT_EDIT_REQUEST, arguments?.getString(ShippingNoticeActivity.ARGUMENT_EDIT_REQUEST))
                putExtra(ARGUMENT_EDIT_SHIPPING_ADDRESS_ID, arguments?.getString(ARGUMENT_EDIT_SHIPPING_ADDRESS_ID))
            })
            activity?.finish()
        } else {
            presenter.deleteItemFromCart(entry.entryNumber ?: return)
        }
    }

    override fun continueThroughFlow() {
        // A deletion that answers after the fragment has left its activity ends the chain there.
        if (isAttached()) removeNextItem()
    }

    override fun goToCart() {
        // Nothing is left to check out; the checkout sees the empty cart and closes.
        dismissProgressDialog()
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Any other presenter type throws ClassCastException.
        this.presenter = presenter as ShippingNoticeContract.Presenter
    }

    companion object {
        private const val ARGUMENT_CHECK_ADDRESS = "ARGUMENT_SHIPPING_NOTICE_CHECK_ADDRESS"
        private const val ARGUMENT_EDIT_SHIPPING_ADDRESS_ID = "ARGUMENT_EDIT_SHIPPING_ADDRESS_ID"

        /**
         * All values may be null; null entries are read back as an empty list.
         */
        fun newInstance(entries: ArrayList<Entry>?, editRequest: String?, checkAddress: Boolean, addressId: String?) =
            ShippingNoticeFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS, entries)
                    putString(ShippingNoticeActivity.ARGUMENT_EDIT_REQUEST, editRequest)
                    putBoolean(ARGUMENT_CHECK_ADDRESS, checkAddress)
                    putString(ARGUMENT_EDIT_SHIPPING_ADDRESS_ID, addressId)
                }
            }
    }
}
