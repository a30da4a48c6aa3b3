/*
 * Stores the web service layer's settings and session in one private SharedPreferences file, each
 * value under its own key. Every instance reads and writes that file directly, so separate
 * instances see the same values. Writes go out with apply: later reads in the process see them at
 * once, and they reach disk afterwards. A string set to null is removed rather than stored, so a
 * null getter and an absent key mean the same. clear wipes everything, while deleteAuthToken drops
 * only the signed-in user's tokens and ids.
 */
package com.pelvarel.mobileapp.webservice.storage

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.AuthWS
import com.squareup.moshi.Moshi

/**
 * The web service layer's own preferences: the flags that choose its endpoints, the launch state,
 * and the session: tokens, ids, cart GUID, CSRF token and cookies.
 */
class WebServiceSharedPrefManager(context: Context) {
    /**
     * MODE_PRIVATE keeps the file to this app; PREF_NAME is public, so other code can open the
     * same file.
     */
    private val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * apply updates memory at once and writes to disk later, returning no result.
     */
    private fun put(key: String, value: Boolean) = pref.edit().putBoolean(key, value).apply()

    /**
     * Null removes the key, so a later read gives the getter's default instead of a stored value.
     */
    private fun putString(key: String, value: String?) = pref.edit().apply {
        if (value == null) remove(key) else putString(key, value)
    }.apply()

    /**
     * Turns the tokens into JSON text for storage and back when read.
     */
    private val authAdapter = Moshi.Builder().build().adapter(AuthWS::class.java)

    /** The base URL the calls go to instead of the manifest's; null for the manifest's own. */
    var baseUrl: String?
        get() = pref.getString(BASE_URL, null)
        set(value) = putString(BASE_URL, value)

    /** The signed-in user's tokens; refreshTime is when the access token should be refreshed. */
    var authToken: AuthWS?
        get() = pref.getString(AUTH_TOKEN, null)?.let { authAdapter.fromJson(it) }
        set(value) = putString(AUTH_TOKEN, value?.let { authAdapter.toJson(it) })

    /**
     * Kept apart from authToken so that saveAuth can keep the earlier one when a new sign-in
     * answer has none; deleteAuthToken removes both.
     */
    var refreshToken: String?
        get() = pref.getString(REFRESH_TOKEN, null)
        set(value) = putString(REFRESH_TOKEN, value)

    var customerID: String?
        get() = pref.getString(CUSTOMER_ID, null)
        set(value) = putString(CUSTOMER_ID, value)

    var cCoreCustomerID: String?
        get() = pref.getString(CCORE_CUSTOMER_ID, null)
        set(value) = putString(CCORE_CUSTOMER_ID, value)

    var crowdTwistId: String?
        get() = pref.getString(CROWDTWIST_ID, null)
        set(value) = putString(CROWDTWIST_ID, value)

    /**
     * The guest cart's GUID; WebService.deleteGuid clears it, and hasGuid treats a blank value as
     * none.
     */
    var guid: String?
        get() = pref.getString(GUID, null)
        set(value) = putString(GUID, value)

    var zgwid: String?
        get() = pref.getString(ZGWID, null)
        set(value) = putString(ZGWID, value)

    var csrfToken: String?
        get() = pref.getString(CSRF_TOKEN, null)
        set(value) = putString(CSRF_TOKEN, value)

    /**
     * Carried to the web pages as a query parameter by WebServiceHelper.
     */
    var sessionId: String?
        get() = pref.getString(SESSION_ID, null)
        set(value) = putString(SESSION_ID, value)

    /** The Queue-it tokens, a JSON list of QueueIt. */
    var queueItList: String?
        get() = pref.getString(QUEUE_IT_LIST, null)
        set(value) = putString(QUEUE_IT_LIST, value)

    var preferredStoreId: String?
        get() = pref.getString(PREFERRED_STORE_ID, null)
        set(value) = putString(PREFERRED_STORE_ID, value)

    /** The oldest app version the remote config lets run; null when none was asked for. */
    var requiredVersion: String?
        get() = pref.getString(REQUIRED_VERSION, null)
        set(value) = putString(REQUIRED_VERSION, value)

    /**
     * Kept as text; this class never parses it.
     */
    var dateWhenAppLaunched: String?
        get() = pref.getString(DATE_WHEN_APP_LAUNCHED, null)
        set(value) = putString(DATE_WHEN_APP_LAUNCHED, value)

