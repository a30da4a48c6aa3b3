/*
 * The presenter collects the sign-up form field by field into one registration, then createAccount
 * sends it. The view hears the result through its success, finish-account, sign-in or verify-info
 * method. Answers go to whichever view was last joined through updateView.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegisterWS

interface CreateAccountContract {
    interface View : BaseContract.View {
        fun onCreateAccountSuccess()

        fun navigateToFinishAccount()

        fun navigateToSignIn()

        fun navigateToVerifyInfo(register: RegisterWS)

        /**
         * Declared on the view so the presenter can close the dialog when registration fails.
         */
        fun dismissProgressDialog()
    }

    interface Presenter : BaseContract.Presenter {
        fun subscribe() = Unit

        /** Joins a view that came back to the front (after back) to this presenter again. */
        fun updateView(view: View)

        /** What the form has collected so far. */
        fun getRegistrationInfo(): RegisterWS

        /**
         * The nullable extras are optional; leaving them out passes null.
         */
        fun setInitialRegistrationInfo(
            email: String,
            password: String,
            birthday: String,
            firstName: String,
            lastName: String,
            wantsPromotionalEmails: Boolean? = null,
            phoneNumber: String? = null,
            postalCode: String? = null
        )

        /**
         * Each setter writes one registration field and can run in any order before createAccount.
         */
        fun setFirstName(firstName: String?)

        fun setLastName(lastName: String?)

        fun setVipNumber(vipNumber: String?)

        fun setRegisterVIP(registerVip: Boolean)

        fun setBecomeVIP(becomeVip: Boolean)

        fun setTermsAndCondition(accepted: Boolean)

        fun setCountry(country: CountryWS)

        fun setGender(gender: String)

        fun setLoyaltyStatus(loyalty: Boolean)

        fun setLoyaltyFlxEmailOptIn(optIn: Boolean)

        fun setBannerEmailOptIn(optIn: Boolean)

        fun setFlxTcVersion(version: String)

        fun setFLEUNonFLXEmailOptIn(optIn: Boolean)

        fun createAccount()
    }
}
