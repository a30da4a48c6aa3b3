/*
 * Pairs the personal info screen's view with its presenter: the presenter fetches the profile, the
 * saved addresses and the payment methods, and the view shows them and opens the screens that edit
 * each.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import io.realm.Realm

interface PersonalInfoContract {

    interface View : BaseContract.View {
        fun showMenuClickedPosition()
        fun setLoadingIndicator(isLoading: Boolean)
        fun loadMyAccountMenu()
        /**
         * Address and payment data may be null, so the view must handle a missing list.
         */
        fun setAddressData(addressListInfoWS: AddressListWS?)
        fun setPaymentData(paymentList: ArrayList<PaymentWS>?)
        fun showUserProfileData(userDB: UserDB, loyaltyCardStatus: LoyaltyInfoDB?)
        fun startPaymentActivity()
        fun startAddressBookActivity()
        fun startEditProfileActivity()
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Reads the stored user and loyalty records from the given Realm before asking the account
         * service.
         */
        fun subscribe(realm: Realm)
        fun loadAllAddressData()
        fun loadAllPayments()
    }
}
