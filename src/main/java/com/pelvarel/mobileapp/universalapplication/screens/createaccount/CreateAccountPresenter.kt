/*
 * Holds one registration object for the whole sign-up flow. The setters and
 * setInitialRegistrationInfo write into it, getRegistrationInfo hands out that same object, and
 * createAccount sends it as it stands when called. On success the view gets
 * onCreateAccountSuccess; on failure the dialog is dismissed and exactly one follow-up runs.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegisterWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class CreateAccountPresenter(application: Application, view: CreateAccountContract.View) :
    BasePresenter<CreateAccountContract.View>(application), CreateAccountContract.Presenter {

    /**
     * Returned by reference, so changes a caller makes to it are sent too.
     */
    private val registration = RegisterWS()

    init {
        setView(view, this)
    }

    /**
     * Rebinding keeps the registration, so a view that comes back to the front continues with what
     * was entered.
     */
    override fun updateView(view: CreateAccountContract.View) = setView(view, this)

    override fun getRegistrationInfo(): RegisterWS = registration

    override fun setInitialRegistrationInfo(
        email: String,
        password: String,
        birthday: String,
        firstName: String,
        lastName: String,
        wantsPromotionalEmails: Boolean?,
        phoneNumber: String?,
        postalCode: String?
    ) {
        registration.apply {
            uid = email
            this.password = password
            this.birthday = birthday
            this.firstName = firstName
            this.lastName = lastName
            // A null choice keeps any earlier value, while a null phone number or postcode
            // overwrites one.
            wantsPromotionalEmails?.let { this.wantsPromotionalEmails = it }
            this.phoneNumber = phoneNumber
            this.postalCode = postalCode
        }
    }

    override fun setFirstName(firstName: String?) {
        registration.firstName = firstName
    }

    override fun setLastName(lastName: String?) {
        registration.lastName = lastName
    }

    override fun setVipNumber(vipNumber: String?) {
        registration.vipNumber = vipNumber
    }

    override fun setRegisterVIP(registerVip: Boolean) {
        registration.alreadyVip = registerVip
    }

    override fun setBecomeVIP(becomeVip: Boolean) {
        registration.wantToBeVip = becomeVip
    }

    override fun setTermsAndCondition(accepted: Boolean) {
        registration.acceptedTermsAndConditions = accepted
    }

    override fun setCountry(country: CountryWS) {
        // Only the ISO code is kept, not the country object.
        registration.country = country.isocode
    }

    override fun setGender(gender: String) {
        registration.gender = gender
    }

    override fun setLoyaltyStatus(loyalty: Boolean) {
        registration.loyaltyStatus = loyalty
    }

    override fun setLoyaltyFlxEmailOptIn(optIn: Boolean) {
        registration.loyaltyFlxEmailOptIn = optIn
    }

    override fun setBannerEmailOptIn(optIn: Boolean) {
        registration.bannerEmailOptIn = optIn
    }

    override fun setFlxTcVersion(version: String) {
        registration.flxTcVersion = version
    }

    /** Outside the loyalty programme the e-mail opt-in is the promotional e-mails' one. */
    override fun setFLEUNonFLXEmailOptIn(optIn: Boolean) {
        // Writes the same field that setInitialRegistrationInfo sets, so the later call wins.
        registration.wantsPromotionalEmails = optIn
    }

    /**
     * An e-mail that already has an account goes to sign-in with it, or to setting its password when
     * the account has none; an in-store member's details go to be verified; other failures are shown.
     */
    override fun createAccount() {
        UserWebService.register(applicationContext, registration, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                // The success path leaves the progress dialog to the view; only failure dismisses
                // it here.
                view.onCreateAccountSuccess()
            }

            override fun onFailure(error: WebServiceError) {
                view.dismissProgressDialog()
                // The type checks come before the status check, so a 409 that also carries
                // in_store_member goes to verification, not sign-in. An error matching none of
                // these is passed to handleWebError.
                when {
                    error.containsType(IN_STORE_MEMBER) -> view.navigateToVerifyInfo(registration)
                    error.containsType(ACCOUNT_WITHOUT_PASSWORD) -> view.navigateToFinishAccount()
                    error.containsHttpCode(HTTP_CONFLICT) -> view.navigateToSignIn()
                    else -> handleWebError(error, false)
                }
            }
        })
    }

    companion object {
        /**
         * Matched with containsHttpCode; the two strings below are matched with containsType.
         */
        private const val HTTP_CONFLICT = 409
        private const val IN_STORE_MEMBER = "in_store_member"
        private const val ACCOUNT_WITHOUT_PASSWORD = "account_without_password"
    }
}
