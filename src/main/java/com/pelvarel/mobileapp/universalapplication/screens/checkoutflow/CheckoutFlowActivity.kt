/*
 * Runs checkout as three pages in a pager, shipping, payment and review, with tabs that open only
 * up to the furthest step reached. The presenter picks the starting point and moves the flow
 * through the navigate methods. Results from the address, payment and notice screens, from Google
 * Pay, PayPal and card scanning all come back into these steps. Payment redirects open in the
 * browser and come back through onNewIntent, which completes the payment.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.tabs.TabLayout
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityCheckoutFlowBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.ordersummary.OrderSummaryActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentform.PaymentFormCallback
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentform.PaymentFormFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform.ReviewActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform.ReviewFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingform.ShippingFormFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingnotice.ShippingNoticeActivity
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayManager
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.universalapplication.utils.PayPalManager
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.webservice.models.CompletePaymentWS
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import timber.log.Timber

/**
 * The step-by-step checkout the legacy cart opens: shipping, payment and review as the pages of a
 * tabbed pager, each step moving the flow on through the listener this host implements. Editing a
 * saved address or card, and the shipping notice, open as their own screens.
 */
class CheckoutFlowActivity : BaseActivity(), CheckoutFlowContract.View, CheckoutCallback,
    ShippingFormFragment.ShippingFormFragmentListener, PaymentFormFragment.PaymentFormFragmentListener,
    ReviewFragment.ReviewFragmentListener {

    private lateinit var binding: ActivityCheckoutFlowBinding
    private lateinit var presenter: CheckoutFlowContract.Presenter
    private lateinit var pagerAdapter: StepsAdapter
    /**
     * Comes from the launching intent and is recomputed in navigateToReview. Step fragments read
     * it when they are created and in applyReviewChoice.
     */
    private var isPayPalCheckout = false

    /** How the review step is to take the payment, as the payment step or the cart chose it. */
    private var review = ReviewChoice()

    /** How far the user may go with the tabs: the steps up to the furthest one reached. */
    private var furthestStep = SHIPPING

    override val lifecycleOwner: LifecycleOwner
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.appBar, R.string.checkout_title, CloseIconConfig())

        // The presenter is not kept from this call; the field is assigned only in setPresenter.
        CheckoutFlowPresenter(application, this, this)

        isPayPalCheckout = intent.getBooleanExtra(IS_COMING_FROM_PAYPAL, false)
        val googlePayPayment = intent.getParcelableExtra<GooglePayPayment>(GOOGLE_PAY_PAYMENT)
        setupSteps()

        // On recreation the pager restores its fragments, and no fetch is repeated.
        if (savedInstanceState == null) {
            if (isPayPalCheckout || googlePayPayment != null) {
                // The wallet already holds the payment: the cart goes straight to review.
                showProgressDialogWithMessage(R.string.generic_updating_cart)
                presenter.getCurrentCart(isPayPalCheckout, googlePayPayment)
            } else if (WebService.isAuthenticated(this)) {
                val cart = CartManager.getInstance().copyOfCart()
                // Entries collected for in-store fulfilment that have no pickup point yet. For
                // example, two STORE entries, one with a point of service, give a list of one.
                val bossEntries = ArrayList(cart?.entries.orEmpty().filter { it.fullfilmentLocation == "STORE" && it.deliveryPointOfService == null })
                presenter.getAddresses(cart?.deliveryAddress?.id.ifNull(), bossEntries.isNotEmpty(), bossEntries)
            } else {
                // Signed-out users start on the empty shipping form.
                navigateToShipping()
            }
        }
    }

    private fun setupSteps() {
        pagerAdapter = StepsAdapter()
        binding.checkoutFlowViewPager.adapter = pagerAdapter
        // Steps change through the flow and the tabs, not by swiping.
        binding.checkoutFlowViewPager.setOnTouchListener { _, _ -> true }
        listOf(R.string.checkout_tab_shipping, R.string.checkout_tab_payment, R.string.checkout_tab_review).forEach {
            // Tabs are added unselected, so none is selected until the next line runs.
            binding.checkoutFlowTabLayout.addTab(binding.checkoutFlowTabLayout.newTab().setText(it), false)
        }
        // Selected before the listener below is attached, so this does not trigger showStep.
        binding.checkoutFlowTabLayout.getTabAt(SHIPPING)?.select()
        binding.checkoutFlowTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A step not reached yet can't be picked; the tab goes back to the current step.
                if (tab.position > furthestStep) {
                    binding.checkoutFlowTabLayout.getTabAt(binding.checkoutFlowViewPager.currentItem)?.select()
                } else if (tab.position != binding.checkoutFlowViewPager.currentItem) {
                    // Tabs at or below furthestStep move the pager. With furthestStep at PAYMENT,
                    // tapping review snaps back to the current tab.
                    showStep(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.checkoutFlowViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the tab in step when the pager is moved in code. The re-selected tab
                // matches currentItem, so onTabSelected does nothing further.
                binding.checkoutFlowTabLayout.getTabAt(position)?.takeIf { !it.isSelected }?.select()
                (pagerAdapter.fragmentAt(position) as? CheckoutFragmentInterface)?.fragmentBecameVisible()
            }
        })
        // Dims the payment and review tabs at the start.
        updateTabs()
    }

    private fun showStep(step: Int) {
        // furthestStep only ever rises here, so going back to shipping keeps the later tabs open.
        furthestStep = maxOf(furthestStep, step)
        updateTabs()
        // The pager raises no page change when it is already on the step, so the fragment is told
        // it is visible directly.
        if (binding.checkoutFlowViewPager.currentItem == step) {
            (pagerAdapter.fragmentAt(step) as? CheckoutFragmentInterface)?.fragmentBecameVisible()
        } else {
            binding.checkoutFlowViewPager.currentItem = step
        }
    }

    private fun updateTabs() {
        val tabs = binding.checkoutFlowTabLayout
        (0 until tabs.tabCount).forEach { position ->
            tabs.getTabAt(position)?.view?.let {
                // With furthestStep at 1, tabs 0 and 1 are enabled at full opacity, and tab 2 is
                // disabled at half opacity.
                it.isEnabled = position <= furthestStep
                it.alpha = if (position <= furthestStep) 1f else 0.5f
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCountdownTimer()
        // The cart subscription opened on each resume is closed in onPause.
        presenter.subscribeToCartData()
        presenter.getCartResponse()
    }

    override fun onPause() {
        presenter.unSubscribeCart()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Paired with removeLocationUpdates in onStop.
        RiskifiedUtils.init(this)
    }

    override fun onStop() {
        RiskifiedUtils.removeLocationUpdates()
        super.onStop()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as CheckoutFlowContract.Presenter
    }

    override fun updateCheckOutFlowNavigation(cart: Cart) {
        // A cart that already ships somewhere, or needs no address, may go back to payment.
        if (cart.deliveryAddress != null || !CartManager.getInstance().isShippingAddressRequired()) {
            // Only raises the limit, to PAYMENT; a cart without an address never lowers it.
            furthestStep = maxOf(furthestStep, PAYMENT)
        }
        updateTabs()
    }

    override fun showEmptyCardAlert() {
        // Keeps an alert from being shown on a closing activity.
        if (isFinishing || isDestroyed) return
        // Acknowledging the alert closes checkout.
        showAlert(null, getString(R.string.checkout_cart_empty_message), getString(R.string.generic_ok), { _, _ -> finish() })
    }

    override fun onSubmitFailure(message: String?) {
        showErrorDialog(message ?: getString(R.string.generic_error_message))
    }

    override fun onPaymentProcessingSubmitFailure(message: String?) {
        // The payment was refused: the user picks another one.
        showAlert(null, message ?: getString(R.string.generic_error_message), getString(R.string.generic_ok), { _, _ -> navigateToPayment() })
    }

    // Steps

    override fun navigateToShipping() {
        showStep(SHIPPING)
    }

    override fun navigateToPayment() {
        showStep(PAYMENT)
    }

    override fun navigateToReview(securityCode: String, sameAsShipping: Boolean?, payPayment: GooglePayPayment?, isKlarnaPayment: Boolean?,
                                  isClearPayPayment: Boolean?, isPayPayment: Boolean?, isIdealPayment: Boolean?, idealIssuer: String?,
                                  cartResponse: Cart) {
        dismissProgressDialog()
        // A PayPal cart comes back with no card code and no other wallet or method: the cart's
        // fetch passes its PayPal flag in the billing flag's place, as the form does once PayPal
        // is chosen.
        isPayPalCheckout = sameAsShipping.nullSafe() && securityCode.isEmpty() && payPayment == null && !isKlarnaPayment.nullSafe() &&
            !isClearPayPayment.nullSafe() && !isPayPayment.nullSafe() && !isIdealPayment.nullSafe()
        // Stored so that a review fragment created later gets the same choice through getItem.
        review = ReviewChoice(securityCode, payPayment, isKlarnaPayment.nullSafe(), isClearPayPayment.nullSafe(), isPayPayment.nullSafe(),
            isIdealPayment.nullSafe(), idealIssuer.ifNull())
        (pagerAdapter.fragmentAt(REVIEW) as? ReviewFragment)?.let { applyReviewChoice(it) }
        showStep(REVIEW)
    }

    private fun applyReviewChoice(fragment: ReviewFragment) = fragment.apply {
        setSecurityCode(review.securityCode)
        setIsPayPal(isPayPalCheckout)
        setGooglePayment(review.googlePayPayment)
        setIsKlarna(review.klarna)
        setIsClearPay(review.clearPay)
        setIsSofort(review.sofort)
        setIsIDealPay(review.iDeal)
        setIDealPayIssuer(review.iDealIssuer)
    }

    override fun navigateToShippingNoticeFragment(list: ArrayList<Entry>, hasAlert: Boolean?, addressString: String?) {
        val intent = Intent(this, ShippingNoticeActivity::class.java).apply {
            putExtra(ShippingNoticeActivity.ARGUMENT_EDIT_REQUEST, ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_NAVIGATE_SHIPPING_SCREEN)
            putParcelableArrayListExtra(ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS, list)
            putExtra(ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_CHECK_ADDRESS, hasAlert.nullSafe())
            // The address extra is added only when one is given.
            addressString?.let { putExtra(ARGUMENT_EDIT_SHIPPING_ADDRESS_ID, it) }
        }
        startActivityForResult(intent, ShippingNoticeActivity.REQUEST_SHIPPING_NOTICE)
    }

    override fun navigateToShippingEditFragment(addressGuid: String, hasBOSSProduct: Boolean, bossProductList: ArrayList<Entry>,
                                                isFromReview: Boolean) {
        val intent = Intent(this, ReviewActivity::class.java).apply {
            putExtra(ReviewActivity.ARGUMENT_EDIT_REQUEST, ReviewActivity.ARGUMENT_EDIT_SHIPPING_METHOD)
            putExtra(ReviewActivity.ARGUMENT_EDIT_SHIPPING_ADDRESS_ID, addressGuid)
            // Passed under a literal key that the ReviewActivity constants do not cover.
            putExtra("HAS_BOSS_PRODUCT", hasBOSSProduct)
            putParcelableArrayListExtra(ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS, bossProductList)
            putExtra(ReviewActivity.ARGUMENT_EDIT_SHIPPING_FROM_REVIEW, isFromReview)
        }
        startActivityForResult(intent, ReviewActivity.REQUEST_SHIPPING_METHOD)
    }

    override fun navigateToPaymentEditFragment(paymentGuid: String) {
        val intent = Intent(this, ReviewActivity::class.java).apply {
            putExtra(ReviewActivity.ARGUMENT_EDIT_REQUEST, ReviewActivity.ARGUMENT_EDIT_PAYMENT_METHOD)
            putExtra(ReviewActivity.ARGUMENT_EDIT_PAYMENT_ID, paymentGuid)
        }
        startActivityForResult(intent, ReviewActivity.REQUEST_PAYMENT_METHOD)
    }

    override fun navigateToOrderSummary(orderSummaryWS: OrderSummaryWS) {
        startActivity(Intent(this, OrderSummaryActivity::class.java).putExtra(ORDER_SUMMARY, orderSummaryWS))
        // Checkout finishes so that Back from the summary does not return to it.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A notice that returns without OK changes nothing.
            ShippingNoticeActivity.REQUEST_SHIPPING_NOTICE -> if (resultCode == Activity.RESULT_OK) {
                val shippingForm = pagerAdapter.fragmentAt(SHIPPING) as? ShippingFormFragment
                if (data?.getBooleanExtra(ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_CHECK_ADDRESS, false).nullSafe()) {
                    // The items that couldn't go to that address are gone: the address is checked now.
                    shippingForm?.setSatoriCheck(true)
                } else if (CartManager.getInstance().copyOfCart()?.deliveryAddress != null) {
                    // With an address already on the cart, the flow moves on to payment; with
                    // none, the shipping form is refreshed.
                    navigateToPayment()
                } else {
                    shippingForm?.fragmentBecameVisible()
                }
            }
            ReviewActivity.REQUEST_SHIPPING_METHOD -> when {
                // Leaving the saved addresses unchosen at the start leaves the form to type one in.
                resultCode != Activity.RESULT_OK -> if (furthestStep == SHIPPING) navigateToShipping()
                // An edit started from review returns to review; otherwise the flow goes on to
                // payment.
                data?.getBooleanExtra(ReviewActivity.ARGUMENT_EDIT_SHIPPING_FROM_REVIEW, false).nullSafe() -> showStep(REVIEW)
                else -> navigateToPayment()
            }
            // The payment form starts the card scan through this activity.
            SCAN_CARD_REQUEST_CODE -> data?.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)?.let { card ->
                (pagerAdapter.fragmentAt(PAYMENT) as? PaymentFormCallback)?.populateCreditCardData(card.cardNumber,
                    if (card.isExpiryValid) "%02d/%02d".format(card.expiryMonth, card.expiryYear % 100) else "")
            }
            ReviewActivity.REQUEST_PAYMENT_METHOD -> if (resultCode == Activity.RESULT_OK) {
                data?.getStringExtra(ReviewActivity.ARGUMENT_EDIT_PAYMENT_CSC)?.let {
                    // The code is kept in PaymentDetail, in review and in the review fragment if
                    // it exists, so a review page created later also gets it.
                    PaymentDetail.securityCode = it
                    review = review.copy(securityCode = it)
                    (pagerAdapter.fragmentAt(REVIEW) as? ReviewFragment)?.setSecurityCode(it)
                }
                showStep(REVIEW)
            }
            LOAD_PAYMENT_DATA_REQUEST_CODE -> when (resultCode) {
                // Any other result code, such as a cancelled sheet, is ignored.
                Activity.RESULT_OK -> data?.let { PaymentData.getFromIntent(it) }?.let { paymentData ->
                    showProgressDialogWithMessage(R.string.generic_updating_cart)
                    GooglePayManager.handlePaymentSuccess(this, paymentData, object : GooglePayManager.GooglePayListener {
                        override fun onGooglePaySetupSuccess(payment: com.pelvarel.mobileapp.universalapplication.storage.models.checkout.GooglePayPayment) {
                            // The wallet's storage model is copied into the checkout model before
                            // the cart is fetched for review.
                            presenter.getCurrentCart(false, GooglePayPayment(payment.paymentMethod, payment.paymentPayLoad, payment.email,
                                payment.shippingAddress, payment.billingAddress))
                        }

                        override fun onGooglePaySetupError(code: String) {
                            dismissProgressDialog()
                            showErrorDialog(code)
                        }
                    })
                }
                AutoResolveHelper.RESULT_ERROR -> data?.let { AutoResolveHelper.getStatusFromIntent(it) }?.let {
                    // Only the numeric status code is shown.
                    showErrorDialog(it.statusCode.toString())
                }
            }
        }
    }

    // Wallets

    override fun requestPayment(paymentsClient: PaymentsClient?, price: PriceWS) {
        // No request is built without a JSON body, and nothing happens without a client. The
        // address flag follows whether the cart needs shipping.
        val json = GooglePayManager.getPaymentDataRequest(price.value.toString(), price.currencyIso.ifNull(),
            CartManager.getInstance().isShippingAddressRequired()) ?: return
        paymentsClient?.let {
            // The result comes back in onActivityResult under LOAD_PAYMENT_DATA_REQUEST_CODE.
            AutoResolveHelper.resolveTask(it.loadPaymentData(PaymentDataRequest.fromJson(json.toString())), this, LOAD_PAYMENT_DATA_REQUEST_CODE)
        }
    }

    override fun setupPayPalAndStartExpressCheckout(subTotal: String?, currencyCode: String?, expressCheckoutToken: String) {
        // Needs the payment page to exist already; otherwise PayPal is not started.
        val paymentStep = pagerAdapter.fragmentAt(PAYMENT) ?: return
        // The PayPal client is bound to the payment fragment, and the return scheme is the app
        // package followed by ".braintree".
        val payPalClient = PayPalClient(paymentStep, BraintreeClient(this, expressCheckoutToken, "$packageName.braintree"))
        payPalClient.listener = object : PayPalListener {
            override fun onPayPalSuccess(nonce: PayPalAccountNonce) {
                // The nonce is turned into cart data, and the presenter moves the cart to PayPal.
                presenter.updateCartToPaypal(PayPalManager.handleNonce(this@CheckoutFlowActivity, nonce))
            }

            override fun onPayPalFailure(error: Exception) {
                Timber.d(error)
                showErrorDialog(error.message ?: getString(R.string.generic_error_message))
            }
        }
        PayPalManager.tokenizePayPalAccount(payPalClient, this, subTotal.ifNull(), currencyCode.ifNull())
    }

    // Adyen redirects: 3-D Secure for cards, the provider's page for the other methods

    override fun creditCardAdyenRedirect(action: RedirectAction) = adyenRedirect(action)

    /**
     * All payment methods share one redirect path.
     */
    override fun klarnaRedirect(action: RedirectAction) = adyenRedirect(action)

    override fun sofortRedirect(action: RedirectAction) = adyenRedirect(action)

    override fun clearPayRedirect(action: RedirectAction) = adyenRedirect(action)

    override fun iDealPayRedirect(action: RedirectAction) = adyenRedirect(action)

    private fun adyenRedirect(action: RedirectAction) {
        dismissProgressDialog()
        // A redirect without a URL only dismisses the dialog.
        action.url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The redirect page comes back to adyencheckout://<package> with its result.
        intent?.data?.takeIf { it.toString().startsWith("adyencheckout://$packageName") }?.let { uri ->
            showProgressDialogWithMessage(R.string.checkout_review_checking_out)
            // The MD and PaRes query parameters go to completePayment; a missing parameter is
            // passed as null.
            presenter.completePayment(CompletePaymentWS(md = uri.getQueryParameter("MD"), paRes = uri.getQueryParameter("PaRes")))
        }
    }

    /**
     * Only the visible step reaches resumed. Pages are created lazily, so a step can be absent.
     */
    private inner class StepsAdapter : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragments = arrayOfNulls<Fragment>(STEPS)

        override fun getCount() = STEPS

        /**
         * Called only when the manager holds no fragment for that position. The review page gets
         * the stored choice both at construction and through applyReviewChoice.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            SHIPPING -> ShippingFormFragment.newInstance(isPayPalCheckout)
            PAYMENT -> PaymentFormFragment.newInstance(isPayPalCheckout)
            else -> applyReviewChoice(ReviewFragment.newInstance(isPayPalCheckout, review.googlePayPayment, review.klarna, review.clearPay,
                review.sofort, review.iDeal, review.iDealIssuer))
        }

        // Also reached for the fragments the manager restores.
        override fun instantiateItem(container: android.view.ViewGroup, position: Int): Any =
            super.instantiateItem(container, position).also { fragments[position] = it as Fragment }

        /**
         * Returns null until the pager has instantiated that position.
         */
        fun fragmentAt(position: Int): Fragment? = fragments[position]
    }

    /**
     * The defaults describe a review with no security code, no wallet and no other method chosen.
     */
    private data class ReviewChoice(val securityCode: String = "", val googlePayPayment: GooglePayPayment? = null, val klarna: Boolean = false,
                               val clearPay: Boolean = false, val sofort: Boolean = false, val iDeal: Boolean = false, val iDealIssuer: String = "")

    companion object {
        const val IS_COMING_FROM_PAYPAL = "is_coming_from_paypal"
        const val GOOGLE_PAY_PAYMENT = "google_pay_payment"
        const val ORDER_SUMMARY = "order_summary"
        const val ARGUMENT_EDIT_SHIPPING_ADDRESS_ID = "ARGUMENT_EDIT_SHIPPING_ADDRESS_ID"
        /**
         * Request code that routes Google Pay sheet results in onActivityResult.
         */
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
        /**
         * Request code that routes card-scan results in onActivityResult.
         */
        private const val SCAN_CARD_REQUEST_CODE = 2222
        /**
         * Step indices serve at once as pager positions, tab positions and furthestStep values.
         */
        private const val SHIPPING = 0
        private const val PAYMENT = 1
        private const val REVIEW = 2
        private const val STEPS = 3
    }
}
