/*
 * Declares the two sides of the entry submission screen. The presenter loads addresses and
 * payments, updates defaults, submits, edits or cancels an entry, and sends analytics. The View
 * receives each result and the shimmer states for the address and card sections.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.SubmitReservationWS

interface EntrySubmissionContract {
    interface View : BaseContract.View {
        fun showAddress(addressListWS: AddressListWS)

        fun showAddressShimmer(show: Boolean)

        fun showCreditCardShimmer(show: Boolean)

        /**
         * Gets the cards with an address and with the address list that loadAllPayments was given.
         */
        fun showPayment(list: List<PaymentWS>?, address: AddressWS?, addressListWS: AddressListWS?)

        /**
         * The two flags tell whether the entry takes part in store and in online fulfilment.
         */
        fun showEntrySuccess(product: ReleaseCalendarProductWS?, storeParticipating: Boolean, onlineParticipating: Boolean)

        /**
         * Gets the release whose entry was cancelled.
         */
        fun cancelReservationSucceed(product: ReleaseCalendarProductWS?)
    }

    interface Presenter : BaseContract.Presenter {
        fun loadAllAddresses()

        /**
         * Takes the address list from showAddress, which comes back unchanged in showPayment.
         */
        fun loadAllPayments(addressListWS: AddressListWS?)

        /**
         * The two flags choose whether the address becomes the shipping default, the billing
         * default, or both.
         */
        fun updateAddressToDefault(addressWS: AddressWS?, isShipping: Boolean, isBilling: Boolean)

        /**
         * Takes the address list so that it can be handed back with the payments.
         */
        fun setDefaultOptionsToPayment(payment: PaymentWS, addressListWS: AddressListWS?)

        /** Makes sure of the signed-in user, then enters the release. */
        fun getUserInfo(submitReservationWS: SubmitReservationWS, product: ReleaseCalendarProductWS?)

        /** Updates, or restores, the entry that submitReservationWS.data.id names. */
        fun editEntry(submitReservationWS: SubmitReservationWS, product: ReleaseCalendarProductWS?)

        /**
         * A successful cancel is answered through cancelReservationSucceed.
         */
        fun cancelReservationById(product: ReleaseCalendarProductWS?)

        /**
         * isCancel tells apart the two reservation-cancel analytics cases.
         */
        fun sendReservationCancelAnalytics(isCancel: Boolean)

        fun userAgreedShipToMe()

        fun sendAnalyticsChangeShippingAddress()

        fun sendAnalyticsChangeBillingAddress()

        fun sendAnalyticsChangeCreditCard()

        fun sendAnalyticsAddAddress()

        fun sendAnalyticsAddBillingAddress()

        fun sendAnalyticsAddCreditCard()
    }
}