    /**
     * Holds name=value strings as CookieReceiver stores them, and an absent key reads as an empty
     * set. The set the getter returns comes from SharedPreferences and must not be changed in
     * place, so CookieReceiver copies it into a map and passes a new set back.
     */
    var cookies: Set<String>
        get() = pref.getStringSet(COOKIES, null).orEmpty()
        set(value) = pref.edit().putStringSet(COOKIES, value).apply()

    /** Whether the cart count should be fetched again (set once the web pages may have changed it). */
    val getCartCount: Boolean
        get() = pref.getBoolean(GET_CART_COUNT, false)

    /**
     * The value getCartCount reads back; it stays until set again or cleared.
     */
    fun setGetCartCount(getCartCount: Boolean) = put(GET_CART_COUNT, getCartCount)

    /** Keeps the tokens of a sign-in; the access token is to be refreshed when it expires. */
    fun saveAuth(auth: AuthWS) {
        // An answer without an access token changes nothing, so an earlier session survives it.
        if (auth.accessToken == null) return
        // Example: expiresIn 3600 at time T ms gives a refreshTime of T + 3,600,000 as text; a
        // missing expiresIn gives the current time, so the refresh is due at once.
        auth.refreshTime = (System.currentTimeMillis() + (auth.expiresIn ?: 0L) * 1000).toString()
        authToken = auth
        // A null refresh token leaves the stored one in place.
        auth.refreshToken?.let { refreshToken = it }
    }

    /**
     * Removes every key in this file, cookies, tokens and flags alike.
     */
    fun clear() = pref.edit().clear().apply()

    /**
     * Only the presence of the access token counts; its refreshTime isn't checked here.
     */
    fun isAuthenticated(): Boolean = authToken?.accessToken != null

    fun hasGuid(): Boolean = !guid.isNullOrBlank()

    /** Signs the user out locally: tokens and the user's ids go. */
    fun deleteAuthToken() = pref.edit()
        .remove(AUTH_TOKEN).remove(REFRESH_TOKEN).remove(CUSTOMER_ID).remove(CCORE_CUSTOMER_ID).remove(CROWDTWIST_ID)
        .apply()

    /**
     * Each boolean getter reads false for a key that was never set or was cleared.
     */
    fun isMock(): Boolean = pref.getBoolean(MOCK, false)

    fun setIsMock(mock: Boolean) = put(MOCK, mock)

    fun isMockLowestPrice(): Boolean = pref.getBoolean(MOCK_LOWEST_PRICE, false)

    fun setMockLowestPrice(enabled: Boolean) = put(MOCK_LOWEST_PRICE, enabled)

    fun isUrbanAirshipSetToProdTriggered(): Boolean = pref.getBoolean(URBAN_AIRSHIP_PROD, false)

    fun setIsUrbanAirshipSetToProdTriggered(enabled: Boolean) = put(URBAN_AIRSHIP_PROD, enabled)

    fun setApiSimulation(enabled: Boolean) = put(API_SIMULATION, enabled)

    /**
     * These getters read flags written by the setters below; any of them reads false after clear.
     */
    fun isV5Migration(): Boolean = pref.getBoolean(V5_MIGRATION, false)

    fun isZuulLogout(): Boolean = pref.getBoolean(ZUUL_LOGOUT, false)

    fun isZuulPayment(): Boolean = pref.getBoolean(ZUUL_PAYMENT, false)

    fun isIdentityCoreSessionEnabled(): Boolean = pref.getBoolean(IDENTITY_CORE_SESSION, false)

    fun isExpLayerApi(): Boolean = pref.getBoolean(EXP_LAYER_API, false)

    fun isZgwAddressVerificationEnabled(): Boolean = pref.getBoolean(ZGW_ADDRESS_VERIFICATION, false)

    fun isZgwLocationLookupEnabled(): Boolean = pref.getBoolean(ZGW_LOCATION_LOOKUP, false)

    fun isDataDomeEnabled(): Boolean = pref.getBoolean(DATADOME, false)

    /**
     * Each setter stores one boolean under its own key and overwrites the earlier value.
     */
    fun setFirstLaunched(firstLaunched: Boolean) = put(FIRST_LAUNCHED, firstLaunched)

    fun setV5Migration(enabled: Boolean) = put(V5_MIGRATION, enabled)

    fun setZuulLogout(enabled: Boolean) = put(ZUUL_LOGOUT, enabled)

    fun setZuulPayment(enabled: Boolean) = put(ZUUL_PAYMENT, enabled)

    fun setLoyalty(enabled: Boolean) = put(LOYALTY, enabled)

    fun setMyStore(enabled: Boolean) = put(MY_STORE, enabled)

    fun setIdentityCoreSessionEnabled(enabled: Boolean) = put(IDENTITY_CORE_SESSION, enabled)

