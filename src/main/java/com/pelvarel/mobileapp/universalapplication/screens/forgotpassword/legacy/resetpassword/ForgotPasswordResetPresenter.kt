/*
 * Drives the legacy reset-password screen from a deep link. initializeData pulls the user id and
 * token out of the link and keeps them, and the view later calls one of two handleResetDeepLink
 * overloads. The token overload auto-logs in, fetches the account and saves it to Realm, signs
 * out, deletes user data and sends the view to login. The two-password overload calls
 * changePassword instead. Failures are mapped to localized messages. initializeData must run
 * before the token overload, or that overload does nothing.
 */
package com.pelvarel.mobileapp.universalapplication.screens.forgotpassword.legacy.resetpassword

import android.app.Application
import android.net.Uri
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.AutoLoginStatusWS
import com.pelvarel.mobileapp.webservice.models.AutoLoginWS
import com.pelvarel.mobileapp.webservice.models.LogoutWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.Realm
import java.net.URI

class ForgotPasswordResetPresenter(application: Application, resetFragment: ForgotPasswordResetContract.View) : BasePresenter<ForgotPasswordResetContract.View>(application), ForgotPasswordResetContract.Presenter {

    /**
     * Substrings and error types that handleFailure looks for in a WebServiceError to pick a
     * localized message.
     */
    companion object {
        const val TOKEN_ALREADY_USED = "This token has already been used"
        const val TOKEN_INVALID = "Invalid Token"
        const val TOKEN_INVALIDATION_EXCEPTION = "TokenInvalidatedException"
        const val TOKEN_EXPIRED = "Token expired"
    }

    /**
     * Set only by initializeData; while either stays null the token overload of
     * handleResetDeepLink does nothing.
     */
    private var resetUserId: String? = null
    private var resetToken: String? = null
    private var isFromEmailDeeplink: Boolean = false

    init {
        setView(resetFragment, this)
    }

    override fun initializeData(resetLink: String?, isFromEmail: Boolean) {
        resetLink?.let {
            val userId = getResetUserId(resetLink)
            view.assignEmail(userId)
            resetUserId = userId
            resetToken = getDeepLinkData(resetLink)[1]
            isFromEmailDeeplink = isFromEmail
        }
    }

    /**
     * Does nothing unless both values are present; they are passed on in the same order.
     */
    override fun handleResetDeepLink(password: String?, confirmPassword: String?) {
        if (password != null && confirmPassword != null) {
            updatePassword(password, confirmPassword)
        }
    }

    /**
     * Needs a token and a user id already stored by initializeData.
     */
    override fun handleResetDeepLink(password: String, isFromEmail: Boolean) {
        resetToken?.let { token ->
            resetUserId?.let { userId ->
                autoLogin(password, token, userId, isFromEmail)
            }
        }
    }

    private fun autoLogin(password: String, token: String, userId: String, isFromEmail: Boolean) {
        // Each reply dismisses the progress dialog first. On success the chain runs getUserInfo,
        // then performSignOut, and ends at the login screen.
        UserWebService.autoLogin(this.applicationContext, AutoLoginWS(password, token, userId), object : CallFinishedCallback<AutoLoginStatusWS> {
            override fun onSuccess(status: AutoLoginStatusWS) {
                view.dismissProgressDialog()
                getUserInfo()
            }

            override fun onFailure(webServiceError: WebServiceError) {
                view.dismissProgressDialog()
                // Links opened from email only show the server's message as an untitled alert.
                // Other entries get the mapped token messages through handleFailure.
                if (!isFromEmail) {
                    handleFailure(webServiceError, userId)
                } else {
                    webServiceError.displayMessage()?.let {
                        view.showAlert(null, it)
                    }
                }
            }
        })
    }

    private fun getResetUserId(emailReset: String): String {
        return getDeepLinkData(emailReset)[0]
    }

