/*
 * Loads what the personal info screen shows: the profile, the saved addresses and the payment
 * methods, each through its own service call. The three loads are independent of one another, and
 * none waits for another to finish. Each success goes straight to the matching view setter, and
 * every failure goes to the base class's web error handling.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import io.realm.Realm

class PersonalInfoPresenter(application: Application, view: PersonalInfoContract.View) :
    BasePresenter<PersonalInfoContract.View>(application), PersonalInfoContract.Presenter {

    init {
        // Runs once at construction, so the view is registered before any load starts.
        setView(view, this)
    }

    /** Shows the stored profile at once, then the account service's copy, which is stored too. */
    override fun subscribe(realm: Realm) {
        // Read once and reused unchanged in the network callback below.
        val loyalty = LoyaltyInfoTransactions.getLoyaltyDB(realm)
        UserTransactions.getUserDB(realm)?.let { view.showUserProfileData(it, loyalty) }
        UserWebService.getUserAccountInfo(applicationContext, object : CallFinishedCallback<UserWS> {
            override fun onSuccess(result: UserWS) {
                val user = UserTransactions.convertFromWS(result)
                // Stored with the default Realm instance, not the one subscribe was given.
                UserTransactions.save(Realm.getDefaultInstance(), user)
                view.showUserProfileData(user, loyalty)
            }

            // On failure the stored profile, if one was shown, stays on screen.
            override fun onFailure(error: WebServiceError) = handleWebError(error, true)
        })
    }

    override fun loadAllAddressData() {
        AddressWebService.getAddressAddress(applicationContext, object : CallFinishedCallback<AddressListWS> {
            // The whole address list object is passed on without filtering.
            override fun onSuccess(result: AddressListWS) = view.setAddressData(result)

            override fun onFailure(error: WebServiceError) = handleWebError(error, true)
        })
    }

    override fun loadAllPayments() {
        PaymentWebService.getUserPaymentList(applicationContext, object : CallFinishedCallback<PaymentResponseWS> {
            // The payments are copied into an ArrayList because the view takes that type; a null
            // list stays null.
            override fun onSuccess(result: PaymentResponseWS) = view.setPaymentData(result.payments?.let { ArrayList(it) })

            override fun onFailure(error: WebServiceError) = handleWebError(error, true)
        })
    }
}
