/*
 * Wraps the account, sign-in, loyalty, store and order calls. Most methods build the request body
 * from their arguments and choose the V5 or V4 endpoint by the isV5Migration preference, read
 * through v5 on every call. Sign-in calls save the returned auth into WebService.prefs, logout
 * deletes the stored token, and getPreferredStore records the store id, so these calls shape the
 * state that other services read. Order lookups choose their endpoint by the caller's isDOM
 * instead, and OTP by isZuulPayment.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.ChangeLoginWS
import com.pelvarel.mobileapp.webservice.models.ChangePostalCodeWS
import com.pelvarel.mobileapp.webservice.models.UserCatalog
import com.pelvarel.mobileapp.webservice.models.ChangePhoneNumberWS
import com.pelvarel.mobileapp.webservice.models.ChangeNameWS
import com.pelvarel.mobileapp.webservice.models.ActivationResendWS
import com.pelvarel.mobileapp.webservice.models.ActivationStatusWS
import com.pelvarel.mobileapp.webservice.models.ActivationWS
import com.pelvarel.mobileapp.webservice.models.AuthWS
import com.pelvarel.mobileapp.webservice.models.AutoLoginStatusWS
import com.pelvarel.mobileapp.webservice.models.AutoLoginWS
import com.pelvarel.mobileapp.webservice.models.CTLoginWS
import com.pelvarel.mobileapp.webservice.models.ChangePasswordWS
import com.pelvarel.mobileapp.webservice.models.ForgotPasswordWS
import com.pelvarel.mobileapp.webservice.models.GenerateOTPWS
import com.pelvarel.mobileapp.webservice.models.LoginWS
import com.pelvarel.mobileapp.webservice.models.LogoutWS
import com.pelvarel.mobileapp.webservice.models.LoyaltyInfoWS
import com.pelvarel.mobileapp.webservice.models.MergeAccountWS
import com.pelvarel.mobileapp.webservice.models.OrderDetailsWS
import com.pelvarel.mobileapp.webservice.models.OrderHistoryWS
import com.pelvarel.mobileapp.webservice.models.OrderStatusWS
import com.pelvarel.mobileapp.webservice.models.PotentialLoyaltyPointsResponseWS
import com.pelvarel.mobileapp.webservice.models.PotentialLoyaltyPointsWS
import com.pelvarel.mobileapp.webservice.models.PreferredStoreWS
import com.pelvarel.mobileapp.webservice.models.RegisterLoyaltyWS
import com.pelvarel.mobileapp.webservice.models.RegisterVipWS
import com.pelvarel.mobileapp.webservice.models.RegisterWS
import com.pelvarel.mobileapp.webservice.models.SetPreferredStoreWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.models.VipOfferResponseWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

object UserWebService {
    /**
     * Not cached: every method calls this, so a flag changed during a session takes effect on the
     * very next request.
     */
    private fun v5(context: Context) = WebService.prefs(context).isV5Migration()

    /** Signs in with e-mail and password; the tokens go with every later call. */
    fun login(context: Context, email: String, password: String, callback: CallFinishedCallback<AuthWS>) {
        // V4 and V5 take the same body; only the endpoint differs.
        val body = LoginWS(email, password)
        // The trailing block saves the returned AuthWS to prefs, so later calls carry its tokens.
        val request = WebService.request(context)
        (if (v5(context)) request.loginV5(body) else request.loginV4(body))
            .enqueue(callback) { WebService.prefs(context).saveAuth(it) }
    }

    /** Signs in with a password-reset link's token and the new password. */
    fun autoLogin(context: Context, body: AutoLoginWS, callback: CallFinishedCallback<AutoLoginStatusWS>) {
        // Tokens are saved only when the answer carries auth; a status with null auth leaves the
        // stored ones untouched.
        val request = WebService.request(context)
        (if (v5(context)) request.autoLoginV5(body) else request.autoLoginV4(body))
            .enqueue(callback) { status -> status.auth?.let { WebService.prefs(context).saveAuth(it) } }
    }

    fun changePassword(context: Context, oldPassword: String, newPassword: String, callback: CallFinishedCallback<Unit>) {
        // Both passwords go in one body, and success carries no data.
        val body = ChangePasswordWS(oldPassword, newPassword)
        val request = WebService.request(context)
        (if (v5(context)) request.changePasswordV5(body) else request.changePasswordV4(body)).enqueue(callback, Unit)
    }

    /** The web sign-in page's URL. */
    fun ctLoginURL(context: Context, callback: CallFinishedCallback<CTLoginWS>) {
        // This only fetches the URL; nothing from the answer is stored.
        val request = WebService.request(context)
        (if (v5(context)) request.ctLoginUrlV5() else request.ctLoginUrlV4()).enqueue(callback)
    }

    fun changeName(context: Context, firstName: String, lastName: String, callback: CallFinishedCallback<Unit>) {
        // First and last name are sent together; neither route returns data.
        val body = ChangeNameWS(firstName, lastName)
        val request = WebService.request(context)
        (if (v5(context)) request.changeNameV5(body) else request.changeNameV4(body)).enqueue(callback, Unit)
    }

    fun changePhoneNumber(context: Context, phoneNumber: String, callback: CallFinishedCallback<Unit>) {
        val body = ChangePhoneNumberWS(phoneNumber)
        val request = WebService.request(context)
        (if (v5(context)) request.changePhoneNumberV5(body) else request.changePhoneNumberV4(body)).enqueue(callback, Unit)
    }

    /** Asks for the printed catalog to be sent to the given name and postal code. */
    fun catalogSignUp(context: Context, body: UserCatalog, callback: CallFinishedCallback<Unit>) {
        // Has no V4/V5 choice; there is a single catalog endpoint.
        WebService.request(context).catalogSignUp(body).enqueue(callback, Unit)
    }

    /** Asks to change the login (e-mail) to [newLogin]; the account's password confirms it. */
    fun changeLogin(context: Context, newLogin: String, password: String, callback: CallFinishedCallback<Unit>) {
        val body = ChangeLoginWS(newLogin, password)
        val request = WebService.request(context)
        (if (v5(context)) request.changeLoginV5(body) else request.changeLoginV4(body)).enqueue(callback, Unit)
    }

    fun changePostalCode(context: Context, postalCode: String, callback: CallFinishedCallback<Unit>) {
        val body = ChangePostalCodeWS(postalCode)
        val request = WebService.request(context)
        (if (v5(context)) request.changePostalCodeV5(body) else request.changePostalCodeV4(body)).enqueue(callback, Unit)
    }

    /**
     * Reads the account through whichever version the flag selects; nothing from the answer is
     * stored here.
     */
    fun getUserAccountInfo(context: Context, callback: CallFinishedCallback<UserWS>) {
        val request = WebService.request(context)
        (if (v5(context)) request.getUserAccountInfoV5() else request.getUserAccountInfoV4()).enqueue(callback)
    }

    /** Signs out on the server; the stored tokens go once it answers. */
    fun getUserLogout(context: Context, callback: CallFinishedCallback<LogoutWS>) {
        val prefs = WebService.prefs(context)
        val request = WebService.request(context)
        // Zuul logout takes precedence over the V5 flag; V4 is used when neither applies.
        val call = when {
            prefs.isZuulLogout() -> request.logoutZuul()
            v5(context) -> request.logoutV5()
            else -> request.logoutV4()
        }
        // LogoutWS(true) is given as the empty result, and the trailing block deletes the stored
        // auth token from prefs.
        call.enqueue(callback, LogoutWS(true)) { prefs.deleteAuthToken() }
    }

    fun getUserLoyaltyInfo(context: Context, callback: CallFinishedCallback<LoyaltyInfoWS>) {
        val request = WebService.request(context)
        (if (v5(context)) request.getUserLoyaltyInfoV5() else request.getUserLoyaltyInfoV4()).enqueue(callback)
    }

    fun getPotentialLoyaltyPoints(
        context: Context,
        body: PotentialLoyaltyPointsWS,
        callback: CallFinishedCallback<PotentialLoyaltyPointsResponseWS>
    ) {
        // V4 and V5 take the same body; the answer is passed on unchanged.
        val request = WebService.request(context)
        (if (v5(context)) request.getPotentialLoyaltyPointsV5(body) else request.getPotentialLoyaltyPointsV4(body))
            .enqueue(callback)
    }

    /** The user's preferred store, whose id is kept for the store and release calls. */
    fun getPreferredStore(context: Context, callback: CallFinishedCallback<PreferredStoreWS>) {
        // The trailing block writes the answer's storeId over whatever preferredStoreId was stored
        // before.
        WebService.request(context).getPreferredStore().enqueue(callback) {
            WebService.prefs(context).preferredStoreId = it.storeId
        }
    }

    /** Joins the loyalty programme: the user's update with the programme's terms accepted. */
    fun saveLoyalty(context: Context, body: RegisterLoyaltyWS, callback: CallFinishedCallback<Unit>) {
        val request = WebService.request(context)
        (if (v5(context)) request.saveLoyaltyV5(body) else request.saveLoyaltyV4(body)).enqueue(callback, Unit)
    }

    /** Moves the user's VIP membership into the loyalty programme with the registration info given. */
    fun loyaltyMergeAccount(context: Context, body: MergeAccountWS, callback: CallFinishedCallback<Unit>) {
        val request = WebService.request(context)
        (if (v5(context)) request.loyaltyMergeAccountV5(body) else request.loyaltyMergeAccountV4(body)).enqueue(callback, Unit)
    }

    /** Links the user's in-store VIP number to the account. */
    fun saveVip(context: Context, body: RegisterVipWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).saveVIPV4(body).enqueue(callback, Unit)

    /** Makes the store the user's preferred one; the answer is the store now preferred. */
    fun savePreferredStore(context: Context, body: SetPreferredStoreWS, callback: CallFinishedCallback<PreferredStoreWS>) =
        WebService.request(context).savePreferredStore(body).enqueue(callback)

    /**
     * Has a single endpoint with no version choice.
     */
    fun getVipOffers(context: Context, callback: CallFinishedCallback<VipOfferResponseWS>) =
        WebService.request(context).getVipOffers().enqueue(callback)

    /** An order of the user; isDOM takes it from the orders experience service. */
    fun getOrderDetails(context: Context, orderNumber: String, isDOM: Boolean, callback: CallFinishedCallback<OrderDetailsWS>) {
        val request = WebService.request(context)
        (if (isDOM) request.getOrderDetailsExperience(orderNumber) else request.getOrderDetails(orderNumber))
            .enqueue(callback)
    }

    /** A guest's order, by its number and e-mail. */
    fun getOrderStatus(context: Context, body: OrderStatusWS, isDOM: Boolean, callback: CallFinishedCallback<OrderDetailsWS>) {
        val request = WebService.request(context)
        (if (isDOM) request.getOrderStatusExperience(body) else request.getOrderStatus(body)).enqueue(callback)
    }

    /** The user's orders, asked for by the customer number. */
    fun postOrderHistory(context: Context, isDOM: Boolean, callback: CallFinishedCallback<OrderHistoryWS>) {
        // The customer number comes from prefs, not from the caller; when none is stored it goes
        // out as an empty string.
        val body = mapOf("customerNumber" to WebService.prefs(context).customerID.orEmpty())
        val request = WebService.request(context)
        (if (isDOM) request.postOrderHistoryExperience(body) else request.postOrderHistory(body)).enqueue(callback)
    }

    /** Has a one-time passcode sent to the user's phone; the gateway route when payments go through it. */
    fun generateOTP(context: Context, body: GenerateOTPWS, callback: CallFinishedCallback<Unit>) {
        // Routed by isZuulPayment, not by the V5 flag like the other account calls.
        val request = WebService.request(context)
        (if (WebService.prefs(context).isZuulPayment()) request.generateZuulOTPNumber(body) else request.generateOTPNumber(body))
            .enqueue(callback, Unit)
    }

    /** Has a password-reset link sent to [email]. */
    fun forgotPassword(context: Context, email: String, callback: CallFinishedCallback<Unit>) {
        // Only asks for the e-mail; the reset link's token and new password come back later
        // through autoLogin.
        val body = ForgotPasswordWS(email)
        val request = WebService.request(context)
        (if (v5(context)) request.forgotPasswordV5(body) else request.forgotPasswordV4(body)).enqueue(callback, Unit)
    }

    /** Sends the account-activation e-mail to [email] again. */
    fun resendActivation(context: Context, email: String, callback: CallFinishedCallback<Unit>) {
        val body = ActivationResendWS(email)
        val request = WebService.request(context)
        (if (v5(context)) request.activationResendV5(body) else request.activationResendV4(body)).enqueue(callback, Unit)
    }

    /** Opens a new account; the answer carries nothing, the person signs in afterwards. */
    fun register(context: Context, body: RegisterWS, callback: CallFinishedCallback<Unit>) {
        // Nothing is saved from the answer; unlike login, register stores no tokens.
        val request = WebService.request(context)
        (if (v5(context)) request.registerV5(body) else request.registerV4(body)).enqueue(callback, Unit)
    }

    /** Activates an account with the code its activation e-mail carried. */
    fun activate(context: Context, userId: String, activationCode: String, callback: CallFinishedCallback<ActivationStatusWS>) {
        // The body holds userId and the e-mailed code; the status answer is passed on, and nothing
        // is stored.
        val body = ActivationWS(userId, activationCode)
        val request = WebService.request(context)
        (if (v5(context)) request.activationV5(body) else request.activationV4(body)).enqueue(callback)
    }
}
