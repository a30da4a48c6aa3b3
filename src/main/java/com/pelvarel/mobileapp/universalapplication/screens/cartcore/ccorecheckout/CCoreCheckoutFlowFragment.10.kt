package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectComponentProvider
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.cart.DeliveryUtils
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.getServerEnvironment
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.SelectPaymentTypeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.securitycode.SecurityCodeActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccoreordersummary.CCoreOrderSummaryActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.GooglePayPayment
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.universalapplication.utils.PayPalManager
import com.pelvarel.mobileapp.universalapplication.utils.getWebCreateAccountURL
import com.pelvarel.mobileapp.universalapplication.utils.isWebEnrollment
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.ralrelix.sdk.u.o as RedirectConfigurationBuilder
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.instrumentation.Instrumented
import io.realm.Realm
import timber.log.Timber

@Instrumented
class CCoreCheckoutFlowFragment:
    BaseFragment(),
    CCoreCheckoutFlowContract.View,
    ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack,
    PaymentTypeBottomSheetCallback,
    AddressPaymentBottomSheetCallback,
    DeliveryPickupSpeedBottomSheetCallback,
    ShippingNoteBottomSheetCallback,
    CCoreCheckoutFlowActivity.ListenFromActivity,
    PayPalListener,
    FlxCashCouponSelectedListener,
    FlxCashRewardSelectedListener {

    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter
    var savedCCList: List<PaymentWS>? = null
    var eligiblePaymentTypes: List<String>? = null
    var billingAddress: CCoreCartAddressWS? = null
    var cCorePaymentMethod =
        CCorePaymentMethod()
    private var redirectComponent: RedirectComponent? = null
    private lateinit var launcherSecurityCodePlaceOrder: ActivityResultLauncher<Intent>
    private lateinit var launcherSecurityCode: ActivityResultLauncher<Intent>
    private var braintreeClient: BraintreeClient? = null
    private var payPalClient: PayPalClient? = null

    /**
     * Creates the Braintree client once per fragment and reuses it on later calls. A new
     * PayPalClient is still built and given this listener on every call, so results reach the
     * current fragment instance.
     */
    private fun setupBraintreeClient() {
        getValidatedActivity()?.let { activity ->
            if (braintreeClient == null) {
                // The client key comes from the stored "PAYPAL" payment method. If that record is
                // missing, braintreeClient stays null, no PayPalClient is made, and PayPal
                // tokenizing runs with a null client.
                val paymentMethod =
                    PaymentMethodTransactions.getPaymentMethod(
                        Realm.getDefaultInstance(),
                        "PAYPAL"
                    )
                paymentMethod?.let { paymentMethodDB ->
                    braintreeClient =
                        BraintreeClient(
                            activity,
                            paymentMethodDB.key,
                            activity.packageName + "." + getString(R.string.braintree_paypal_ccore_checkout)
                        )
                }
            }

            braintreeClient?.let { braintree ->
                payPalClient = PayPalClient(this, braintree)
                payPalClient?.let { paypal ->
                    paypal.listener = this

                    // A browser-switch result may have come back while this fragment was not
                    // listening. Delivering it here passes the PayPal outcome to the listener set
                    // just above.
                    paypal.pendingBrowserSwitchResult?.let { result ->
                        paypal.deliverBrowserSwitchResultToListener(result)
                    }
                }
            }
        }
    }

    private fun showAddressSuccessfullySavedMessage() {
        // Returns early when the fragment is not attached, because getString and the view need a
        // host.
        if (!isAttached()) return

        showMessage(getString(R.string.entry_submission_address_saved))
    }

    private fun showMessage(message: String) {
        // No snackbar is shown when the fragment has no view.
        view?.let {
            Snackbar.make(
                it,
                message,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    private fun showErrorContinueDialog(title: String, message: String, listener: DialogInterface.OnClickListener) {
        if (!isAttached()) return

        // Dismissing the progress dialog first keeps the alert from showing behind a spinner that
        // is still running.
        dismissProgressDialog()

        val buttonText = getString(R.string.generic_continue)
        showAlert(
            title = title,
            message = message,
            buttonText = buttonText,
            listener = listener
        )
    }

    private fun showSelectPaymentTypeBottomSheetFragment(
        activity: FragmentActivity,
        eligiblePaymentTypes: List<String>,
        cCorePaymentMethod: CCorePaymentMethod,
        savedCcList: List<PaymentWS>?,
        billingAddress: CCoreCartAddressWS?
    ) {
        SelectPaymentTypeBottomSheetFragment.show(
            activity.supportFragmentManager,
            eligiblePaymentTypes,
            cCorePaymentMethod.paymentMethod,
            savedCcList,
            cCorePaymentMethod.creditCardPaymentInfo,
            billingAddress,
            cCorePaymentMethod.gfPaymentInfo,
            cCorePaymentMethod.totalBalance,
            this@CCoreCheckoutFlowFragment
        )
    }

    private fun startCreateAccountScreen(context: Context) {
        // Web enrollment opens the create-account page in a web view tagged with this activity's
        // class name. Otherwise the native create-account screen is started.
        if (context.isWebEnrollment()) {
            val url = context.getWebCreateAccountURL()
            val title = getString(R.string.create_account_title)
            context.showWebView(
                url,
                title,
                false,
                false,
                null,
                false,
                cls = CCoreCheckoutFlowActivity::class.java.name
            )
        } else {
            startActivity(Intent(context, CreateAccountActivity::class.java))
        }
    }

    private fun startPayPal() {
        val activity = getValidatedActivity() ?: return

        // The spinner stays up until a PayPal listener callback dismisses it.
        showProgressDialogWithMessage(getString(R.string.generic_loading_a11y))

        // The subtotal and currency code are sent as strings, and a null value becomes the text
        // "null".
        PayPalManager.tokenizePayPalAccount(payPalClient, activity, presenter.getSubTotal().toString(),
            presenter.getCurrencyCode().toString())
    }

    override fun failedPlaceOrder(
        error: WebServiceError,
        packages: CCoreCartWS?
    ) {
        // Only these five error codes, and only when a cart came back with the error, refresh the
        // cart UI. Any other failure leaves the screen as it was.
        if ((error.containsCode(30610) ||
                error.containsCode(30611) ||
                error.containsCode(30612) ||
                error.containsCode(32706) ||
                error.containsCode(32707)) &&
            packages != null) {

            updateCartUI(packages, cCorePaymentMethod)
        }
    }

    private fun showCoreCartChangedDialogFinish(
        activity: FragmentActivity,
        dialog: DialogInterface,
        i: Int
    ) {
        // Closing the cart-changed dialog this way finishes the whole checkout activity.
        activity.finish()
    }

    private fun showCoreCartChangedDialogCheckout(
        fragment: CCoreCheckoutFlowFragment,
        dialog: DialogInterface,
        i: Int
    ) {
        // Continuing after the cart-changed dialog starts checkout again with the current payment
        // method.
        fragment.presenter.checkout(fragment.cCorePaymentMethod)
    }

    override fun goToOrderSummary(cCoreCartOrderSummaryWS: CCoreCartOrderSummaryWS) {
        getValidatedActivity()?.let { activity ->
            val shipMethod = DeliveryUtils.getShippingMethodStringCartCore(cCoreCartOrderSummaryWS.fulfillmentGroupings)
            val currentGroup = cCoreCartOrderSummaryWS.fulfillmentGroupings
            val orderId = cCoreCartOrderSummaryWS.orderNumber
            val userId = cCoreCartOrderSummaryWS.user?.id
            val payMethodUsed = cCoreCartOrderSummaryWS.payment?.capturedPayment?.cardType?.code
            // A captured payment with one or more gift card entries counts as a split payment. A
            // null list is treated as size zero.
            val isSplitPayment = cCoreCartOrderSummaryWS.payment?.capturedPayment?.gfPaymentInfo?.size.checkForNull() > 0
            val subTotalOrderMinusDiscount = cCoreCartOrderSummaryWS.orderPricing?.totalPriceWithTax?.value
            val totalDiscountApplied = cCoreCartOrderSummaryWS.orderPricing?.totalDiscounts?.value

            presenter.sendShippingMethodOrderIDAttributeToAnalytic(
                shipMethod,
                currentGroup,
                orderId,
                userId,
                payMethodUsed,
                isSplitPayment,
                subTotalOrderMinusDiscount,
                totalDiscountApplied
            )

            // The checkout activity returns RESULT_OK to its caller before it finishes. The
            // summary screen is then started from the finishing activity, so the user cannot go
            // back into checkout.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()

            val intent = Intent(activity, CCoreOrderSummaryActivity::class.java)
            intent.putExtra("CART_CORE_ORDER_SUMMARY_WS", cCoreCartOrderSummaryWS)
            intent.putExtra("CART_CORE_PAYMENT_METHOD", cCorePaymentMethod)
            startActivity(intent)
        }
    }

    override fun goToSecurityCode(
        cCorePaymentMethod: CCorePaymentMethod,
        placeOrder: Boolean,
        paymentTypes: List<String>?,
        cardList: List<PaymentWS>?,
        billingAddress: CCoreCartAddressWS?,
    ) {
        // Arguments passed in take precedence. When they are null, the values held on this
        // fragment are used, and they are copied into ArrayLists so they can be put in the intent
        // extras.
        val mBillingAddress = billingAddress ?: this.billingAddress
        val mCardList = cardList?.let { ArrayList(it) } ?: savedCCList?.toCollection(ArrayList())
        val mPaymentTypes = paymentTypes?.let { ArrayList(it) } ?: eligiblePaymentTypes?.toCollection(ArrayList())

        getValidatedActivity()?.let { activity ->
            val intent = Intent(activity, SecurityCodeActivity::class.java)
            intent.putExtra("BILLING_ADDRESS", mBillingAddress)
            intent.putExtra(
                "ELIGIBLE_PAYMENT_METHODS",
                mPaymentTypes
            )
            intent.putExtra("SAVED_CC_LIST", mCardList)
            intent.putExtra("PLACE_ORDER", placeOrder)
            intent.putExtra("cCorePaymentMethod", cCorePaymentMethod)

            // Two launchers let the result handler know whether the security code was entered to
            // place the order or only to update the payment method.
            if (placeOrder) {
                launcherSecurityCodePlaceOrder.launch(intent)
            } else {
                launcherSecurityCode.launch(intent)
            }
        }
    }

    private fun showInternationalWarningDialogLambda(fragment: CCoreCheckoutFlowFragment) {
        fragment.dismissProgressDialog()

        // The only button goes to the address book with no address selected, so the user can
        // change the shipping address.
        fragment.showAlert(
            fragment.getString(R.string.ccore_checkout_flow_error_international_shipping_title),
            fragment.getString(R.string.ccore_checkout_flow_error_international_shipping_description),
            fragment.getString(R.string.ccore_checkout_flow_error_international_shipping_change_address),
            { _, _ ->
                fragment.goToAddEditAddressBook(null)
            }
        )
    }

    override fun handleGooglePaySuccess(googlePayPayment: GooglePayPayment) {
        // Google Pay is marked with the "paywithgoogle" method name, and then the cart is
        // requested again with this payment.
        cCorePaymentMethod.paymentMethod = "paywithgoogle"
        cCorePaymentMethod.googlePayPayment = googlePayPayment

        presenter.getCartResponse(cCorePaymentMethod)
    }

    override fun handlePaymentRedirection(
        action: RedirectAction,
        clientKey: String,
        issuerCode: String?
    ) {
        getValidatedActivity()?.let { activity ->
            val environment = when (WebService.getBaseUrl(activity)?.getServerEnvironment()) {
                "prod" -> {
                    Environment.EUROPE
                }
                else -> {
                    Environment.TEST
                }
            }
            // If building the configuration throws CheckoutException, the exception is only
            // logged. redirectComponent then keeps its earlier value, possibly null, and the
            // default branch below does nothing through the safe calls.
            try {
                val configurationBuilder =
                    RedirectConfigurationBuilder(activity, clientKey)
                configurationBuilder.environment = environment
                val redirectConfiguration = configurationBuilder.build()

                redirectComponent =
                    RedirectComponentProvider().get(activity, activity.application, redirectConfiguration)

            } catch (ex: CheckoutException) {
                Timber.d("adyen checkout exception", ex.message ?: "")
            }

            // The action type is lowercased with the app's locale before it is handled, so each
            // branch below receives the same lowercased type.
            action.type = action.type.toString().lowercase(LocaleUtils.getLocaleEncode(activity))


            // "clearpay" and "CREDITCARD" use their own flows. Every other issuer, including null,
            // goes through the redirect component, and the progress dialog is dismissed right
            // after the redirect starts.
            when (issuerCode) {
                "clearpay" -> {
                    clearPayRedirect(requireContext(), action, clientKey)
                }
                "CREDITCARD" -> {
                    creditCardRedirectReview(action, activity)
                }
                else -> {
                    redirectComponent?.handleAction(action, activity)
                    dismissProgressDialog()

                    // The result LiveData is observed with an empty callback, bound to the
                    // activity's lifecycle. The redirect outcome itself arrives later through
                    // handleKlarnaSuccess.
                    redirectComponent?.mResultLiveData?.observe(activity) { }
                }
            }

        }
    }

    override fun handleKlarnaSuccess(intent: Intent) {
        // The intent is passed on once, and then the component is cleared. A second delivery finds
        // null and is ignored.
        redirectComponent?.handleIntent(intent)
        redirectComponent = null
    }
}
