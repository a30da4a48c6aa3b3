/*
 * The presenter activates an account from a link, tells whether the link came from a store, and
 * resends links. Every outcome reaches the view through one of its methods, and success carries
 * the activation status.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount.activateaccount

import androidx.annotation.StringRes
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.ActivationStatusWS

interface ActivateAccountContract {
    interface View : BaseContract.View {
        fun onSsoActivationSuccess(result: ActivationStatusWS)

        /** The link could not activate the account: offers sending a new one to [emailText]. */
        fun setActivationFailureResendView(emailText: String?, errorMessage: String, @StringRes titleRes: Int)

        /** The service could not tell what went wrong: only customer service can help. */
        fun setActivationApiFailureCustomerServiceRequiredView()

        /**
         * Used when activation succeeded but the account still needs a password.
         */
        fun routeUserToForgotPasswordFlow()

        /**
         * Answers to resendActivationLink; success carries the address the link went to.
         */
        fun onResendCallSuccess(email: String)

        fun onResendCallFailure(errorMessage: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun subscribe() = Unit

        /** Activates the account the activation link names (its userId and activationCode). */
        fun handleDeepLink(linkData: String)

        /** Whether the link came from an account opened in a store, which still needs its details. */
        fun isInStore(linkData: String): Boolean

        fun resendActivationLink(email: String)
    }
}
