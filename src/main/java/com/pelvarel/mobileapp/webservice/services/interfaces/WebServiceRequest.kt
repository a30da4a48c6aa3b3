/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: each method pairs an HTTP
 * verb and path with the arguments that fill path segments, query string, headers and body, and
 * names the model the reply is decoded into. Retrofit builds the implementation at runtime;
 * calling a method only creates a Call, and nothing goes over the network until the caller
 * executes or enqueues it. The interface holds no state; carts, sites, reservations and addresses
 * are named by the guid, site or id passed to each call. Many operations exist in several copies
 * that differ only by a version segment or gateway prefix, and the caller picks one. Paths with
 * and without a leading slash resolve differently against the base URL.
 */
package com.pelvarel.mobileapp.webservice.services.interfaces

import com.pelvarel.mobileapp.webservice.models.ActivationResendWS
import com.pelvarel.mobileapp.webservice.models.ActivationStatusWS
import com.pelvarel.mobileapp.webservice.models.ActivationWS
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.AuthWS
import com.pelvarel.mobileapp.webservice.models.AutoLoginStatusWS
import com.pelvarel.mobileapp.webservice.models.AutoLoginWS
import com.pelvarel.mobileapp.webservice.models.CCoreAddPayPalWS
import com.pelvarel.mobileapp.webservice.models.CCoreAuthMigrationWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddGiftCardWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartEditItemWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemCountWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartPromoWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.CCoreDeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.CCoreEditDeliveryModeWS
import com.pelvarel.mobileapp.webservice.models.CTLoginWS
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.CartEditWS
import com.pelvarel.mobileapp.webservice.models.CartGiftCardWS
import com.pelvarel.mobileapp.webservice.models.CartWS
import com.pelvarel.mobileapp.webservice.models.CategoryQueryResponse
import com.pelvarel.mobileapp.webservice.models.ChangeBirthdayWS
import com.pelvarel.mobileapp.webservice.models.ChangeLoginWS
import com.pelvarel.mobileapp.webservice.models.ChangeNameWS
import com.pelvarel.mobileapp.webservice.models.ChangePasswordWS
import com.pelvarel.mobileapp.webservice.models.ChangePhoneNumberWS
import com.pelvarel.mobileapp.webservice.models.ChangePostalCodeWS
import com.pelvarel.mobileapp.webservice.models.CheckoutWS
import com.pelvarel.mobileapp.webservice.models.CompleteAccountWS
import com.pelvarel.mobileapp.webservice.models.CompleteAddCardWS
import com.pelvarel.mobileapp.webservice.models.CompletePaymentWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CreditCardFormWS
import com.pelvarel.mobileapp.webservice.models.CreditCardTokenWS
import com.pelvarel.mobileapp.webservice.models.DeleteUserBody
import com.pelvarel.mobileapp.webservice.models.DeliveryModeUpdateWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.FLXLoyaltyRewards
import com.pelvarel.mobileapp.webservice.models.FlxCashMessage
import com.pelvarel.mobileapp.webservice.models.FlxLoyaltyWallet
import com.pelvarel.mobileapp.webservice.models.ForgotPasswordWS
import com.pelvarel.mobileapp.webservice.models.GenerateOTPWS
import com.pelvarel.mobileapp.webservice.models.HeadStartRedeemBodyWS
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.models.InitiateEmailWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreRequestWS
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.models.LoginWS
import com.pelvarel.mobileapp.webservice.models.LogoutWS
import com.pelvarel.mobileapp.webservice.models.LoyaltyInfoWS
import com.pelvarel.mobileapp.webservice.models.MergeAccountWS
import com.pelvarel.mobileapp.webservice.models.MyOrderPaginatedResponseWS
import com.pelvarel.mobileapp.webservice.models.OrderDetailsWS
import com.pelvarel.mobileapp.webservice.models.OrderHistoryWS
import com.pelvarel.mobileapp.webservice.models.OrderStatusWS
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.OrderWS
import com.pelvarel.mobileapp.webservice.models.PCorePDPWS
import com.pelvarel.mobileapp.webservice.models.PaymentClientKeyWS
import com.pelvarel.mobileapp.webservice.models.PaymentKeyWS
import com.pelvarel.mobileapp.webservice.models.PaymentMethodWS
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS
import com.pelvarel.mobileapp.webservice.models.PotentialLoyaltyPointsResponseWS
import com.pelvarel.mobileapp.webservice.models.PotentialLoyaltyPointsWS
import com.pelvarel.mobileapp.webservice.models.PreferredStoreWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchPaginatedResponseWS
import com.pelvarel.mobileapp.webservice.models.PromoCodeWS
import com.pelvarel.mobileapp.webservice.models.PromoWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.models.RegisterLoyaltyWS
import com.pelvarel.mobileapp.webservice.models.RegisterVipWS
import com.pelvarel.mobileapp.webservice.models.RegisterWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.ReleaseListWS
import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.models.SessionWS
import com.pelvarel.mobileapp.webservice.models.SetPreferredStoreWS
import com.pelvarel.mobileapp.webservice.models.ShippingAddressWS
import com.pelvarel.mobileapp.webservice.models.StatusActionWS
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS
import com.pelvarel.mobileapp.webservice.models.SubmitReservationWS
import com.pelvarel.mobileapp.webservice.models.TwilioAccessTokenWS
import com.pelvarel.mobileapp.webservice.models.TwilioChallengeWS
import com.pelvarel.mobileapp.webservice.models.UpdateAddressWS
import com.pelvarel.mobileapp.webservice.models.UpdateShippingAddressWS
import com.pelvarel.mobileapp.webservice.models.UserCatalog
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.models.ValidateEuropeAddressWS
import com.pelvarel.mobileapp.webservice.models.ValidateTokenBody
import com.pelvarel.mobileapp.webservice.models.VerificationAddressResponseWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressWS
import com.pelvarel.mobileapp.webservice.models.VipOfferResponseWS
import com.pelvarel.mobileapp.webservice.models.WishListCreateResponseWS
import com.pelvarel.mobileapp.webservice.models.WishListCreateWS
import com.pelvarel.mobileapp.webservice.models.WishListItemResponseWS
import com.pelvarel.mobileapp.webservice.models.WishListProductDeleteWS
import com.pelvarel.mobileapp.webservice.models.WishListProductWS
import com.pelvarel.mobileapp.webservice.models.WishListResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeWS

import java.util.HashMap

