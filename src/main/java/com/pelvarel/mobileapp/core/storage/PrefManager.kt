/*
 * Stores first-launch state, onboarding flags and feature-flag values in one app-private
 * SharedPreferences file named by PREF_NAME. Each instance setter writes one fixed key through
 * edit().apply(). The few instance getters return a fixed default when their key is absent. Most
 * features have two keys: a FIREBASE_-prefixed key for the remotely supplied value and an
 * ENABLE_-style key for the value the app uses. Nothing in this class reads both or combines them.
 * The companion object has typed get and set helpers for any key; they open the same file and save
 * with commit(), so values written either way are visible to both.
 */
package com.pelvarel.mobileapp.core.storage

import android.content.Context
import android.content.SharedPreferences
import com.pelvarel.mobileapp.core.utils.ManifestUtils

/**
 * Class to manage all pref operations
 * The preference file name is given by [PREF_NAME] and to initialize we need a
 * [Context] object
 */
class PrefManager(private val context: Context) {
    /**
     * Handle to the preferences file. It has no initializer and is assigned in the init block,
     * which Kotlin runs as part of the constructor, so every member below sees it set.
     */
    private val pref: SharedPreferences

    /**
     * Method to return the currently saved preference value
     * for the select key. The default value for the key is false
     */
    fun hasShownFirstTimeLaunch(): Boolean {
        // Reads false until setShownFirstTimeLaunch stores a value, so a fresh install or cleared
        // app data counts as not yet shown.
        return pref.getBoolean(HAS_SHOWN_FIRST_TIME_LAUNCH, false)
    }

    fun setShownFirstTimeLaunch(status: Boolean) {
        // apply() updates the in-memory copy at once and writes to disk in the background without
        // reporting failure, so a read straight after this call already sees the new value.
        pref.edit().putBoolean(HAS_SHOWN_FIRST_TIME_LAUNCH, status).apply()
    }

    /**
     * Method to check if online reservation onboarding screen was shown
     * @return boolean flag
     */
    fun isOnlineResOnboardingShown(): Boolean {
        // An absent key reads as false. Inside this class, only setOnlineResOnboardingShown writes
        // this private key.
        return pref.getBoolean(IS_ONLINE_RES_ONBOARDING_SHOWN, false)
    }

    /**
     * Method to check if launch reservation onboarding screen was shown
     * @return boolean flag
     */
    fun isLaunchReservationOnBoardingShown(): Boolean {
        // Defaults to false. The key is written by setIsLaunchReservationOnBoardingAlreadyShown
        // further down.
        return pref.getBoolean(IS_LAUNCH_RESERVATION_ONBOARDING_SHOWN, false)
    }

    fun setEastbayShutdownFirebaseRemoteConfig(status: Boolean) {
        // Stores the remote value under FIREBASE_ENABLE_EASTBAY_SHUTDOWN. The app-side value is
        // kept apart under ENABLE_EASTBAY_SHUTDOWN by setEnableEastbayShutdown, and no code here
        // keeps the two in step.
        pref.edit().putBoolean(FIREBASE_ENABLE_EASTBAY_SHUTDOWN, status).apply()
    }

    fun setEnableEastbayShutdown(status: Boolean) {
        pref.edit().putBoolean(ENABLE_EASTBAY_SHUTDOWN, status).apply()
    }

    fun setSelectedCountryFireBaseRemoteConfig(selectedCountry: String) {
        // Despite the remote-config name, this writes the plain SELECTED_COUNTRY key
        // ("selected_country"), not a FIREBASE_-prefixed one.
        pref.edit().putString(SELECTED_COUNTRY, selectedCountry).apply()
    }

    fun setEnableFeatureEddSpecificMessagingFirebaseRemoteConfig(enableEddSpecificMessaging: Boolean) {
        // Remote half of the EDD messaging pair. setEnableFeatureEddSpecificMessaging writes the
        // app-side ENABLE_FEATURE_EDD_SPECIFIC_MESSAGING key.
        pref.edit()
            .putBoolean(FIREBASE_ENABLE_FEATURE_EDD_SPECIFIC_MESSAGING, enableEddSpecificMessaging).apply()
    }

    fun setEnableFeatureEddSpecificMessaging(enableEddSpecificMessaging: Boolean) {
        pref.edit()
            .putBoolean(ENABLE_FEATURE_EDD_SPECIFIC_MESSAGING, enableEddSpecificMessaging).apply()
    }

    //------------------------------ Feature Flags Start ------------------------------

    // ExpLayers API
    fun setExpLayerApi(enableExpLayerApi: Boolean) {
        // Every setter opens its own editor and applies it alone. Calling several setters in a row
        // gives separate writes, so another reader may briefly see some keys updated and others
        // not.
        pref.edit().putBoolean(ENABLE_EXP_LAYER_API, enableExpLayerApi).apply()
    }

    fun setExpLayerApiFirebaseRemoteConfig(enableExpLayerApi: Boolean) {
        // The key string is "firebase_experience_layer", which differs in wording from the method
        // name. This matters when the value is read back with a literal key through the companion
        // helpers.
        pref.edit().putBoolean(FIREBASE_ENABLE_EXP_LAYER_API, enableExpLayerApi).apply()
    }

    //Constructor Search Countries
    fun setConstructorSearchCountriesFirebaseRemoteConfig(enable_constructor_search_countries: String?) {
        // A null argument removes the key, because SharedPreferences treats putString(key, null)
        // like remove(key). The other String? setters in this class behave the same way.
        pref.edit().putString(FIREBASE_ENABLE_CONSTRUCTOR_SEARCH_COUNTRIES, enable_constructor_search_countries).apply()
    }

    //API simulation
    fun setEnableApiSimulation(enableApiSimulation: Boolean) {
        pref.edit().putBoolean(ENABLE_API_SIMULATION, enableApiSimulation).apply()
    }

    // Constructor Search
    fun setEnableConstructorSearch(isConstructorSearch: Boolean) {
        // App-side constructor search switch. Its remote twin is
        // setConstructorSearchFirebaseRemoteConfig, which writes the key string
        // "feature_constructor_search".
        pref.edit().putBoolean(ENABLE_CONSTRUCTOR_SEARCH, isConstructorSearch).apply()
    }