    /**
     * Reads the raw, still-encoded query, so the token keeps any percent escapes. Each pair is
     * split on '=' and only the text up to a second '=' is kept: "token=ab=c" yields "ab". A key
     * without '=' yields "", and a missing key yields null.
     */
    private fun findParameterValue(uri: URI, key: String) = uri.rawQuery
        .split("&")
        .map {
            val pair = it.split("=")
            val name = pair.firstOrNull() ?: ""
            val value = pair.drop(1).firstOrNull() ?: ""
            name to value
        }
        .firstOrNull { it.first == key }
        ?.second

    /**
     * Returns the user id at index 0 and the token at index 1, each empty when absent. URI.create
     * throws IllegalArgumentException on a string that is not a valid URI.
     */
    private fun getDeepLinkData(url: String?): Array<String> {
        // A '+' in the query is decoded to a space, so restore it in the user id
        val userId = (Uri.parse(url ?: "").getQueryParameter("userId") ?: "").replace(" ", "+")
        val uri = URI.create(url)
        val validToken = findParameterValue(uri, "token")
        return arrayOf(userId, validToken ?: "")
    }

    private fun updatePassword(currentPassword: String, newPassword: String) {
        // Both values are trimmed before sending. On success local user data is deleted and then
        // the view goes to login.
        UserWebService.changePassword(this.applicationContext, currentPassword.trim(), newPassword.trim(), object : CallFinishedCallback<Unit> {
            override fun onSuccess(status: Unit) {
                view.dismissProgressDialog()
                deleteUserData()
                view.navigateToLogin()
            }

            override fun onFailure(webServiceError: WebServiceError) {
                // The raw error body is logged to Crashlytics before the shared handler shows the
                // error.
                FirebaseCrashlytics.getInstance().log(webServiceError.rawJson.ifNull())
                view.dismissProgressDialog()
                handleWebError(webServiceError, false)
            }
        })
    }

    private fun handleFailure(webServiceError: WebServiceError, userId: String?) {
        // An "unexpected_error" type shows the server message through onCallFailure. Otherwise the
        // checks run in order. An error containing both "Token expired" and "Invalid Token"
        // therefore shows the expired text. The invalidation type and the invalid keyword share
        // one message.
        when {
            webServiceError.containsType("unexpected_error") -> webServiceError.displayMessage()?.let {
                view.onCallFailure(it)
            }
            else -> {
                val errorMessage = when {
                    webServiceError.containsKeyword(TOKEN_EXPIRED) -> applicationContext.getString(R.string.forgot_password_link_expired)
                    webServiceError.containsKeyword(TOKEN_ALREADY_USED) -> applicationContext.getString(R.string.forgot_password_link_already_used)
                    webServiceError.containsType(TOKEN_INVALIDATION_EXCEPTION) -> applicationContext.getString(R.string.forgot_password_token_invalid_exception)
                    webServiceError.containsKeyword(TOKEN_INVALID) -> applicationContext.getString(R.string.forgot_password_token_invalid_exception)
                    else -> webServiceError.displayMessage()
                }
                // No failure view is shown when either the user id or the resolved message is
                // null.
                userId?.let {
                    errorMessage?.let {
                        view.setResetFailureView(userId, errorMessage)
                    }
                }
            }
        }
    }

    private fun getUserInfo() {
        UserWebService.getUserAccountInfo(this.applicationContext,
                object : CallFinishedCallback<UserWS> {
                    override fun onSuccess(userWS: UserWS) {
                        val converted = UserTransactions.convertFromWS(userWS)
                        UserTransactions.save(Realm.getDefaultInstance(), converted)
                        view.dismissProgressDialog()
                        performSignOut()
                    }

                    // On failure the account is not saved and sign-out is skipped; the view goes
                    // straight to login.
                    override fun onFailure(webServiceError: WebServiceError) {
                        view.dismissProgressDialog()
                        view.navigateToLogin()
                    }
                })
    }

    private fun performSignOut() {
        // Success and failure end the same way: user data is deleted and the view goes to login.
        UserWebService.getUserLogout(this.applicationContext, object : CallFinishedCallback<LogoutWS> {
            override fun onFailure(webServiceError: WebServiceError) {
                deleteUserData()
                view.navigateToLogin()
            }

            override fun onSuccess(status: LogoutWS) {
                deleteUserData()
                view.navigateToLogin()
            }
        })
    }
}