import kotlin.Unit

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface WebServiceRequest {

    ///
    /// Customer Core Login API
    ///

    @GET("api/v2/ctLoginUrl")
    fun ctLoginUrlV2(): Call<CTLoginWS>

    /**
     * The login-URL getters from V2 to V5 send the same argument-free GET and decode the same
     * CTLoginWS; only the version segment of the path changes, so moving a caller to another
     * version changes nothing else in the request.
     */
    @GET("api/v3/ctLoginUrl")
    fun ctLoginUrlV3(): Call<CTLoginWS>

    @GET("api/v4/ctLoginUrl")
    fun ctLoginUrlV4(): Call<CTLoginWS>

    @GET("api/v5/ctLoginUrl")
    fun ctLoginUrlV5(): Call<CTLoginWS>

    ///
    /// HomeNavigation
    ///

    @GET("api/content/home-nav")
    fun getHomeNavigation(): Call<List<HomeNavWS>>

    /**
     * Unlike getHomeNavigation, the content file is chosen by language: getHomeNavigationV2("en")
     * requests mcms/en/home.mobile.json. The language is percent-encoded as one path segment, so a
     * slash inside it becomes %2F rather than starting a new segment.
     */
    @GET("mcms/{language}/home.mobile.json")
    fun getHomeNavigationV2(@Path("language") language: String): Call<List<HomeNavWS>>

    /**
     * Follows the same language-segment rule as the home file but fetches shop.mobile.json, and
     * decodes it into the same HomeNavWS list, so both menus share one model and one parsing path.
     */
    @GET("mcms/{language}/shop.mobile.json")
    fun getShopNavigation(@Path("language") language: String): Call<List<HomeNavWS>>

    ///
    /// End HomeNav
    ///
    /// Auth
    ///

    @POST("api/auth")
    fun login(@Body body: LoginWS): Call<AuthWS>

    /**
     * Each login version posts the same LoginWS body and expects an AuthWS; the unversioned login
     * and V2 to V5 differ only in the path, so a change to LoginWS reaches every version at once.
     */
    @POST("api/v2/auth")
    fun loginV2(@Body body: LoginWS): Call<AuthWS>

    @POST("api/v3/auth")
    fun loginV3(@Body body: LoginWS): Call<AuthWS>

    @POST("api/v4/auth")
    fun loginV4(@Body body: LoginWS): Call<AuthWS>

    @POST("api/v5/auth")
    fun loginV5(@Body body: LoginWS): Call<AuthWS>

    /**
     * The logout variants carry no body, header, token or user id of their own, so whatever
     * identifies the session is not supplied by these declarations.
     */
    @POST("api/logout")
    fun logout(): Call<LogoutWS>

    @POST("api/v2/logout")
    fun logoutV2(): Call<LogoutWS>

    @POST("api/v3/logout")
    fun logoutV3(): Call<LogoutWS>

    @POST("api/v4/logout")
    fun logoutV4(): Call<LogoutWS>

    @POST("api/v5/logout")
    fun logoutV5(): Call<LogoutWS>

    @HTTP(method = "DELETE", path = "api/v5/users", hasBody = true)
    fun deleteUser(@Body deleteUser: DeleteUserBody): Call<Unit>

    ///
    /// End Auth
    ///
    /// Register
    ///

    @POST("api/users")
    fun register(@Body body: RegisterWS): Call<Unit>

    /**
     * Registration returns Call<Unit>: success is judged from the HTTP status alone, since no
     * model is parsed from the reply, so any account data has to come from a separate call such as
     * getUserAccountInfo.
     */
    @POST("api/v2/users")
    fun registerV2(@Body body: RegisterWS): Call<Unit>

    @POST("api/v3/users")
    fun registerV3(@Body body: RegisterWS): Call<Unit>

    @POST("api/v4/users")
    fun registerV4(@Body body: RegisterWS): Call<Unit>

    @POST("api/v5/users")
    fun registerV5(@Body body: RegisterWS): Call<Unit>

    ///
    /// Forgot Password
    ///

    @POST("api/forgottenpasswordtokens")
    fun forgotPassword(@Body body: ForgotPasswordWS): Call<Unit>

    /**
     * Password-reset requests have no v2 variant: the versions jump from the unversioned path
     * straight to v3, so code that picks a V2 method for every feature finds no forgotPasswordV2.
     */
    @POST("api/v3/forgottenpasswordtokens")
    fun forgotPasswordV3(@Body body: ForgotPasswordWS): Call<Unit>

    @POST("api/v4/forgottenpasswordtokens")
    fun forgotPasswordV4(@Body body: ForgotPasswordWS): Call<Unit>

    @POST("api/v5/forgottenpasswordtokens")
    fun forgotPasswordV5(@Body body: ForgotPasswordWS): Call<Unit>

    ///
    /// Activation
    ///

    @POST("api/activation")
    fun activation(@Body body: ActivationWS): Call<ActivationStatusWS>

    /**
     * Activation decodes ActivationStatusWS rather than Unit, so the caller can read the outcome
     * from the body instead of only from the status code.
     */
    @POST("api/v2/activation")
    fun activationV2(@Body body: ActivationWS): Call<ActivationStatusWS>

    @POST("api/v3/activation")
    fun activationV3(@Body body: ActivationWS): Call<ActivationStatusWS>

    @POST("api/v4/activation")
    fun activationV4(@Body body: ActivationWS): Call<ActivationStatusWS>

    @POST("api/v5/activation")
    fun activationV5(@Body body: ActivationWS): Call<ActivationStatusWS>

    ///
    /// Activation Resend
    ///

    @POST("api/users/activation/resend-code")
    fun activationResend(@Body body: ActivationResendWS): Call<Unit>

    /**
     * The resend-code variants post ActivationResendWS under api/users/activation, a different
     * path root from the activation calls above, which sit directly under api.
     */
    @POST("api/v2/users/activation/resend-code")
    fun activationResendV2(@Body body: ActivationResendWS): Call<Unit>

    @POST("api/v3/users/activation/resend-code")
    fun activationResendV3(@Body body: ActivationResendWS): Call<Unit>

    @POST("api/v4/users/activation/resend-code")
    fun activationResendV4(@Body body: ActivationResendWS): Call<Unit>

    @POST("api/v5/users/activation/resend-code")
    fun activationResendV5(@Body body: ActivationResendWS): Call<Unit>

    ///
    /// Up Login Support
    ///

    @POST("api/forgottenpasswordtokens/auto-login")
    fun autoLogin(@Body body: AutoLoginWS): Call<AutoLoginStatusWS>

    /**
     * Auto-login sits under the forgottenpasswordtokens path and, like forgotPassword, has no v2
     * variant; it returns AutoLoginStatusWS rather than AuthWS, so its result is not
     * interchangeable with a normal login response.
     */
    @POST("api/v3/forgottenpasswordtokens/auto-login")
    fun autoLoginV3(@Body body: AutoLoginWS): Call<AutoLoginStatusWS>

    @POST("api/v4/forgottenpasswordtokens/auto-login")
    fun autoLoginV4(@Body body: AutoLoginWS): Call<AutoLoginStatusWS>

    @POST("api/v5/forgottenpasswordtokens/auto-login")
    fun autoLoginV5(@Body body: AutoLoginWS): Call<AutoLoginStatusWS>



    ///
    /// Change Password
    ///

    @PUT("api/users/change-password")
    fun changePassword(@Body body: ChangePasswordWS): Call<Unit>

    /**
     * Change-password is a PUT of ChangePasswordWS and, like forgotPassword and autoLogin, skips
     * v2.
     */
    @PUT("api/v3/users/change-password")
    fun changePasswordV3(@Body body: ChangePasswordWS): Call<Unit>

    @PUT("api/v4/users/change-password")
    fun changePasswordV4(@Body body: ChangePasswordWS): Call<Unit>

    @PUT("api/v5/users/change-password")
    fun changePasswordV5(@Body body: ChangePasswordWS): Call<Unit>

    ///
    /// Change Login
    ///

    @PUT("api/users/change-login")
    fun changeLogin(@Body body: ChangeLoginWS)
            : Call<Unit>

    /**
     * The change-login variants PUT ChangeLoginWS to users/change-login; no v2 path exists here
     * either.
     */
    @PUT("api/v3/users/change-login")
    fun changeLoginV3(@Body body: ChangeLoginWS)
            : Call<Unit>

    @PUT("api/v4/users/change-login")
    fun changeLoginV4(@Body body: ChangeLoginWS)
            : Call<Unit>

    @PUT("api/v5/users/change-login")
    fun changeLoginV5(@Body body: ChangeLoginWS)
            : Call<Unit>

    ///
    /// Change Phone
    ///

    // Service is identical to change birthday
    @PUT("api/v2/users")
    fun changePhoneNumberV2(@Body body: ChangePhoneNumberWS)
            : Call<Unit>

    // Service is identical to change birthday
    @PUT("api/v3/users")
    fun changePhoneNumberV3(@Body body: ChangePhoneNumberWS)
            : Call<Unit>

    // Service is identical to change birthday
    @PUT("api/v4/users")
    fun changePhoneNumberV4(@Body body: ChangePhoneNumberWS)
            : Call<Unit>

    // Service is identical to change birthday
    @PUT("api/v5/users")
    fun changePhoneNumberV5(@Body body: ChangePhoneNumberWS)
            : Call<Unit>

    ///
    /// Change Postal Code
    ///

    // Service is identical to change birthday
    @PUT("api/v2/users")
    fun changePostalCodeV2(@Body body: ChangePostalCodeWS)
            : Call<Unit>

    // Service is identical to change birthday
    @PUT("api/v3/users")
    fun changePostalCodeV3(@Body body: ChangePostalCodeWS)
            : Call<Unit>

    // Service is identical to change birthday
    @PUT("api/v4/users")
    fun changePostalCodeV4(@Body body: ChangePostalCodeWS)
            : Call<Unit>

    // Service is identical to change birthday
    @PUT("api/v5/users")
    fun changePostalCodeV5(@Body body: ChangePostalCodeWS)
            : Call<Unit>

    ///
    /// Change Birthday
    ///

    @PUT("api/users")
    fun changeBirthday(@Body body: ChangeBirthdayWS)
            : Call<Unit>

    /**
     * The versioned profile updates all PUT to api/vN/users: birthday, phone, postal code, name,
     * loyalty, merge and complete-account calls for one version hit the same URL, and the body
     * class is the only thing that tells those requests apart.
     */
    @PUT("api/v2/users")
    fun changeBirthdayV2(@Body body: ChangeBirthdayWS)
            : Call<Unit>

    /**
     * For example changeBirthdayV3 and completeAccountV3 both produce PUT api/v3/users; only the
     * JSON written from ChangeBirthdayWS or CompleteAccountWS differs.
     */
    @PUT("api/v3/users")
    fun changeBirthdayV3(@Body body: ChangeBirthdayWS)
            : Call<Unit>

    @PUT("api/v4/users")
    fun changeBirthdayV4(@Body body: ChangeBirthdayWS)
            : Call<Unit>

    @PUT("api/v5/users")
    fun changeBirthdayV5(@Body body: ChangeBirthdayWS)
            : Call<Unit>

    ///
    /// Change Name
    ///

    @PUT("api/users")
    fun changeName(@Body body: ChangeNameWS)
            : Call<Unit>

    // Service is identical to change birthday
    @PUT("api/v2/users")
    fun changeNameV2(@Body body: ChangeNameWS)
            : Call<Unit>

    // Service is identical to change birthday
    @PUT("api/v3/users")
    fun changeNameV3(@Body body: ChangeNameWS)
            : Call<Unit>

    // Service is identical to change birthday
    @PUT("api/v4/users")
    fun changeNameV4(@Body body: ChangeNameWS)
            : Call<Unit>

    // Service is identical to change birthday
    @PUT("api/v5/users")
    fun changeNameV5(@Body body: ChangeNameWS)
            : Call<Unit>

    ///
    /// User Loyalty Info
    ///

    @GET("api/v2/users/loyalty-info")
    fun getUserLoyaltyInfoV2(): Call<LoyaltyInfoWS>

    /**
     * Loyalty info is read with a GET that takes no arguments at all; the versions start at v2
     * with no unversioned form.
     */
    @GET("api/v3/users/loyalty-info")
    fun getUserLoyaltyInfoV3(): Call<LoyaltyInfoWS>

    @GET("api/v4/users/loyalty-info")
    fun getUserLoyaltyInfoV4(): Call<LoyaltyInfoWS>

    @GET("api/v5/users/loyalty-info")
    fun getUserLoyaltyInfoV5(): Call<LoyaltyInfoWS>

    ///
    /// Calculate Potential Loyalty Points
    ///

    @POST("api/v2/potential-points")
    fun getPotentialLoyaltyPointsV2(@Body body: PotentialLoyaltyPointsWS)
            : Call<PotentialLoyaltyPointsResponseWS>

    /**
     * Sent as POST so that PotentialLoyaltyPointsWS can travel as a request body, which Retrofit
     * does not allow on a GET; the answer is decoded as PotentialLoyaltyPointsResponseWS.
     */
    @POST("api/v3/potential-points")
    fun getPotentialLoyaltyPointsV3(@Body body: PotentialLoyaltyPointsWS)
            : Call<PotentialLoyaltyPointsResponseWS>

    @POST("api/v4/potential-points")
    fun getPotentialLoyaltyPointsV4(@Body body: PotentialLoyaltyPointsWS)
            : Call<PotentialLoyaltyPointsResponseWS>

    @POST("api/v5/potential-points")
    fun getPotentialLoyaltyPointsV5(@Body body: PotentialLoyaltyPointsWS)
            : Call<PotentialLoyaltyPointsResponseWS>

    ///
    /// Get User Account Info
    ///

    @GET("api/users/account-info")
    fun getUserAccountInfo(): Call<UserWS>

    /**
     * The account-info versions return the full UserWS, which none of the Unit-returning profile
     * updates do, so after an update this is the call that reads the stored values back.
     */
    @GET("api/v2/users/account-info")
    fun getUserAccountInfoV2(): Call<UserWS>

    @GET("api/v3/users/account-info")
    fun getUserAccountInfoV3(): Call<UserWS>

    @GET("api/v4/users/account-info")
    fun getUserAccountInfoV4(): Call<UserWS>

    @GET("api/v5/users/account-info")
    fun getUserAccountInfoV5(): Call<UserWS>

    ///
    ///  Register vip or loyalty
    ///

    //  Save loyalty number without saving birthdate
    @PUT("api/v2/users")
    fun saveLoyaltyV2(@Body body: RegisterLoyaltyWS)
            : Call<Unit>

    //  Save loyalty number without saving birthdate
    @PUT("api/v3/users")
    fun saveLoyaltyV3(@Body body: RegisterLoyaltyWS)
            : Call<Unit>

    //  Save loyalty number without saving birthdate
    @PUT("api/v4/users")
    fun saveLoyaltyV4(@Body body: RegisterLoyaltyWS)
            : Call<Unit>

    //  Save loyalty number without saving birthdate
    @PUT("api/v5/users")
    fun saveLoyaltyV5(@Body body: RegisterLoyaltyWS)
            : Call<Unit>

    //  Save loyalty number with a new birthdate
    @PUT("api/users/vip")
    fun registerVip(@Body body: RegisterVipWS)
            : Call<Unit>

    //  Save loyalty number with a new birthdate
    @PUT("api/v3/users/vip")
    fun registerVipV3(@Body body: RegisterVipWS)
            : Call<Unit>

    //  Save loyalty number with a new birthdate
    @PUT("api/v4/users/vip")
    fun registerVipV4(@Body body: RegisterVipWS)
            : Call<Unit>

    /**
     * loyaltyMergeAccountV3 to V5 target the same api/vN/users URL as the profile updates and
     * saveLoyalty, and only MergeAccountWS distinguishes the request. There is no V2 merge call,
     * while saveLoyalty has one; registerVip above stops at V4.
     */
    @PUT("api/v3/users")
    fun loyaltyMergeAccountV3(@Body body: MergeAccountWS)
            : Call<Unit>

    @PUT("api/v4/users")
    fun loyaltyMergeAccountV4(@Body body: MergeAccountWS)
            : Call<Unit>

    @PUT("api/v5/users")
    fun loyaltyMergeAccountV5(@Body body: MergeAccountWS)
            : Call<Unit>

    ///
    /// User Addresses
    ///

    @GET("api/users/addresses")
    fun getUserAddressesList(): Call<AddressListWS>

    /**
     * Returns AddressListWS for the whole set. The list, delete, save and update calls share the
     * users/addresses root per version, so mixing versions within one address flow mixes path
     * roots.
     */
    @GET("api/v3/users/addresses")
    fun getUserAddressesListV3(): Call<AddressListWS>

    @GET("api/v4/users/addresses")
    fun getUserAddressesListV4(): Call<AddressListWS>

    @GET("api/v5/users/addresses")
    fun getUserAddressesListV5(): Call<AddressListWS>

    /**
     * The address id fills {id} and is percent-encoded as a single segment: an id holding a slash
     * is sent as %2F, and "a b" becomes a%20b.
     */
    @DELETE("api/users/addresses/{id}")
    fun deleteAddress(@Path("id") addressId: String): Call<Unit>

    @DELETE("api/v3/users/addresses/{id}")
    fun deleteAddressV3(@Path("id") addressId: String): Call<Unit>

    @DELETE("api/v4/users/addresses/{id}")
    fun deleteAddressV4(@Path("id") addressId: String): Call<Unit>

    @DELETE("api/v5/users/addresses/{id}")
    fun deleteAddressV5(@Path("id") addressId: String): Call<Unit>

    /**
     * saveAddress decodes the reply into AddressWS, the same type it sends, whereas updateAddress
     * returns Unit; only the save call hands back the server's copy of the address.
     */
    @POST("api/users/addresses")
    fun saveAddress(@Body body: AddressWS): Call<AddressWS>

    @POST("api/v3/users/addresses")
    fun saveAddressV3(@Body body: AddressWS): Call<AddressWS>

    @POST("api/v4/users/addresses")
    fun saveAddressV4(@Body body: AddressWS): Call<AddressWS>

    @POST("api/v5/users/addresses")
    fun saveAddressV5(@Body body: AddressWS): Call<AddressWS>

    /**
     * The body comes before the path id in the parameter list; Retrofit binds each argument by its
     * annotation, not by position, so the URL is built from addressId wherever it sits.
     */
    @PUT("api/users/addresses/{addressId}")
    fun updateAddress(@Body body: UpdateAddressWS,
                      @Path("addressId") addressId: String)
            : Call<Unit>

    @PUT("api/v3/users/addresses/{addressId}")
    fun updateAddressV3(@Body body: UpdateAddressWS,
                        @Path("addressId") addressId: String)
            : Call<Unit>

    @PUT("api/v4/users/addresses/{addressId}")
    fun updateAddressV4(@Body body: UpdateAddressWS,
                        @Path("addressId") addressId: String)
            : Call<Unit>

    @PUT("api/v5/users/addresses/{addressId}")
    fun updateAddressV5(@Body body: UpdateAddressWS,
                        @Path("addressId") addressId: String)
            : Call<Unit>

    //Loqate End point
    @POST("api/loqate/validate")
    fun validateEuropeAddress(@Body body: ValidateEuropeAddressWS): Call<List<ValidateEuropeAddressWS>>

    /**
     * retrieveEuropeAddresses posts and returns the same ValidateEuropeAddressWS type, while
     * validateEuropeAddress returns a list of it; one model serves as both request and result for
     * these two calls.
     */
    @POST("api/loqate/retrieve")
    fun retrieveEuropeAddresses(@Body body: ValidateEuropeAddressWS): Call<ValidateEuropeAddressWS>

    // Klarna
    @POST("api/klarna/learn-more")
    fun getKlarnaLearnMore(@Body body: KlarnaLearnMoreRequestWS): Call<KlarnaLearnMoreResponseWS>

    ///
    /// End User Addresses
    ///

    ///
    /// User Payments
    ///

    @GET("api/users/paymentdetails")
    fun getUserPaymentList(): Call<PaymentResponseWS>

    /**
     * The path begins with a slash and carries a fixed channel=MOBILE query. With a base URL
     * ending in /app/, "api/users/paymentdetails" resolves to /app/api/users/paymentdetails but
     * this one to /api/payment/methods?channel=MOBILE at the host root; the two only agree when
     * the base URL has no path.
     */
    @GET("/api/payment/methods?channel=MOBILE")
    fun getPaymentMethods(): Call<List<PaymentMethodWS>>

    /**
     * Posts a PaymentWS and decodes a PaymentWS; addAUserPayment3DS sends the same type to the
     * /3ds sub-path and completeAddCard also returns PaymentWS, so all three replies can be read
     * by one handler.
     */
    @POST("/api/users/payments-details-by-id")
    fun addAUserPayment(@Body body: PaymentWS): Call<PaymentWS>

    @POST("/api/users/payments-details-by-id/3ds")
    fun addAUserPayment3DS(@Body body: PaymentWS): Call<PaymentWS>

    /**
     * This path uses the singular api/user segment, unlike the api/users paths around it;
     * normalising it to users would change which endpoint is called.
     */
    @POST("/api/user/completeAddCard")
    fun completeAddCard(@Body body: CompleteAddCardWS): Call<PaymentWS>

    /// Paygate
    @GET("api/client-key")
    fun fetchClientKey(): Call<PaymentClientKeyWS>

    /**
     * Two key getters exist: fetchClientKey reads api/client-key into PaymentClientKeyWS, and this
     * one reads api/payment/key into PaymentKeyWS. The types differ, so their results are not
     * interchangeable.
     */
    @GET("api/payment/key")
    fun fetchPaymentKey(): Call<PaymentKeyWS>

    /**
     * tokenizeCreditCard posts CreditCardFormWS and decodes CreditCardTokenWS; its path has no
     * leading slash, so it follows any path part of the base URL.
     */
    @POST("paygate/cct")
    fun tokenizeCreditCard(@Body body: CreditCardFormWS): Call<CreditCardTokenWS>

    ///
    /// End User Payments
    ///

    ///
    /// Catalog and Launch notification
    ///

    @POST("/api/users/catalog-signup")
    fun catalogSignUp(@Body body: UserCatalog): Call<Unit>

    /**
     * getVipOffers is a bodiless GET whose path has no leading slash, unlike catalogSignUp just
     * above, which resolves from the host root.
     */
    @GET("api/vipOffers")
    fun getVipOffers(): Call<VipOfferResponseWS>

    ///
    /// End Catalog and Launch notification
    ///
    /// Address Verification
    ///

    @POST("api/v3/users/addresses/verification")
    fun verificationAddress(@Body body: VerificationAddressWS)
            : Call<VerificationAddressResponseWS>

    /**
     * Two zipLocation overloads exist: this one takes only the ZipCodeWS body and posts to
     * api/satori/location-lookup, while the one also taking a functionKey posts to the zgw
     * address-verification path. Kotlin picks the overload by argument count, so adding or
     * dropping the key argument switches endpoints.
     */
    @POST("api/satori/location-lookup")
    fun zipLocation(@Body zipCodeWS:ZipCodeWS): Call<ZipCodeResponseWS>

    ///
    /// End Address Verification
    ///

    ///
    /// Set global preference for Store Locator PickUp store
    ///
    @PUT("api/v3/users/preferredStore")
    fun savePreferredStore(@Body preferredStoreWS: SetPreferredStoreWS)
            : Call<PreferredStoreWS>

    /**
     * savePreferredStore, getPreferredStore and deletePreferredStore share one URL and differ by
     * verb; only the PUT takes a body, and both the PUT and this GET decode PreferredStoreWS.
     */
    @GET("api/v3/users/preferredStore")
    fun getPreferredStore()
            : Call<PreferredStoreWS>

    /**
     * Removing the preferred store needs no body or id, since the URL alone names it; the reply
     * carries no model.
     */
    @DELETE("api/v3/users/preferredStore")
    fun deletePreferredStore(): Call<Unit>

    ///
    /// End Address Preference
    ///

    ///
    /// Space Shopping Cart
    ///

    ///
    ///  CurrentCart
    ///

    @GET("api/users/carts/{guid}")
    fun getCurrentCart(@Path("guid") guid: String,
                       @Query("checkInventory") checkInventory: Boolean?,
                       @Query("checkPriceVariation") checkPriceVariation: Boolean?)
            : Call<CartWS>

    /**
     * Adds a line to the cart named by guid. Besides the CartAddWS body, three custom headers are
     * sent, and the argument names do not match the header names one to one: productId feeds
     * x-fl-sku, while webProductId feeds x-fl-productid.
     */
    @POST("api/users/carts/{guid}/entries")
    fun addCurrentCartEntry(@Path("guid") guid: String,
                            @Body body: CartAddWS,
                            @Header("x-fl-productid") webProductId: String,
                            @Header("x-fl-sku") productId: String,
                            @Header("x-fl-pickupstore") pickupStore: String)
            : Call<CartWS>

    /**
     * Posts to the very same entries URL as addCurrentCartEntry; only the CartEditWS body type and
     * the Unit result tell them apart. Here productId feeds x-fl-productid and sku feeds x-fl-sku,
     * the reverse pairing of argument names used by the add call.
     */
    @POST("api/users/carts/{guid}/entries")
    fun editCurrentCartEntry(@Path("guid") guid: String,
                             @Body body: CartEditWS,
                             @Header("x-fl-productid") productId: String,
                             @Header("x-fl-sku") sku: String,
                             @Header("x-fl-pickupstore") pickupStore: String)
            : Call<Unit>

    /**
     * entryNumber fills the path, e.g. guid "g1" and 3 give api/users/carts/g1/entries/3. The
     * parameter type is nullable, but Retrofit throws IllegalArgumentException for a null path
     * value, so callers must pass a number.
     */
    @DELETE("api/users/carts/{guid}/entries/{entryNumber}")
    fun deleteCurrentCartEntry(@Path("guid") guid: String,
                               @Path("entryNumber") entryNumber: Int?)
            : Call<Unit>

    @POST("api/users/carts/{guid}/addresses/shipping")
    fun addShippingAddress(@Path("guid") guid: String,
                           @Body body: ShippingAddressWS)
            : Call<Unit>

    /**
     * The shipping address is POSTed to create and PUT to update on the same URL, with different
     * body types, ShippingAddressWS and UpdateShippingAddressWS.
     */
    @PUT("api/users/carts/{guid}/addresses/shipping")
    fun updateShippingAddress(@Path("guid") guid: String,
                              @Body body: UpdateShippingAddressWS)
            : Call<Unit>

    @POST("api/users/carts/{guid}/add-giftcard")
    fun addGiftCard(@Path("guid") guid: String, @Body body: CartGiftCardWS): Call<Unit>

    /**
     * Removal sends CartGiftCardWS as a DELETE body, mirroring addGiftCard, which POSTs the same
     * type to add-giftcard; the card to remove is identified only by that body.
     */
    @HTTP(method = "DELETE", path = "api/users/carts/{guid}/remove-giftcard", hasBody = true)
    fun removeGiftCard(@Path("guid") guid: String, @Body body: CartGiftCardWS): Call<Unit>

    /**
     * The fixed Content-Type header appears on this call and on updateDeliveryMode only; every
     * other body-carrying call here takes its media type from the converter.
     */
    @Headers("Content-Type: application/json")
    @POST("api/users/carts/{guid}/vouchers")
    fun addPromoCode(@Path("guid") guid: String, @Body body: PromoCodeWS): Call<Unit>

    /**
     * removePromoCode puts the voucher code in the path, while addPromoCode sends it inside
     * PromoCodeWS; a code containing a slash is encoded as %2F and stays one segment.
     */
    @DELETE("api/users/carts/{guid}/vouchers/{VoucherCode}")
    fun removePromoCode(@Path("guid") guid: String, @Path("VoucherCode") voucherCode: String): Call<Unit>

    @DELETE("api/users/carts/{guid}/paypal")
    fun deletePaypalFromCart(@Path("guid") guid: String): Call<Unit>

    /**
     * PayPal is attached by POSTing PaypalResponseWS and detached by deletePaypalFromCart with a
     * DELETE on the same paypal URL, which takes nothing but the guid.
     */
    @POST("api/users/carts/{guid}/paypal")
    fun updateCartToPaypal(@Path("guid") guid: String, @Body body: PaypalResponseWS): Call<Unit>

    /**
     * The billing address goes to set-billing as a full AddressWS, the same model the user-address
     * calls save, whereas shipping uses its own ShippingAddressWS types.
     */
    @POST("api/users/carts/{guid}/set-billing")
    fun updatePaymentAddress(@Path("guid") guid: String,
                             @Body body: AddressWS): Call<Unit>

    /**
     * The categories argument is sent under the query key. Values marked encoded = true are
     * inserted as given, so a value already holding %3A keeps it rather than becoming %253A. Null
     * page numbers are left out, each params entry adds one more query pair, and Retrofit throws
     * for a null key or value in that map.
     */
    @GET("api/products/search")
    fun getProductSearchNextPageResults(@Query("currentPage") currentPage: Int?,
                                        @Query("pageSize") pageSizes: Int?,
                                        @Query("query", encoded = true) categories: String,
                                        @Query("sort", encoded = true) sort: String,
                                        @QueryMap params: HashMap<String, String>)
            : Call<ProductSearchPaginatedResponseWS>

    /**
     * The V2 and V3 search variants take exactly the same arguments as
     * getProductSearchNextPageResults and only move the request to the zgw search-core paths, so a
     * caller can switch among the three without reshaping its inputs.
     */
    @GET("zgw/search-core/products/v2/search")
    fun getProductSearchNextPageResultsUsingZuulV2(@Query("currentPage") currentPage: Int?,
                                                   @Query("pageSize") pageSizes: Int?,
                                   @Query("query", encoded = true) categories: String,
                                   @Query("sort", encoded = true) sort: String,
                                   @QueryMap params: HashMap<String, String>)
    : Call<ProductSearchPaginatedResponseWS>

    @GET("zgw/search-core/products/v3/search")
    fun getProductSearchNextPageResultsUsingZuulV3(@Query("currentPage") currentPage: Int?,
                                                   @Query("pageSize") pageSizes: Int?,
                                                   @Query("query", encoded = true) categories: String,
                                                   @Query("sort", encoded = true) sort: String,
                                                   @QueryMap params: HashMap<String, String>)
    : Call<ProductSearchPaginatedResponseWS>


    /**
     * With encoded = true the category goes in untouched, so "men/shoes" yields
     * api/pages/category/men/shoes, two segments, instead of men%2Fshoes.
     */
    @GET("api/pages/category/{category}")
    fun getProductCategorySearchResults(@Path("category", encoded = true) categories: String): Call<ProductSearchPaginatedResponseWS>

    /**
     * Both path values are encoded = true and inserted as given. The nullable element type makes
     * Kotlin callers handle a missing body explicitly.
     */
    @GET("api/content/{language}/category/{category}.page.json")
    fun getProductCategorySearchResultsForConstructor(
            @Path("language", encoded = true) language: String,
            @Path("category", encoded = true) category: String)
            : Call<CategoryQueryResponse?>

    @GET
    fun getProductSearchNextPageRedirect(@Url nextPageUrl: String)
            : Call<CategoryQueryResponse>

    /**
     * The email becomes a path segment and is percent-encoded like any path value, so a slash
     * inside it would be sent as %2F.
     */
    @PUT("api/users/carts/{guid}/email/{email}")
    fun setGuestEmail(@Path("guid") guid: String, @Path("email") email: String)
            : Call<Unit>

    ///
    ///  CheckOut
    ///

    @GET("api/users/carts/{guid}/deliverymodes")
    fun getDeliveryModes(@Path("guid") guid: String)
            : Call<DeliveryModesWS>

    /**
     * The chosen mode travels only in the DeliveryModeUpdateWS body, not in the URL;
     * getDeliveryModes on the same guid lists what can be chosen, decoded as DeliveryModesWS.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/users/carts/{guid}/deliverymode")
    fun updateDeliveryMode(@Path("guid") guid: String,
                           @Body body: DeliveryModeUpdateWS)
            : Call<Unit>

    /**
     * Three order-placing calls share CheckoutWS as input but decode different models: checkoutEU
     * yields OrderSummaryWS, while checkoutEUAdyen and checkoutV2 yield OrderWS, so code reading
     * the result depends on which endpoint it called.
     */
    @POST("api/users/orders")
    fun checkoutEU(@Body params: CheckoutWS)
            : Call<OrderSummaryWS>

    @POST("api/users/orders/adyen")
    fun checkoutEUAdyen(@Body params: CheckoutWS)
            : Call<OrderWS>

    @POST("api/v2/users/orders")
    fun checkoutV2(@Body params: CheckoutWS)
            : Call<OrderWS>

    /**
     * completePayment and its V2 take CompletePaymentWS and return OrderWS, the same type as
     * checkoutV2, so a flow can read its order from either step with one model.
     */
    @POST("api/users/orders/completePayment")
    fun completePayment(@Body params: CompletePaymentWS)
            : Call<OrderWS>

    @POST("api/v2/users/orders/completePayment")
    fun completePaymentV2(@Body params: CompletePaymentWS)
            : Call<OrderWS>

    ///
    ///  OrderHistory
    ///

    @GET("api/users/modelType/{nextPageIndex}/{pageSize}")
    fun getOrderNextPageResults(@Path("nextPageIndex") nextPageIndex: Int?,
                                @Path("pageSize") pageSize: Int?)
            : Call<MyOrderPaginatedResponseWS>



    /**
     * Order details come from api/users/orders/{orderNumber} here and from the zgw
     * orders-experience path in getOrderDetailsExperience; both decode into OrderDetailsWS, so a
     * caller can swap them without touching the parsing.
     */
    @GET("api/users/orders/{orderNumber}")
    fun getOrderDetails(@Path("orderNumber") orderNumber: String)
            : Call<OrderDetailsWS>

    //ExperienceService
    @GET("/zgw/orders-experience/v0/accounts/orders/{orderNumber}")
    fun getOrderDetailsExperience(@Path("orderNumber") orderNumber: String)
    : Call<OrderDetailsWS>

    /**
     * getOrderStatus posts OrderStatusWS but decodes the reply as OrderDetailsWS, the same model
     * as the lookup by order number.
     */
    @POST("api/users/orders/status")
    fun getOrderStatus(@Body params: OrderStatusWS)
            : Call<OrderDetailsWS>

    //ExperienceService
    @POST("/zgw/orders-experience/v0/orders/status")
    fun getOrderStatusExperience(@Body params: OrderStatusWS)
            : Call<OrderDetailsWS>


    //ExperienceService
    @POST("/zgw/orders-experience/v0/accounts/orders")
    fun postOrderHistoryExperience(@Body params: Any)
            : Call<OrderHistoryWS>

    /**
     * The history body is typed Any, so its shape is decided entirely by what the caller passes,
     * as no request model is declared. The experience variant above takes the same Any body and
     * returns the same OrderHistoryWS.
     */
    @POST("/api/users/orders/history")
    fun postOrderHistory(@Body params: Any)
            : Call<OrderHistoryWS>

    ///
    ///  ProductRegistry
    ///

    @POST("api/v4/users/vip")
    fun saveVIPV4(@Body params: RegisterVipWS)
            : Call<Unit>

    /**
     * saveVIP variants POST RegisterVipWS to users/vip, while registerVip variants PUT the same
     * body type to the same paths; the verb is the only difference between, for example, saveVIPV3
     * and registerVipV3.
     */
    @POST("api/v3/users/vip")
    fun saveVIPV3(@Body params: RegisterVipWS)
            : Call<Unit>

    @POST("api/users/vip")
    fun saveVIP(@Body params: RegisterVipWS)
            : Call<Unit>

    ///
    ///  Reservation
    ///

    @GET("api/reservations/{reservationId}")
    fun getReservationById(@Path("reservationId") reservationId: String)
            : Call<EventReservationInfoWS>

    /**
     * Lookups by reservation id and by release id both decode EventReservationInfoWS, so the
     * caller gets one shape whichever id it holds.
     */
    @GET("api/release-reservation/{releaseId}")
    fun getReservationByReleaseId(@Path("releaseId") releaseId: String)
            : Call<EventReservationInfoWS>

    @POST("api/reservations")
    fun submitReservation(@Body params: SubmitReservationWS)
            : Call<EventReservationInfoWS>

    /**
     * submitReservation creates with a POST, and updateReservation sends the same
     * SubmitReservationWS with PATCH to the reservation's own URL; both decode the resulting
     * EventReservationInfoWS.
     */
    @PATCH("api/reservations/{reservationId}")
    fun updateReservation(@Path("reservationId") reservationId: String,
                          @Body params: SubmitReservationWS)
            : Call<EventReservationInfoWS>



    /**
     * The cancel, confirm and decline actions PUT with no body to sub-paths of the reservation.
     * Only confirm decodes an EventReservationInfoWS; after a cancel or decline the new state can
     * only be read with a further lookup such as getReservationById.
     */
    @PUT("api/reservations/{reservationId}/cancel")
    fun cancelReservation(@Path("reservationId") reservationId: String)
            : Call<Unit>

    @PUT("api/reservations/{reservationId}/confirm")
    fun confirmReservation(@Path("reservationId") reservationId: String)
            : Call<EventReservationInfoWS>

    @PUT("api/reservations/{reservationId}/decline")
    fun declineReservation(@Path("reservationId") reservationId: String)
            : Call<Unit>

    /**
     * Among the sub-path actions cancel, confirm, decline and redeem, only redeem carries a body,
     * HeadStartRedeemBodyWS, next to the reservation id.
     */
    @PUT("api/reservations/{reservationId}/redeem")
    fun redeemHeadStart(@Path("reservationId") reservationId: String,
                        @Body params: HeadStartRedeemBodyWS)
            : Call<EventReservationInfoWS>

    ///
    ///  ReleaseCalendar
    ///

    @GET("api/releases/{storeID}")
    fun getReleasesForStore(@Path("storeID") storeID: String)
            : Call<List<ReleaseCalendarProductWS>>

    /**
     * getReleasesForStore decodes a bare list of ReleaseCalendarProductWS, while
     * getReleaseCalendar, keyed by productId in the query, decodes the ReleaseListWS wrapper.
     */
    @GET("api/release-calendar")
    fun getReleaseCalendar(@Query("productId") productID: String)
            : Call<ReleaseListWS>

    ///
    ///  StoreLocator
    ///

    @GET("/api/stores/address/{cityName}")
    fun getStores(@Path("cityName") cityName: String,
                  @Query("size") prodId: String,
                  @Query("sku") sku: String,
                  @Query("qty") qty: Int?,
                  @Query("latitude") latitude: Double?,
                  @Query("longitude") longitude: Double?,
                  @Query("currentPage") currentPage: Int?,
                  @Query("pageSize") pageSize: Int?)
            : Call<StoreFinderSearchPageWS>

    /**
     * Two getProductLaunchLocator overloads hit api/launch-stores: this one sends latitude and
     * longitude, the next an address string. Kotlin picks by argument count and types, e.g. (sku,
     * 1.0, 2.0, 3) selects this one; null coordinates are left out of the query.
     */
    @GET("api/launch-stores")
    fun getProductLaunchLocator(@Query("sku") sku: String,
                                @Query("latitude") latitude: Double?,
                                @Query("longitude") longitude: Double?,
                                @Query("procedure") procedure: Int?)
            : Call<StoreFinderSearchPageWS>

    /**
     * With an address, sku "S1", "Paris" and procedure 2 give
     * api/launch-stores?sku=S1&address=Paris&procedure=2; a null procedure is simply omitted.
     */
    @GET("api/launch-stores")
    fun getProductLaunchLocator(@Query("sku") sku: String,
                                @Query("address") address: String,
                                @Query("procedure") procedure: Int?)
            : Call<StoreFinderSearchPageWS>

    ///
    ///  Session
    ///

    @GET("api/session")
    fun getSession()
            : Call<SessionWS>

    /**
     * The session getters from v3 to v5 decode SessionWS like getSession, with no v2 path;
     * getIdentityCoreSession further down reads the same model from zgw/session.
     */
    @GET("api/v3/session")
    fun getSessionV3()
            : Call<SessionWS>

    @GET("api/v4/session")
    fun getSessionV4()
            : Call<SessionWS>

    @GET("api/v5/session")
    fun getSessionV5()
            : Call<SessionWS>

    /// <Twilio Managed User Authorization and Secure Account Flows>

    @POST("api/mfa-core/v1/send-challenge")
    fun getTwilioChallenge(@Body params: TwilioChallengeWS)
            : Call<Unit>

    /**
     * getTwilioChallenge returns no model, so the access token comes only from this separate GET,
     * keyed by the customer id in the path.
     */
    @GET("api/mfa-core/v1/access-token/{cCustomerId}")
    fun getTwilioAccessToken(@Path("cCustomerId") cCustomerId: String)
            : Call<TwilioAccessTokenWS>

    /// <Zuul MFA migration>

    @POST("/api/users/mfa/generate-otp")
    fun generateOTPNumber(@Body params: GenerateOTPWS)
            : Call<Unit>

    /**
     * generateOTPNumber and this call post the same GenerateOTPWS and return no model; only the
     * path differs, api/users/mfa/generate-otp versus zgw/mfa-core/v1/send-otp, and both start
     * from the host root because of the leading slash.
     */
    @POST("/zgw/mfa-core/v1/send-otp")
    fun generateZuulOTPNumber(@Body params: GenerateOTPWS)
            : Call<Unit>

    /// </Zuul MFA migration>

    ///
    ///  SpaceShoppingCart
    ///

    /// </Commerce Cloud Checkout V1, Cart>

    @POST("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/cartItems/addCartItem")
    fun addCCoreCurrentCart(@Path("site") site: String,
                          @Body body: CCoreCartAddWS,
                          @Header("x-fl-productid") webProductId: String,
                          @Header("x-fl-sku") productId: String,
                          @Header("x-fl-pickupstore") pickupStore: String)
        : Call<CCoreCartWS>

    /**
     * The co-cart-aggregation-service calls name the cart by site alone, unlike the
     * api/users/carts/{guid} calls, so no cart id appears in these requests; which cart they act
     * on is not chosen by any argument here.
     */
    @GET("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/getCart")
    fun getCCoreCurrentCart(@Path("site") site: String): Call<CCoreCartWS>

    /**
     * getCCoreUpdatedCart uses the getUpdatedCart path while getCCoreCurrentCart uses getCart;
     * both decode CCoreCartWS, so the caller reads either reply the same way.
     */
    @GET("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/getUpdatedCart")
    fun getCCoreUpdatedCart(@Path("site") site: String): Call<CCoreCartWS>

    //ExperienceService
    @GET("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/getUpdatedCart")
    fun getCCoreUpdatedCartExperience(@Path("siteId") siteId: String): Call<CCoreCartWS>

    /**
     * Removal names the item by cartItemId in the path and decodes the whole CCoreCartWS, so the
     * caller can redraw the cart from the reply without a separate fetch.
     */
    @DELETE("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/cartItems/removeCartItem/{cartItemId}")
    fun deleteCCoreCurrentCartEntry(@Path("site") site: String,
                                    @Path("cartItemId") cartItemId: String):
        Call<CCoreCartWS>

    /**
     * editCCoreCartItem PUTs CCoreCartEditItemWS and, like the other site-keyed cart calls,
     * decodes the updated CCoreCartWS.
     */
    @PUT("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/cartItems/editCartItem")
    fun editCCoreCartItem(@Path("site") site: String,
                          @Body body: CCoreCartEditItemWS):
            Call<CCoreCartWS>

    /**
     * The gift-card number travels as a query on a bodiless DELETE, e.g. 1234 gives
     * .../cart/removeGiftCard?number=1234, whereas adding a card sends CCoreCartAddGiftCardWS as a
     * body.
     */
    @DELETE("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/removeGiftCard")
    fun removeCCoreGiftCard(@Path("site") site: String,
                            @Query("number") number: String): Call<CCoreCartWS>

    ///ExperienceService
    @DELETE("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/removeGiftCard")
    fun removeCCoreGiftCardExperienceService(@Path("siteId") siteId: String,
                            @Query("number") number: String): Call<CCoreCartWS>

    /**
     * Aggregation-service counterpart of addCCoreGiftCardExperienceService: same body, same
     * CCoreCartWS reply, only the gateway path differs.
     */
    @POST("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/addGiftCard")
    fun addCCoreGiftCard(@Path("site") site: String, @Body body: CCoreCartAddGiftCardWS): Call<CCoreCartWS>

    //ExperienceService
    @POST("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/addGiftCard")
    fun addCCoreGiftCardExperienceService(@Path("siteId") siteId: String, @Body body: CCoreCartAddGiftCardWS): Call<CCoreCartWS>

    /**
     * addCCoreFlxCashPromo and removeCCoreFlxCashPromo use the carts-experience paths with the
     * same CCoreCartPromoWS body and promoCode query as addCCorePromo and removeCCorePromo below,
     * which use the aggregation-service paths; the request shapes match and only the service
     * segment changes.
     */
    @POST("/zgw/carts-experience/carts-experience-service/site/{site}/cart/addPromoCode")
    fun addCCoreFlxCashPromo(@Path("site") site: String, @Body body: CCoreCartPromoWS): Call<CCoreCartWS>

    /**
     * The Kotlin parameter is named number but is sent as promoCode, so "SAVE10" yields
     * ?promoCode=SAVE10.
     */
    @DELETE("/zgw/carts-experience/carts-experience-service/site/{site}/cart/removePromoCode")
    fun removeCCoreFlxCashPromo(@Path("site") site: String,
                            @Query("promoCode") number: String): Call<CCoreCartWS>

    @POST("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/addPromoCode")
    fun addCCorePromo(@Path("site") site: String, @Body body: CCoreCartPromoWS): Call<CCoreCartWS>

    /**
     * Same promoCode query as the removal on the experience path above, sent to the aggregation
     * service instead.
     */
    @DELETE("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/removePromoCode")
    fun removeCCorePromo(@Path("site") site: String,
                                @Query("promoCode") number: String): Call<CCoreCartWS>

    /**
     * One CCoreCartAddressWS call sets shipping and billing together, unlike the guid-keyed cart,
     * which uses separate shipping-address and set-billing calls.
     */
    @POST("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/address")
    fun setCCoreShippingBillingAddress(@Path("site") site: String, @Body body: CCoreCartAddressWS): Call<CCoreCartWS>

    //ExperienceService
    @POST("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/address")
    fun setCCoreShippingBillingAddressExperienceService(@Path("siteId") siteId: String, @Body body: CCoreCartAddressWS): Call<CCoreCartWS>

    /// </Commerce Cloud Checkout V1, Cart>

    /// </Commerce Cloud Checkout V1, Delivery>

    @GET("/zgw/carts/co-cart-aggregation-service/site/{site}/regionIsocodeShort/{regionIsocodeShort}/cart/getDeliveryModes")
    fun getCCoreDeliveryModes(@Path("site") site: String,
                              @Path("regionIsocodeShort") regionIsocodeShort: String): Call<CCoreDeliveryModesWS>

    /**
     * updateCCoreDeliveryMode decodes the refreshed CCoreCartWS, while updateDeliveryMode on a
     * guid cart returns no model; the mode listing for this flow, getCCoreDeliveryModes, takes a
     * short region iso code in the path as well as the site.
     */
    @PUT("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/deliveryMode")
    fun updateCCoreDeliveryMode(@Path("site") site: String,
                                @Body body: CCoreEditDeliveryModeWS): Call<CCoreCartWS>

    //ExperienceService
    @PUT("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/deliveryMode")
    fun updateExpLoyaltyCCoreDeliveryMode(@Path("siteId") siteId: String,
                                          @Body body: CCoreEditDeliveryModeWS):
            Call<CCoreCartWS>

    /**
     * updateCCoreShipMethod reuses CCoreCartAddWS, the add-item body, as its request, PUT to
     * updateShipMethod.
     */
    @PUT("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/updateShipMethod")
    fun updateCCoreShipMethod(@Path("site") site: String, @Body body: CCoreCartAddWS): Call<CCoreCartWS>

    /// </Commerce Cloud Checkout V1, Delivery>

    /// </Commerce Cloud Checkout V1, Payment>

    @POST("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/paypal")
    fun addCCorePayPal(@Path("site") site: String, @Body body: CCoreAddPayPalWS): Call<CCoreCartWS>

    //ExperienceService
    @POST("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/payPal")
    fun addCCorePayPalExperienceService(@Path("siteId") siteId: String, @Body body: CCoreAddPayPalWS): Call<CCoreCartWS>

    /// </Commerce Cloud Checkout V1, Payment>

    /// </Commerce Cloud Checkout V1, User>

    @POST("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/userInfo")
    fun setCCoreCartUser(@Path("site") site: String, @Body body: CCoreCartUserWS): Call<Unit>


    /**
     * addExpLoyaltyUpdateCCorePickupPerson and addUpdateCCorePickupPerson post the same
     * CCoreCartUserWS to pickUpPersonInfo on the two cart services and decode the cart, while
     * setCCoreCartUser sends that body type to userInfo and returns no model.
     */
    @POST("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/pickUpPersonInfo")
    fun addExpLoyaltyUpdateCCorePickupPerson(@Path("siteId") siteId: String, @Body body: CCoreCartUserWS): Call<CCoreCartWS>


    @POST("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/pickUpPersonInfo")
    fun addUpdateCCorePickupPerson(@Path("site") site: String, @Body body: CCoreCartUserWS): Call<CCoreCartWS>

    /// </Commerce Cloud Checkout V1, User>

    /// </Commerce Cloud Checkout V1, Order>

    @POST("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/placeOrder")
    fun placeCCoreOrder(@Path("site") site: String, @Body body: CCoreCartOrderWS): Call<CCoreCartOrderSummaryWS>

    /**
     * placeCCoreOrder and cCoreOrderCompletePayment post the same CCoreCartOrderWS and decode
     * CCoreCartOrderSummaryWS; only the last path segment, placeOrder or completePayment, differs.
     */
    @POST("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/completePayment")
    fun cCoreOrderCompletePayment(@Path("site") site: String, @Body body: CCoreCartOrderWS): Call<CCoreCartOrderSummaryWS>

    /// </Commerce Cloud Checkout V1, Order>

    /// </Commerce Cloud Checkout V1>

    /// </Global Crosswalk Replacements for Existing Services>

    @GET("zgw/product-core/v1/pdp/sku/{sku}")
    fun getPCorePDP(@Path("sku") sku: String): Call<PCorePDPWS>

    /**
     * getPCorePDP and getProductExperiencePDP read a product by sku into the same PCorePDPWS. The
     * product-core path lacks the leading slash and so keeps any base URL path, while this one
     * starts at the host root.
     */
    @GET("/zgw/product-experience/product-fulfillment/v1/pdp/sku/{sku}")
    fun getProductExperiencePDP(@Path("sku") sku: String): Call<PCorePDPWS>

    // FinderService
    @GET("zgw/customer-address/v1/customers/{siteId}/countries")
    fun getCountries(@Path("siteId") siteId: String) : Call<CountriesWS>

    /**
     * Regions are listed per country: siteId and countryCode fill the path, so site "s1" with "US"
     * gives .../customers/s1/countries/US/regions.
     */
    @GET("zgw/customer-address/v1/customers/{siteId}/countries/{isocode}/regions")
    fun getRegions(@Path("siteId") siteId: String, @Path("isocode") countryCode: String): Call<RegionsWS>

    /**
     * This overload adds the x-functions-key header, and Retrofit leaves out a header whose value
     * is null, so passing null sends the request without it. The one-argument overload posts to
     * the api/v3 path instead, and Kotlin picks between them by argument count.
     */
    @POST("zgw/address-verification/v0/address/verification")
    fun verificationAddress(@Header("x-functions-key") functionKey: String?, @Body body: VerificationAddressWS) : Call<VerificationAddressResponseWS>

    /**
     * Same header rule as the verificationAddress overload above: a null functionKey drops
     * x-functions-key from the request.
     */
    @POST("zgw/address-verification/v0/address/location-lookup")
    fun zipLocation(@Header("x-functions-key") functionKey: String?, @Body zipCodeWS: ZipCodeWS): Call<ZipCodeResponseWS>

    // List stores by product availability.
    //IncludePreferredStore = false
    @GET("/zgw/stores-core/v1/stores-by-availability")
        fun  getStoresAvailability(
        @Query("siteId") siteId: String,
        @Query("productWebKey") productWebKey: String,
        @Query("sku") sku: String,
        @Query("size") size: String,
        @Query("lat") latitude: Double?,
        @Query("long") longitude: Double?,
        @Query("address") address: String,
        @Query("radius") radius: Int?,
        @Query("pageSize") pageSize: Int?)
        : Call<Array<SCoreStoreWS>>

    //ExperienceService
    //IncludePreferredStore = false
    @GET("/zgw/product-experience/product-fulfillment/v1/stores-by-availability")
    fun  getStoresAvailabilityPFulfillment(
        @Query("siteId") siteId: String,
                                   @Query("productWebKey") productWebKey: String,
                                   @Query("sku") sku: String,
                                   @Query("size") size: String,
                                   @Query("lat") latitude: Double?,
                                   @Query("long") longitude: Double?,
                                   @Query("address") address: String,
                                   @Query("radius") radius: Int?,
                                   @Query("pageSize") pageSize: Int?)
    : Call<Array<SCoreStoreWS>>

   // IncludePreferredStore = true
    @GET("/zgw/stores-core/v1/stores-by-availability/preferred-store/{storeId}")
    fun  getStoresAvailabilityPreferredStore(
            @Path("storeId") storeId: String,
            @Query("siteId") siteId: String,
            @Query("productWebKey") productWebKey: String,
            @Query("sku") sku: String,
            @Query("size") size: String,
            @Query("radius") radius: Int?,
            @Query("pageSize") pageSize: Int?)
        : Call<Array<SCoreStoreWS>>

    //ExperienceService
    // IncludePreferredStore = true
    @GET("/zgw/product-experience/product-fulfillment/v1/stores-by-availability/preferred-store/{storeId}")
    fun  getStoresAvailabilityPreferredStorePFulfillment(
        @Path("storeId") storeId: String,
                                                 @Query("siteId") siteId: String,
                                                 @Query("productWebKey") productWebKey: String,
                                                 @Query("sku") sku: String,
                                                 @Query("size") size: String,
                                                 @Query("radius") radius: Int?,
                                                 @Query("pageSize") pageSize: Int?)
        : Call<Array<SCoreStoreWS>>

    // List stores by location
    //IncludePreferredStore = false
    @GET("/zgw/stores-core/v1/stores-by-location")
    fun getStoresLocation(@Query("siteId") siteId: String,
                          @Query("lat") latitude: Double?,
                          @Query("long") longitude: Double?,
                          @Query("address") address: String,
                          @Query("radius") radius: Int?,
                          @Query("pageSize") pageSize: Int?)
            : Call<Array<SCoreStoreWS>>

    //ExperienceService
    //IncludePreferredStore = false
    @GET("/zgw/stores-experience/stores-lookup/v1/stores-by-location")
    fun getStoresExperienceLocation(@Query("siteId") siteId: String,
                          @Query("lat") latitude: Double?,
                          @Query("long") longitude: Double?,
                          @Query("address") address: String,
                          @Query("radius") radius: Int?,
                          @Query("pageSize") pageSize: Int?)
    : Call<Array<SCoreStoreWS>>

    // IncludePreferredStore = true
    @GET("/zgw/stores-core/v1/stores-by-location/preferred-store/{storeId}")
    fun getStoresLocationPreferredStore(@Path("storeId") storeId: String,
                                @Query("siteId") siteId: String,
                                        @Query("radius") radius: Int?,
                                        @Query("pageSize") pageSize: Int?)
            : Call<Array<SCoreStoreWS>>

    //ExperienceService
    // IncludePreferredStore = true
    @GET("/zgw/stores-experience/stores-lookup/v1/stores-by-location/preferred-store/{storeId}")
    fun getStoresExperienceLocationPreferredStore(@Path("storeId") storeId: String,
                                        @Query("siteId") siteId: String,
                                        @Query("radius") radius: Int?,
                                        @Query("pageSize") pageSize: Int?)
    : Call<Array<SCoreStoreWS>>


    /**
     * The promo details file is chosen by language, e.g. "fr" gives
     * api/content/fr/promos.details.v1.json; unlike the category content call, this segment is
     * percent-encoded.
     */
    @GET("api/content/{language}/promos.details.v1.json")
    fun getPromoCode(@Path("language") language: String): Call<PromoWS>

    ///
    /// <Identity Core API>
    ///

    @GET("zgw/session")
    fun getIdentityCoreSession()
            : Call<SessionWS>

    /**
     * completeAccountV3 to V5 PUT CompleteAccountWS to api/vN/users, the same URL as the profile
     * updates; the body type alone marks the request as account completion.
     */
    @PUT("api/v3/users")
    fun completeAccountV3(@Body body: CompleteAccountWS): Call<Unit>

    @PUT("api/v4/users")
    fun completeAccountV4(@Body body: CompleteAccountWS): Call<Unit>

    @PUT("api/v5/users")
    fun completeAccountV5(@Body body: CompleteAccountWS): Call<Unit>
	
    /**
     * authMigration posts CCoreAuthMigrationWS to the migration root; the initiate-email sub-path
     * belongs to the next two methods.
     */
    @POST("/zgw/customer-core/v5/customers/auth/migration")
    fun authMigration(@Body body: CCoreAuthMigrationWS): Call<Unit>

    /**
     * authMigrationInitiateEmail and authMigrationInitiateResendEmail post to the same URL; one
     * sends a raw String body and the other an InitiateEmailWS, and only the body tells the two
     * requests apart.
     */
    @POST("/zgw/customer-core/v5/customers/auth/migration/initiate-email")
    fun authMigrationInitiateEmail(@Body body: String): Call<Unit>

    @POST("/zgw/customer-core/v5/customers/auth/migration/initiate-email")
    fun authMigrationInitiateResendEmail(@Body body: InitiateEmailWS): Call<Unit>

    ///
    /// </Identity Core API>
    ///

    ///
    /// <Marketing Core API for Future Release>
    ///

    @GET("zgw/accounts-experience/v1/accounts/loyalty/banner")
    fun getFlxMessage() : Call<FlxCashMessage>


    /**
     * Wallet and rewards are read from accounts-experience paths that start with a slash, while
     * getFlxMessage's path does not, so among these loyalty reads only getFlxMessage keeps any
     * base URL path.
     */
    @GET("/zgw/accounts-experience/v1/accounts/loyalty/wallet")
    fun getLoyaltyWallet() : Call<FlxLoyaltyWallet>

    /**
     * When a Kotlin caller omits category, the default "Flx Cash Discount" is sent as the category
     * query with its spaces percent-encoded; passing null explicitly leaves the category query out
     * altogether.
     */
    @GET("/zgw/accounts-experience/v1/accounts/loyalty/rewards")
    fun getLoyaltyFlxRewards(@Query("category") category: String? = "Flx Cash Discount") : Call<FLXLoyaltyRewards>

    /**
     * Adds the reward named by rewardId and decodes FLXLoyaltyRewards, the same type
     * getLoyaltyFlxRewards returns, so one model covers both reading and adding rewards.
     */
    @POST("/zgw/accounts-experience/v1/accounts/loyalty/rewards/{rewardId}")
    fun addLoyaltyFLXReward(@Path("rewardId") rewardId: String) : Call<FLXLoyaltyRewards>

    //ExperienceService
    @POST("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/addLoyaltyPointsPayment/rewards/{rewardId}")
    fun addExpLoyaltyPointsPayment(@Path("siteId") siteId: String,
                                           @Path("rewardId") rewardId: String):
            Call<CCoreCartWS>

    /**
     * Points payments are attached with POST and detached with DELETE on mirror-image paths,
     * addLoyaltyPointsPayment and removeLoyaltyPointsPayment, each carrying siteId and rewardId in
     * the path and decoding the updated cart.
     */
    @DELETE("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/removeLoyaltyPointsPayment/rewards/{rewardId}")
    fun deleteExpLoyaltyPointsPayment(@Path("siteId") siteId: String,
                                         @Path("rewardId") rewardId: String):
            Call<CCoreCartWS>

    /**
     * Coupons follow the same pattern as points payments, with applyLoyaltyCoupon and
     * removeLoyaltyCoupon keyed by couponId instead of rewardId.
     */
    @POST("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/applyLoyaltyCoupon/coupon/{couponId}")
    fun addExpLoyaltyPointsCouponPayment(@Path("siteId") siteId: String,
                                               @Path("couponId") couponId: String):
            Call<CCoreCartWS>

    @DELETE("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/removeLoyaltyCoupon/coupon/{couponId}")
    fun deleteExpLoyaltyPointsCouponPayment(@Path("siteId") siteId: String,
                                                  @Path("couponId") couponId: String):
            Call<CCoreCartWS>

    //ExperienceService
    @GET("/zgw/carts-experience/carts-experience-service/site/{siteId}/cart/getUpdatedCart")
    fun getExpLoyaltyCCoreUpdatedCart(@Path("siteId") siteId: String): Call<CCoreCartWS>

    /// </ Zuul Payments Group API Start>

    @GET("/zgw/payments/customer-payments/v1/payment/customerId/{customerId}")
    fun getZuulUserPaymentList(@Path("customerId") customerId: String): Call<PaymentResponseWS>

    /**
     * addZuulPayment posts and decodes PaymentWS like addAUserPayment, but here the list is read
     * through getZuulUserPaymentList with customerId in the path rather than the argument-free
     * api/users/paymentdetails.
     */
    @POST("zgw/payments/customer-payments/v1/payment")
    fun addZuulPayment(@Body body: PaymentWS): Call<PaymentWS>

    /**
     * validateToken sends the site id as the x-flgw-siteid header rather than in the path as the
     * cart calls do; no model is decoded, so the outcome is read from the HTTP status.
     */
    @POST("zgw/customer-core/v5/customers/token/validate")
    fun validateToken(@Header("x-flgw-siteid") siteId: String, @Body body: ValidateTokenBody): Call<Unit>

    /**
     * Deletion and the default-flag update both name the payment by id in the path.
     */
    @DELETE("zgw/payments/customer-payments/v1/payment/{id}")
    fun deleteZuulPayment(@Path("id") id: String): Call<Unit>

    /**
     * The Boolean is inserted with encoded = true, so true yields
     * .../update-default?defaultPayment=true; true and false need no escaping either way. This
     * PATCH decodes StatusActionWS, unlike the delete, which returns no model.
     */
    @PATCH("zgw/payments/customer-payments/v1/payment/{id}/update-default")
    fun updateZuulDefaultPayment(@Path("id") id: String, @Query("defaultPayment", encoded = true) isDefault: Boolean): Call<StatusActionWS>

    /// </ Zuul Payments Group API End>

    @POST("zgw/logout")
    fun logoutZuul(): Call<LogoutWS>

    /**
     * Wish lists live under the aggregation service keyed by siteId; creation POSTs
     * WishListCreateWS and decodes WishListCreateResponseWS, while getWishList reads the lists
     * back.
     */
    @POST("/zgw/carts/co-cart-aggregation-service/site/{siteId}/createWishList")
    fun createWishList(@Path("siteId") siteId: String, @Body body: WishListCreateWS): Call<WishListCreateResponseWS>

    /**
     * The wish-list id goes in the wishListUid query. The String body goes through the configured
     * converter like any other body.
     */
    @HTTP(method = "DELETE", path = "/zgw/carts/co-cart-aggregation-service/site/{siteId}/deleteWishList", hasBody = true)
    fun deleteWishList(
        @Path("siteId") siteId: String,
        @Query("wishListUid") wishListId: String,
        @Body empty: String
    ): Call<Unit>

    /**
     * No wish-list id appears in the path or query, so the raw String body is the only per-list
     * input besides siteId; the reply is decoded as WishListItemResponseWS.
     */
    @PUT("/zgw/carts/co-cart-aggregation-service/site/{siteId}/wishListName")
    fun updateWishListName(
        @Path("siteId") siteId: String,
        @Body body: String
    ): Call<WishListItemResponseWS>

    // DELETE with a request body needs @HTTP with hasBody
    @HTTP(method = "DELETE", path = "/zgw/carts/co-cart-aggregation-service/site/{siteId}/wishListEntry", hasBody = true)
    fun deleteProductFromWishList(
        @Path("siteId") siteId: String,
        @Body request: WishListProductDeleteWS
    ): Call<Unit>

    /**
     * Adding a product POSTs WishListProductWS to wishListEntry, the same path
     * deleteProductFromWishList sends a DELETE with WishListProductDeleteWS to; the verb and body
     * type tell them apart.
     */
    @POST("/zgw/carts/co-cart-aggregation-service/site/{siteId}/wishListEntry")
    fun updateProductToWishList(
        @Path("siteId") siteId: String,
        @Body request: WishListProductWS
    ): Call<Unit>

    /**
     * getWishList takes only siteId, with no paging or id arguments, and decodes everything into
     * one WishListResponseWS.
     */
    @GET("/zgw/carts/co-cart-aggregation-service/site/{siteId}/getWishLists")
    fun getWishList(@Path("siteId") siteId: String): Call<WishListResponseWS>

    /**
     * Reads just the item count for the site-keyed cart as CCoreCartItemCountWS, without decoding
     * the full CCoreCartWS that getCCoreCurrentCart returns.
     */
    @GET("/zgw/carts/co-cart-aggregation-service/site/{site}/cart/getTotalIemCount")
    fun getCCoreItemCount(@Path("site") site: String): Call<CCoreCartItemCountWS>

    ///
    /// </Marketing Core API for Future Release>
    ///

    companion object {
        private const val X_FUNCTIONS_KEY_HEADER = "x-functions-key"
    }
}
