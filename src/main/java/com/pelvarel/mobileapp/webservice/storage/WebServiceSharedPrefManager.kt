package com.pelvarel.mobileapp.webservice.storage

import android.content.Context

/**
 * The web service layer's own preferences: the flags that choose its endpoints and the launch state.
 */
class WebServiceSharedPrefManager(context: Context) {
    private val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private fun put(key: String, value: Boolean) = pref.edit().putBoolean(key, value).apply()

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

    fun setIxbeNiaEnabled(enabled: Boolean) = put(IXBENIA, enabled)

    companion object {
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
        private const val IXBENIA = "ixbenia"
    }
}
