/*
 * The review step is the last before the order is placed. The presenter loads the cart and its
 * payment, shipping and summary sections, applies gift cards, promo codes and delivery modes, and
 * checks the Klarna and Clearpay limits, while the view redraws and navigates. Placing an order
 * runs checkCartBeforeSubmit, whose CartCheckCallback calls submitCart only when the cart is
 * unchanged. Each redirect-based way to pay has its own view method that takes an Adyen
 * RedirectAction.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform

import androidx.annotation.StringRes
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.webservice.models.CartGiftCardWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeUpdateWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.PromoCodeWS

interface ReviewContract {
    interface View : BaseContract.View {
        /**
         * Takes a string resource id, unlike the nullable String message the other checkout
         * contracts pass.
         */
        fun showProgressDialogWithMessage(@StringRes message: Int)
        fun dismissProgressDialog()
        fun provideCurrentCart(cart: Cart)
        fun updateUserDB(user: UserDB?)
        fun getPaymentDataResponse(result: Cart)
        fun getShippingDataResponse(result: Cart)
        fun getOrderSummaryDataResponse(cart: Cart)
        fun displayDeliveryModes(result: DeliveryModesWS)
        fun updateCartResponseUI()
        fun resetCartItemViews()
        fun showNoPaymentCards()
        fun showGiftCardSuccessMessage(cart: Cart?)
        fun showPromoCodeSuccessMessage(promoCode: String)
        fun shouldShowKlarnaDialog()
        fun shouldShowClearPayDialog()
        fun showKlarnaThresholdError(isBelowThreshold: Boolean, amount: Float)
        fun showClearPayThresholdError(isBelowThreshold: Boolean, amount: Float)
        /**
         * CartCheckCallback shows this after closing the progress dialog, when the fetched cart no
         * longer matches the reviewed one.
         */
        fun showCartChangedDialog()
        fun navigateToPaymentForm()
        /**
         * PaymentEditAdapter preselects the card with this id when it is non-empty, and falls back
         * to the default card otherwise.
         */
        fun navigateToPaymentEdit(paymentId: String)
        fun navigateToShippingForm()
        fun navigateToShippingEdit(addressId: String, hasBOSSProduct: Boolean, entryList: ArrayList<Entry>)
        fun navigateToOrderSummary(orderSummaryWS: OrderSummaryWS)
        fun creditCardRedirectReview(action: RedirectAction)
        fun klarnaRedirectReview(action: RedirectAction)
        fun sofortRedirectReview(action: RedirectAction)
        fun clearPayRedirectReview(action: RedirectAction)
        fun iDealPayRedirectReview(action: RedirectAction)
        fun onSubmitFailure(message: String?)
        fun onPaymentProcessingSubmitFailure(message: String?)
    }

    interface Presenter : BaseContract.Presenter {
        fun getCurrentCart()
        fun getFormData()
        fun getPaymentData()
        fun getShippingData()
        fun getOrderSummaryData()
        fun getDeliveryModes()
        /**
         * Takes the DeliveryModeUpdateWS that OnSpinnerDeliveryModeSelected delivers; null is
         * allowed here.
         */
        fun updateCartWhenDeliveryModeSelected(deliveryModeUpdateWS: DeliveryModeUpdateWS?)
        fun addGiftCard(giftCardWS: CartGiftCardWS)
        fun removeGiftCard(giftCardWS: CartGiftCardWS)
        fun addPromoCode(promoCodeWS: PromoCodeWS)
        fun removePromoCode(promoCode: String)
        fun navigateToShippingEditOrPaymentForm()
        fun navigateToShippingEditOrShippingForm(isEditMode: Boolean, entryList: ArrayList<Entry>)
        /**
         * withinKlarnaThreshold and withinClearPayThreshold report a yes or no, and the view's
         * threshold-error calls carry the details of a miss.
         */
        fun withinKlarnaThreshold(): Boolean
        fun withinClearPayThreshold(): Boolean

        /** The trailing flags pick the way to pay by position: Klarna, Clearpay, Sofort, iDEAL. */
        fun checkCartBeforeSubmit(
            securityCode: String,
            isPayPal: Boolean,
            payment: GooglePayPayment?,
            klarna: Boolean? = null,
            clearPay: Boolean? = null,
            directEbanking: Boolean? = null,
            directiDeal: Boolean? = null,
            idealPayLoad: String? = null)

        /**
         * CartCheckCallback calls this with showProgress false, since the check already opened the
         * progress dialog. It passes every other argument exactly as checkCartBeforeSubmit
         * received it.
         */
        fun submitCart(
            securityCode: String,
            showProgress: Boolean,
            isPayPal: Boolean,
            payment: GooglePayPayment?,
            klarna: Boolean?,
            clearPay: Boolean?,
            directEbanking: Boolean?,
            directiDeal: Boolean?,
            idealPayLoad: String? = null)
    }
}
