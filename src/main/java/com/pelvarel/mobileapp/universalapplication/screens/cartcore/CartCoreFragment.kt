/*
 * Fragment for the cart-core cart screen. onCreate builds the presenter, which gives itself back
 * through setPresenter. Each onResume reloads the cart, and the presenter answers through
 * updateCartUI, showEmptyCart or showErrorView, which switch which of the item list, checkout bar,
 * empty view and error card is visible. Every checkout button starts the checkout flow through one
 * result launcher, and an OK result finishes the hosting activity with OK. View work checks
 * _binding first, because answers can arrive after the view is gone.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityCoreCartBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.CCoreCheckoutFlowActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.webservice.models.CCoreCartEditItemWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.FLXLoyaltyRewards
import com.pelvarel.mobileapp.webservice.models.FlxLoyaltyWallet
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS

/**
 * The cart-core cart: its items with size, quantity and price, quantity changes and removal, the
 * estimated total, and on to checkout.
 */
class CartCoreFragment : BaseFragment(), CartCoreContract.View, CCoreCartItemClickListener {

    private lateinit var presenter: CartCoreContract.Presenter
    private var _binding: ActivityCoreCartBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; callbacks that can arrive outside that
     * span test _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * The last non-empty cart shown; showEmptyCart clears it, and the checkout button reads its
     * items for analytics.
     */
    private var cart: CCoreCartWS? = null
    /**
     * Created with the view in onViewCreated and refilled by updateCartUI.
     */
    private var adapter: CCoreCartRecyclerViewAdapter? = null

