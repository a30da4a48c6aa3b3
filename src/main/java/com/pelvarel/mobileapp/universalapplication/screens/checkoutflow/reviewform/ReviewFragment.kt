/*
 * Runs the checkout review screen. It reads the chosen payment type from its arguments, asks a
 * ReviewContract.Presenter for cart data, and draws the shipping address, delivery-method lists,
 * payment method, gift cards, promo code and order totals from the Cart objects the presenter
 * sends back. Data comes back through the View callbacks, chiefly getShippingDataResponse,
 * getPaymentDataResponse and getOrderSummaryDataResponse, after fragmentBecameVisible or a refresh
 * calls into the presenter. Button clicks run local checks (field validators, the terms checkbox,
 * payment thresholds) before calling checkCartBeforeSubmit with the payment flags. Navigation and
 * payment redirects go to the host activity through ReviewFragmentListener. The payment flags,
 * captured addresses, guest email and BOSS entry list are mutable fields shared by the render
 * methods, the submit handlers and the loyalty navigation.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.CartUtils
import com.pelvarel.mobileapp.cart.DeliveryUtils
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.cart.models.ShippingMode
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.extensions.isNotNullAndGreaterThanZero
import com.pelvarel.mobileapp.core.extensions.toMinus
import com.pelvarel.mobileapp.core.utils.CreditCardTypeUtil
import com.pelvarel.mobileapp.core.utils.KeyboardUtil
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.currentCurrencyFormat
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.CheckoutFragmentInterface
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.PaymentDetail
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.listeners.OnSpinnerDeliveryModeSelected
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.LoyaltyMergeActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.CheckoutFlowUtil
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.PaymentMethodManager
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.CARD_EXPIRY_MONTH
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.CARD_EXPIRY_YEAR
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.CART_TOTAL
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.KLARNA_PAY_LATER
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.KLARNA_PRIVACY
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.KLARNA_SERVICE_TERMS
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.KLARNA_THRESHOLD_AMOUNT
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.POSTAL_CODE
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.PRIVACY_STATEMENT
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.REGION
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.TERMS_OF_USE
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.TOWN
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CartGiftCardWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupEnum
import com.pelvarel.mobileapp.webservice.models.DeliveryModeUpdateWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.GiftCardPaymentInfoWS
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.PromoCodeWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.GiftCardCodeValidator
import com.pelvarel.mobileapp.widgets.validators.GiftCardPinValidator
import com.pelvarel.mobileapp.widgets.validators.PromoCodeValidator
import com.google.android.material.snackbar.Snackbar
import com.iovation.mobile.android.FraudForceManager

import kotlinx.android.synthetic.main.fragment_review.*

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Acts as the review View, the checkout page, the delivery-mode spinner callback and the adapter's
 * join-loyalty callback, so each shipping adapter built here gets this fragment for both listener
 * slots. The presenter field is lateinit and is assigned only in setPresenter. Every click handler
 * and fragmentBecameVisible dereference it, so setPresenter has to run before the view is resumed
 * or any button is pressed, or Kotlin throws UninitializedPropertyAccessException.
 */