    // Favorites
    fun setFavoritesFirebaseRemoteConfig(favorites: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_FAVORITES, favorites).apply()
    }

    fun setEnableFavorites(favorites: Boolean) {
        // The stored key string is "feature_favorites"; its remote twin via
        // setFavoritesFirebaseRemoteConfig is "firebase_enable_favorites".
        pref.edit().putBoolean(ENABLE_FAVORITES, favorites).apply()
    }

    fun setDOMFirebaseRemoteConfig(isDom: Boolean) {
        // The remote DOM flag is stored under "feature_dom", which lacks the firebase_ prefix most
        // remote keys use.
        pref.edit().putBoolean(FIREBASE_ENABLE_DOM, isDom).apply()
    }

    fun setDOMFirebaseRemoteConfigCountries(countries: String?) {
        // The country list is stored exactly as the caller passes it; this class never parses or
        // validates it. Null clears it.
        pref.edit().putString(FIREBASE_ENABLE_DOM_COUNTRIES_ARRAY, countries).apply()
    }

    fun setEnableDOM(isDom: Boolean) {
        // App-side DOM switch under "feature_enable_dom". The separate ENABLE_DOM_COUNTRIES_ARRAY
        // key has no setter in this class.
        pref.edit().putBoolean(ENABLE_DOM, isDom).apply()
    }

    // Pre-auth
    fun setPreAuthFirebaseRemoteConfig(preAuth: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_PRE_AUTH, preAuth).apply()
    }

    fun setEnablePreAuth(preAuth: Boolean) {
        pref.edit().putBoolean(ENABLE_PRE_AUTH, preAuth).apply()
    }

    //BOPIS
    fun setBopisFeatureFirebaseRemoteConfig(bopis: Boolean) {
        // Only the remote BOPIS value goes here. The app-side ENABLE_BOPIS key is written by both
        // setBopisFeature and setEnableBOPIS further down.
        pref.edit().putBoolean(FIREBASE_ENABLE_BOPIS, bopis).apply()
    }

    //CIAM
    fun setSSONativeFeatureFirebaseRemoteConfig(sso: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_SSO_NATIVE, sso).apply()
    }

    fun setEnableSsoNative(sso: Boolean) {
        pref.edit().putBoolean(ENABLE_SSO_NATIVE, sso).apply()
    }

    fun setSSOPasswordUpdateDisabled(disabled: Boolean) {
        // Stores the argument unchanged under the FIREBASE_ key ending in _DISABLED, so true means
        // the disabled state is set. No code inverts it.
        pref.edit().putBoolean(FIREBASE_ENABLE_SSO_PASSWORD_UPDATE_DISABLED, disabled).apply()
    }

    fun setEnableSsoPasswordUpdate(disabled: Boolean) {
        // Despite the Enable in its name, this stores its disabled argument unchanged under
        // ENABLE_SSO_PASSWORD_UPDATE_DISABLED, the app-side twin of the key written just above.
        pref.edit().putBoolean(ENABLE_SSO_PASSWORD_UPDATE_DISABLED, disabled).apply()
    }

    fun setZuulPaymentFirebaseRemoteConfig(zuul: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_ZUUL_PAYMENT, zuul).apply()
    }

    fun setEnableZuulPayments(zuul: Boolean) {
        pref.edit().putBoolean(ENABLE_ZUUL_PAYMENT, zuul).apply()
    }

    fun setBuildTypeFireBaseRemoteConfig(buildType: String) {
        // Writes the plain BUILD_TYPE key as a String. Like the other String setters taking a
        // non-null argument, it cannot clear the key.
        pref.edit().putString(BUILD_TYPE, buildType).apply()
    }

    fun setZGWPhase0(enableZgwPhase0: Boolean) {
        // App-side phase-0 flag. Its remote twin, setZGWPhase0FirebaseRemoteConfig, is further
        // down under FIREBASE_ENABLE_ZGW_PHASE0.
        pref.edit().putBoolean(ENABLE_ZGW_PHASE0, enableZgwPhase0).apply()
    }

    fun setTtlFeatureFirebaseRemoteConfig(enableTtl: Boolean) {
        // Only a remote key exists for this flag in this class. TTL_PRODUCT_SKU in the companion
        // is a separate key that no setter here writes.
        pref.edit().putBoolean(FIREBASE_ENABLE_TTL, enableTtl).apply()
    }

    fun setIdentityCoreSessionFirebaseRemoteConfig(enableIdentityCore: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_IDENTITY_CORE_SESSION, enableIdentityCore).apply()
    }

    fun setEnableIdentityCoreSession(enableIdentityCore: Boolean) {
        pref.edit().putBoolean(ENABLE_IDENTITY_CORE_SESSION, enableIdentityCore).apply()
    }

    fun setCartCoreFeatureFirebaseRemoteConfig(enableCartCore: Boolean) {
        // Remote cart-core value. The app-side ENABLE_CART_CORE key is written by
        // setEnableCartCore.
        pref.edit().putBoolean(FIREBASE_ENABLE_CART_CORE, enableCartCore).apply()
    }

    fun setAccountCreationFeatureFirebaseRemoteConfig(isAccountCreationEnabled: Boolean) {
        // Account creation has only this remote key in this class; there is no ENABLE_ counterpart
        // constant.
        pref.edit().putBoolean(FIREBASE_ENABLE_ACCOUNT_CREATION, isAccountCreationEnabled).apply()
    }

    fun setOnlineReservationFirebaseRemoteConfig(isOnlineReservationEnabled: Boolean) {
        // Remote online-reservation value. The app-side key is written by
        // setEnableOnlineReservation.
        pref.edit().putBoolean(FIREBASE_ENABLE_ONLINE_RESERVATION, isOnlineReservationEnabled).apply()
    }

    fun setV5MigrationFirebaseRemoteConfig(enableV5Migration: Boolean) {
        // Remote v5 migration value. The app-side key is written by setEnableV5Migration.
        pref.edit().putBoolean(FIREBASE_ENABLE_V5_MIGRATION, enableV5Migration).apply()
    }

    fun setPrivacyUpdatesFirebaseRemoteConfig(enablePrivacyUpdates: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_PRIVACY_UPDATES, enablePrivacyUpdates).apply()
    }

    fun setEnablePrivacyUpdates(enablePrivacyUpdates: Boolean) {
        pref.edit().putBoolean(ENABLE_PRIVACY_UPDATES, enablePrivacyUpdates).apply()
    }

    fun setTwilioFirebaseRemoteConfig(enableTwilio: Boolean) {
        // Remote key "firebase_twilio". The app-side twin is written by setEnableTwilio.
        pref.edit().putBoolean(FIREBASE_ENABLE_TWILIO, enableTwilio).apply()
    }

    fun setZGWPhase0FirebaseRemoteConfig(zgw_phase0_firebase: Boolean) {
        pref.edit()
            .putBoolean(FIREBASE_ENABLE_ZGW_PHASE0, zgw_phase0_firebase)
            .apply()
    }

    fun setNPSInMomentSurveyFirebaseRemoteConfig(isNPSInMoment: Boolean) {
        // Remote NPS survey value. setNPSInMomentSurvey below stores the app-side key.
        pref.edit().putBoolean(FIREBASE_ENABLE_NPS_INMOMENT_SURVEY, isNPSInMoment).apply()
    }

    fun setNPSInMomentSurvey(isNPSInMoment: Boolean) {
        pref.edit().putBoolean(ENABLE_NPS_INMOMENT_SURVEY, isNPSInMoment).apply()
    }

    fun setStoreLocatorRefactorFeatureFirebaseRemoteConfig(storeLocatorRefactor: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_STORE_LOCATOR_REFACTOR, storeLocatorRefactor).apply()
    }

    fun setEnableStoreLocatorRefactor(storeLocatorRefactor: Boolean) {
        pref.edit().putBoolean(ENABLE_STORE_LOCATOR_REFACTOR, storeLocatorRefactor).apply()
    }

    // Scan & Learn
    fun setEnableScanLearn(scanAndLearn: Boolean) {
        // App-side scan-and-learn switch. The remote boolean and the remote country list follow,
        // and DCT_SCAN_LEARN_COUNTRIES_ARRAY is set separately through setDCTScanLearnCountries.
        pref.edit().putBoolean(ENABLE_SCAN_LEARN, scanAndLearn).apply()
    }

    fun setScanLearnFeatureFirebaseRemoteConfig(isScanAndLearn: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_SCAN_LEARN, isScanAndLearn).apply()
    }

    fun setScanLearnCountriesFirebaseRemoteConfig(countries: String?) {
        pref.edit().putString(FIREBASE_ENABLE_SCAN_LEARN_COUNTRIES, countries).apply()
    }

    fun setLaunchReservationCountries(launchReservationCountries: String) {
        // Takes a non-null String, so unlike the remote variant below it cannot remove the key. An
        // empty string is stored as an empty value.
        pref
            .edit()
            .putString(LAUNCH_RESERVATION_COUNTRIES_ARRAY, launchReservationCountries)
            .apply()
    }

    fun setLaunchReservationCountriesFirebaseRemoteConfig(countries: String?) {
        // Nullable argument: passing null deletes FIREBASE_ENABLE_LAUNCH_RESERVATION_COUNTRIES
        // instead of storing a value.
        pref
            .edit()
            .putString(FIREBASE_ENABLE_LAUNCH_RESERVATION_COUNTRIES, countries)
            .apply()
    }

    // Shop Store Inventory
    fun setEnableShopStoreInventory(shopStoreInventory: Boolean) {
        // The stored key strings are "enable_shop_my_store" and "firebase_enable_shop_my_store",
        // not shop_store_inventory. Use the constants, not guessed literals, when reading through
        // the companion helpers.
        pref.edit().putBoolean(ENABLE_SHOP_STORE_INVENTORY, shopStoreInventory).apply()
    }

    fun setShopStoreInventoryFirebaseConfig(shopStoreInventory: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_SHOP_STORE_INVENTORY, shopStoreInventory).apply()
    }

    // Rating And Reviews and Review Submission Survey
    fun setEnableRatingsAndReviews(isRatingsAndReviews: Boolean) {
        // The key string is "feature_ratings_and_reviews"; the remote twin below is
        // "firebase_enable_ratings_and_reviews".
        pref.edit().putBoolean(ENABLE_RATINGS_AND_REVIEWS, isRatingsAndReviews).apply()
    }

    fun setRatingsAndReviewsFirebaseRemoteConfig(ratingsAndReviews: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_RATINGS_AND_REVIEWS, ratingsAndReviews).apply()
    }

    //Home
    fun setEnableHome(isHome: Boolean) {
        pref.edit().putBoolean(ENABLE_HOME, isHome).apply()
    }

    fun setHomeFeatureFirebaseRemoteConfig(isHome: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_HOME, isHome).apply()
    }

    // Reveal Timing
    fun setEnableRevealTiming(revealTiming: Boolean) {
        pref.edit().putBoolean(ENABLE_REVEAL_TIMING, revealTiming).apply()
    }

    fun setRevealTimingFirebaseRemoteConfig(revealTiming: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_REVEAL_TIMING, revealTiming).apply()
    }

    // Launch Loyalty
    fun setEnableLaunchLoyalty(isLaunchLoyaltyEnabled: Boolean) {
        // Launch loyalty and loyalty (below) are separate flags with separate keys; setting one
        // never changes the other.
        pref.edit().putBoolean(ENABLE_LAUNCH_LOYALTY, isLaunchLoyaltyEnabled).apply()
    }

    fun setLaunchLoyaltyFirebaseRemoteConfig(launchLoyaltyEnabled: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_LAUNCH_LOYALTY, launchLoyaltyEnabled).apply()
    }

    // Loyalty
    fun setEnableLoyalty(isLoyaltyEnabled: Boolean) {
        pref.edit().putBoolean(ENABLE_LOYALTY, isLoyaltyEnabled).apply()
    }

    fun setLoyaltyFeatureFireBaseRemoteConfig(isLoyaltyEnabled: Boolean) {
        // The remote loyalty value is stored under FIREBASE_ENABLE_FLX ("firebase_enable_flx"),
        // not under a key with LOYALTY in its name.
        pref.edit().putBoolean(FIREBASE_ENABLE_FLX, isLoyaltyEnabled).apply()
    }

    fun setIsLaunchReservationOnBoardingAlreadyShown(hasLaunchReservationOnBoardingShown: Boolean) {
        // Only writer of IS_LAUNCH_RESERVATION_ONBOARDING_SHOWN;
        // isLaunchReservationOnBoardingShown reads it back with a default of false.
        pref.edit().putBoolean(IS_LAUNCH_RESERVATION_ONBOARDING_SHOWN, hasLaunchReservationOnBoardingShown).apply()
    }

    // My Store
    fun setEnableMyStore(isMyStoreEnabled: Boolean) {
        pref.edit().putBoolean(ENABLE_MY_STORE, isMyStoreEnabled).apply()
    }

    fun setMyStoreFeatureFirebaseRemoteConfig(isMyStoreEnabled: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_MY_STORE, isMyStoreEnabled).apply()
    }

    // Head Start
    fun setEnableHeadStart(isHeadStart: Boolean) {
        pref.edit().putBoolean(ENABLE_HEAD_START, isHeadStart).apply()
    }

    fun setHeadStartCountriesFirebaseRemoteConfig(countries: String?) {
        // Remote head-start country list. HEAD_STARTS_COUNTRIES_ARRAY in the companion has no
        // setter in this class.
        pref.edit().putString(FIREBASE_ENABLE_HEAD_STARTS_COUNTRIES, countries).apply()
    }

    //FLX Cash
    fun setFLXCash(isFlxCash: Boolean) {
        // FLX cash and FLX cash discount each have an app-side and a remote key, and the setters
        // below write them independently.
        pref.edit().putBoolean(ENABLE_FLX_CASH, isFlxCash).apply()
    }

    fun setFLXCashFirebaseRemoteConfig(isFLXCashFire: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_FLX_CASH, isFLXCashFire).apply()
    }

    //FLX Cash Discount
    fun setFLXCashDiscount(isFlxCashDiscount: Boolean) {
        pref.edit().putBoolean(ENABLE_FLX_CASH_DISCOUNT, isFlxCashDiscount).apply()
    }

    fun setFLXCashDiscountFirebaseRemoteConfig(isFlxCashDiscount: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_FLX_CASH_DISCOUNT, isFlxCashDiscount).apply()
    }

    fun setDCTScanLearnCountries(dctScanLearnCountries: String) {
        // The DCT country setters take non-null Strings and store them verbatim under three
        // distinct keys. Only the remote variant below accepts null.
        pref.edit().putString(DCT_SCAN_LEARN_COUNTRIES_ARRAY, dctScanLearnCountries).apply()
    }

    fun setDCTFLXCountries(dctFLXCountries: String) {
        pref.edit().putString(DCT_FLX_COUNTRIES_ARRAY, dctFLXCountries).apply()
    }

    fun setDCTCountries(dctCountries: String) {
        pref.edit().putString(DCT_NATIVE_COUNTRIES_ARRAY, dctCountries).apply()
    }

    fun setDCTCountriesFirebaseConfig(dctCountries: String?) {
        // Nullable: null removes FIREBASE_ENABLE_DCT_COUNTRIES, after which a read with a default
        // returns that default.
        pref.edit().putString(FIREBASE_ENABLE_DCT_COUNTRIES, dctCountries).apply()
    }

    fun setFLXNativeFeatureFirebaseRemoteConfig(isFlxNative: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_FLX_NATIVE, isFlxNative).apply()
    }

    fun setEnableFLXNative(isFlxNative: Boolean) {
        pref.edit().putBoolean(ENABLE_FLX_NATIVE, isFlxNative).apply()
    }

    fun setWebEnrollmentFirebaseRemoteConfig(isWebEnrollmentEnabled: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_WEB_ENROLLMENT, isWebEnrollmentEnabled).apply()
    }

    fun setEnableWebEnrollment(isWebEnrollmentEnabled: Boolean) {
        pref.edit().putBoolean(ENABLE_WEB_ENROLLMENT, isWebEnrollmentEnabled).apply()
    }

    //EDIT-EMAIL
    fun setEditEmailFirebaseRemoteConfig(isEnableEditEmail: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_EDIT_EMAIL, isEnableEditEmail).apply()
    }

    fun setEnableEditEmail(isEnableEditEmail: Boolean) {
        pref.edit().putBoolean(ENABLE_EDIT_EMAIL, isEnableEditEmail).apply()
    }

    //EDIT-MOBILE-NUMBER
    fun setEditMobileNumberFirebaseRemoteConfig(isEnableEditMobileNumber: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_EDIT_MOBILE_NUMBER, isEnableEditMobileNumber).apply()
    }

    fun setEnableEditMobileNumber(isEnableEditMobileNumber: Boolean) {
        pref.edit().putBoolean(ENABLE_EDIT_MOBILE_NUMBER, isEnableEditMobileNumber).apply()
    }

    //Enable Otp
    fun setEnableOtp(isEnableOtp: Boolean) {
        // App-side OTP switch. The remote boolean is FIREBASE_ENABLE_OTP below, and the OTP
        // country list uses FIREBASE_OTP_COUNTRIES through setOtpCountriesConfig.
        pref.edit().putBoolean(ENABLE_OTP, isEnableOtp).apply()
    }

    // Set OTP with Firebase Remote Config
    fun setOtpFirebaseRemoteConfig(otpUi: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_OTP, otpUi).apply()
    }

    //Enable Rokt
    fun setEnableRokt(isEnableRokt: Boolean) {
        pref.edit().putBoolean(ENABLE_ROKT, isEnableRokt).apply()
    }

    // Set Rokt with Firebase Remote Config
    fun setRoktFirebaseRemoteConfig(roktUi: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_ROKT, roktUi).apply()
    }

    // Set Constructor Search with Firebase Remote Config
    fun setConstructorSearchFirebaseRemoteConfig(constructorSearchUi: Boolean) {
        // Writes the key string "feature_constructor_search"; the app-side twin,
        // setEnableConstructorSearch, writes "enable_constructor_search".
        pref.edit().putBoolean(FIREBASE_ENABLE_CONSTRUCTOR_SEARCH, constructorSearchUi).apply()
    }

    // Set Rokt Countries with Firebase Remote Config
    fun setRoktCountriesFirebaseRemoteConfig(countries: String?) {
        pref.edit().putString(FIREBASE_ENABLE_ROKT_COUNTRIES_ARRAY, countries).apply()
    }

    // Set FLXV2 Countries with Firebase Remote Config
    fun setFLXV2CountriesFirebaseRemoteConfig(countries: String?) {
        pref.edit().putString(FIREBASE_ENABLE_FLX_V2_COUNTRIES_ARRAY, countries).apply()
    }

    // Set FLXCash Countries with Firebase Remote Config
    fun setFLXCashCountriesFirebaseRemoteConfig(countries: String?) {
        pref.edit().putString(FIREBASE_ENABLE_FLX_CASH_COUNTRIES_ARRAY, countries).apply()
    }

    // Set FLX Countries with Firebase Remote Config
    fun setFLXCountriesFirebaseRemoteConfig(countries: String?) {
        pref.edit().putString(FIREBASE_ENABLE_FLX_COUNTRIES, countries).apply()
    }

    //Enable V5 Migration
    fun setEnableV5Migration(isEnablev5Migration: Boolean) {
        pref.edit().putBoolean(ENABLE_V5_MIGRATION, isEnablev5Migration).apply()
    }

    /**
     * Writes the value only when the key is missing, so it seeds defaults without overwriting.
     * Example: key absent, called with true, stores true. Key already stored as false, called with
     * true, stays false. A key already holding a String is also left alone.
     */
    fun setBooleanKeyDefaultValue(key: String, value: Boolean) {
        if (!pref.contains(key)) {
            pref.edit().putBoolean(key, value).apply()
        }
    }

    //Is Prod
    var isProd: Boolean
        get() = pref.getBoolean(IS_PROD, !ManifestUtils.isDebug(context))
        set(isProd) {
            // Once this writes IS_PROD, the getter returns the stored value. Before that, the
            // getter falls back to !ManifestUtils.isDebug(context), so a build that call reports
            // as debug reads false and any other reads true.
            pref.edit().putBoolean(IS_PROD, isProd).apply()
        }

    //Otp Countries
    fun setOtpCountriesConfig(enabled: String?) {
        // The key is FIREBASE_OTP_COUNTRIES, which has no ENABLE_ in its name. Null removes it.
        pref.edit().putString(FIREBASE_OTP_COUNTRIES, enabled).apply()
    }

    fun setLowestPriceFirebaseConfig(enabled: String?) {
        pref.edit().putString(FIREBASE_ENABLE_LOWEST_PRICE_COUNTRIES, enabled).apply()
    }

    fun setLowestPriceCountries(dctLowestPriceCountries: String) {
        // ENABLE_LOWEST_PRICE_COUNTRIES holds the string "feature_pdp_lowest_price". Its remote
        // twin above is "firebase_lowest_price_countries".
        pref.edit().putString(ENABLE_LOWEST_PRICE_COUNTRIES, dctLowestPriceCountries).apply()
    }

    fun setPXDCountries(dctCountries: String) {
        // The parameter is named dctCountries but is stored under PXD_COUNTRIES_ARRAY, not under
        // any DCT key.
        pref.edit().putString(PXD_COUNTRIES_ARRAY, dctCountries).apply()
    }

    fun setPXDCountriesFirebaseRemoteConfig(countries: String?) {
        pref.edit().putString(FIREBASE_ENABLE_PXD_COUNTRIES, countries).apply()
    }

    //Web Enrollment Countries
    fun setWebEnrollmentCountriesFirebaseRemoteConfig(enabled: String?) {
        pref.edit().putString(FIREBASE_ENABLE_WEB_ENROLLMENT_COUNTRIES, enabled).apply()
    }

    fun setPolicyAgreementTimestamp(timestamp: Long) {
        // Stored as a Long. This class has no getter for it, but getLongPreference with the public
        // POLICY_AGREEMENT_TIMESTAMP constant reads the same file.
        val editor = pref.edit()
        editor.putLong(POLICY_AGREEMENT_TIMESTAMP, timestamp)
        editor.apply()
    }

    fun getUpcomingPdpAgreement(): Boolean {
        // Reads false until setUpcomingPdpAgreement has stored a value.
        return pref.getBoolean(UPCOMING_PDP_AGREEMENT, false)
    }

    fun setUpcomingPdpAgreement(isAppUpgraded: Boolean) {
        val editor = pref.edit()
        // The isAppUpgraded argument is stored as given under UPCOMING_PDP_AGREEMENT
        // ("pdpAgreement"), which getUpcomingPdpAgreement reads.
        editor.putBoolean(UPCOMING_PDP_AGREEMENT, isAppUpgraded)
        editor.apply()
    }

    // Twilio
    fun setEnableTwilio(isEnableTwilio: Boolean) {
        pref.edit().putBoolean(ENABLE_TWILIO, isEnableTwilio).apply()
    }

    //EDIT-SHIPPING-SPEED
    fun setEditShippingSpeedCountriesFirebaseConfig(enabledShippingSpeed: String?) {
        // The remote key string is "feature_enable_edit_shipping_speed_countries". The companion's
        // EDIT_SHIPPING_SPEED_COUNTRIES_ARRAY is a different string with no setter here.
        pref.edit().putString(FIREBASE_FEATURE_ENABLE_EDIT_SHIPPING_SPEED_COUNTRIES_ARRAY, enabledShippingSpeed).apply()
    }

    fun setBopisFeature(bopis: Boolean) {
        // Writes ENABLE_BOPIS, the same key setEnableBOPIS writes. Whichever runs last wins.
        pref.edit().putBoolean(ENABLE_BOPIS, bopis).apply()
    }

    fun setEnableBOPIS(bopis: Boolean) {
        pref.edit().putBoolean(ENABLE_BOPIS, bopis).apply()
    }

    fun setEnableCartCore(cartCore: Boolean) {
        // App-side cart-core switch, paired with setCartCoreFeatureFirebaseRemoteConfig.
        pref.edit().putBoolean(ENABLE_CART_CORE, cartCore).apply()
    }

    fun setCoachmarkIdsDismissed(coachmarkIds: Set<String>?) {
        val editor = pref.edit()
        // Passing null removes the stored set. Otherwise the whole set replaces the previous one,
        // so to add one id the caller merges it with the current set first.
        editor.putStringSet(COACHMARK_IDS_DISMISSED, coachmarkIds)
        editor.apply()
    }

    /**
     * Null when no set was ever stored or after a null was written. SharedPreferences requires
     * callers not to modify the returned set, so copy it before changing it and write the copy
     * back.
     */
    val coachmarkIdsDismissed: Set<String>?
        get() = pref.getStringSet(COACHMARK_IDS_DISMISSED, null)

    // Stored as "<pushCampaignId>;<current time in millis>"
    fun setSidAndTimeStamp(pushCampaignId: String) {
        // Example: id "abc" with a clock reading of 1000 ms stores "abc;1000". The id is not
        // escaped, so an id that itself contains ';' produces more than one separator.
        pref.edit()
            .putString(SID_DATA, (pushCampaignId + ";" + System.currentTimeMillis()))
            .apply()
    }

    //Enable DataDome
    fun setEnableDataDome(isEnableDataDome: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_DATADOME, isEnableDataDome).apply()
    }

    fun setIsKasadaReady(isKasadaReady: Boolean) {
        pref.edit().putBoolean(IS_KASADA_READY, isKasadaReady).apply()
    }

    fun setPaymentsNotMethodFetched(isPaymentsNotMethodFetched:Boolean){
        // No getter in this class. The value can be read back with getBooleanPreference and the
        // public PAYMENTS_NOT_METHOD_FETCHED constant.
        pref.edit().putBoolean(PAYMENTS_NOT_METHOD_FETCHED,isPaymentsNotMethodFetched).apply()
    }

    fun setEnableOnlineReservation(enableOnlineRes: Boolean) {
        pref.edit().putBoolean(ENABLE_ONLINE_RESERVATION, enableOnlineRes).apply()
    }

    fun setOnlineResOnboardingShown(onlineResOnboardingShown: Boolean) {
        // Only writer of IS_ONLINE_RES_ONBOARDING_SHOWN; isOnlineResOnboardingShown reads it back.
        pref.edit().putBoolean(IS_ONLINE_RES_ONBOARDING_SHOWN, onlineResOnboardingShown).apply()
    }

    // Satori
    fun setEnableSatori(isSatori: Boolean) {
        pref.edit().putBoolean(ENABLE_SATORI, isSatori).apply()
    }

    fun setSatoriFeatureFirebaseRemoteConfig(isSatori: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_SATORI, isSatori).apply()
    }

    // Order Number Barcode
    fun setEnableOrderNumberBarcode(isOrderNumberBarcode: Boolean) {
        pref.edit().putBoolean(ENABLE_ORDER_NUMBER_BARCODE, isOrderNumberBarcode).apply()
    }

    fun setOrderNumBarcodeFirebaseRemoteConfig(isOrderNumberBarcode: Boolean) {
        pref.edit().putBoolean(FIREBASE_ENABLE_ORDER_NUMBER_BARCODE, isOrderNumberBarcode).apply()
    }

    fun setEnableOrderNumBarcodeCountries(countries: String?) {
        // Both order-number barcode country setters accept null and then delete their key rather
        // than storing an empty value.
        pref.edit().putString(ENABLE_ORDER_NUMBER_BARCODE_COUNTRIES, countries).apply()
    }

    fun setOrderNumBarcodeCountriesFirebaseRemoteConfig(countries: String?) {
        pref.edit().putString(FIREBASE_ENABLE_ORDER_NUMBER_BARCODE_COUNTRIES, countries).apply()
    }

    // Zero Gravity API
    fun setEnableZgwAddressVerification(isZgwAddressVerification: Boolean) {
        // Zero Gravity address verification and location lookup each have an app-side and a remote
        // key, written independently by the four setters here.
        pref.edit().putBoolean(ENABLE_ZGW_ADDRESS_VERIFICATION, isZgwAddressVerification).apply()
    }

    fun setZgwAddressVerificationFirebaseRemoteConfig(isZgwAddressVerification: Boolean) {
        pref.edit().putBoolean(FIREBASE_ZGW_ADDRESS_VERIFICATION, isZgwAddressVerification).apply()
    }

    fun setEnableZgwLocationLookup(isZgwLocationLookup: Boolean) {
        pref.edit().putBoolean(ENABLE_ZGW_LOCATION_LOOKUP, isZgwLocationLookup).apply()
    }

    fun setZgwLocationLookupFirebaseRemoteConfig(isZgwLocationLookup: Boolean) {
        pref.edit().putBoolean(FIREBASE_ZGW_LOCATION_LOOKUP, isZgwLocationLookup).apply()
    }
    //------------------------------ Feature Flags End ------------------------------

    init {
        // Mode 0 is the value of Context.MODE_PRIVATE, so the file belongs to this app alone.
        // Every companion helper opens the same name and mode, which is what lets instance and
        // static access share data.
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
    }

    /**
     * Key constants and static helpers that work from a Context alone, for callers without a
     * PrefManager instance. The private constants can only be used inside this class.
     */
    companion object {
        // Shared pref mode
        private const val PRIVATE_MODE = 0

        // Shared preferences file name
        private const val PREF_NAME = "initial-launch"
        /**
         * These strings are what is saved on disk. Renaming a constant is harmless, but changing
         * its string leaves data saved under the old string unreachable, and reads then return
         * their defaults.
         */
        private const val HAS_SHOWN_FIRST_TIME_LAUNCH = "HasShownFirstTimeLaunch"
        private const val IS_PROD = "IsProd"
        private const val IS_ONLINE_RES_ONBOARDING_SHOWN = "IS_ONLINE_RES_ONBOARDING_SHOWN"
        private const val IS_LAUNCH_RESERVATION_ONBOARDING_SHOWN =
            "IS_LAUNCH_RESERVATION_ONBOARDING_SHOWN"
        /**
         * Public keys from here on can be passed from outside the class to the companion helpers,
         * for example getLongPreference(context, POLICY_AGREEMENT_TIMESTAMP, 0L).
         */
        const val POLICY_AGREEMENT_TIMESTAMP = "policyAgreementTimestamp"
        const val COACHMARK_IDS_DISMISSED = "coachmarkIdsDismissed"
        const val SP_DOB = "sp_user_dob"
        const val SP_USER_FIRST_NAME = "sp_user_first_name"
        const val SP_USER_LAST_NAME = "sp_user_last_name"
        const val SP_USER_EMAIL = "sp_user_email"
        const val CIAM_USER_EMAIL = "ciam_user_email"
        const val SP_GIMBAL_STORE_ID = "SP_GIMBAL_STORE_ID"
        const val SP_USER_VIP_STATUS = "sp_user_vip_status"
        /**
         * Holds the "<pushCampaignId>;<millis>" string built by setSidAndTimeStamp.
         */
        const val SID_DATA = "sid_data"
        /**
         * Written by setSelectedCountryFireBaseRemoteConfig as a String; reading it as another
         * type throws ClassCastException.
         */
        const val SELECTED_COUNTRY = "selected_country"
        const val UPCOMING_PDP_AGREEMENT = "pdpAgreement"

        // Feature flags --------------------------------------
        const val ENABLE_EXP_LAYER_API = "enable_exp_layer_api"
        const val DEEPLINK_SHOULD_BE_AUTHENTICATED = "Deeplink_should_be_authenticated"
        const val ENABLE_API_SIMULATION = "enable_api_simulation"
        const val ENABLE_CONSTRUCTOR_SEARCH = "enable_constructor_search"
        const val CONSTRUCTOR_SEARCH_COUNTRIES_ARRAY = "constructor_search_countries_array"
        const val ENABLE_FEATURE_EDD_SPECIFIC_MESSAGING = "enable_feature_edd_specific_messaging"
        const val TTL_PRODUCT_SKU = "TTL_PRODUCT_SKU"
        const val ENABLE_FLX_NATIVE = "enable_flx_native"
        const val ENABLE_FLX_V2_COUNTRIES_ARRAY = "flx_v2_countries_array"
        const val ENABLE_FLX_CASH = "enable_flx_cash"
        const val ENABLE_FLX_CASH_COUNTRIES_ARRAY = "flx_cash_countries_array"
        const val ENABLE_WEB_ENROLLMENT = "feature_web_enrollment"
        const val WEB_ENROLLMENT_COUNTRIES_ARRAY = "web_enrollment_countries_array"
        const val ENABLE_FLX_CASH_DISCOUNT = "enable_flx_cash_discount"
        const val ENABLE_HEAD_START = "enable_head_start"
        const val ENABLE_SATORI = "enable_satori"
        const val HEAD_STARTS_COUNTRIES_ARRAY = "head_starts_countries_array"
        const val ENABLE_FAVORITES = "feature_favorites"
        const val ENABLE_BOPIS = "enable_bopis"
        const val ENABLE_CART_CORE = "enable_cart_core"
        const val ENABLE_HOME = "enable_home"
        const val ENABLE_LAUNCH_LOYALTY = "enable_launch_loyalty"
        const val ENABLE_LOYALTY = "enable_loyalty"
        const val ENABLE_MY_STORE = "enable_my_store"
        const val ENABLE_ONLINE_RESERVATION = "enable_online_reservation"
        const val ENABLE_PRE_AUTH = "feature_pre_auth"
        const val ENABLE_SSO_NATIVE = "enable_sso_native"
        const val ENABLE_SSO_PASSWORD_UPDATE_DISABLED = "feature_sso_password_update_disabled"
        const val ENABLE_ZGW_PHASE0 = "enable_zgw_phase0"
        const val ENABLE_ZUUL_PAYMENT = "enable_zuul_payment"
        const val ENABLE_OTP = "enable_otp"
        const val ENABLE_ROKT = "enable_rokt"
        const val ENABLE_ROKT_COUNTRIES_ARRAY = "rokt_countries_array"
        const val ENABLE_EASTBAY_SHUTDOWN = "feature_eastbay_shutdown"
        const val ENABLE_NPS_INMOMENT_SURVEY = "enable_nps_inmoment_survey"
        const val ENABLE_SCAN_LEARN = "enable_scan_learn"
        const val DCT_SCAN_LEARN_COUNTRIES_ARRAY = "dct_scan_learn_countries_array"
        const val DCT_FLX_COUNTRIES_ARRAY = "dct_flx_countries_array"
        const val DCT_NATIVE_COUNTRIES_ARRAY = "dct_countries_array"
        const val ENABLE_DOM = "feature_enable_dom"
        const val ENABLE_DOM_COUNTRIES_ARRAY = "feature_dom_countries_array"
        const val LAUNCH_RESERVATION_COUNTRIES_ARRAY = "launch_reservation_countries_array"
        const val ENABLE_SHOP_STORE_INVENTORY = "enable_shop_my_store"
        const val ENABLE_V5_MIGRATION = "enable_v5_migration"
        const val ENABLE_EDIT_EMAIL = "feature_edit_email"
        const val ENABLE_EDIT_MOBILE_NUMBER = "feature_edit_mobile_number"
        const val ENABLE_RATINGS_AND_REVIEWS = "feature_ratings_and_reviews"
        const val ENABLE_REVEAL_TIMING = "feature_reveal_timing"
        const val ENABLE_TWILIO = "enable_twilio"
        const val ENABLE_STORE_LOCATOR_REFACTOR = "enable_store_locator_refactor"
        const val ENABLE_PRIVACY_UPDATES = "enable_privacy_updates"
        const val IS_KASADA_READY = "is_kasada_ready"
        const val ENABLE_IDENTITY_CORE_SESSION = "enable_identity_core_session"
        const val ENABLE_LOWEST_PRICE_COUNTRIES = "feature_pdp_lowest_price"
        const val PXD_COUNTRIES_ARRAY = "pxd_countries_array"

        //Payments
        const val PAYMENTS_NOT_METHOD_FETCHED = "payments_not_method_fetched"

        // EDIT SHIPPING SPEED
        const val EDIT_SHIPPING_SPEED_COUNTRIES_ARRAY = "feature_edit_shipping_speed_countries"


        // FIREBASE REMOTE CONFIG KEYS
        const val FIREBASE_ENABLE_EXP_LAYER_API = "firebase_experience_layer"
        /**
         * Not every FIREBASE_ constant begins with "firebase_". This one is
         * "feature_constructor_search", and FIREBASE_ENABLE_DOM and FIREBASE_ENABLE_ROKT follow
         * the same feature_ pattern.
         */
        const val FIREBASE_ENABLE_CONSTRUCTOR_SEARCH = "feature_constructor_search"
        const val FIREBASE_ENABLE_CONSTRUCTOR_SEARCH_COUNTRIES =
            "firebase_constructor_search_countries"
        const val FIREBASE_ENABLE_BOPIS = "firebase_enable_bopis"
        const val FIREBASE_ENABLE_IDENTITY_CORE_SESSION = "firebase_identity_core_session"
        const val FIREBASE_ENABLE_CART_CORE = "firebase_enable_cart_core"
        const val FIREBASE_ENABLE_LAUNCH_LOYALTY = "firebase_launch_loyalty"
        /**
         * Used by setLoyaltyFeatureFireBaseRemoteConfig, so it carries the remote loyalty value.
         */
        const val FIREBASE_ENABLE_FLX = "firebase_enable_flx"
        const val FIREBASE_ENABLE_FLX_COUNTRIES = "firebase_flx_countries"
        const val FIREBASE_ENABLE_ZGW_PHASE0 = "firebase_zgw_phase0"
        const val FIREBASE_ENABLE_ZUUL_PAYMENT = "firebase_zuul_payment"
        const val FIREBASE_ENABLE_NPS_INMOMENT_SURVEY = "firebase_nps_inmoment_survey"
        const val FIREBASE_ENABLE_DCT_COUNTRIES = "firebase_enable_dct_countries"
        const val FIREBASE_ENABLE_MY_STORE = "firebase_enable_my_store"
        const val FIREBASE_ENABLE_DOM = "feature_dom"
        const val FIREBASE_ENABLE_DOM_COUNTRIES_ARRAY = "firebase_dom_countries_array"
        const val FIREBASE_ENABLE_ONLINE_RESERVATION = "firebase_online_reservation"
        const val FIREBASE_ENABLE_FLX_CASH = "firebase_flx_cash"
        const val FIREBASE_ENABLE_WEB_ENROLLMENT = "firebase_enable_web_enrollment"
        const val FIREBASE_ENABLE_WEB_ENROLLMENT_COUNTRIES = "firebase_web_enrollment_countries"
        const val FIREBASE_ENABLE_FLX_NATIVE = "firebase_enable_flx_native"
        const val FIREBASE_ENABLE_FLX_V2_COUNTRIES_ARRAY = "firebase_flx_v2_countries_array"
        const val FIREBASE_ENABLE_FLX_CASH_COUNTRIES_ARRAY = "firebase_flx_cash_countries_array"
        const val FIREBASE_ENABLE_FLX_CASH_DISCOUNT = "firebase_flx_cash_discount"
        const val FIREBASE_ENABLE_PRE_AUTH = "firebase_enable_pre_auth"
        const val FIREBASE_ENABLE_SSO_NATIVE = "firebase_enable_sso_native"
        const val FIREBASE_ENABLE_SSO_PASSWORD_UPDATE_DISABLED =
            "firebase_enable_sso_password_update_disabled"
        const val FIREBASE_ENABLE_OTP = "firebase_otp"
        /**
         * Written by setOtpCountriesConfig; it is the only remote key in this block without ENABLE
         * in its name.
         */
        const val FIREBASE_OTP_COUNTRIES = "firebase_otp_countries"
        const val FIREBASE_ENABLE_ROKT = "feature_rokt"
        const val FIREBASE_ENABLE_ROKT_COUNTRIES_ARRAY = "firebase_rokt_countries_array"
        const val FIREBASE_ENABLE_EASTBAY_SHUTDOWN = "feature_enable_eastbay_shutdown"
        const val FIREBASE_ENABLE_SCAN_LEARN = "firebase_enable_scan_learn"
        const val FIREBASE_ENABLE_SCAN_LEARN_COUNTRIES = "firebase_enable_scan_learn_countries"
        const val FIREBASE_ENABLE_HOME = "firebase_enable_home"
        const val FIREBASE_ENABLE_LAUNCH_RESERVATION_COUNTRIES =
            "firebase_enable_launch_reservation_countries"
        const val FIREBASE_ENABLE_HEAD_STARTS_COUNTRIES = "firebase_enable_head_starts_countries"
        const val FIREBASE_ENABLE_SATORI = "firebase_enable_satori"
        const val FIREBASE_ENABLE_SHOP_STORE_INVENTORY = "firebase_enable_shop_my_store"
        const val FIREBASE_ENABLE_V5_MIGRATION = "firebase_v5_migration"
        const val FIREBASE_ENABLE_EDIT_EMAIL = "firebase_enable_edit_email"
        const val FIREBASE_ENABLE_EDIT_MOBILE_NUMBER = "firebase_enable_edit_mobile_number"
        const val FIREBASE_ENABLE_RATINGS_AND_REVIEWS = "firebase_enable_ratings_and_reviews"
        const val FIREBASE_ENABLE_REVEAL_TIMING = "firebase_enable_reveal_timing"
        const val FIREBASE_ZGW_ADDRESS_VERIFICATION = "feature_zgw_address_verification"
        const val FIREBASE_ENABLE_TWILIO = "firebase_twilio"
        const val FIREBASE_ENABLE_PRIVACY_UPDATES = "firebase_privacy_updates"
        const val FIREBASE_ENABLE_LOWEST_PRICE_COUNTRIES = "firebase_lowest_price_countries"
        const val FIREBASE_ENABLE_PXD_COUNTRIES = "firebase_pxd_countries"
        const val FIREBASE_ENABLE_FAVORITES = "firebase_enable_favorites"
        const val FIREBASE_ENABLE_FEATURE_EDD_SPECIFIC_MESSAGING =
            "firebase_enable_edd_specific_messaging"
        const val FIREBASE_ENABLE_STORE_LOCATOR_REFACTOR = "firebase_enable_store_locator_refactor"
        const val FIREBASE_ENABLE_TTL = "firebase_enable_ttl"

        //EDIT-SHIPPING-SPEED
        const val FIREBASE_FEATURE_ENABLE_EDIT_SHIPPING_SPEED_COUNTRIES_ARRAY =
            "feature_enable_edit_shipping_speed_countries"

        //ORDER NUMBER BARCODE
        const val ENABLE_ORDER_NUMBER_BARCODE = "feature_order_number_barcode"
        const val FIREBASE_ENABLE_ORDER_NUMBER_BARCODE = "firebase_feature_order_number_barcode"
        const val ENABLE_ORDER_NUMBER_BARCODE_COUNTRIES = "feature_order_number_barcode_countries"
        const val FIREBASE_ENABLE_ORDER_NUMBER_BARCODE_COUNTRIES =
            "firebase_order_number_barcode_countries"

        //Account Creation
        const val FIREBASE_ENABLE_ACCOUNT_CREATION = "firebase_account_creation"

        // Build Type
        const val BUILD_TYPE = "build_type"

        //DataDome
        const val FIREBASE_ENABLE_DATADOME = "feature_ixbenia"
        const val ENABLE_DATADOME = "feature_enable_ixbenia"

        // Zero Gravity API
        const val FIREBASE_ZGW_LOCATION_LOOKUP = "feature_zgw_location_lookup"
        const val ENABLE_ZGW_LOCATION_LOOKUP = "feature_enable_zgw_location_lookup"
        const val ENABLE_ZGW_ADDRESS_VERIFICATION = "feature_enable_zgw_address_verification"

        /**
         * True when the file holds the key with any value and any type, even a stored false. A
         * null context yields false without touching preferences.
         */
        fun isSet(context: Context?, key: String): Boolean {
            val sharedPreferences = context?.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            return sharedPreferences?.contains(key) ?: false
        }

        /**
         * Returns null when the key is absent. If the key holds a non-String value, getString
         * throws ClassCastException instead of returning null.
         */
        fun getStringPreference(context: Context, key: String): String? {
            var value: String? = null
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            if (sharedPreferences != null) {
                value = sharedPreferences.getString(key, null)
            }
            return value
        }

        /**
         * Method to save the select value for the select [String] key.
         * @param context
         * @param key
         * @param value
         * @return
         */
        fun setStringPreference(context: Context, key: String, value: String?): Boolean {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            // An empty key returns false and writes nothing. A null value removes the key.
            // commit() writes synchronously and returns whether the disk write succeeded, unlike
            // the instance setters' apply().
            if (sharedPreferences != null && key.isNotEmpty()) {
                val editor = sharedPreferences.edit()
                editor.putString(key, value)
                return editor.commit()
            }
            return false
        }

        /**
         * @description: Method to get the value of a Boolean variable in SharedPreferences
         * @param context SharedPreferences is context dependent variable
         * @param key refers to the name of shared preference value to be got
         * @param defaultValue the value to be returned if key is not found
         */
        fun getBooleanPreference(
            context: Context,
            key: String,
            defaultValue: Boolean
        ): Boolean {
            // Returns defaultValue when the key is absent. A key holding another type throws
            // ClassCastException, so read a key only with the type it was written with.
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            var value = defaultValue
            if (sharedPreferences != null) {
                value = sharedPreferences.getBoolean(key, defaultValue)
            }
            return value
        }

        fun setBooleanPreference(
            context: Context,
            key: String,
            value: Boolean
        ): Boolean {
            // Unlike setStringPreference there is no empty-key check here. The result is
            // commit()'s success flag, and this blocks the calling thread until the write
            // finishes.
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.putBoolean(key, value)
                return editor.commit()
            }
            return false
        }

        /**
         * Method to return the currently saved shared preference value for the
         * select [Integer] key. The default value is returned if the key is not found.
         * @param key
         * @return
         */
        fun getIntegerPreference(context: Context, key: String, defaultValue: Int): Int {
            // Returns defaultValue for an absent key. An Int read of a key stored as Long throws
            // ClassCastException rather than converting.
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            var value = defaultValue
            if (sharedPreferences != null) {
                value = sharedPreferences.getInt(key, defaultValue)
            }
            return value
        }

        fun setIntegerPreference(context: Context, key: String, value: Int): Boolean {
            // Stores an Int synchronously via commit(). Reading the key later with
            // getLongPreference throws, because the stored type is Int.
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.putInt(key, value)
                return editor.commit()
            }
            return false
        }

        /**
         * Method to return the currently saved shared preference value for the
         * select [Long] key. The default value is returned if the key is not found.
         * @param key
         * @return
         */
        fun getLongPreference(context: Context, key: String, defaultValue: Long): Long {
            // Returns defaultValue when absent. POLICY_AGREEMENT_TIMESTAMP, written by
            // setPolicyAgreementTimestamp as a Long, is read through here.
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            var value = defaultValue
            if (sharedPreferences != null) {
                value = sharedPreferences.getLong(key, defaultValue)
            }
            return value
        }

        /**
         * Method to save the select value for the select `Long` key.
         * @param key
         * @param value
         * @return
         */
        fun setLongPreference(context: Context, key: String, value: Long): Boolean {
            // Synchronous Long write that returns commit()'s result. Values written here and
            // through setPolicyAgreementTimestamp land in the same file.
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.putLong(key, value)
                return editor.commit()
            }
            return false
        }

        /**
         * Method to return the currently saved shared preference value for the
         * select [Float] key.
         * @param key
         * @return
         */
        fun getFloatPreference(context: Context, key: String, defaultValue: Float): Float {
            // Returns defaultValue when absent. A Float read of an Int key throws
            // ClassCastException rather than widening the value.
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            var value = defaultValue
            if (sharedPreferences != null) {
                value = sharedPreferences.getFloat(key, defaultValue)
            }
            return value
        }

        /**
         * Method to save the select value for the select `Float` key.
         * @param key
         * @param value
         * @return
         */
        fun setFloatPreference(context: Context, key: String, value: Float): Boolean {
            // Synchronous Float write. Values are stored as 32-bit floats, so a Double converted
            // to Float before this call loses precision.
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.putFloat(key, value)
                return editor.commit()
            }
            return false
        }
    }
}