    fun setWebEnrollment(enabled: Boolean) = put(WEB_ENROLLMENT, enabled)

    fun setRevealTiming(enabled: Boolean) = put(REVEAL_TIMING, enabled)

    fun setEditMobileNumber(enabled: Boolean) = put(EDIT_MOBILE_NUMBER, enabled)

    fun setEditEmail(enabled: Boolean) = put(EDIT_EMAIL, enabled)

    fun setEastBayShutdown(enabled: Boolean) = put(EAST_BAY_SHUTDOWN, enabled)

    fun setSSOPasswordUpdateDisabled(enabled: Boolean) = put(SSO_PASSWORD_UPDATE_DISABLED, enabled)

    fun setRatingsAndReviews(enabled: Boolean) = put(RATINGS_AND_REVIEWS, enabled)

    fun setFLXCash(enabled: Boolean) = put(FLX_CASH, enabled)

    fun setFLXCashDiscount(enabled: Boolean) = put(FLX_CASH_DISCOUNT, enabled)

    fun setExpLayerApi(enabled: Boolean) = put(EXP_LAYER_API, enabled)

    fun setLaunchLoyalty(enabled: Boolean) = put(LAUNCH_LOYALTY, enabled)

    fun setZgwAddressVerificationEnabled(enabled: Boolean) = put(ZGW_ADDRESS_VERIFICATION, enabled)

    fun setZgwLocationLookupEnabled(enabled: Boolean) = put(ZGW_LOCATION_LOOKUP, enabled)

    fun setDataDomeEnabled(enabled: Boolean) = put(DATADOME, enabled)

    /**
     * The keys of the file. Renaming one strands the value stored under the old key, since nothing
     * here moves stored values.
     */
    companion object {
        // Public so that other code can open this same file by name.
        const val PREF_NAME = "webservice"
        private const val FIRST_LAUNCHED = "first_launched"
        private const val V5_MIGRATION = "v5_migration"
        private const val ZUUL_LOGOUT = "zuul_logout"
        private const val ZUUL_PAYMENT = "zuul_payment"
        private const val LOYALTY = "loyalty"
        private const val MY_STORE = "my_store"
        private const val IDENTITY_CORE_SESSION = "identity_core_session"
        private const val WEB_ENROLLMENT = "web_enrollment"
        private const val REVEAL_TIMING = "reveal_timing"
        private const val EDIT_MOBILE_NUMBER = "edit_mobile_number"
        private const val EDIT_EMAIL = "edit_email"
        private const val EAST_BAY_SHUTDOWN = "eastbay_shutdown"
        private const val SSO_PASSWORD_UPDATE_DISABLED = "sso_password_update_disabled"
        private const val RATINGS_AND_REVIEWS = "ratings_and_reviews"
        private const val FLX_CASH = "flx_cash"
        private const val FLX_CASH_DISCOUNT = "flx_cash_discount"
        private const val EXP_LAYER_API = "exp_layer_api"
        private const val LAUNCH_LOYALTY = "launch_loyalty"
        private const val ZGW_ADDRESS_VERIFICATION = "zgw_address_verification"
        private const val ZGW_LOCATION_LOOKUP = "zgw_location_lookup"
        // Stored values are found only by this string, which differs from the constant's name, so
        // it must stay as it is.
        private const val DATADOME = "ixbenia"
        private const val BASE_URL = "base_url"
        private const val AUTH_TOKEN = "auth_token"
        private const val REFRESH_TOKEN = "refresh_token"
        private const val CUSTOMER_ID = "customer_id"
        private const val CCORE_CUSTOMER_ID = "ccore_customer_id"
        private const val CROWDTWIST_ID = "crowdtwist_id"
        private const val GUID = "guid"
        private const val ZGWID = "zgwid"
        private const val CSRF_TOKEN = "csrf_token"
        private const val SESSION_ID = "session_id"
        private const val QUEUE_IT_LIST = "queue_it_list"
        private const val PREFERRED_STORE_ID = "preferred_store_id"
        private const val REQUIRED_VERSION = "required_version"
        private const val DATE_WHEN_APP_LAUNCHED = "date_when_app_launched"
        // Holds a string set and not a single string, so it can only be read with getStringSet.
        private const val COOKIES = "cookies"
        private const val GET_CART_COUNT = "get_cart_count"
        private const val MOCK = "mock"
        private const val MOCK_LOWEST_PRICE = "mock_lowest_price"
        private const val URBAN_AIRSHIP_PROD = "urban_airship_prod"
        private const val API_SIMULATION = "api_simulation"
    }
}
