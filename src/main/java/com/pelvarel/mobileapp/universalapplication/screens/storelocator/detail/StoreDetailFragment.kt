/*
 * Draws one store from its arguments and wires its buttons to the host's
 * StoreLocatorActivityCallbacks. The set-my-store button is re-derived from the saved preferred
 * store id each time showMyStore runs. That happens once on creation, and again in the block
 * passed to saveMyStore. That block also reports the new preferred position to the host and asks
 * it to finish the change.
 */
package com.pelvarel.mobileapp.universalapplication.screens.storelocator.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorActivityCallbacks
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.search.StoreSearchFragment
import com.pelvarel.mobileapp.webservice.models.StoreWS
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager

/** One store: its name, address and distance, the way there, and making it the preferred store. */
class StoreDetailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a store argument the layout stays unfilled and no button is wired.
        val store = requireArguments().getParcelable<StoreWS>(ARGUMENT_STORE) ?: return
        // When the host does not implement StoreLocatorActivityCallbacks, directions, call and the
        // position updates do nothing.
        val callbacks = activity as? StoreLocatorActivityCallbacks
        updateToolbar(R.string.store_locator_store_details)
        view.requireViewById<TextView>(R.id.tv_store_detail_name).text = store.displayName ?: store.name
        view.requireViewById<TextView>(R.id.tv_store_detail_address).text = store.address?.let {
            // Present lines are kept, with town and postcode sharing the last one. For example,
            // line1 "1 High St", no line2, town "Leeds" and postcode "LS1" give "1 High St" and
            // "Leeds LS1" on two lines.
            listOfNotNull(it.line1, it.line2, listOfNotNull(it.town, it.postalCode).joinToString(" ")).joinToString("\n")
        }
        view.requireViewById<TextView>(R.id.tv_store_detail_distance).text = store.formattedDistance
        view.requireViewById<View>(R.id.btn_store_directions).setOnClickListener { callbacks?.handleStoreDirectionsClick(store) }
        view.requireViewById<View>(R.id.btn_store_call).apply {
            // The call button shows only for a non-blank phone.
            visibility = if (store.address?.phone.isNullOrBlank()) View.GONE else View.VISIBLE
            setOnClickListener { callbacks?.handleStoreCallClick(store) }
        }
        val setStore = view.requireViewById<TextView>(R.id.btn_store_set_my_store)
        fun showMyStore() {
            // The store counts as mine when the saved preferred id equals its storeNumber. Then
            // the button is disabled and reads my store.
            val mine = WebServiceSharedPrefManager(view.context).preferredStoreId == store.storeNumber
            setStore.isEnabled = !mine
            setStore.setText(if (mine) R.string.store_locator_my_store else R.string.store_locator_set_my_store)
        }
        showMyStore()
        setStore.setOnClickListener {
            StoreSearchFragment.saveMyStore(requireActivity(), store) {
                // isAttached is checked before the views are touched, but the host calls below
                // still run.
                if (isAttached()) showMyStore()
                // Reports the position argument minus one, so a store opened at 3 reports 2.
                callbacks?.setPreferredStorePosition(requireArguments().getInt(ARGUMENT_POSITION) - 1)
                callbacks?.handleFinishPreferredStoreChangeForResult()
            }
        }
    }

    companion object {
        private const val ARGUMENT_STORE = "ARGUMENT_STORE"
        private const val ARGUMENT_POSITION = "ARGUMENT_POSITION"

        fun newInstance(store: StoreWS, position: Int, extras: Bundle?) = StoreDetailFragment().apply {
            // The caller's extras are copied into a new Bundle, leaving the caller's own
            // unchanged. Store and position replace any extras with the same keys.
            arguments = Bundle(extras ?: Bundle()).apply {
                putParcelable(ARGUMENT_STORE, store)
                putInt(ARGUMENT_POSITION, position)
            }
        }
    }
}