class ReviewFragment : BaseFragment(), ReviewContract.View, CheckoutFragmentInterface, OnSpinnerDeliveryModeSelected,
        ReviewShippingMethodAdapter.JoinLoyaltyNavigationListener {

    /**
     * Created once in setupGiftCardList and refilled through setItems each time order summary data
     * arrives.
     */
    private var giftCardAdapter: GiftCardAdapter? = null
    /**
     * Adapters for the home, pickup and digital delivery groups. setShippingData drops and
     * rebuilds each one on every render, and displayDeliveryModes updates only those that
     * currently exist.
     */
    private var shipToHomeRecyclerViewAdapter: ReviewShippingMethodAdapter? = null
    private var pickUpinStoreRecyclerViewAdapter: ReviewShippingMethodAdapter? = null
    private var digitalEmailRecyclerViewAdapter: ReviewShippingMethodAdapter? = null
    /**
     * Set in onAttach and cleared in onDetach. Every navigation call uses ?., so a call that
     * arrives after detach is dropped rather than failing.
     */
    private var reviewFormListener: ReviewFragmentListener? = null

    /**
     * Filled by setSecurityCode. Passed into every submit call through ifNull, because the setter
     * accepts null.
     */
    private var securityCode: String? = ""

    private var giftCardValidationForm: RequiredValidationForm? = null
    private var promoCodeValidationForm: RequiredValidationForm? = null
    private lateinit var presenter: ReviewContract.Presenter
    private var genericErrorMessage: String = ""
    /**
     * Payment-type flags. onViewCreated reads them from the arguments, and the public setters can
     * change them afterwards. setPaymentData and setPaymentMethod choose the visible submit
     * control and payment summary from them, each with its own order of precedence.
     */
    private var isPayPalCheckout: Boolean = false
    private var isSofortCheckout: Boolean = false
    private var isClearPayCheckout: Boolean = false
    private var isIDealPayCheckout: Boolean = false
    private var isKlarnaCheckout: Boolean = false
    /**
     * One builder shared by the terms text and the Klarna terms text. Whichever setup runs last
     * replaces the field, and each TextView keeps the instance it was given.
     */
    private var spannableStringBuilder: SpannableStringBuilder? = null
    private lateinit var customTabsManager: CustomTabsManager
    /**
     * Computed in setShippingData from the delivery address just before the home adapter is built.
     * Each adapter receives the value when it is constructed, so later changes do not reach
     * existing adapters.
     */
    private var isExpressShippingNotAllowed = false
    /**
     * Tracks entries whose fulfilment location is "STORE" in home shipping groups. Both are sent
     * along with the shipping edit navigation and are reset in getPaymentDataResponse before each
     * rebuild.
     */
    private var hasBOSSProduct = false
    private var bossProductList: ArrayList<Entry> = ArrayList()
    /**
     * Set by the presenter through updateUserDB. Passed into every shipping adapter and used to
     * prefill the join-loyalty screen.
     */
    private var userDB: UserDB? = null
    /**
     * Guest email and the two addresses are captured while rendering. navigateToJoinLoyalty reads
     * them to prefill account creation for users who are not signed in.
     */
    private var guestEmail: String = ""
    private var shippingAddress: AddressWS? = null
    private var billingAddress: AddressWS? = null
    /**
     * When non-null, marks a Google Pay checkout. setPaymentMethod checks it right after the
     * PayPal flag.
     */
    private var googlePayPayment: GooglePayPayment? = null
    /**
     * Sent only with the iDEAL submit call.
     */
    private var iDealPayIssuer: String = ""

    /**
     * Callbacks the host activity must provide. onAttach rejects any context that does not
     * implement this interface.
     */
    interface ReviewFragmentListener {

        fun navigateToPayment()
        fun navigateToShipping()
        fun navigateToPaymentEditFragment(paymentGuid: String)
        fun navigateToOrderSummary(orderSummaryWS: OrderSummaryWS)
        fun navigateToShippingEditFragment(addressGuid: String, hasBOSSProduct: Boolean, bossProductList: ArrayList<Entry>,
                                           isFromReview: Boolean)
        fun onSubmitFailure(message: String?)
        fun onPaymentProcessingSubmitFailure(message: String?)
        fun creditCardAdyenRedirect(action: RedirectAction)
        fun klarnaRedirect(action: RedirectAction)
        fun sofortRedirect(action: RedirectAction)
        fun clearPayRedirect(action: RedirectAction)
        fun iDealPayRedirect(action: RedirectAction)
    }

    companion object {
        /**
         * Stores the payment choice in the arguments bundle, so it survives re-creation of the
         * fragment and is reapplied in onViewCreated. If several flags are true, setPaymentData
         * and setPaymentMethod each resolve the conflict by their own precedence.
         */
        fun newInstance(
            isPayPalCheckout: Boolean,
            googlePayPayment: GooglePayPayment?,
            isKlarnaCheckout: Boolean,
            isClearPayCheckout: Boolean,
            isSofortCheckout: Boolean,
            isIDealPayCheckout: Boolean,
            iDealPayIssuer: String
        ) =
            ReviewFragment().apply {
                // These keys must match the ones read back in onViewCreated. A mismatch silently
                // falls back to false or an empty issuer.
                arguments = Bundle().apply {
                    putBoolean("is_paypal_checkout", isPayPalCheckout)
                    putBoolean("is_klarna_checkout", isKlarnaCheckout)
                    putParcelable("google_pay_payment", googlePayPayment)
                    putBoolean("is_clear_pay_checkout", isClearPayCheckout)
                    putBoolean("is_sofort_checkout", isSofortCheckout)
                    putBoolean("is_ideal_pay_checkout", isIDealPayCheckout)
                    putString("ideal_pay_issuer", iDealPayIssuer)
                }
            }

        /**
         * Request code for JoinLoyaltyActivity. onActivityResult refreshes the form data whenever
         * this code returns, whatever the result code is.
         */
        const val LOYALTY_COMPLETE_CODE = 1
    }

    /**
     * The presenter is constructed with this view only when the application is available. The
     * result is not stored here, so the presenter field is filled only when setPresenter is
     * called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application?.let { ReviewPresenter(it, this) }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_review, container, false)
    }

    /**
     * Runs on every view creation. It restores the payment flags from the arguments and overwrites
     * any values set earlier through the setters. Missing booleans fall back to false, and the
     * issuer goes through ifNull. It then refreshes the fraud manager and wires the forms and gift
     * card list, which need the inflated views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isPayPalCheckout = arguments?.getBoolean("is_paypal_checkout", false).nullSafe()
        googlePayPayment = arguments?.getParcelable("google_pay_payment")
        isKlarnaCheckout = arguments?.getBoolean("is_klarna_checkout", false).nullSafe()
        isClearPayCheckout = arguments?.getBoolean("is_clear_pay_checkout", false).nullSafe()
        isSofortCheckout = arguments?.getBoolean("is_sofort_checkout", false).nullSafe()
        isIDealPayCheckout = arguments?.getBoolean("is_ideal_pay_checkout", false).nullSafe()
        iDealPayIssuer = arguments?.getString("ideal_pay_issuer").ifNull()

        // Runs before the forms are wired, so the refresh happens before any submit button can be
        // pressed.
        FraudForceManager.getInstance().refresh(application)
        initForm()
        setupGiftCardList()
    }

    /**
     * Any return from the loyalty screen triggers a new getFormData through
     * updatePaymentShippingInfo, so loyalty changes show up in the shipping lists. Other request
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOYALTY_COMPLETE_CODE) {
            updatePaymentShippingInfo()
        }
    }

    /**
     * Fails fast with a RuntimeException if the host does not implement ReviewFragmentListener.
     * While attached, the listener field is therefore always set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReviewFragmentListener) {
            reviewFormListener = context
        } else {
            throw RuntimeException(context.toString() + getString(R.string.error_must_implement_fragment_listener))
        }
    }

    override fun onDetach() {
        super.onDetach()
        reviewFormListener = null
    }

    /**
     * Creates and binds a new CustomTabsManager on every resume, but only when the activity is
     * available. onPause unbinds it, so the two calls must stay paired. fragmentBecameVisible then
     * reloads the cart.
     */
    override fun onResume() {
        super.onResume()
        validatedActivity?.let {
            customTabsManager = CustomTabsManager()
            customTabsManager.setupCustomTab(it)
        }
        fragmentBecameVisible()
    }

    /**
     * Depends on onResume having created customTabsManager. The lateinit field throws if no resume
     * has set it.
     */
    override fun onPause() {
        customTabsManager.unbindService(context)
        super.onPause()
    }

    /**
     * Wires the validation forms and every button on the screen. Runs only when validatedActivity
     * is available, because the validators need it as their context.
     */
    private fun initForm() {
        validatedActivity?.let {
            // Each RequiredValidationForm is built around its apply button. Adding the code and
            // pin fields makes a single validate() call check both.
            giftCardValidationForm = RequiredValidationForm(btn_gift_code_apply)
            ff_gift_card_code.addValidator(GiftCardCodeValidator(it, getString(R.string.checkout_review_gift_card_code_label)))
            ff_gift_card_pin.addValidator(GiftCardPinValidator(it, getString(R.string.checkout_review_gift_card_pin_label)))
            giftCardValidationForm?.add(ff_gift_card_code)
            giftCardValidationForm?.add(ff_gift_card_pin)

            promoCodeValidationForm = RequiredValidationForm(btn_promo_code_apply)
            ff_promo_card_code.addValidator(PromoCodeValidator(it, getString(R.string.checkout_review_promo_code)))
            promoCodeValidationForm?.add(ff_promo_card_code)

            // The gift card entry section is shown only when the payment manager allows gift cards
            // and the cart does not already contain a gift card product.
            if (PaymentMethodManager.isGiftCardAvailable() && !CartManager.getInstance().containsGiftCard) {
                include_layout_gift_card.visibility = View.VISIBLE
            } else {
                include_layout_gift_card.visibility = View.GONE
            }

            // Hyphens are stripped from the code and pin before sending, so "1234-5678" is sent as
            // "12345678". Nothing is sent unless validation passes.
            btn_gift_code_apply.setOnClickListener {
                if (giftCardValidationForm?.validate().nullSafe()) {
                    KeyboardUtil.hideKeyboard(activity)
                    presenter.addGiftCard(CartGiftCardWS(ff_gift_card_code.getText()
                            ?.replace("-", ""), ff_gift_card_pin.getText()
                            ?.replace("-", "")))
                }
            }

            btn_promo_code_apply.setOnClickListener {
                // Only an explicit false stops the click. If the form is null, validate() yields
                // null, the comparison with false fails, and the code is still submitted.
                if (promoCodeValidationForm?.validate() == false) return@setOnClickListener
                KeyboardUtil.hideKeyboard(activity)
                val code = ff_promo_card_code.text
                presenter.addPromoCode(PromoCodeWS(code.toString()))
            }

            // Removes the code shown in the applied label, not the text in the input field, and
            // then clears the input.
            btn_promo_code_remove.setOnClickListener {
                presenter.removePromoCode(tv_promo_card_code.text.toString())
                ff_promo_card_code.text = ""
            }

            // The card, PayPal and Google Pay flows share this button. Submission requires the
            // terms checkbox to be ticked.
            btn_checkout_submit.setOnClickListener {
                if (checkForTermsAndConditions()) {
                    presenter.checkCartBeforeSubmit(securityCode.ifNull(), isPayPalCheckout, googlePayPayment)
                }
            }

            // The Klarna path checks only the presenter's threshold, not the terms checkbox. The
            // trailing true fills the Klarna slot in checkCartBeforeSubmit's positional booleans.
            btn_klarna_submit.setOnClickListener {
                if (presenter.withinKlarnaThreshold()) {
                    presenter.checkCartBeforeSubmit(
                            securityCode.ifNull(),
                            isPayPalCheckout,
                            googlePayPayment,
                            true
                    )
                }
            }

            btn_clear_pay_submit.setOnClickListener {
                // The threshold is checked first. Because of short-circuiting, the terms error
                // appears only after the amount passes. The fifth argument, true, marks ClearPay.
                if(presenter.withinClearPayThreshold() && checkForTermsAndConditions()) {
                    presenter.checkCartBeforeSubmit(
                            securityCode.ifNull(),
                            isPayPalCheckout,
                            googlePayPayment,
                            false,
                            true
                    )
                }
            }

            // Terms must be accepted. The sixth positional argument, true, marks Sofort.
            btn_sofort_submit.setOnClickListener {
                if(checkForTermsAndConditions()) {
                    presenter.checkCartBeforeSubmit(
                            securityCode.ifNull(),
                            isPayPalCheckout,
                            googlePayPayment,
                            false,
                            false,
                            true
                    )
                }
            }

            // Terms must be accepted. The seventh positional argument, true, marks iDEAL and is
            // followed by the issuer from the arguments or from setIDealPayIssuer.
            btn_ideal_pay_submit.setOnClickListener {
                if(checkForTermsAndConditions()) {
                    presenter.checkCartBeforeSubmit(
                            securityCode.ifNull(),
                            isPayPalCheckout,
                            googlePayPayment,
                            false,
                            false,
                            false,
                            true,
                            iDealPayIssuer
                    )
                }
            }

            // Logs an analytics event, then lets the presenter choose between editing the existing
            // payment and opening a new payment form.
            tv_payment_method_edit.setOnClickListener {
                AppAnalytics.getInstance(requireContext()).trackEvent("event83")
                presenter.navigateToShippingEditOrPaymentForm()
            }

            // Sends the BOSS data collected by the latest setShippingData run, so the edit screen
            // sees what is currently displayed.
            btn_shipping_info_edit.setOnClickListener {
                AppAnalytics.getInstance(requireContext()).trackEvent("event82")
                presenter.navigateToShippingEditOrShippingForm(hasBOSSProduct, bossProductList)
            }

            // The two literals are equal, so the terms section is always set up.
            // checkForTermsAndConditions uses the same test.
            if ("fleu" == "fleu") {
                setUpTermsAndConditions()
            }
        }
    }

    /**
     * Returns false and shows the error dialog when the checkbox is unticked. The literal
     * comparison is always true, so every caller of this method enforces the checkbox.
     */
    private fun checkForTermsAndConditions(): Boolean {
        if ("fleu" == "fleu") {
            if (!cb_terms_condition.isChecked) {
                showErrorDialog(getString(R.string.checkout_terms_error))
                return false
            }
        }
        return true
    }

    private fun setUpTermsAndConditions() {
        validatedActivity?.let { nonNullActivity ->
            clg_terms.visibility = View.VISIBLE
            val termsOfUse = getString(R.string.generic_terms_of_use)
            val privacyPolicy = getString(R.string.help_privacy_statement)
            val unformattedText = getString(R.string.checkout_terms_and_conditions)
            val formattedText = unformattedText.formatWithMap(
                mapOf(
                    TERMS_OF_USE to termsOfUse,
                    PRIVACY_STATEMENT to privacyPolicy
                )
            )
            spannableStringBuilder = SpannableStringBuilder(formattedText)
            spannableStringBuilder?.setSpan(
                getClickableSpan(termsOfUse, HelpURL.getTermsOfUse(nonNullActivity)),
                formattedText.indexOf(termsOfUse),
                formattedText.indexOf(termsOfUse) + termsOfUse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder?.setSpan(
                getClickableSpan(privacyPolicy, HelpURL.getPrivacyPolicy(nonNullActivity)),
                formattedText.indexOf(privacyPolicy),
                formattedText.indexOf(privacyPolicy) + privacyPolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick.
            tv_terms_and_conditions.movementMethod = LinkMovementMethod.getInstance()
            tv_terms_and_conditions.text = spannableStringBuilder
        }
    }

    /**
     * Funnels every refresh through one place. getFormData is skipped once the fragment is
     * detached, so callers that fire late, such as an activity result, do not reach the presenter.
     */
    private fun updatePaymentShippingInfo() {
        if (isAttached()) {
            presenter.getFormData()
        }
    }

    /**
     * Each span opens its URL in a custom tab through customTabsManager, which must have been
     * created in onResume by the time the user taps. The drawn style is bold medium sans-serif in
     * the accent color with no underline. When the activity is gone, the default link style is
     * left unchanged.
     */
    private fun getClickableSpan(title: String, clickableStringURL: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                customTabsManager.showUrl(context, clickableStringURL, title)
            }

            override fun updateDrawState(ds: TextPaint) {
                validatedActivity?.let {
                    ds.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
                    ds.color = ContextCompat.getColor(it, R.color.borderless_button_accent)
                    ds.isUnderlineText = false
                }
            }
        }
    }

    /**
     * Shows a progress dialog before asking the presenter to update the cart. updateCartResponseUI
     * later dismisses it.
     */
    override fun onSpinnerDeliveryModeSelected(deliveryModeUpdateWS: DeliveryModeUpdateWS) {
        if (isAttached()) {
            super.showProgressDialogWithMessage(getString(R.string.generic_updating_cart))
            presenter.updateCartWhenDeliveryModeSelected(deliveryModeUpdateWS)
        }
    }

    /**
     * Requests fresh form data first, then dismisses the dialog opened in
     * onSpinnerDeliveryModeSelected. If the fragment is detached, neither step runs.
     */
    override fun updateCartResponseUI() {
        if (isAttached()) {
            updatePaymentShippingInfo()
            super.dismissProgressDialog()
        }
    }

    /**
     * Always passes true as the last argument, marking the edit as opened from the review screen.
     */
    override fun navigateToShippingEdit(addressId: String, hasBOSSProduct: Boolean, entryList: ArrayList<Entry>) {
        reviewFormListener?.navigateToShippingEditFragment(addressId, hasBOSSProduct, entryList,true)
    }

    override fun navigateToOrderSummary(orderSummaryWS: OrderSummaryWS) {
        reviewFormListener?.navigateToOrderSummary(orderSummaryWS)
    }

    override fun navigateToPaymentForm() {
        reviewFormListener?.navigateToPayment()
    }

    override fun navigateToPaymentEdit(paymentId: String) {
        reviewFormListener?.navigateToPaymentEditFragment(paymentId)
    }

    override fun showNoPaymentCards() {
        if (isAttached()) {
            cl_no_payment.visibility = View.VISIBLE
            cl_payment_method.visibility = View.GONE
        }
    }

    override fun navigateToShippingForm() {
        reviewFormListener?.navigateToShipping()
    }

    /**
     * Records the guest email and the billing address for loyalty prefill. The shipping card is
     * shown only when the cart has a delivery address, and setShippingMethods stores that address
     * and fills the card.
     */
    override fun getShippingDataResponse(result: Cart) {
        if (isAttached()) {
            if (result.user != null) {
                if (result.user?.uid.toString().isNotNullOrBlank()) {
                    guestEmail = result.user?.uid.toString()
                }
            }
            result.paymentAddress?.let {
                billingAddress = it
            }

            result.deliveryAddress?.let {
                setShippingMethods(result)
                cl_shipping_info_item.visibility = View.VISIBLE
            } ?: kotlin.run {
                cl_shipping_info_item.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the payment card and resets the BOSS data so entries from an earlier render are not
     * added twice. It then renders the delivery groups, or the empty-cart view when there are no
     * entries or the activity is gone.
     */
    override fun getPaymentDataResponse(result: Cart) {
        validatedActivity?.let {
            cl_no_payment.visibility = View.GONE
            cl_payment_method.visibility = View.VISIBLE
            setPaymentData(result)
            hasBOSSProduct = false
            bossProductList = arrayListOf()

            if (result.entries.isNotEmpty()) {
                setShippingData(result)
            } else {
                setupEmptyCartView()
            }
        } ?: kotlin.run {
            setupEmptyCartView()
        }
    }

    /**
     * Fills gift cards, promo code and totals in that order. Each helper checks on its own whether
     * the fragment is still attached.
     */
    override fun getOrderSummaryDataResponse(cart: Cart) {
        setGiftCardsData(cart)
        setPromoCodeData(cart)
        setOrderSummaryData(cart)
    }

    /**
     * Logs the page view and asks the presenter for the current cart. provideCurrentCart then
     * requests the form data. The scroll view is null-checked because the synthetic view may not
     * be present.
     */
    override fun fragmentBecameVisible() {
        validatedActivity?.let {
            AppAnalytics.getInstance(it).trackPageView("check_out_flow_review")
            if (scroll_view_form != null) {
                scroll_view_form.visibility = View.VISIBLE
            }
            presenter.getCurrentCart()
        }
    }

    /**
     * The positive button submits straight through submitCart, passing true as the second argument
     * together with the full set of payment flags. The negative button finishes the host activity.
     */
    override fun showCartChangedDialog() {
        validatedActivity?.let {
            val alertTitle = getString(R.string.checkout_review_cart_updated_title)
            val alertMessage = getString(R.string.checkout_review_cart_updated_msg)
            val positiveButtonText = getString(R.string.generic_checkout)
            val negativeButtonText = getString(R.string.checkout_review_cart)
            showAlert(
                alertTitle, alertMessage,
                positiveButtonText,
                { dialog, which ->
                    presenter.submitCart(
                        securityCode.ifNull(), true, isPayPalCheckout, googlePayPayment, isKlarnaCheckout,
                            isClearPayCheckout, isSofortCheckout, isIDealPayCheckout
                    )
                },
                negativeButtonText,
                { dialog, which ->
                    it.finish()
                }
            )
        }
    }

    /**
     * Shows the snackbar and sends the count analytics only when the view exists and the cart has
     * gift card payment info. The count sent is the total number of gift cards on the cart.
     */
    override fun showGiftCardSuccessMessage(cart: Cart?) {
        view?.let { nonNullView ->
            cart?.let { nonNullCart ->
                nonNullCart.giftCardPaymentInfo?.let {
                    sendHowManyGiftCardsAppliedWhenAppliedGiftCardAnalytic(it.size)
                    Snackbar.make(nonNullView, nonNullView.resources.getText(R.string.checkout_review_gift_card_applied_successfully), Snackbar.LENGTH_LONG)
                            .show()
                }
            }
        }
    }

    override fun showPromoCodeSuccessMessage(promoCode: String) {
        view?.let { nonNullView ->
            sendPromoCodeWhenAppliedToAnalytic(promoCode)
            Snackbar.make(nonNullView, nonNullView.resources.getText(R.string.checkout_review_promo_code_applied_successfully), Snackbar.LENGTH_LONG)
                    .show()
        }
    }

    /**
     * Chooses the minimum or maximum message, then fills the KLARNA_THRESHOLD_AMOUNT token with
     * the amount rounded to a whole number. For example, 49.5 becomes "50" and 1000.4 becomes
     * "1000".
     */
    override fun showClearPayThresholdError(isBelowThreshold: Boolean, amount: Float) {
        if (validatedActivity != null) {
            var subtitle = ""
            if (isBelowThreshold) {
                subtitle = getString(R.string.checkout_clearpay_min_threshold)
            } else {
                subtitle = getString(R.string.checkout_clearpay_max_threshold)
            }
            var displayValue = mapOf(KLARNA_THRESHOLD_AMOUNT to amount.roundToInt().toString())
            subtitle = subtitle.formatWithMap(displayValue)
            showAlert(null, subtitle)
        }
    }

    /**
     * Builds the message the same way as the ClearPay version, rounding the amount and filling the
     * same threshold token, but uses the Klarna minimum and maximum strings.
     */
    override fun showKlarnaThresholdError(isBelowThreshold: Boolean, amount: Float) {
        if (validatedActivity != null) {
            var subtitle = ""
            if (isBelowThreshold) {
                subtitle = getString(R.string.checkout_klarna_min_threshold)
            } else {
                subtitle = getString(R.string.checkout_klarna_max_threshold)
            }
            var displayValue = mapOf(KLARNA_THRESHOLD_AMOUNT to amount.roundToInt().toString())
            subtitle = subtitle.formatWithMap(displayValue)
            showAlert(null, subtitle)
        }
    }

    /**
     * Clears the code and pin inputs on every summary refresh, then replaces the adapter's items.
     * If the list is null, the cards shown before stay in place.
     */
    private fun setGiftCardsData(cart: Cart?) {
        if (isAttached()) {
            ff_gift_card_code.text = ""
            ff_gift_card_pin.text = ""
            cart?.giftCardPaymentInfo?.let {
                giftCardAdapter?.setItems(it.toMutableList())
            }
        }
    }

    /**
     * Only the first applied coupon is displayed. The entry container and the applied container
     * are always shown one at a time.
     */
    private fun setPromoCodeData(cart: Cart) {
        if (isAttached()) {
            var hasPromoCodes = !cart.appliedCoupons.isNullOrEmpty()
            if (hasPromoCodes) {
                var promoCode = cart?.appliedCoupons?.get(0)?.voucherCode
                tv_promo_card_code.text = promoCode
                constraint_layout_promo_code_container.visibility = View.GONE
                constraint_layout_promo_code_applied_container.visibility = View.VISIBLE
            } else {
                tv_promo_card_code.text = ""
                constraint_layout_promo_code_container.visibility = View.VISIBLE
                constraint_layout_promo_code_applied_container.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the summary rows. Any missing amount falls back to zero formatted in the current
     * currency.
     */
    private fun setOrderSummaryData(cart: Cart) {
        if (isAttached()) {
            hideSummaryShimmer()
            val defaultFormattedValue = 0.0.currentCurrencyFormat(activity)
            val subTotal = cart.subTotal?.formattedValue ?: defaultFormattedValue
            tv_product_sub_total_value.text = subTotal

            // The discount row appears only for a value greater than zero and is shown negated
            // through toMinus.
            if (cart?.totalDiscounts?.value?.isNotNullAndGreaterThanZero().nullSafe()) {
                tv_product_discounts_value.visibility = View.VISIBLE
                tv_product_discounts.visibility = View.VISIBLE
                tv_product_discounts_value.text = cart.totalDiscounts?.formattedValue.toMinus()
            } else {
                tv_product_discounts_value.visibility = View.GONE
                tv_product_discounts.visibility = View.GONE
            }

            // The gift card total is forced negative by taking its absolute value and multiplying
            // by -1. A total of 25.0 is shown as the currency format of -25.0.
            if (CartUtils.getGiftCardPaymentInfoTotal(cart.giftCardPaymentInfo) > 0.0) {
                tv_product_gift_cards_value.visibility = View.VISIBLE
                tv_product_gift_cards.visibility = View.VISIBLE
                val gcTotal = abs(CartUtils.getGiftCardPaymentInfoTotal(cart.giftCardPaymentInfo)).times(-1)
                tv_product_gift_cards_value.text = gcTotal.currentCurrencyFormat(activity)
            } else {
                tv_product_gift_cards_value.visibility = View.GONE
                tv_product_gift_cards.visibility = View.GONE
            }

            // Shows the free label only when the delivery cost value is exactly 0.0. A missing
            // delivery mode or cost makes the comparison false, so the formatted cost or the zero
            // fallback is shown instead.
            val isFreeShipping = cart.deliveryMode?.deliveryCost?.value == 0.0
            if (isFreeShipping.nullSafe()) {
                tv_product_shipping_handling_value.text = getString(R.string.generic_free)
            } else {
                val deliveryCost = cart.deliveryMode?.deliveryCost?.formattedValue ?: defaultFormattedValue
                tv_product_shipping_handling_value.text = deliveryCost
            }

            val totalTax = cart.totalTax?.formattedValue ?: defaultFormattedValue
            tv_product_tax_value.text = totalTax
            // The total row and the submit label change only when a non-blank formatted total
            // exists. Otherwise their previous text stays.
            if (cart.totalPriceWithTax != null && cart.totalPriceWithTax?.formattedValue.isNotNullOrBlank()) {
                tv_product_total_value.text = cart.totalPriceWithTax?.formattedValue
                val cartTotal = getString(R.string.checkout_review_submit_total)
                btn_checkout_submit.text = cartTotal.formatWithMap(
                        mapOf(
                                CART_TOTAL to cart.totalPriceWithTax?.formattedValue
                        )
                )
            }

        }
    }

    /**
     * Renders the payment summary, then shows exactly one submit control. The order of precedence
     * is Klarna, ClearPay, Sofort, iDEAL, then the default button used by card, PayPal and Google
     * Pay. Only the default branch writes the total into the button label and shows
     * frame_layout_submit.
     */
    private fun setPaymentData(cart: Cart) {
        validatedActivity?.let {
            hidePaymentShimmer()
            setPaymentMethod(cart)

            if (isKlarnaCheckout) {
                btn_checkout_submit.visibility = View.GONE
                tv_connect_to_klarna_complete_order.visibility = View.VISIBLE
                btn_klarna_submit.visibility = View.VISIBLE
                btn_clear_pay_submit.visibility = View.GONE
                btn_sofort_submit.visibility = View.GONE
                btn_ideal_pay_submit.visibility = View.GONE
            } else if (isClearPayCheckout) {
                // btn_clear_pay_submit is hidden here and shown again a few lines below. The later
                // VISIBLE is the one that takes effect.
                btn_checkout_submit.visibility = View.GONE
                btn_clear_pay_submit.visibility = View.GONE
                tv_connect_to_klarna_complete_order.visibility = View.GONE
                btn_klarna_submit.visibility = View.GONE
                btn_clear_pay_submit.visibility = View.VISIBLE
                btn_sofort_submit.visibility = View.GONE
                btn_ideal_pay_submit.visibility = View.GONE
            } else if (isSofortCheckout) {
                btn_checkout_submit.visibility = View.GONE
                tv_connect_to_klarna_complete_order.visibility = View.GONE
                btn_klarna_submit.visibility = View.GONE
                btn_clear_pay_submit.visibility = View.GONE
                btn_sofort_submit.visibility = View.VISIBLE
                btn_ideal_pay_submit.visibility = View.GONE
            } else if(isIDealPayCheckout) {
                btn_checkout_submit.visibility = View.GONE
                tv_connect_to_klarna_complete_order.visibility = View.GONE
                btn_klarna_submit.visibility = View.GONE
                btn_clear_pay_submit.visibility = View.GONE
                btn_sofort_submit.visibility = View.GONE
                btn_ideal_pay_submit.visibility = View.VISIBLE
            } else {
                btn_checkout_submit.visibility = View.VISIBLE
                btn_klarna_submit.visibility = View.GONE
                tv_connect_to_klarna_complete_order.visibility = View.GONE
                btn_clear_pay_submit.visibility = View.GONE
                btn_sofort_submit.visibility = View.GONE
                btn_ideal_pay_submit.visibility = View.GONE

                val cartTotal = getString(R.string.checkout_review_submit_total)
                val formattedTitle = cartTotal.formatWithMap(
                        mapOf(
                                CART_TOTAL to cart.totalPriceWithTax?.formattedValue
                        )
                )
                btn_checkout_submit.text = formattedTitle
                frame_layout_submit.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Chooses the payment summary with its own order: PayPal, Google Pay, Klarna, ClearPay,
     * Sofort, iDEAL, then card. If both the PayPal and Klarna flags are true, this shows PayPal
     * while setPaymentData shows the Klarna button.
     */
    private fun setPaymentMethod(cart: Cart) {
        var nonNullActivity: Activity? = validatedActivity
        nonNullActivity?.let {
            // The PayPal summary shows the PayPal icon and puts the cart user's uid in the email
            // line.
            if (isPayPalCheckout) {
                group_card_details.visibility = View.GONE
                group_card_holder_details.visibility = View.GONE
                cl_klarna_payment.visibility = View.GONE
                iv_card_type_icon.visibility = View.VISIBLE
                tv_payment_method_card_number_or_email.visibility = View.VISIBLE
                tv_payment_method_address_line2.visibility = View.GONE
                iv_card_type_icon.setImageDrawable(
                    CreditCardTypeUtil.getCardDrawable(
                        it,
                        "PAYPAL".lowercase()
                    )
                )
                iv_card_type_icon.contentDescription = CreditCardTypeUtil.getCardContentDescription(
                    it,
                    "PAYPAL".lowercase()
                )
                tv_payment_method_card_number_or_email.text = cart?.user?.uid
            } else if (googlePayPayment != null) {
                group_card_details.visibility = View.GONE
                group_card_holder_details.visibility = View.GONE
                cl_klarna_payment.visibility = View.GONE
                iv_card_type_icon.visibility = View.VISIBLE
                tv_payment_method_card_number_or_email.visibility = View.VISIBLE
                tv_payment_method_address_line2.visibility = View.GONE
                iv_card_type_icon.setImageDrawable(
                    CreditCardTypeUtil.getCardDrawable(
                        it,
                        "paywithgoogle"
                    )
                )
                iv_card_type_icon.contentDescription = CreditCardTypeUtil.getCardContentDescription(
                    it,
                    "paywithgoogle"
                )
                tv_payment_method_card_number_or_email.text = googlePayPayment?.email
            } else if (isKlarnaCheckout) {
                tv_payment_method_card_number_or_email.visibility = View.GONE
                group_card_details.visibility = View.GONE
                group_card_holder_details.visibility = View.GONE
                iv_card_type_icon.visibility = View.GONE
                cl_klarna_payment.visibility = View.VISIBLE
                tv_payment_method_address_line2.visibility = View.GONE
                val LegalTermsKlarna = getString(R.string.checkout_flow_klarna_service_terms)
                val PrivacyPolicy = getString(R.string.checkout_flow_klarna_privacy_policy)
                val payinInstallmentString = getString(R.string.checkout_flow_klarna_pay_later)
                val fullCopyString = getString(R.string.checkout_flow_klarna_terms)
                val formattedText = fullCopyString.formatWithMap(
                    mapOf(
                        KLARNA_SERVICE_TERMS to LegalTermsKlarna,
                        KLARNA_PRIVACY to PrivacyPolicy,
                        KLARNA_PAY_LATER to payinInstallmentString
                    )
                )
                spannableStringBuilder = SpannableStringBuilder(formattedText)
                spannableStringBuilder?.setSpan(
                    getClickableSpan(
                        LegalTermsKlarna,
                        it.getString(R.string.url_klarna_services_terms)
                    ),
                    formattedText.indexOf(LegalTermsKlarna),
                    formattedText.indexOf(LegalTermsKlarna) + LegalTermsKlarna.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder?.setSpan(
                    getClickableSpan(
                        PrivacyPolicy,
                        it.getString(R.string.url_klarna_privacy_policy)
                    ),
                    formattedText.indexOf(PrivacyPolicy),
                    formattedText.indexOf(PrivacyPolicy) + PrivacyPolicy.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder?.setSpan(
                    getClickableSpan(
                        payinInstallmentString,
                        it.getString(R.string.url_klarna_pay_later)
                    ),
                    formattedText.indexOf(payinInstallmentString),
                    formattedText.indexOf(payinInstallmentString) + payinInstallmentString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv_klarna_terms_of_use.movementMethod = LinkMovementMethod.getInstance()
                tv_klarna_terms_of_use.text = spannableStringBuilder
            } else if (isClearPayCheckout) {
                group_card_details.visibility = View.GONE
                group_card_holder_details.visibility = View.GONE
                cl_klarna_payment.visibility = View.GONE
                iv_card_type_icon.visibility = View.VISIBLE
                tv_payment_method_card_number_or_email.visibility = View.VISIBLE
                tv_payment_method_address_line2.visibility = View.GONE
                iv_card_type_icon.setImageDrawable(CreditCardTypeUtil.getCardDrawable(it, "clearpay"))
                iv_card_type_icon.contentDescription = CreditCardTypeUtil.getCardContentDescription(it, "clearpay")
                // ClearPay shows its icon with a fixed label in place of a card number.
                tv_payment_method_card_number_or_email.text = getString(R.string.checkout_payment_method_clear_pay)
            } else if (isSofortCheckout) {
                group_card_details.visibility = View.GONE
                group_card_holder_details.visibility = View.GONE
                cl_klarna_payment.visibility = View.GONE
                iv_card_type_icon.visibility = View.VISIBLE
                tv_payment_method_address_line2.visibility = View.GONE
                iv_card_type_icon.setImageDrawable(CreditCardTypeUtil.getCardDrawable(it, "directEbanking"))
                iv_card_type_icon.contentDescription = CreditCardTypeUtil.getCardContentDescription(it, "directEbanking")
                tv_payment_method_card_number_or_email.text = getString(R.string.checkout_payment_method_sofort)
            } else if (isIDealPayCheckout) {
                group_card_details.visibility = View.GONE
                group_card_holder_details.visibility = View.GONE
                cl_klarna_payment.visibility = View.GONE
                iv_card_type_icon.visibility = View.VISIBLE
                tv_payment_method_address_line2.visibility = View.GONE
                iv_card_type_icon.setImageDrawable(CreditCardTypeUtil.getCardDrawable(it, "ideal"))
                iv_card_type_icon.contentDescription = CreditCardTypeUtil.getCardContentDescription(it, "ideal")
                tv_payment_method_card_number_or_email.text = getString(R.string.checkout_payment_method_ideal_pay)
            } else {

                // The card branch reads the type, masked number and expiry from PaymentDetail. It
                // is the only branch that renders the billing address.
                val cardCode = PaymentDetail.cardTypeCode()
                val cardDrawable = CreditCardTypeUtil.getCardDrawable(it, cardCode)
                iv_card_type_icon.visibility = View.VISIBLE
                iv_card_type_icon.setImageDrawable(cardDrawable)
                iv_card_type_icon.contentDescription = CreditCardTypeUtil.getCardContentDescription(it, cardCode)
                group_card_details.visibility = View.VISIBLE
                cl_klarna_payment.visibility = View.GONE
                group_card_holder_details.visibility = View.VISIBLE
                tv_payment_method_card_number_or_email.visibility = View.VISIBLE
                tv_payment_method_card_number_or_email.text = PaymentDetail.maskedCCNumber()

                val cardExpireDisplay = getString(R.string.checkout_cart_expires)
                // Fills the month and year tokens in the expiry template with PaymentDetail's
                // values.
                val displayValue = mapOf(CARD_EXPIRY_MONTH to PaymentDetail.expiryMonth, CARD_EXPIRY_YEAR to PaymentDetail.expiryYear)
                val expireDate = cardExpireDisplay.formatWithMap(displayValue)
                tv_payment_method_card_expire_date.text = expireDate


                setPaymentAddress(cart)
            }
        }


    }

    /**
     * Renders the billing address and hides each empty line. First and last name each keep a
     * trailing space, so "A" and "B" give "A B ". The town is title-cased unless the region is an
     * armed-forces region, in which case it is shown as entered.
     */
    private fun setPaymentAddress(cart: Cart?) {
        if (isAttached()) {
            if (cart?.paymentAddress != null) {
                val firstName = if (cart.paymentAddress?.firstName.isNotNullOrBlank()) "${cart.paymentAddress?.firstName} " else ""
                val lastName = if (cart.paymentAddress?.lastName.isNotNullOrBlank()) "${cart.paymentAddress?.lastName} " else ""
                val fullName = "$firstName$lastName"
                if (fullName.isNotNullOrBlank()) {
                    tv_payment_method_full_name.visibility = View.VISIBLE
                    tv_payment_method_full_name.text = fullName
                } else {
                    tv_payment_method_full_name.visibility = View.GONE
                }

                if (cart.paymentAddress?.line1.isNotNullOrBlank()) {
                    tv_payment_method_address_line1.visibility = View.VISIBLE
                    tv_payment_method_address_line1.text = cart.paymentAddress?.line1
                } else {
                    tv_payment_method_address_line1.visibility = View.GONE
                }

                if (cart.paymentAddress?.line2.isNotNullOrBlank()) {
                    tv_payment_method_address_line2.visibility = View.VISIBLE
                    tv_payment_method_address_line2.text = cart.paymentAddress?.line2
                } else {
                    tv_payment_method_address_line2.visibility = View.GONE
                }

                val town = if (cart.paymentAddress?.town.isNotNullOrBlank()) {
                    if (RegionManagerUtils.isAddressArmedForces(cart.paymentAddress?.region)) {
                        cart.paymentAddress?.town.ifNull()
                    } else {
                        cart.paymentAddress?.town.toTitleCase().ifNull()
                    }
                } else {
                    ""
                }
                // The region text comes from RegionManagerUtils, using both town and region.
                val region = RegionManagerUtils.getAddressStringFromAddressRegion(cart.paymentAddress?.town, cart.paymentAddress?.region)
                val postalCode = if (cart.paymentAddress?.postalCode.isNotNullOrBlank()) cart.paymentAddress?.postalCode.ifNull() else ""

                val formattedAddress: String = getString(R.string.generic_town_region_postal_code)
                        .formatWithMap(
                                mapOf(
                                        TOWN to town,
                                        REGION to region,
                                        POSTAL_CODE to postalCode
                                )
                        )
                if (formattedAddress.isNotNullOrBlank()) {
                    // The content description joins town, region and the postal code after
                    // formatSpacingNumbers, instead of reusing the displayed text.
                    tv_payment_method_address_city.contentDescription = "$town $region ${formatSpacingNumbers(postalCode)}"
                    tv_payment_method_address_city.visibility = View.VISIBLE
                    tv_payment_method_address_city.text = formattedAddress
                } else {
                    tv_payment_method_address_city.visibility = View.GONE
                }

                if (cart.paymentAddress?.country?.name.isNotNullOrBlank()) {
                    tv_payment_method_country.visibility = View.VISIBLE

                    tv_payment_method_country.text = cart.paymentAddress?.country?.name

                } else {
                    tv_payment_method_country.visibility = View.GONE
                }

                if (cart.paymentAddress?.phone.isNotNullOrBlank()) {
                    tv_payment_method_phone.visibility = View.VISIBLE
                    tv_payment_method_phone.text = cart.paymentAddress?.phone?.formatPhoneNumber()
                } else {
                    tv_payment_method_phone.visibility = View.GONE
                }
            } else {
                // Without a billing address, every billing line is hidden.
                tv_payment_method_full_name.visibility = View.GONE
                tv_payment_method_address_line1.visibility = View.GONE
                tv_payment_method_address_line2.visibility = View.GONE
                tv_payment_method_address_city.visibility = View.GONE
                tv_payment_method_country.visibility = View.GONE
                tv_payment_method_phone.visibility = View.GONE
            }
        }
    }

    /**
     * Sorts the delivery modes into groups and renders three lists. Both flags are computed before
     * the groups are merged: isPU2DAY needs pickup-today and ship-to-store, and isS2HS2S needs
     * ship-to-home and ship-to-store. Ship-from-store then joins the home list, and ship-to-store
     * joins the pickup list. For example, one PICKUP_TODAY and one SHIP_TO_STORE give isPU2DAY
     * true, isS2HS2S false, and a pickup list of two.
     */
    private fun setShippingData(cart: Cart) {
        val deliveryModeGroupEnum = DeliveryUtils.buildDeliveryModesList(cart.deliveryModeGroups, cart.entries)
        val shipToHomeModesList = mutableListOf<ShippingMode>()
        val shipFromStoreModeList = mutableListOf<ShippingMode>()
        val shipToStoreList = mutableListOf<ShippingMode>()
        val pickUpToday = mutableListOf<ShippingMode>()
        val emailDelivery = mutableListOf<ShippingMode>()

        if (deliveryModeGroupEnum.isNotEmpty()) {
            for (i in deliveryModeGroupEnum.indices) {
                // Group types other than these five are dropped.
                when (deliveryModeGroupEnum[i].type) {
                    DeliveryModeGroupEnum.SHIP_TO_HOME -> shipToHomeModesList.add(deliveryModeGroupEnum[i])
                    DeliveryModeGroupEnum.SHIP_FROM_STORE -> shipFromStoreModeList.add(deliveryModeGroupEnum[i])
                    DeliveryModeGroupEnum.PICKUP_TODAY -> pickUpToday.add(deliveryModeGroupEnum[i])
                    DeliveryModeGroupEnum.SHIP_TO_STORE -> shipToStoreList.add(deliveryModeGroupEnum[i])
                    DeliveryModeGroupEnum.EMAIL_DELIVERY -> emailDelivery.add(deliveryModeGroupEnum[i])
                }
            }
        }

        var isPU2DAY: Boolean = pickUpToday.isNotEmpty() && shipToStoreList.isNotEmpty()
        var isS2HS2S = shipToHomeModesList.isNotEmpty() && shipToStoreList.isNotEmpty()

        if (shipFromStoreModeList.isNotEmpty()) {
            shipToHomeModesList.addAll(shipFromStoreModeList)
        }

        if (shipToStoreList.isNotEmpty()) {
            shipToStoreList.forEach { shippingMode ->
                pickUpToday.add(shippingMode)
            }
        }

        if (shipToHomeModesList.isNotEmpty()) {
            // The express restriction is computed from the delivery address before
            // setupShipToHomeRecyclerView, because the adapter captures it when constructed.
            isExpressShippingNotAllowed = isExpressShippingNotAllowed(
                    town = cart.deliveryAddress?.town.ifNull(),
                    regionCode = cart.deliveryAddress?.region?.isocodeShort.ifNull(),
                    line1 = cart.deliveryAddress?.line1.ifNull(),
                    line2 = cart.deliveryAddress?.line2.ifNull()
            )
            shipToHomeModesList.forEach { shippingMode ->
                if (shippingMode.type == DeliveryModeGroupEnum.SHIP_TO_HOME || shippingMode.type == DeliveryModeGroupEnum.SHIP_FROM_STORE) {
                    shippingMode.entries?.forEach {
                        // Entries fulfilled from "STORE" inside home groups are added to the BOSS
                        // list that goes to the shipping edit screen.
                        if (it.fullfilmentLocation.equals("STORE")) {
                            hasBOSSProduct = true
                            bossProductList.add(it)
                        }
                    }
                }
            }
            setupShipToHomeRecyclerView(shipToHomeModesList)
        } else {
            // With no home group, the empty-cart view hides the home list, even when pickup or
            // digital groups are drawn below.
            setupEmptyCartView()
        }

        if (pickUpToday.isNotEmpty()) {
            setupPickUpInStoreRecyclerView(pickUpToday, isPU2DAY, isS2HS2S)
        } else {
            tv_pickup_in_store_title.visibility = View.GONE
            cv_pickup_in_store.visibility = View.GONE
        }

        if (emailDelivery.isNotEmpty()) {
            setupDigitalRecyclerView(emailDelivery)
        } else {
            tv_digital_delivery_title.visibility = View.GONE
            cv_digital_delivery.visibility = View.GONE
        }
    }

    /**
     * Hides the empty-cart card and the home title, then hides the home list through
     * resetCartItemViews.
     */
    private fun setupEmptyCartView() {
        if (isAttached()) {
            cv_shipping_method_empty_cart.visibility = View.GONE
            tv_ship_to_home.visibility = View.GONE
            resetCartItemViews()
        }
    }

    /**
     * Updates the item count label before the attachment check. Any existing adapter is dropped
     * after its views are removed, so a new adapter is always built from the latest modes.
     */
    private fun setupShipToHomeRecyclerView(deliveryModes: List<ShippingMode>) {
        val context = context
        CheckoutFlowUtil.checkoutShippingNumItems(context, deliveryModes, tv_ship_to_home_num_items)

        if (isAttached()) {
            if (shipToHomeRecyclerViewAdapter == null) {
                setShipToHomeAdapter(deliveryModes)
            } else {
                rv_ship_to_home.removeAllViews()
                shipToHomeRecyclerViewAdapter = null
                setShipToHomeAdapter(deliveryModes)
            }
        }
    }

    /**
     * Follows the same rebuild pattern, and also carries the two pickup flags through to the new
     * adapter.
     */
    private fun setupPickUpInStoreRecyclerView(deliveryModes: List<ShippingMode>, isPickUp2Day: Boolean, isS2HS2S: Boolean) {
        val context = context
        CheckoutFlowUtil.checkoutShippingNumItems(context, deliveryModes, tv_pickup_in_store_num_items)

        if (isAttached()) {
            if (pickUpinStoreRecyclerViewAdapter == null) {
                setPickupInStoreHomeAdapter(deliveryModes, isPickUp2Day, isS2HS2S)
            } else {
                rv_pickup_in_store.removeAllViews()
                pickUpinStoreRecyclerViewAdapter = null
                setPickupInStoreHomeAdapter(deliveryModes, isPickUp2Day, isS2HS2S)
            }
        }
    }

    /**
     * Follows the same rebuild pattern for the email delivery group.
     */
    private fun setupDigitalRecyclerView(deliveryModeWS: List<ShippingMode>) {
        val context = context
        CheckoutFlowUtil.checkoutShippingNumItems(context, deliveryModeWS, tv_shipping_speed_num_items)

        if (isAttached()) {
            if (digitalEmailRecyclerViewAdapter == null) {
                setEmailDeliveryAdapter(deliveryModeWS)
            } else {
                rv_digital_delivery.removeAllViews()
                digitalEmailRecyclerViewAdapter = null
                setEmailDeliveryAdapter(deliveryModeWS)
            }
        }
    }

    /**
     * Stores the delivery address and guest email, then renders the address using the same line
     * rules as the billing block. Country and phone change visibility only when the value is
     * non-null; a null value leaves them as they were.
     */
    private fun setShippingMethods(cart: Cart) {

        if (isAttached()) {
            if (cart.deliveryAddress != null) {
                cart.deliveryAddress?.let {
                    shippingAddress = it
                    if (cart.user != null && cart.user?.uid.toString().isNotNullOrBlank()) {
                        guestEmail = cart.user?.uid.toString()
                    }
                    val firstName = if (cart.deliveryAddress?.firstName.isNotNullOrBlank()) "${cart.deliveryAddress?.firstName} " else ""
                    val lastName = if (cart.deliveryAddress?.lastName.isNotNullOrBlank()) "${cart.deliveryAddress?.lastName} " else ""
                    val fullName = "$firstName$lastName"
                    if (fullName.isNotNullOrBlank()) {
                        tv_shipping_info_full_name.visibility = View.VISIBLE
                        tv_shipping_info_full_name.text = fullName
                    } else {
                        tv_shipping_info_full_name.visibility = View.GONE
                    }

                    if (cart.deliveryAddress?.line1.isNotNullOrBlank()) {
                        tv_shipping_info_address_line1.visibility = View.VISIBLE
                        tv_shipping_info_address_line1.text = cart.deliveryAddress?.line1
                    } else {
                        tv_shipping_info_address_line1.visibility = View.GONE
                    }

                    if (cart.deliveryAddress?.line2.isNotNullOrBlank()) {
                        tv_shipping_info_address_line2.visibility = View.VISIBLE
                        tv_shipping_info_address_line2.text = cart.deliveryAddress?.line2
                    } else {
                        tv_shipping_info_address_line2.visibility = View.GONE
                    }

                    val town = if (cart.deliveryAddress?.town.isNotNullOrBlank()) {
                        if (RegionManagerUtils.isAddressArmedForces(cart.deliveryAddress?.region)) {
                            cart.deliveryAddress?.town.ifNull()
                        } else {
                            cart.deliveryAddress?.town.toTitleCase().ifNull()
                        }
                    } else {
                        ""
                    }
                    val region = RegionManagerUtils.getAddressStringFromAddressRegion(cart.deliveryAddress?.town, cart.deliveryAddress?.region)
                    val postalCode = if (cart.deliveryAddress?.postalCode.isNotNullOrBlank()) cart.deliveryAddress?.postalCode.ifNull() else ""

                    val formattedAddress: String = getString(R.string.generic_town_region_postal_code)
                            .formatWithMap(
                                    mapOf(
                                            TOWN to town,
                                            REGION to region,
                                            POSTAL_CODE to postalCode
                                    )
                            )
                    if (formattedAddress.isNotNullOrBlank()) {
                        tv_shipping_info_address_city.contentDescription = "$town $region ${formatSpacingNumbers(postalCode)}"
                        tv_shipping_info_address_city.visibility = View.VISIBLE
                        tv_shipping_info_address_city.text = formattedAddress
                    } else {
                        tv_shipping_info_address_city.visibility = View.GONE
                    }

                    if (cart.deliveryAddress?.country?.name != null) {
                        cart.deliveryAddress?.country?.name?.let {
                            if (it.isNotNullOrBlank()) {
                                tv_shipping_info_country.visibility = View.VISIBLE
                                tv_shipping_info_country.text = cart.deliveryAddress?.country?.name
                            } else {
                                tv_shipping_info_country.visibility = View.GONE
                            }
                        }
                    }

                    if (cart.deliveryAddress?.phone != null) {
                        cart.deliveryAddress?.phone?.let {
                            if (it.isNotNullOrBlank()) {
                                tv_shipping_info_phone.visibility = View.VISIBLE
                                tv_shipping_info_phone.text = cart.deliveryAddress?.phone?.formatPhoneNumber()
                            } else {
                                tv_shipping_info_phone.visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                tv_shipping_info_full_name.visibility = View.GONE
                tv_shipping_info_address_line1.visibility = View.GONE
                tv_shipping_info_address_city.visibility = View.GONE
                tv_shipping_info_country.visibility = View.GONE
                tv_shipping_info_phone.visibility = View.GONE
            }
        }
    }


    /**
     * Builds the gift card list once. A removal sends the card's svcNumber with no pin.
     */
    private fun setupGiftCardList() {
        validatedActivity?.let {
            val layoutManager = LinearLayoutManager(it)

            rv_giftcard.layoutManager = layoutManager
            rv_giftcard.itemAnimator = DefaultItemAnimator()
            rv_giftcard.setHasFixedSize(true)
            rv_giftcard.isNestedScrollingEnabled = false

            giftCardAdapter = GiftCardAdapter(arrayListOf(), it, object : GiftCardAdapter.GiftCardAdapterListener {
                override fun onRemoveSelected(giftCard: GiftCardPaymentInfoWS) {
                    presenter.removeGiftCard(CartGiftCardWS(giftCard.svcNumber, null))
                }
            })

            rv_giftcard.adapter = giftCardAdapter

        }
    }

    /**
     * Sends the same delivery mode list to every adapter that currently exists.
     */
    override fun displayDeliveryModes(result: DeliveryModesWS) {
        shipToHomeRecyclerViewAdapter?.setDeliveryModeWSList(result.deliveryModes)
        pickUpinStoreRecyclerViewAdapter?.setDeliveryModeWSList(result.deliveryModes)
        digitalEmailRecyclerViewAdapter?.setDeliveryModeWSList(result.deliveryModes)
    }

    override fun resetCartItemViews() {
        if (isAttached()) {
            rv_ship_to_home.visibility = View.GONE
        }
    }

    /**
     * The cart passed in is not used. The refresh always goes through getFormData.
     */
    override fun provideCurrentCart(cart: Cart) {
        updatePaymentShippingInfo()
    }

    /**
     * Stops and hides the payment shimmer once payment data has arrived.
     */
    private fun hidePaymentShimmer() {
        if (isAttached()) {
            sl_payment_container.stopShimmer()
            sl_payment_container.hideShimmer()
        }
    }

    /**
     * Stops and hides the summary shimmer before the totals are filled.
     */
    private fun hideSummaryShimmer() {
        if (isAttached()) {
            shimmer_view_payment_container.stopShimmer()
            shimmer_view_payment_container.hideShimmer()
        }
    }

    /**
     * The adapter takes the current userDB and isExpressShippingNotAllowed, so both must be set
     * before setShippingData runs. The adapter, divider and layout manager are attached only if
     * the divider drawable resolves.
     */
    private fun setShipToHomeAdapter(shippingModes: List<ShippingMode>) {
        validatedActivity?.let {
            shipToHomeRecyclerViewAdapter =
                    ReviewShippingMethodAdapter(
                            shippingModes,
                            arrayListOf(),
                            this,
                            userDB,
                            this,
                            isExpressShippingNotAllowed
                    )


            ContextCompat.getDrawable(it, R.drawable.divider_list)?.let { drawable ->
                val itemDecorator = DividerItemDecoration(context, LinearLayoutManager(context).orientation)
                itemDecorator.setDrawable(drawable)

                rv_ship_to_home.adapter = shipToHomeRecyclerViewAdapter
                rv_ship_to_home.addItemDecoration(itemDecorator)
                rv_ship_to_home.layoutManager = LinearLayoutManager(it)

                rv_ship_to_home.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the pickup adapter like the home one and also passes it the pickup-two-day and
     * ship-to-home plus ship-to-store flags.
     */
    private fun setPickupInStoreHomeAdapter(shippingModes: List<ShippingMode>, isPU2DAY: Boolean, isS2HS2S: Boolean) {
        validatedActivity?.let {
            pickUpinStoreRecyclerViewAdapter =
                    ReviewShippingMethodAdapter(
                            shippingModes,
                            arrayListOf(),
                            this,
                            userDB,
                            this,
                            isExpressShippingNotAllowed
                    )
            pickUpinStoreRecyclerViewAdapter?.setIsPickUpInStoreProduct(isPU2DAY)
            pickUpinStoreRecyclerViewAdapter?.setIsS2HS2SProduct(isS2HS2S)

            ContextCompat.getDrawable(it, R.drawable.divider_list)?.let { drawable ->
                val itemDecorator = DividerItemDecoration(context, LinearLayoutManager(context).orientation)
                itemDecorator.setDrawable(drawable)

                rv_pickup_in_store.adapter = pickUpinStoreRecyclerViewAdapter
                rv_pickup_in_store.addItemDecoration(itemDecorator)
                rv_pickup_in_store.layoutManager = LinearLayoutManager(it)

                rv_pickup_in_store.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the digital adapter. The adapter is assigned after the layout manager here, and the
     * list is shown only when the divider drawable resolves.
     */
    private fun setEmailDeliveryAdapter(deliveryModeWS: List<ShippingMode>) {
        validatedActivity?.let {
            digitalEmailRecyclerViewAdapter =
                    ReviewShippingMethodAdapter(
                            deliveryModeWS,
                            arrayListOf(),
                            this,
                            userDB,
                            this,
                            isExpressShippingNotAllowed
                    )


            ContextCompat.getDrawable(it, R.drawable.divider_list)?.let { drawable ->
                val itemDecorator = DividerItemDecoration(context, LinearLayoutManager(context).orientation)
                itemDecorator.setDrawable(drawable)

                rv_digital_delivery.addItemDecoration(itemDecorator)
                rv_digital_delivery.layoutManager = LinearLayoutManager(it)
                rv_digital_delivery.adapter = digitalEmailRecyclerViewAdapter
                rv_digital_delivery.visibility = View.VISIBLE
            }
        }

    }

    /**
     * The stored user only affects adapters built after this call.
     */
    override fun updateUserDB(user: UserDB?) {
        userDB = user
    }

    /**
     * A signed-in user goes to JoinLoyaltyActivity with postal code and phone from userDB, started
     * for result with LOYALTY_COMPLETE_CODE. A guest goes to CreateAccountActivity with the guest
     * email plus name, phone and postal code taken from the shipping address, or from the billing
     * address if there is none. With neither address, no extras are added.
     */
    override fun navigateToJoinLoyalty() {
        validatedActivity?.let { activity ->
            val isAuthCheck: Boolean = WebService.isAuthenticated(activity)
            if (isAuthCheck) {
                val requestIntent = Intent(context, JoinLoyaltyActivity::class.java)
                val loyaltyFormBundle = Bundle()
                loyaltyFormBundle.putString("ORDER_SUMMARY_POSTAL_CODE", userDB?.postalCode)
                loyaltyFormBundle.putString("ORDER_SUMMARY_PHONE_NUMBER", userDB?.phoneNumber)
                requestIntent.putExtras(loyaltyFormBundle)
                startActivityForResult(requestIntent, LOYALTY_COMPLETE_CODE)
            } else {
                val requestIntent = Intent(this.activity, CreateAccountActivity::class.java)
                if (shippingAddress != null) {
                    val createAccountBundle = Bundle()
                    createAccountBundle.putString("ORDER_SUMMARY_EMAIL", guestEmail)
                    createAccountBundle.putString("ORDER_SUMMARY_FIRST_NAME", shippingAddress?.firstName)
                    createAccountBundle.putString("ORDER_SUMMARY_LAST_NAME", shippingAddress?.lastName)
                    createAccountBundle.putString("ORDER_SUMMARY_PHONE_NUMBER", shippingAddress?.phone)
                    createAccountBundle.putString("ORDER_SUMMARY_POSTAL_CODE", shippingAddress?.postalCode)
                    requestIntent.putExtras(createAccountBundle)
                } else if (billingAddress != null) {
                    val createAccountBundle = Bundle()
                    createAccountBundle.putString("ORDER_SUMMARY_EMAIL", guestEmail)
                    createAccountBundle.putString("ORDER_SUMMARY_FIRST_NAME", billingAddress?.firstName)
                    createAccountBundle.putString("ORDER_SUMMARY_LAST_NAME", billingAddress?.lastName)
                    createAccountBundle.putString("ORDER_SUMMARY_PHONE_NUMBER", billingAddress?.phone)
                    createAccountBundle.putString("ORDER_SUMMARY_POSTAL_CODE", billingAddress?.postalCode)
                    requestIntent.putExtras(createAccountBundle)
                }
                startActivity(requestIntent)
            }
        }
    }

    /**
     * Passes the profile fields as extras only when a user is given. Otherwise the merge screen
     * starts with no extras.
     */
    override fun navigateToMergeLoyalty(userDB: UserDB?) {
        validatedActivity?.let {
            val requestIntent = Intent(context, LoyaltyMergeActivity::class.java)
            if (userDB != null) {
                requestIntent.putExtra("SSO_FIRST_NAME", userDB.firstName)
                requestIntent.putExtra("SSO_LAST_NAME", userDB.lastName)
                requestIntent.putExtra("SSO_DATE_OF_BIRTH", userDB.birthday)
                requestIntent.putExtra("SSO_EMAIL", userDB.emailAddress)
                requestIntent.putExtra("SSO_PHONE_NUMBER", userDB.phoneNumber)
                requestIntent.putExtra("SSO_POSTAL_CODE", userDB.postalCode)
            }
            startActivity(requestIntent)
        }
    }

    /**
     * Hands each payment redirect action to the host activity, which performs the redirect.
     */
    override fun creditCardRedirectReview(action: RedirectAction) {
        reviewFormListener?.creditCardAdyenRedirect(action)
    }

    override fun klarnaRedirectReview(action: RedirectAction) {
        reviewFormListener?.klarnaRedirect(action)
    }

    override fun sofortRedirectReview(action: RedirectAction) {
        reviewFormListener?.sofortRedirect(action)
    }

    override fun clearPayRedirectReview(action: RedirectAction) {
        reviewFormListener?.clearPayRedirect(action)
    }

    override fun iDealPayRedirectReview(action: RedirectAction) {
        reviewFormListener?.iDealPayRedirect(action)
    }

    /**
     * The Boolean from the threshold check is thrown away. The call has an effect only through the
     * presenter's own handling, and it runs only for a Klarna checkout.
     */
    override fun shouldShowKlarnaDialog() {
        if (isKlarnaCheckout) {
            presenter.withinKlarnaThreshold()
        }
    }

    /**
     * Same as above for ClearPay: the result is discarded and the check runs only when the
     * ClearPay flag is set.
     */
    override fun shouldShowClearPayDialog() {
        if (isClearPayCheckout) {
            presenter.withinClearPayThreshold()
        }
    }

    /**
     * Failure messages are forwarded unchanged to the host activity.
     */
    override fun onSubmitFailure(message: String?) {
        reviewFormListener?.onSubmitFailure(message)
    }

    override fun onPaymentProcessingSubmitFailure(message: String?) {
        reviewFormListener?.onPaymentProcessingSubmitFailure(message)
    }

    /**
     * The cast throws ClassCastException if the presenter does not implement
     * ReviewContract.Presenter.
     */
    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as ReviewContract.Presenter
    }

    /**
     * Sets the security code for the review fragment
     */
    fun setSecurityCode(securityCode: String? = "") {
        // The stored value is read only when a submit button is pressed or the cart-changed dialog
        // submits.
        this.securityCode = securityCode
    }

    /**
     * These setters change the flags only until the next onViewCreated, which reloads them from
     * the arguments.
     */
    fun setIsKlarna(isKlarna: Boolean) {
        isKlarnaCheckout = isKlarna
    }

    fun setIsClearPay(isClearPay: Boolean) {
        isClearPayCheckout = isClearPay
    }

    fun setIsSofort(isSofort: Boolean) {
        isSofortCheckout = isSofort
    }

    fun setIsIDealPay(isIDealPay: Boolean) {
        isIDealPayCheckout = isIDealPay
    }

    fun setIDealPayIssuer(iDealPayIssuer: String) {
        this.iDealPayIssuer = iDealPayIssuer
    }


    fun setIsPayPal(isPayPal: Boolean) {
        isPayPalCheckout = isPayPal
    }

    fun setGooglePayment(payment: GooglePayPayment?) {
        googlePayPayment = payment
    }

    /**
     * Returns true when the town is an armed-forces code and the region code is an armed-forces
     * region. Otherwise it returns true when either address line matches the PO box pattern from
     * the string resources.
     */
    private fun isExpressShippingNotAllowed(town: String, regionCode: String, line1:  String, line2:  String): Boolean {
        return if(
                RegionManagerUtils.isArmedForcesCode(town) &&
                RegionManagerUtils.isAddressArmedForcesRegionCode(regionCode)
        ) {
            true
        } else {
            CartUtils.checkForPOBoxAddress(line1, getString(R.string.checkout_po_box_regex)) ||
            CartUtils.checkForPOBoxAddress(line2, getString(R.string.checkout_po_box_regex))
        }
    }

    /**
     * Sends the applied gift card count as a string attribute.
     */
    private fun sendHowManyGiftCardsAppliedWhenAppliedGiftCardAnalytic(gcSize: Int) {
        validatedActivity?.let { activity ->
            val data = HashMap<String, String>()
            data["attr-check-out-gift-card-applied"] = gcSize.toString()
            AppAnalytics.getInstance(activity).trackEvent("event174", data)
        }
    }

    /**
     * Sends the applied promo code with the checkout event.
     */
    private fun sendPromoCodeWhenAppliedToAnalytic(promoCode: String) {
        validatedActivity?.let { activity ->
            val data = HashMap<String, String>()
            data["eVar39"] = promoCode
            AppAnalytics.getInstance(activity).trackEvent("scCheckout", data)
        }
    }

}
