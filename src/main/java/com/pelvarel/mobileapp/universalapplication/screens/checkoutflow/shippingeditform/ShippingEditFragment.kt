/*
 * Checkout screen where the user picks a shipping address from their address book, adds a new one,
 * and continues. onViewCreated runs initView, which asks the presenter for the list. The presenter
 * answers through setAddressData, and addList turns the answer into AddressWS rows for a
 * RecyclerView. The adapter's callback stores the row the user picks in selectedAddress. The
 * continue button either opens the shipping notice or asks the presenter to update the cart's
 * address. Results from the launched screens come back through onActivityResult, and returnToCart
 * closes the activity with RESULT_OK.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingeditform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvarel.mobileapp.cart.CartUtils
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingnotice.ShippingNoticeActivity
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.widgets.InfoCard
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

class ShippingEditFragment : BaseFragment(), ShippingEditContract.View {
    /**
     * Assigned only in setPresenter. initView reads it, so setPresenter must have run before
     * onViewCreated, or the lateinit access throws.
     */
    private lateinit var shippingEditPresenter: ShippingEditContract.Presenter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Null until the first non-empty list arrives. After that, addList reuses it instead of
     * building a new one.
     */
    private var shippingEditAdapter: ShippingEditAdapter? = null
    /**
     * Set only by the adapter's onDefaultAddress callback. It stays null until the user picks a
     * row, and then the continue button finishes the activity without an update.
     */
    private var selectedAddress: AddressWS? = null
    private var hasBOSSProduct = false
    /**
     * Address id handed to the adapter on every build or refresh. It comes from the arguments and
     * is replaced by the id returned from the add/edit screen.
     */
    private var initialAddressId: String = ""
    private var bossProductList = arrayListOf<Entry>()
    private var addressBookList: ArrayList<AddressWS> = arrayListOf()

    private fun addList(
            addressListWS: AddressListWS
    ) {
        // Rebuilt from scratch on every load, so a reload never keeps rows from an earlier
        // response.
        addressBookList = arrayListOf()
        addressListWS.additionalAddress?.forEach { additionalAddress ->
            val isBillingDefault = addressListWS.defaultBillingAddress != null &&
                    additionalAddress.id == addressListWS.defaultBillingAddress?.id
            val isShippingDefault = addressListWS.defaultShippingAddress != null &&
                    additionalAddress.id == addressListWS.defaultShippingAddress?.id
            val address = AddressWS(
                    additionalAddress.billingAddress.nullSafe(),
                    additionalAddress.country,
                    additionalAddress.defaultAddress.nullSafe(),
                    additionalAddress.email,
                    additionalAddress.firstName,
                    additionalAddress.formattedAddress,
                    additionalAddress.id,
                    null,
                    additionalAddress.lastName,
                    additionalAddress.line1,
                    additionalAddress.line2,
                    additionalAddress.phone,
                    additionalAddress.postalCode,
                    additionalAddress.region,
                    null,
                    true,
                    isBillingDefault,
                    isShippingDefault,
                    true,
                    null,
                    additionalAddress.town,
                    null,
                    true
            )
            addressBookList.add(address)
        }
        if (addressBookList.isNotEmpty()) {
            // The first non-empty load builds the adapter and RecyclerView. Later loads only push
            // the new list, so setAdapter's divider decoration is not added a second time.
            if (shippingEditAdapter != null) {
                showAddressEditList(addressBookList)
            } else {
                setAdapter()
            }
            // Re-enables continue, which showEmptyAddressBook and showErrorCard turn off.
            view?.findViewById<AppCompatButton>(R.id.button_continue_shipping_method)?.isEnabled = true
        } else {
            showEmptyAddressBook()
        }
    }

    private fun goToAddEditAddressBook() {
        val intent = Intent(context, AddEditAddressBookActivity::class.java)
        // With an empty book, neither the address count nor the BOSS flag is sent to the add/edit
        // screen.
        if (addressBookList.isNotEmpty()) {
            intent.putExtra(
                    "ARGUMENT_NUMBER_ADDRESS_BOOK_TOTAL",
                    addressBookList.size
            )
            intent.putExtra(
                    "HAS_BOSS_PRODUCT", hasBOSSProduct
            )
        }
        // The result comes back through onActivityResult's non-notice branch, which passes it on
        // to the presenter.
        startActivityForResult(intent, 6)
    }

    private fun initView() {
        view?.findViewById<AppCompatButton>(R.id.button_continue_shipping_method)
                ?.setOnClickListener {
                    // PO box, FPO and armed forces addresses go through the shipping notice when BOSS products are present
                    val hasBOSSVisitingPOBoxAddress =
                            CartUtils.checkForPOBoxAddress(
                                    selectedAddress?.line1,
                                    getString(R.string.checkout_po_box_regex)
                            ) || CartUtils.checkForPOBoxAddress(
                                    selectedAddress?.line2,
                                    getString(R.string.checkout_po_box_regex)
                            ) || selectedAddress?.isFPO.nullSafe() ||
                                    RegionManagerUtils.isAddressArmedForces(selectedAddress?.region)

                    // Both conditions are needed. A PO box line1 in a cart with no BOSS product
                    // goes straight to the update. A BOSS cart with a normal street address does
                    // too.
                    if (hasBOSSVisitingPOBoxAddress && hasBOSSProduct) {
                        navigateToShippingNoticeFragment(bossProductList)
                    } else {
                        // When selectedAddress or its id is null, the hosting activity is finished
                        // and no update is requested.
                        selectedAddress?.id?.let { shippingEditPresenter.updateShippingAddress(it) }
                                ?: activity?.finish()
                    }
                }

        // The list arrives later through setAddressData, which fills the list or shows the empty
        // state.
        shippingEditPresenter.getShippingAddressList()

        // Continue is enabled before any list is loaded. The empty and error states turn it off
        // again once they are shown.
        view?.findViewById<AppCompatButton>(R.id.button_continue_shipping_method)?.isEnabled = true

        view?.findViewById<FloatingActionButton>(R.id.floating_action_button_add_shipping)
                ?.setOnClickListener {
                    // Caps the book at 10 entries. With 10 saved addresses the tap shows the
                    // warning; with 9 it opens the add/edit screen.
                    if (addressBookList.isNotEmpty()
                            && addressBookList.size >= 10
                    ) {
                        showWarningDialog(
                                getString(R.string.address_book_maximum_reached),
                                getString(R.string.checkout_shipping_form_max_addresses_reached),
                                getString(R.string.generic_ok),
                                R.style.MyWarningAlertDialogTheme
                        )
                    } else {
                        goToAddEditAddressBook()
                    }
                }
    }

    private fun navigateToShippingNoticeFragment(bossProductIds: ArrayList<Entry>) {
        // With no valid activity, nothing is launched and the tap has no effect.
        val validatedActivity = getValidatedActivity()
        validatedActivity?.let {
            val intent = Intent(it, ShippingNoticeActivity::class.java).apply {
                putExtra("ARGUMENT_EDIT_REQUEST", "ARGUMENT_SHIPPING_NOTICE_EDIT_ADDRESS")
                putExtra("ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS", bossProductIds)
            }
            // The notice's answer returns under REQUEST_SHIPPING_NOTICE. A RESULT_OK there runs
            // the same update as the continue button.
            startActivityForResult(intent, ShippingNoticeActivity.REQUEST_SHIPPING_NOTICE)
        }
    }

    private fun setAdapter() {
        // Returns without building anything when no valid activity is available.
        // shippingEditAdapter then stays null, and the next load tries again.
        val validatedActivity = getValidatedActivity() ?: return
        if (addressBookList.isNotEmpty()) {
            view?.findViewById<InfoCard>(R.id.info_card_error)?.visibility =
                    View.GONE
            view?.findViewById<View>(R.id.view_empty_address_book)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.recycler_view_list_shipping)?.visibility =
                    View.VISIBLE
            // The adapter gets the same list instance held in addressBookList, plus the id it
            // should start from.
            shippingEditAdapter = ShippingEditAdapter(
                    validatedActivity,
                    addressBookList,
                    initialAddressId,
                    object : ShippingEditClickListener {
                        override fun onDefaultAddress(addressWS: AddressWS) {
                            this@ShippingEditFragment.selectedAddress = addressWS
                        }
                    }
            )
            view?.findViewById<RecyclerView>(R.id.recycler_view_list_shipping)?.setHasFixedSize(true)
            // The divider below takes its orientation from this layout manager, so the two stay
            // aligned.
            layoutManager = LinearLayoutManager(validatedActivity)
            view?.findViewById<RecyclerView>(R.id.recycler_view_list_shipping)?.layoutManager = layoutManager
            view?.findViewById<RecyclerView>(R.id.recycler_view_list_shipping)?.adapter = shippingEditAdapter
            val dividerItemDecorationPayments = DividerItemDecoration(
                    validatedActivity, layoutManager.orientation
            )
            view?.findViewById<RecyclerView>(R.id.recycler_view_list_shipping)
                    ?.addItemDecoration(dividerItemDecorationPayments)
        } else {
            showEmptyAddressBook()
        }
    }

    private fun showAddressEditList(addresses: ArrayList<AddressWS>) {
        if (isAttached) {
            // The current initialAddressId is passed on each refresh, so an id returned from the
            // add/edit screen reaches the adapter.
            shippingEditAdapter?.updatePaymentEditListItems(addresses, initialAddressId)
            view?.findViewById<InfoCard>(R.id.info_card_error)?.visibility = View.GONE
            view?.findViewById<View>(R.id.view_empty_address_book)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.recycler_view_list_shipping)?.visibility =
                    View.VISIBLE
            // Hides the spinner once rows are shown. showEmptyAddressBook hides the same progress
            // bar directly.
            setLoadingIndicator(false)
        }
    }

    private fun showEmptyAddressBook() {
        if (isAttached) {
            view?.findViewById<View>(R.id.view_empty_address_book)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.recycler_view_list_shipping)?.visibility = View.GONE
            view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
            // Disabled so that continue cannot be tapped with no address to send.
            view?.findViewById<AppCompatButton>(R.id.button_continue_shipping_method)?.isEnabled = false
        }
    }

    private fun showMessage(message: String) {
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
    }

    /**
     * Only stores the id; nothing redraws until the next showAddressEditList or setAdapter call.
     */
    private fun updateSelectedAddressId(addressId: String) {
        initialAddressId = addressId
    }

    /**
     * REQUEST_SHIPPING_NOTICE is the shipping notice launched from navigateToShippingNoticeFragment; code 6
     * and anything else fall to the presenter. Only RESULT_OK from the notice continues the
     * update; any other result leaves the user on this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ShippingNoticeActivity.REQUEST_SHIPPING_NOTICE) {
            if (resultCode == Activity.RESULT_OK) {
                selectedAddress?.id?.let { shippingEditPresenter.updateShippingAddress(it) }
                        ?: activity?.finish()
            }
        } else {
            // The id from the add/edit screen is stored before the presenter sees the result. Any
            // list reload that follows then passes the new id to the adapter.
            if (data?.hasExtra("ARGUMENT_ADD_UPDATE_ADDRESS_ID") == true) {
                data
                        .getStringExtra("ARGUMENT_ADD_UPDATE_ADDRESS_ID")
                        ?.let { addressID ->
                            updateSelectedAddressId(addressID)
                        }
            }
            shippingEditPresenter.result(requestCode, resultCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When application is null, no presenter is created, and setPresenter is not reached from
        // here.
        application?.let { ShippingEditPresenter(it, this) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shipping_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // A missing argument gives an empty id, false for the BOSS flag and an empty entry list.
        // initView has already requested the list before these values are read.
        initialAddressId = arguments?.getString("ARGUMENT_EDIT_SHIPPING_ADDRESS_ID") ?: ""
        hasBOSSProduct = arguments?.getBoolean("HAS_BOSS_PRODUCT") ?: false
        bossProductList =
                arguments?.getParcelableArrayList("ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS")
                        ?: arrayListOf()
    }

    override fun returnToCart() {
        // Passes the from-review flag back to the caller unchanged, defaulting to false when the
        // argument is absent.
        val relevantDataIntent = Intent().apply {
            putExtra(
                    "ARGUMENT_EDIT_SHIPPING_FROM_REVIEW",
                    arguments?.getBoolean("ARGUMENT_EDIT_SHIPPING_FROM_REVIEW", false)
                            .nullSafe()
            )
        }
        activity?.setResult(Activity.RESULT_OK, relevantDataIntent)
        activity?.finish()
    }

    override fun setAddressData(result: AddressListWS) {
        // A null list shows the empty state here. A non-null but empty list reaches the same state
        // through addList.
        if (result.additionalAddress == null) {
            showEmptyAddressBook()
        } else {
            addList(result)
        }
    }

    override fun setLoadingIndicator(loading: Boolean) {
        if (isAttached) {
            // Skipped once the fragment is detached, so a late presenter callback does not touch
            // the view.
            view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws ClassCastException if the presenter is not a ShippingEditContract.Presenter.
        shippingEditPresenter = presenter as ShippingEditContract.Presenter
    }

    override fun showErrorCard(errorMessage: String, unexpected: Boolean) {
        if (isAttached) {
            view?.findViewById<InfoCard>(R.id.info_card_error)?.visibility = View.VISIBLE
            view?.findViewById<FloatingActionButton>(R.id.floating_action_button_add_shipping)?.hide()
            view?.findViewById<ConstraintLayout>(R.id.cl_save_button)?.visibility = View.GONE
            // An unexpected error shows the generic message with the card's button and image. An
            // expected one shows the given message without them.
            view
                    ?.findViewById<InfoCard>(R.id.info_card_error)
                    ?.setText(if (unexpected) getString(R.string.generic_error_message) else errorMessage)
            view
                    ?.findViewById<InfoCard>(R.id.info_card_error)
                    ?.setButtonVisibility(if (unexpected) View.VISIBLE else View.GONE)
            view
                    ?.findViewById<InfoCard>(R.id.info_card_error)
                    ?.setImageVisibility(if (unexpected) View.VISIBLE else View.GONE)
            // Tapping the card restores the add button, save area and list, then requests the
            // addresses again. Continue stays disabled until addList receives a non-empty list.
            view?.findViewById<InfoCard>(R.id.info_card_error)?.setOnClickListener {
                if (isAttached) {
                    view?.findViewById<InfoCard>(R.id.info_card_error)?.visibility = View.GONE
                    view?.findViewById<FloatingActionButton>(R.id.floating_action_button_add_shipping)?.show()
                    view?.findViewById<ConstraintLayout>(R.id.cl_save_button)?.visibility = View.VISIBLE
                    view?.findViewById<RecyclerView>(R.id.recycler_view_list_shipping)?.visibility = View.VISIBLE
                    shippingEditPresenter.getShippingAddressList()
                }
            }
            view?.findViewById<View>(R.id.view_empty_address_book)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.recycler_view_list_shipping)?.visibility = View.GONE
            view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<AppCompatButton>(R.id.button_continue_shipping_method)?.isEnabled = false
        }
    }

    override fun showProgressDialog(show: Boolean) {
        if (isAttached) {
            // Guarded like the other view calls, so a response after detach neither shows nor
            // dismisses the dialog.
            if (show) showProgressDialogWithMessage(getString(R.string.generic_updating_cart)) else dismissProgressDialog()
        }
    }

    override fun showSuccessfullySavedMessage() {
        showMessage(getString(R.string.checkout_shipping_address_saved))
    }

    companion object {
        /**
         * Bundle keys here must match the ones read in onViewCreated and returnToCart. The boss
         * list goes in as a parcelable list and is sent unchanged to the shipping notice.
         */
        fun newInstance(
                addressId: String,
                containsBossProduct: Boolean,
                bossProductList: ArrayList<Entry>,
                isFromReview: Boolean
        ): ShippingEditFragment {
            return ShippingEditFragment().apply {
                arguments = Bundle().apply {
                    putString("ARGUMENT_EDIT_SHIPPING_ADDRESS_ID", addressId)
                    putBoolean("HAS_BOSS_PRODUCT", containsBossProduct)
                    putParcelableArrayList(
                            "ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS",
                            bossProductList
                    )
                    putBoolean("ARGUMENT_EDIT_SHIPPING_FROM_REVIEW", isFromReview)
                }
            }
        }
    }
}
