/*
 * Drives the launch reservation entry screen through web service calls: it loads the saved
 * addresses and payment cards, sets defaults, submits, edits or cancels the entry, and sends
 * analytics events. Each call answers the view through a callback. A default change reloads the
 * matching list, and that reload is what dismisses the progress dialog. The dialog is never shown
 * here, only dismissed, on every path. Payments take the address list the caller already holds, so
 * addresses must be loaded first for a default billing address to reach the view.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission

import android.app.Application
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.StatusActionWS
import com.pelvarel.mobileapp.webservice.models.SubmitReservationWS
import com.pelvarel.mobileapp.webservice.models.UpdateAddressWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.ReservationWebService
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** Enters, changes or cancels the user's launch reservation, with the saved addresses and cards ship-to-me needs. */
class EntrySubmissionPresenter(application: Application, view: EntrySubmissionContract.View) :
    BasePresenter<EntrySubmissionContract.View>(application), EntrySubmissionContract.Presenter {

    init {
        // Registers the view with the base presenter; both view and screen below read it from
        // there.
        setView(view, this)
    }

    /**
     * Null when the view is not a BaseFragment; the dialog and sign-in calls are then skipped,
     * while plain view calls still run.
     */
    private val screen get() = view as? BaseFragment

    override fun loadAllAddresses() {
        view.showAddressShimmer(true)
        // Both outcomes end the shimmer and dismiss any dialog, because this also runs as the
        // reload after a default address change.
        AddressWebService.getAddressAddress(applicationContext, object : CallFinishedCallback<AddressListWS> {
            override fun onSuccess(result: AddressListWS) {
                screen?.dismissProgressDialog()
                view.showAddressShimmer(false)
                view.showAddress(result)
            }

            override fun onFailure(error: WebServiceError) {
                screen?.dismissProgressDialog()
                view.showAddressShimmer(false)
                // An empty list lets the view draw its no-address state instead of waiting on the
                // shimmer.
                view.showAddress(AddressListWS())
                handleWebError(error, true)
            }
        })
    }

    override fun loadAllPayments(addressListWS: AddressListWS?) {
        view.showCreditCardShimmer(true)
        PaymentWebService.getUserPaymentList(applicationContext, object : CallFinishedCallback<PaymentResponseWS> {
            override fun onSuccess(result: PaymentResponseWS) {
                screen?.dismissProgressDialog()
                view.showCreditCardShimmer(false)
                // An empty card list becomes null, so having no cards and a failed load reach the
                // view the same way; the default billing address is null without an address list.
                view.showPayment(result.payments?.takeIf { it.isNotEmpty() }, addressListWS?.defaultBillingAddress, addressListWS)
            }

            override fun onFailure(error: WebServiceError) {
                screen?.dismissProgressDialog()
                view.showCreditCardShimmer(false)
                view.showPayment(null, addressListWS?.defaultBillingAddress, addressListWS)
                handleWebError(error, true)
            }
        })
    }

    /** Makes the address the default of the kinds asked for, then shows the address book again. */
    override fun updateAddressToDefault(addressWS: AddressWS?, isShipping: Boolean, isBilling: Boolean) {
        // Without an id there is nothing to update; the dialog is dismissed so the screen is not
        // left blocked.
        val id = addressWS?.id ?: return run { screen?.dismissProgressDialog() }
        // A true flag forces that default on and a false one keeps the address's current value, so
        // this never clears a default: isShipping true and isBilling false, on an address already
        // default for billing, sends both as true.
        val body = with(addressWS) {
            UpdateAddressWS(country = country, firstName = firstName, id = id, lastName = lastName, line1 = line1, line2 = line2,
                phone = phone, postalCode = postalCode, region = region, town = town,
                setAsDefaultShipping = if (isShipping) true else setAsDefaultShipping,
                setAsDefaultBilling = if (isBilling) true else setAsDefaultBilling)
        }
        AddressWebService.updateAddress(applicationContext, body, id, object : CallFinishedCallback<Unit> {
            // The reload shows the new defaults and dismisses the dialog itself.
            override fun onSuccess(result: Unit) = loadAllAddresses()

            override fun onFailure(error: WebServiceError) {
                screen?.dismissProgressDialog()
                handleWebError(error, false)
            }
        })
    }

    override fun setDefaultOptionsToPayment(payment: PaymentWS, addressListWS: AddressListWS?) {
        val id = payment.id ?: return run { screen?.dismissProgressDialog() }
        PaymentWebService.setDefaultPayment(applicationContext, id, object : CallFinishedCallback<StatusActionWS> {
            // Reloads the cards with the same address list, so the billing address shown stays the
            // caller's.
            override fun onSuccess(result: StatusActionWS) = loadAllPayments(addressListWS)

            override fun onFailure(error: WebServiceError) {
                screen?.dismissProgressDialog()
                handleWebError(error, false)
            }
        })
    }

    /** Without a session the user signs in first; the entry is sent once the account answers. */
    override fun getUserInfo(submitReservationWS: SubmitReservationWS, product: ReleaseCalendarProductWS?) {
        UserWebService.getUserAccountInfo(applicationContext, object : CallFinishedCallback<UserWS> {
            override fun onSuccess(result: UserWS) {
                // Reached only after the account call succeeds; the result then goes through the
                // same callback as an edit.
                ReservationWebService.submitReservation(applicationContext, submitReservationWS, entryCallback(product))
            }

            override fun onFailure(error: WebServiceError) {
                screen?.dismissProgressDialog()
                // An unauthenticated failure opens sign-in instead of an error dialog.
                if (isUnauthenticatedFailure(error)) screen?.showSignInView() else handleWebError(error, false)
            }
        })
    }

    override fun editEntry(submitReservationWS: SubmitReservationWS, product: ReleaseCalendarProductWS?) {
        // The id in the body comes first and the product's existing reservation id is the
        // fallback; with neither, the edit is dropped.
        val id = submitReservationWS.data.id ?: product?.reservation?.reservationId
            ?: return run { screen?.dismissProgressDialog() }
        ReservationWebService.updateReservation(applicationContext, id, submitReservationWS, entryCallback(product))
    }

    /**
     * Shared by submit and edit, so both end on the same success screen and the same analytics
     * event.
     */
    private fun entryCallback(product: ReleaseCalendarProductWS?) = object : CallFinishedCallback<EventReservationInfoWS> {
        override fun onSuccess(result: EventReservationInfoWS) {
            screen?.dismissProgressDialog()
            AppAnalytics.getInstance(applicationContext).trackEvent("lr_entry_submitted", mapOf("product_id" to result.productId,
                "store" to result.storeParticipating, "online" to result.onlineParticipating))
            // The answer may come back without its event, and the product's previous event is kept
            // then, so the success screen can still show reveal dates. With a null product, the
            // view gets null.
            val entered = product?.copy(reservation = result.copy(event = result.event ?: product.reservation?.event))
            // Null participation flags count as false.
            view.showEntrySuccess(entered, result.storeParticipating == true, result.onlineParticipating == true)
        }

        override fun onFailure(error: WebServiceError) {
            screen?.dismissProgressDialog()
            handleWebError(error, false)
        }
    }

    override fun cancelReservationById(product: ReleaseCalendarProductWS?) {
        // With no reservation id there is nothing to cancel, and only the dialog is dismissed.
        val id = product?.reservation?.reservationId ?: return run { screen?.dismissProgressDialog() }
        ReservationWebService.cancelReservation(applicationContext, id, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                screen?.dismissProgressDialog()
                // The status is set locally to CANCELED, not read back. product is non-null here
                // because the id came from it.
                view.cancelReservationSucceed(product.copy(reservation = product.reservation?.copy(statusCode = CANCELED)))
            }

            override fun onFailure(error: WebServiceError) {
                screen?.dismissProgressDialog()
                handleWebError(error, false)
            }
        })
    }

    override fun sendReservationCancelAnalytics(isCancel: Boolean) =
        track(if (isCancel) "lr_entry_canceled" else "lr_entry_kept")

    override fun userAgreedShipToMe() = track("lr_agreed_ship_to_me")

    override fun sendAnalyticsChangeShippingAddress() = track("lr_change_shipping_address")

    override fun sendAnalyticsChangeBillingAddress() = track("lr_change_billing_address")

    override fun sendAnalyticsChangeCreditCard() = track("lr_change_credit_card")

    override fun sendAnalyticsAddAddress() = track("lr_add_shipping_address")

    override fun sendAnalyticsAddBillingAddress() = track("lr_add_billing_address")

    override fun sendAnalyticsAddCreditCard() = track("lr_add_credit_card")

    /**
     * Every event in this flow goes through here without parameters; only the entry event in
     * entryCallback carries a map.
     */
    private fun track(event: String) = AppAnalytics.getInstance(applicationContext).trackEvent(event)

    private companion object {
        // The status code written into the product once a cancel succeeds.
        const val CANCELED = 4
    }
}