    /** A placed order closes the cart too, telling whoever opened it. */
    private val launcherCheckout = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result closes the screen; a cancelled checkout returns to the cart, which
            // onResume then reloads.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new object isn't kept here, because presenter is assigned only in setPresenter,
        // which must run before the listeners or onResume read it.
        CartCorePresenter(requireActivity().application, this, AppAnalytics.getInstance(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityCoreCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with no items, and updateCartUI fills them in.
        adapter = CCoreCartRecyclerViewAdapter(null, requireContext(), this,
            onQtyEdited = { item ->
                presenter.editCCoreCartEntryForDelivery(CCoreCartEditItemWS(item.cartItemId, item.sku, item.size, item.quantity))
            },
            onStoreLocatorRequested = { },
            onShowDiscountDialog = { binding.tvOneOrMore.visibility = View.VISIBLE })
        // One row under another, in a vertical list.
        binding.recyclerViewCartItems.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewCartItems.adapter = adapter
        // The main checkout button launches the flow with no payment method extra, unlike the
        // PayPal and Google Pay buttons, which go through goToCheckout.
        binding.btnCheckout.setOnClickListener {
            (presenter as CartCorePresenter).sendOnClickCheckoutCartViewAnalytic(cart?.cartItems?.toMutableList())
            launcherCheckout.launch(Intent(requireContext(), CCoreCheckoutFlowActivity::class.java))
        }
        binding.btnCheckoutPaypal.setOnClickListener { goToCheckout(CCorePaymentMethod(paymentMethod = "PAYPAL")) }
        binding.btnCheckoutGooglePay.setOnClickListener { goToCheckout(CCorePaymentMethod(paymentMethod = "paywithgoogle")) }
        binding.viewEmptyCart.btnStartShopping.setOnClickListener {
            (presenter as CartCorePresenter).sendStartShoppingCartViewAnalytics()
            // Closing the activity returns the user to the screen beneath it.
            activity?.finish()
        }
        // Tapping the error card tries the load again.
        binding.infoCardError.setOnClickListener { presenter.getUpdatedCart() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns, for example from a product page or a cancelled
        // checkout, so changes made there show.
        presenter.getUpdatedCart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the view tree can be freed, and later callbacks then find null
        // and return.
        _binding = null
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // A presenter of any other type throws ClassCastException here.
        this.presenter = presenter as CartCoreContract.Presenter
    }

    override fun updateCartUI(cart: CCoreCartWS) {
        // Comes before the binding check, so the progress dialog closes even after the view is
        // gone.
        dismissProgressDialog()
        if (_binding == null) return
        this.cart = cart
        // A null item list counts as empty.
        val items = cart.cartItems.orEmpty()
        if (items.isEmpty()) {
            showEmptyCart()
            return
        }
        binding.viewEmptyCart.root.visibility = View.GONE
        binding.infoCardError.visibility = View.GONE
        binding.recyclerViewCartItems.visibility = View.VISIBLE
        binding.clCheckout.visibility = View.VISIBLE
        // The whole list is replaced, so every row is redrawn.
        adapter?.cartItems = items
        adapter?.notifyDataSetChanged()
        // Shows the label, a colon, then the formatted total; with no total, only the label and
        // the colon show.
        binding.layoutPaymentOptions.tvEstimatedTotal.text = "${getString(R.string.ccore_cart_estimated_total)}: ${cart.totalPrice?.formattedValue.orEmpty()}"
        (presenter as CartCorePresenter).sendCartEventAndPageViewAnalytic(items.toMutableList())
        // A missing total counts as 0.0 when the presenter picks the payment buttons.
        presenter.showHideEligiblePaymentsInPayWithSection(cart.eligiblePaymentTypesForCart, cart.totalPrice?.value ?: 0.0)
    }

    override fun showShimmerLoadingCard(show: Boolean) {
        // Does nothing once the view is destroyed.
        _binding?.svCartMessageContainer?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyCart() {
        if (_binding == null) return
        // Cleared so checkout analytics can't report items from an earlier cart.
        cart = null
        binding.viewEmptyCart.root.visibility = View.VISIBLE
        binding.recyclerViewCartItems.visibility = View.GONE
        binding.clCheckout.visibility = View.GONE
        binding.infoCardError.visibility = View.GONE
        (presenter as CartCorePresenter).sendEmptyCartViewAnalytic()
        // The presenter's countdown always stops, but the activity's timer is hidden only when the
        // host is a CartCoreActivity.
        presenter.clearCountDownTimer()
        (activity as? CartCoreActivity)?.hideCountDownTimer()
    }

    override fun showErrorView(errorCode: String) {
        if (_binding == null) return
        binding.infoCardError.visibility = View.VISIBLE
        // The error code goes into the text under the key errorCode.
        binding.infoCardError.text = getString(R.string.ccore_cart_error).formatWithMap(mapOf("errorCode" to errorCode))
        binding.recyclerViewCartItems.visibility = View.GONE
        // The empty view is left as it was.
        binding.clCheckout.visibility = View.GONE
    }

    override fun updateFlxSection(wallet: FlxLoyaltyWallet, rewards: FLXLoyaltyRewards, cart: CCoreCartWS) {
        if (_binding == null) return
        binding.cardViewFlxCallOut.root.visibility = View.VISIBLE
        // Missing points and rewards both show as 0; with 120 points and a list of 3 rewards, the
        // keys get "120" and "3".
        binding.cardViewFlxCallOut.tvFlxCallOut.text = getString(R.string.ccore_cart_ordersummary_flx_points_awareness)
            .formatWithMap(mapOf("points" to "${wallet.points ?: 0}", "rewards" to "${rewards.rewards?.size ?: 0}"))
    }

    override fun showItemRemovedSnackBar() {
        // The snackbar is shown only while the view exists.
        _binding?.let { Snackbar.make(it.root, R.string.ccore_cart_item_removed, Snackbar.LENGTH_SHORT).show() }
    }

    override fun setKlarnaLearnMore(klarnaLearnMore: KlarnaLearnMoreResponseWS) = Unit

    override fun showPayWithSection() {
        // The section appears, and each button in it is switched by the calls below.
        _binding?.layoutPaymentOptions?.cgPayWithSection?.visibility = View.VISIBLE
    }

    override fun hidePaymentForPayWithSection(paymentMethod: String) {
        // An unknown method maps to no button, so the call does nothing.
        buttonFor(paymentMethod)?.visibility = View.GONE
    }

    override fun showPaymentForPayWithSection(paymentMethod: String, totalAmount: Double) {
        buttonFor(paymentMethod)?.visibility = View.VISIBLE
    }

    /**
     * Matches only these two exact strings, and anything else gives null.
     */
    private fun buttonFor(paymentMethod: String): View? = when (paymentMethod) {
        "paypal" -> _binding?.btnCheckoutPaypal
        "paywithgoogle" -> _binding?.btnCheckoutGooglePay
        else -> null
    }

    override fun goToCheckout(cCorePaymentMethod: CCorePaymentMethod) {
        // Closes any progress dialog the presenter opened before the flow starts.
        dismissProgressDialog()
        launcherCheckout.launch(Intent(requireContext(), CCoreCheckoutFlowActivity::class.java).apply {
            // The method goes under the key cCorePaymentMethod, and the same launcher handles the
            // flow's result.
            putExtra("cCorePaymentMethod", cCorePaymentMethod)
        })
    }

    override fun showInternationalWarningDialog() {
        // The dialog is dismissed first so the warning isn't hidden behind it.
        dismissProgressDialog()
        showAlert(getString(R.string.ccore_checkout_flow_error_international_shipping_title),
            getString(R.string.ccore_checkout_flow_error_international_shipping_description), null)
    }

    override fun onDelete(name: String, productCode: String, item: CCoreCartItemsWS) {
        // The row's product code is what removeCartItem receives as the cart item id, and the name
        // isn't used.
        presenter.removeCartItem(item, productCode)
    }

    override fun onProductImageClick(item: CCoreCartItemsWS) {
        // An item without a sku opens nothing.
        item.sku?.let { startActivity(ProductCorePDPActivity.newIntent(context, it, isFromCart = true)) }
    }

    companion object {
        /**
         * The extras become the fragment's arguments, which the platform keeps when it re-creates
         * the fragment.
         */
        fun newInstance(extras: Bundle?) = CartCoreFragment().apply { arguments = extras }
    }
}
