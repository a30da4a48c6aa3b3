/*
 * Shows the shopping cart, acting as the view that CartContract.Presenter drives through callbacks
 * such as setupRecyclerView, setupTotalPriceButton, setupEmptyCartView and showErrorCard. Each
 * onResume hides the item views, shows a shimmer placeholder, subscribes the presenter and asks it
 * for the current cart. When the cart arrives, setupRecyclerView decides which payment options are
 * shown and wires the checkout buttons. Google Pay runs setupRecyclerView, then a readiness check,
 * then requestPayment, then onActivityResult, then GooglePayManager.handlePaymentSuccess, then
 * onGooglePaySetupSuccess, which hands the payment back to the presenter. PayPal runs its button,
 * then PayPalManager.requestOneTimePayment, then onPaymentMethodNonceCreated, then
 * presenter.updateCartToPaypal; a plain checkout goes through presenter.onClickCheckout.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cart

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.afterpay.android.Afterpay
import com.afterpay.android.AfterpayEnvironment
import com.braintreepayments.api.exceptions.ErrorWithResponse
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.PaymentMethodNonce
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.getServerEnvironment
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.MainActivity
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.CheckoutFlowActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentexclusion.PaymentExclusionActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.PDPActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.GooglePayPayment as CheckoutGooglePayPayment
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayManager
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.ListUtils
import com.pelvarel.mobileapp.universalapplication.utils.PDPUtils
import com.pelvarel.mobileapp.universalapplication.utils.PayPalManager
import com.pelvarel.mobileapp.universalapplication.utils.PaymentMethodManager
import com.pelvarel.mobileapp.universalapplication.utils.PolicyUpdateUtil
import com.pelvarel.mobileapp.universalapplication.utils.RegionManager
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.universalapplication.utils.isGooglePay
import com.pelvarel.mobileapp.universalapplication.utils.isHomeView
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isProductCorePDP
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.CartEditWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient

import io.realm.Realm

import java.util.Locale

import kotlinx.android.synthetic.main.activity_cart.*

import org.json.JSONArray

import timber.log.Timber

class CartActivity : BaseActivity(), CartContract.View, PaymentMethodNonceCreatedListener,
    BraintreeErrorListener, GooglePayManager.GooglePayListener {

    /**
     * Assigned only through setPresenter, so it must be set before onResume calls subscribe, or
     * the lateinit access throws.
     */
    private lateinit var presenter: CartContract.Presenter
    /**
     * Created anew in each onResume and unbound in onPause; the clickable spans and the learn-more
     * link read it when tapped, so they rely on onResume having run.
     */
    private lateinit var customTabsManager: CustomTabsManager
    /**
     * Created on the first setupRecyclerView call only; later calls pass new entries to
     * updateCartListItems instead of building another adapter.
     */
    private var cartRecyclerViewAdapter: CartRecyclerViewAdapter? = null
    /**
     * Set true only when the Google Pay readiness check reports the device as able to pay; it is
     * reset to false whenever Google Pay is not configured for the cart.
     */
    private var isGPayEligible = false
    /**
     * Cached copy of the stored user's loyalty flag; getLoyaltyStatus refreshes it, and the
     * adapter and loyalty callout read it.
     */
    private var loyaltyStatus: Boolean = false
    /**
     * Request code shared by requestPayment and onActivityResult; it must differ from the 0 used
     * for sign-in so the two results are routed apart.
     */
    private val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    /**
     * Built in setupRecyclerView only when Google Pay is configured; requestPayment does nothing
     * while it is null.
     */
    private var paymentsClient: PaymentsClient? = null
    private var spannableStringBuilder: SpannableStringBuilder? = null

    /**
     * Builds a link span for the terms text: a tap opens the URL in a custom tab titled with the
     * link text, and the drawing state gives it a bold medium font and the accent colour without
     * an underline.
     */
    private fun getClickableSpan(title: String, clickableStringURL: String): ClickableSpan {

        return object : ClickableSpan() {
            override fun onClick(textView: View) {
                customTabsManager.showUrl(this@CartActivity, clickableStringURL, title)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
                ds.color = ContextCompat.getColor(
                    this@CartActivity,
                    R.color.borderless_button_accent
                )
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * Restarts MainActivity as the only activity in a fresh task, then finishes the cart, so Back
     * cannot return to the emptied cart.
     */
    private fun navigateToHomeFragment() {
        val intent = Intent(this, MainActivity::class.java)

        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                .or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        // Selects the home tab when isHomeView holds for this context and the shop tab otherwise.
        intent.putExtra(
            "arg_selected_item",
            if (isHomeView(applicationContext)) R.id.menu_home else R.id.menu_shop
        )
        startActivity(intent)
        finish()
    }

    private fun navigateToShippingForm() {
        presenter.onClickCheckout()
    }

    /**
     * Opens the store locator for a single cart entry, passing size, SKU, quantity and product id,
     * and marking the launch as coming from the cart.
     */
    private fun navigateToStoreLocator(
        cartEntryNumber: Int?,
        productId: String,
        quantity: Int,
        size: String,
        sku: String
    ) {
        val intent = Intent(this, StoreLocatorActivity::class.java)
        intent.putExtra("PRODUCT_SIZE_KEY", size)
        intent.putExtra("PRODUCT_SKU_KEY", sku)
        intent.putExtra("PRODUCT_QTY_KEY", quantity)
        intent.putExtra("product_id", productId)
        intent.putExtra("STORE_LOCATOR_IS_ISA_VERSION_KEY", true)
        intent.putExtra("STORE_LOCATOR_FROM_CART", true)
        // A null entry number stays null after the conversion to Long, because of the safe call.
        intent.putExtra("CART_ENTRY_NUMBER", cartEntryNumber?.toLong())
        startActivity(intent)
    }

    /**
     * The learn-more URL is the web service base URL plus a resource path whose LANG token is
     * replaced by the locale code of this build's site id.
     */
    private fun onLearnMoreClicked() {
        val url =
            WebService.getBaseUrl(this) + getString(R.string.url_learn_more).formatWithMap(mapOf(StringResourceTokenConstants.LANG to LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(this))))
        // Signed-in users get the page in the in-app web view; everyone else gets a custom tab
        // with the same title.
        if (WebService.isAuthenticated(this)) {
            showWebView(
                this,
                url,
                getString(R.string.generic_loyalty_welcome_to_flx_title),
                false,
                true,
                null
            )
        } else {
            customTabsManager.showUrl(
                this,
                url,
                getString(R.string.generic_loyalty_welcome_to_flx_title)
            )
        }
    }

    /**
     * Asks Google Play whether the device can pay with the configured request, then shows or hides
     * the Google Pay button through setGooglePayAvailable.
     */
    private fun possiblyShowGooglePayButton(client: PaymentsClient?, ws: PriceWS) {
        // When GooglePayManager cannot build the readiness request, the method returns and the
        // button keeps its current visibility.
        val isReadyToPayJson = GooglePayManager.isReadyToPayRequest() ?: return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
        val task = client?.isReadyToPay(request)
        // The listener runs when the task completes; a null client means no task, so nothing
        // further happens.
        task?.addOnCompleteListener { completedTask ->
            try {
                // getResult rethrows a failed check as ApiException. That exception is only logged
                // here, so the button stays as it was instead of being hidden.
                setGooglePayAvailable(completedTask.getResult(ApiException::class.java), ws)
            } catch (exception: ApiException) {
                Timber.d(exception)
            }
        }
    }

    /**
     * Starts the Google Pay sheet for the given amount; the result comes back through
     * onActivityResult under LOAD_PAYMENT_DATA_REQUEST_CODE.
     */
    private fun requestPayment(ws: PriceWS) {
        // The amount is passed as the price value's string form, and a shipping address is
        // requested only when the cart says one is required.
        val paymentDataRequestJson = GooglePayManager.getPaymentDataRequest(
            ws.value.toString(),
            ws.currencyIso.ifNull(),
            CartManager.getInstance().isShippingAddressRequired()
        )
        if (paymentDataRequestJson == null) {
            Timber.d("RequestPayment Can't fetch payment data request")
            return
        }
        val request =
            PaymentDataRequest.fromJson(paymentDataRequestJson.toString())

        paymentsClient?.let { client ->
            AutoResolveHelper.resolveTask(
                client.loadPaymentData(request),
                this,
                LOAD_PAYMENT_DATA_REQUEST_CODE
            )
        }
    }

    /**
     * Sends the cart page view with the events value set; the products entry is added only when
     * ListUtils builds a delimited string from the entries.
     */
    private fun sendCartEventAndPageViewAnalytic(entries: List<Entry>?) {

        val cartAnalytic = hashMapOf<String, String>(
            "&&events" to "scView"
        )

        val products = ListUtils.getDelimiterStringFromListEntry(
            this, entries
        )

        if (products != null) {
            cartAnalytic["&&products"] = products
        }

        AppAnalytics.getInstance(this).trackPageView(
            "cart",
            cartAnalytic
        )
    }

    /**
     * Records that the user agreed to the policy update, if the agreement sheet is pending
     */
    private fun sendUserAgreedToPolicyUpdate() {
        if (PolicyUpdateUtil.shouldShowPolicyAgreementSheet(this)) {
            PolicyUpdateUtil.userAgreedToPolicyUpdate(this)
        }
    }

    /**
     * Applies the result of the readiness check: it sets the eligibility flag, the checkout button
     * and the Google Pay badge in the payment options row together.
     */
    private fun setGooglePayAvailable(available: Boolean, ws: PriceWS) {
        isGPayEligible = available
        if (available) {
            btn_checkout_google_pay.visibility = View.VISIBLE
            // A tap records policy agreement first, then sends the analytics event, and only after
            // those starts the payment request with the subtotal captured when the listener was
            // set.
            btn_checkout_google_pay.setOnClickListener {
                sendUserAgreedToPolicyUpdate()
                val analyticDataCta = hashMapOf<String, String>(
                    "&&events" to "event47"
                )
                AppAnalytics.getInstance(this).trackEvent(
                    "payment-method",
                    analyticDataCta
                )
                requestPayment(ws)
            }
            layout_payment_options.findViewById<AppCompatImageView>(R.id.img_gpay).visibility = View.VISIBLE
        } else {
            // When the device cannot pay, both the button and the badge are hidden, and a long
            // toast tells the user.
            btn_checkout_google_pay.visibility = View.GONE
            layout_payment_options.findViewById<AppCompatImageView>(R.id.img_gpay).visibility = View.GONE
            Toast.makeText(
                this, "Unfortunately, Google Pay is not available on this device",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Starts a one-time PayPal payment for the presenter's subtotal and currency; the resulting
     * nonce arrives in onPaymentMethodNonceCreated.
     */
    private fun setupBraintreeAndStartExpressCheckout(clientToken: String) {
        PayPalManager.requestOneTimePayment(
            this, presenter.getSubTotal(), presenter.getCurrencyCode(), clientToken
        )
    }

    /**
     * Asks for confirmation before removing an entry, with the product name put into the message;
     * only the positive button reaches the presenter, and the negative one just cancels the
     * dialog.
     */
    private fun showAreYouSureYouWantToDeleteDialog(productName: String, entry: Entry) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setMessage(
            this.getString(R.string.cart_confirm_delete)
                .formatWithMap(mapOf(StringResourceTokenConstants.CART_PRODUCT_NAME to productName))
        )
        builder.setPositiveButton(this.getString(R.string.generic_yes)) { _, _ ->
            presenter.deleteItemFromCart(entry)
        }
        builder.setNegativeButton(this.getString(R.string.generic_no)) { dialog, _ ->
            dialog.cancel()
        }
        builder.create().show()
    }

    /**
     * Leaves loyaltyStatus unchanged when there is no default user or the user has no loyalty
     * value.
     */
    override fun getLoyaltyStatus() {
        UserDB.getDefaultInstance()?.loyaltyStatus?.let {
            loyaltyStatus = it
        }
    }

    override fun hideEmptyCardView() {
        view_empty_cart.visibility = View.GONE
    }

    /**
     * The inverse of showShimmerLoadingCard for the placeholder, the list and the checkout button.
     */
    override fun hideShimmerLoadingCard() {
        card_view_shimmer_root_cart_item.visibility = View.GONE
        recycler_view_cart_items.visibility = View.VISIBLE
        btn_checkout.visibility = View.VISIBLE
    }

    /**
     * A non-null Google Pay payment is forwarded to the checkout flow; a null one means the review
     * is reached through PayPal, so only the PayPal flag is set.
     */
    override fun navigateToReviewForm(googlePayPayment: GooglePayPayment?) {
        if (googlePayPayment != null) {
            val intent = Intent(this, CheckoutFlowActivity::class.java)
            intent.putExtra(
                "google_pay_payment",
                googlePayPayment
            )
            startActivity(intent)
        } else {
            val intent = Intent(this, CheckoutFlowActivity::class.java)
            intent.putExtra(
                "is_coming_from_paypal",
                true
            )
            startActivity(intent)
        }
    }

    override fun navigateToShippingFormActivity() {
        startActivity(Intent(this, CheckoutFlowActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Routes results by request code; results with other codes are passed to super and then
        // ignored.
        when (requestCode) {
            // sign-in request started from startSignInActivity
            0 -> {
                // The sign-in result code is not checked. For loyalty builds the stored status is
                // re-read and pushed to the adapter, so the item rows can show member pricing
                // after signing in.
                if (applicationContext.isLoyalty()) {
                    getLoyaltyStatus()
                    cartRecyclerViewAdapter?.updateLoyaltyStatus(loyaltyStatus)
                }
            }
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                when (resultCode) {
                    // A successful result carries PaymentData. The progress dialog stays until
                    // GooglePayManager reports back through onGooglePaySetupSuccess or
                    // onGooglePaySetupError, both of which dismiss it.
                    Activity.RESULT_OK -> {
                        intent?.let {
                            val paymentData = PaymentData.getFromIntent(it)

                            paymentData?.let { data ->
                                showProgressDialogWithMessage(R.string.generic_updating_cart)
                                GooglePayManager.handlePaymentSuccess(
                                    this,
                                    data,
                                    this,
                                    CartManager.getInstance().isShippingAddressRequired()
                                )
                            }
                        }
                    }
                    // On a Google Pay error, the numeric status code is shown in an error dialog.
                    // A cancelled sheet matches neither branch and is ignored.
                    AutoResolveHelper.RESULT_ERROR -> {
                        val status =
                            AutoResolveHelper.getStatusFromIntent(intent)
                        status?.let {
                            this.showErrorDialog(status.statusCode.toString())
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)
        // The presenter instance is not kept here; the presenter field is filled only when
        // setPresenter is called.
        CartPresenter(application, this)

        toolbar(R.string.cart_my_cart_title, CloseIconConfig())

        // Loyalty builds read the stored status up front; other builds hide the loyalty callout
        // card.
        if (applicationContext.isLoyalty()) {
            getLoyaltyStatus()
        } else {
            card_view_flx_call_out.visibility = View.GONE
        }
    }

    /**
     * For Braintree responses, only an expiration-month error on the credit card is shown, with
     * its server message. Any other field error in such a response shows nothing, while every
     * other exception type shows a generic unexpected-error alert.
     */
    override fun onError(error: Exception) {
        when (error) {
            is ErrorWithResponse -> {
                error.errorFor("creditCard")?.errorFor("expirationMonth")?.message?.let { errorText ->
                    showAlert(
                        getString(R.string.generic_card_error),
                        errorText
                    )
                }
            }
            else -> showAlert(
                this.getString(R.string.generic_error),
                this.getString(R.string.error_unexpected),
                this.getString(R.string.generic_ok)
            )
        }
    }

    override fun onGooglePaySetupError(errorMessage: String) {
        dismissProgressDialog()
        errorMessage?.let {
            this.showErrorDialog(errorMessage)
        }
    }

    /**
     * Copies the five checkout-model fields into the utils GooglePayPayment type and asks the
     * presenter to reload the cart with that payment attached.
     */
    override fun onGooglePaySetupSuccess(googlePayPayment: CheckoutGooglePayPayment) {
        dismissProgressDialog()
        presenter.getCurrentCart(false, googlePayPayment.run { GooglePayPayment(paymentMethod, paymentPayLoad, email, shippingAddress, billingAddress) })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Unbinds the custom tabs service before the activity pauses, which pairs with the new manager
     * created in onResume.
     */
    override fun onPause() {
        customTabsManager.unbindService(this)
        super.onPause()
    }

    /**
     * PayPalManager turns the Braintree nonce into a PayPal response; when it returns null, the
     * cart is not updated.
     */
    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        PayPalManager.handleNonce(
            this,
            paymentMethodNonce
        )?.let { paypalResponseWS ->
            presenter.updateCartToPaypal(paypalResponseWS)
        }
    }

    /**
     * The order matters. Old item views are cleared and the shimmer shown before the presenter
     * loads the cart, so stale entries are not visible while it loads.
     */
    override fun onResume() {
        super.onResume()
        refreshCountdownTimer()
        resetCartItemViews()
        showShimmerLoadingCard()
        // Refreshes region data for the default country, and the completion lambda is empty, so
        // nothing here waits for it.
        RegionManager.retrieveRegionData(
            this@CartActivity,
            RegionManagerUtils.getDefaultCountry().isocode.ifNull(),
            true
        ) {}
        presenter.subscribe()
        presenter.getCurrentCart()
        customTabsManager = CustomTabsManager()
        customTabsManager.setupCustomTab(this)
    }

    /**
     * Risk tracking is started in onStart and its location updates are removed in onStop, keeping
     * the two calls paired over the visible lifetime.
     */
    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this)
    }

    override fun onStop() {
        RiskifiedUtils.removeLocationUpdates()
        super.onStop()
    }

    /**
     * Product-core builds open the new product page by the current SKU with the stock level; other
     * builds pass the whole PDPModel and ask the page to route back to the cart.
     */
    override fun openPDP(pdpModel: PDPModel, pcoreStockLevel: PCoreOutOfStock) {
        if (isProductCorePDP()) {
            val intentNewPdp = ProductCorePDPActivity.newIntent(
                this,
                pdpModel.getCurrentSku(),
                true,
                false,
                false,
                pcoreStockLevel
            )
            startActivity(intentNewPdp)
        } else {
            val intent = Intent(this, PDPActivity::class.java)
            intent.putExtra(
                "PDP_MODEL_KEY",
                pdpModel
            )
            intent.putExtra("ROUTE_TO_CART", true)
            startActivity(intent)
        }
    }

    /**
     * Hides the list, the checkout area and the payment-exclusion notice; showing them again is
     * left to setupRecyclerView, setupTotalPriceButton and the error card.
     */
    override fun resetCartItemViews() {
        recycler_view_cart_items.visibility = View.GONE
        cl_checkout.visibility = View.GONE
        tv_one_or_more.visibility = View.GONE
        btn_heres_why.visibility = View.GONE
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The cast throws ClassCastException if a presenter of another type is passed.
        this.presenter = presenter as CartContract.Presenter
    }

    /**
     * Builds the terms sentence from a resource whose two tokens are replaced by the terms and
     * privacy link names, then makes each name a tappable link.
     */
    override fun setUpTermsAndConditions() {
        tv_terms_of_use.visibility = View.VISIBLE

        val termsConditionsName: String = getString(R.string.generic_terms_of_use)
        val privacyStatementName: String = getString(R.string.help_privacy_statement)
        val message: String = getString(
            R.string.cart_terms_and_conditions
        ).formatWithMap(
            mapOf(
                StringResourceTokenConstants.TERMS_OF_USE to termsConditionsName,
                StringResourceTokenConstants.PRIVACY_STATEMENT to privacyStatementName
            )
        )


        spannableStringBuilder = SpannableStringBuilder(message)

        val clickableSpanTermConditions = getClickableSpan(
            termsConditionsName, HelpURL.getTermsOfUse(this)
        )

        // Only the first occurrence of each name gets the span, covering exactly its characters;
        // for a name of 12 characters found at index 20, the range is 20 to 32.
        spannableStringBuilder?.setSpan(
            clickableSpanTermConditions,
            message.indexOf(termsConditionsName, 0),
            message.indexOf(termsConditionsName, 0) + termsConditionsName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        val clickableSpanPrivacyPolicy = getClickableSpan(
            privacyStatementName, HelpURL.getPrivacyPolicy(this)
        )

        spannableStringBuilder?.setSpan(
            clickableSpanPrivacyPolicy,
            message.indexOf(privacyStatementName, 0),
            message.indexOf(privacyStatementName, 0) + privacyStatementName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is needed for taps on the ClickableSpans to reach onClick.
        tv_terms_of_use.movementMethod = LinkMovementMethod.getInstance()
        tv_terms_of_use.text = spannableStringBuilder
    }

    /**
     * Switches the screen to its empty state: it hides the countdown and the cart views, resets
     * the toolbar to the plain title and hides the payment options row.
     */
    override fun setupEmptyCartView() {

        count_down_timer.visibility = View.GONE

        //Analytics section START
        val analyticsCartMap = hashMapOf<String, String>(
            "&&events" to "event200"
        )

        // Sends the empty-cart page view; the same map is later changed and reused for the
        // start-shopping tap event.
        AppAnalytics.getInstance(this).trackPageView(
            "empty_cart", analyticsCartMap
        )

        //Analytics section END
        view_empty_cart.visibility = View.VISIBLE
        resetCartItemViews()
        cl_checkout.visibility = View.GONE
        tv_one_or_more.visibility = View.GONE
        btn_heres_why.visibility = View.GONE

        refreshCountdownTimer()

        // The loyalty callout stays on the empty cart, using the cached loyaltyStatus.
        updateLoyaltyCallout(loyaltyStatus)

        toolbar(R.string.cart_my_cart_title, CloseIconConfig())
        layout_payment_options.visibility = View.GONE

        // The tap navigates home and finishes this activity before the event is sent; the tracking
        // call still runs, because finish only schedules the activity's end.
        btn_start_shopping.setOnClickListener {
            navigateToHomeFragment()

            analyticsCartMap["&&events"] = "event199"
            AppAnalytics.getInstance(this).trackEvent(
                "start-shopping", analyticsCartMap
            )
        }
    }

    /**
     * Configures the full cart view for a loaded cart. It reads payment methods and eligibility up
     * front, then sets the title, loyalty callout, Google Pay, PayPal, the other payment badges
     * and the exclusion notice, then the checkout action, the Clearpay configuration and the entry
     * list.
     */
    override fun setupRecyclerView(cart: Cart?) {
        // Payment methods are looked up by key in the default Realm instance; a missing method
        // gives null, which turns off the parts that need it.
        val googlePayMethod = PaymentMethodTransactions.getPaymentMethod(
            Realm.getDefaultInstance(), "paywithgoogle"
        )
        val subtotal: PriceWS? = cart?.subTotal

        val payPalAvailable = PaymentMethodManager.isPayPalAvailable()
        val paypalPayment = PaymentMethodTransactions.getPaymentMethod(
            Realm.getDefaultInstance(), "PAYPAL"
        )
        val payPalEligible = PaymentMethodManager.isPayPalEligible()

        val klarnaAvailable = PaymentMethodManager.isKlarnaAvailable(this)
        val klarnaEligible = PaymentMethodManager.isKlarnaEligible(cart?.totalPriceWithTax)

        val clearPayPayment = PaymentMethodTransactions.getPaymentMethod(
            Realm.getDefaultInstance(), "clearpay"
        )

        val clearPayEligible = PaymentMethodManager.isClearPayEligible(cart?.totalPriceWithTax)
        val clearPayAvailable = PaymentMethodManager.isClearPayAvailable()

        val sofortPaymentAvailable = PaymentMethodManager.isSofortAvailable()
        val iDealPayAvailable = PaymentMethodManager.isiDealPayAvailable()

        // Only a cart with a unit count sends analytics and gets a title with the item count; for
        // 3 units, the CART_ITEMS token becomes the string 3.
        cart?.totalUnitCount?.let {
            sendCartEventAndPageViewAnalytic(cart.entries)

            supportActionBar?.title = getString(R.string.cart_my_cart_items_title)
                .formatWithMap(mapOf(StringResourceTokenConstants.CART_ITEMS to "" + cart.totalUnitCount))
            refreshCountdownTimer()
        }


        // The callout is refreshed unless all three hold: loyalty is enabled, the user is a
        // member, and the cart is not eligible for free shipping. A member with a non-eligible
        // cart has the card hidden.
        if (!applicationContext.isLoyalty() || !loyaltyStatus || CartManager.getInstance()
                .isFreeShippingEligible
        ) {
            updateLoyaltyCallout(loyaltyStatus)
        } else {
            card_view_flx_call_out.visibility = View.GONE
        }

        // Google Pay needs the build flag, a stored method and a subtotal; then the gateway id,
        // card networks, auth methods and merchant name are copied into GooglePayManager before
        // the client is created and readiness is checked.
        if (applicationContext.isGooglePay() && googlePayMethod !== null && subtotal !== null) {
            GooglePayManager.merchantGatewayId = googlePayMethod.gatewayMerchantId
            // The stored brands and capabilities are parsed as JSON arrays, so they must hold
            // array text.
            GooglePayManager.allowedCardNetworks = JSONArray(googlePayMethod.brands)
            GooglePayManager.allowedCardAuthMethods = JSONArray(googlePayMethod.merchantCapabilities)
            GooglePayManager.merchantName = googlePayMethod.displayName

            paymentsClient = GooglePayManager.createPaymentsClient(this)

            possiblyShowGooglePayButton(paymentsClient, subtotal)
        } else {
            // Without Google Pay, the flag, button and badge are cleared together, so a previously
            // shown button does not carry over to a cart that no longer qualifies.
            isGPayEligible = false
            btn_checkout_google_pay.visibility = View.GONE
            layout_payment_options.findViewById<AppCompatImageView>(R.id.img_gpay).visibility = View.GONE
        }

        // The PayPal button appears only when PayPal is both available and eligible for this cart;
        // its tap records policy agreement, tracks the event and starts Braintree checkout with
        // the stored PayPal key.
        if (payPalAvailable && payPalEligible) {
            btn_checkout_paypal.setOnClickListener {
                sendUserAgreedToPolicyUpdate()

                val analyticDataCta = hashMapOf<String, String>(
                    "&&events" to "event11"
                )
                AppAnalytics.getInstance(this).trackEvent(
                    "payment-method", analyticDataCta
                )

                setupBraintreeAndStartExpressCheckout(paypalPayment?.key.ifNull())
            }
            btn_checkout_paypal.visibility = View.VISIBLE
            layout_payment_options.findViewById<AppCompatImageView>(R.id.img_paypal).visibility = View.VISIBLE
        } else {
            btn_checkout_paypal.visibility = View.GONE
            layout_payment_options.findViewById<AppCompatImageView>(R.id.img_paypal).visibility = View.GONE
        }

        // Klarna and Clearpay badges need availability and cart eligibility; Sofort and iDEAL need
        // only availability.
        layout_payment_options.findViewById<AppCompatImageView>(R.id.img_klarna).visibility =
            if (klarnaAvailable && klarnaEligible) View.VISIBLE else View.GONE
        layout_payment_options.findViewById<AppCompatImageView>(R.id.img_sofort).visibility =
            if (sofortPaymentAvailable) View.VISIBLE else View.GONE
        layout_payment_options.findViewById<AppCompatImageView>(R.id.img_idealpay).visibility =
            if (iDealPayAvailable) View.VISIBLE else View.GONE
        layout_payment_options.findViewById<AppCompatImageView>(R.id.img_clearpay).visibility =
            if (clearPayAvailable && clearPayEligible) View.VISIBLE else View.GONE

        // Because && binds tighter than ||, the notice shows when any method is available but not
        // eligible. For example, PayPal available and ineligible shows it even when Klarna and
        // Clearpay are fine.
        if (payPalAvailable && !payPalEligible || klarnaAvailable && !klarnaEligible || clearPayAvailable && !clearPayEligible) {
            tv_one_or_more.visibility = View.VISIBLE
            btn_heres_why.visibility = View.VISIBLE
            btn_heres_why.setOnClickListener {
                // The exclusion screen receives the total with tax as a float, each method's
                // eligibility, and whether Klarna or Clearpay is excluded by SKU or fulfilment.
                val intent = Intent(this, PaymentExclusionActivity::class.java)
                intent.putExtra(
                    "TOTAL_WITH_TAX", cart?.totalPriceWithTax?.value?.toFloat()
                )
                intent.putExtra("ACCEPT_PAYPAL", payPalEligible)
                intent.putExtra("ACCEPT_KLARNA", klarnaEligible)
                intent.putExtra("ACCEPT_CLEAR_PAY", clearPayEligible)
                intent.putExtra(
                    "EXCLUDE_BASED_ON_SKU_FULFILLMENT",
                    !CartManager.getInstance().isKlarnaEligibleBasedOnSkuOrFulfillment()
                            || !CartManager.getInstance().isClearPayEligibleBasedOnSkuOrFulfillment()
                )
                startActivity(intent)
            }
        } else {
            tv_one_or_more.visibility = View.GONE
            btn_heres_why.visibility = View.GONE
        }

        // card brands shown depend on the site this build targets
        when ("fleu") {
            "fleu" -> {
                // These five card brand badges are hidden; the Visa and Mastercard badges are left
                // as the layout sets them.
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_amex).visibility = View.GONE
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_discover).visibility = View.GONE
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_diners).visibility = View.GONE
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_jcb).visibility = View.GONE
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_maestro).visibility = View.GONE
            }
            else -> {
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_amex).visibility = View.VISIBLE
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_discover).visibility = View.VISIBLE
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_diners).visibility = View.VISIBLE
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_jcb).visibility = View.VISIBLE
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_maestro).visibility = View.VISIBLE
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_visa).visibility = View.VISIBLE
                layout_payment_options.findViewById<AppCompatImageView>(R.id.img_mastercard).visibility = View.VISIBLE
            }
        }

        btn_checkout.setOnClickListener {
            navigateToShippingForm()
        }

        // Clearpay is configured only when the method is stored and the cart is eligible, using
        // the stored minimum, maximum and currency with the UK locale.
        if (clearPayPayment != null && clearPayEligible) {
            try {
                Afterpay.setConfiguration(
                    clearPayPayment.minAmount.toString(),
                    clearPayPayment.maxAmount.toString(),
                    clearPayPayment.currency.ifNull(),
                    Locale.UK,
                    if (WebService.getBaseUrl(this)
                            ?.getServerEnvironment() == "prod"
                    ) AfterpayEnvironment.PRODUCTION else AfterpayEnvironment.SANDBOX
                )
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex)
            }
        }



        // The first call builds the adapter with the cached loyalty status and a listener that
        // routes store-locator, delete, edit and image taps to this activity and the presenter.
        if (cartRecyclerViewAdapter == null) {
            cartRecyclerViewAdapter =
                CartRecyclerViewAdapter(
                    cart?.entries,
                    this,
                    loyaltyStatus,
                    object :
                        CartItemClickListener {
                        override fun onCartStoreLocatorForBopis(
                            cartEntryNumber: Int?,
                            productId: String,
                            quantity: Int,
                            size: String,
                            sku: String
                        ) {
                            navigateToStoreLocator(cartEntryNumber, productId, quantity, size, sku)
                        }

                        override fun onDelete(productName: String, entry: Entry) {
                            showAreYouSureYouWantToDeleteDialog(productName, entry)
                        }

                        override fun onEdit(
                            cartEntryNumber: Int?,
                            productId: String,
                            quantity: Int,
                            size: String,
                            sku: String,
                            entryType: String
                        ) {
                            // Edits are sent as a CartEditWS with the fourth field null and a gift
                            // card type derived from the SKU by PDPUtils.
                            presenter.editCartEntry(
                                CartEditWS(
                                    cartEntryNumber,
                                    productId,
                                    quantity,
                                    null,
                                    size,
                                    sku,
                                    PDPUtils.getGiftCardType(sku)
                                )
                            )
                        }

                        override fun onProductImageClick(
                            entry: Entry?
                        ) {
                            // A null entry is ignored; otherwise the presenter decides whether the
                            // product page can open, and the result comes back through openPDP.
                            entry?.let {
                                presenter.verifyCanOpenPDP(it)
                            }
                        }

                    }
                )
            recycler_view_cart_items.adapter = cartRecyclerViewAdapter
            recycler_view_cart_items.layoutManager =
                LinearLayoutManager(this)
            recycler_view_cart_items.visibility = View.VISIBLE
        } else {
            recycler_view_cart_items.visibility = View.VISIBLE
            cartRecyclerViewAdapter?.updateCartListItems(cart?.entries)
        }
    }

    /**
     * A null total gives the plain checkout label; otherwise the formatted total fills the
     * CART_TOTAL token. Either way, the checkout area is shown.
     */
    override fun setupTotalPriceButton(
        totalPrice: PriceWS?
    ) {
        if (totalPrice == null) {
            btn_checkout.setText(R.string.generic_checkout)
        } else {
            btn_checkout.text = getString(R.string.cart_checkout_total)
                .formatWithMap(mapOf(StringResourceTokenConstants.CART_TOTAL to totalPrice.formattedValue))
        }

        cl_checkout.visibility = View.VISIBLE
    }

    /**
     * Replaces the checkout area and the message container with an error card. Unexpected errors
     * show the generic message with the button and image, while expected ones show the given
     * message alone.
     */
    override fun showErrorCard(errorMessage: String, unexpected: Boolean) {
        info_card_error.visibility = View.VISIBLE
        cl_checkout.visibility = View.GONE
        tv_one_or_more.visibility = View.GONE
        btn_heres_why.visibility = View.GONE
        sv_cart_message_container.visibility = View.GONE

        info_card_error.setText(if (unexpected) getString(R.string.generic_error_message) else errorMessage)
        info_card_error.setButtonVisibility(if (unexpected) View.VISIBLE else View.GONE)
        info_card_error.setImageVisibility(if (unexpected) View.VISIBLE else View.GONE)
        // Tapping the card hides it, restores the checkout area and the messages, and asks the
        // presenter to load the cart again.
        info_card_error.setOnClickListener {
            info_card_error.visibility = View.GONE
            cl_checkout.visibility = View.VISIBLE
            sv_cart_message_container.visibility = View.VISIBLE
            presenter.getCurrentCart()
        }
    }

    /**
     * Hides the error card and the exclusion notice with the list, so a reload starts from the
     * placeholder alone.
     */
    override fun showShimmerLoadingCard() {
        info_card_error.visibility = View.GONE
        card_view_shimmer_root_cart_item.visibility = View.VISIBLE
        recycler_view_cart_items.visibility = View.GONE
        btn_checkout.visibility = View.GONE
        tv_one_or_more.visibility = View.GONE
        btn_heres_why.visibility = View.GONE
    }

    /**
     * Opens sign-in with the guest option and request code 0, which onActivityResult uses to
     * refresh the loyalty status.
     */
    override fun startSignInActivity() {
        val intent = Intent(this, SignInActivity::class.java)

        intent.putExtra(
            "shouldDismissInsteadOfNavigateToContent", false
        )
        intent.putExtra(
            "shouldDisplayGuestLogin", true
        )

        startActivityForResult(
            intent,
            0
        )
    }

    /**
     * Loyalty builds always show the card. Members get the member text and no button, while
     * non-members get the other text and a learn-more button; non-loyalty builds hide the card.
     */
    override fun updateLoyaltyCallout(loyaltyMember: Boolean) {
        if (applicationContext.isLoyalty()) {
            card_view_flx_call_out.visibility = View.VISIBLE
            if (loyaltyMember) {
                tv_flx_callout_description.text =
                    getString(R.string.generic_flx_loyalty_callout_description)
                btn_flx_callout_learn_more.visibility = View.GONE
            } else {
                tv_flx_callout_description.text =
                    getString(R.string.generic_flx_non_loyalty_callout_description)
                btn_flx_callout_learn_more.visibility = View.VISIBLE
                btn_flx_callout_learn_more.setOnClickListener {
                    onLearnMoreClicked()
                }
            }
        } else {
            card_view_flx_call_out.visibility = View.GONE
        }
    }
}
